package com.galsalix.newsfollower;

import android.content.Context;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Runs stubs/newsserver on a free loopback port and points the app's "news_server" setting at it.
 */
public final class StandInServer implements Closeable {
    public static final Path DATA = Path.of("stubs/newsserver/data");
    public final String url;
    private final Process process;

    private StandInServer(Process process, String url) {
        this.process = process;
        this.url = url;
    }

    public static StandInServer start(Context context) throws IOException {
        return start(context, DATA);
    }

    /** The server answering from another data folder. */
    public static StandInServer start(Context context, Path data) throws IOException {
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "stubs/newsserver/NewsServer.java", "0", data.toString()).redirectErrorStream(true).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)).readLine();
        if (line == null || !line.startsWith("listening on ")) {
            process.destroy();
            throw new IOException("stand-in server did not start: " + line);
        }
        StandInServer server = new StandInServer(process, "http://127.0.0.1:" + line.substring("listening on ".length()));
        pointAt(context, server.url);
        return server;
    }

    /** A copy of the server's data folder in which one file has these lines added at its end. */
    public static Path dataWith(String file, String lines) throws IOException {
        Path data = Files.createTempDirectory("newsserver");
        try (Stream<Path> files = Files.walk(DATA)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Files.copy(from, data.resolve(DATA.relativize(from).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.writeString(data.resolve(file), lines, StandardOpenOption.APPEND);
        return data;
    }

    /** Sets the app's server setting (as a person would, through the app's preference file). */
    public static void pointAt(Context context, String url) {
        context.getSharedPreferences("store_data_manager", 0).edit().putString("news_server", url).commit();
    }

    /**
     * The titles of the server's articles for one country, in the data file's order (the file lists
     * each country's articles newest first).
     */
    public static List<String> titles(String country) throws IOException {
        List<String> titles = new ArrayList<>();
        for (String line : Files.readAllLines(DATA.resolve("articles.tsv"), StandardCharsets.UTF_8)) {
            String[] f = line.split("\t");
            if (!line.startsWith("#") && f[0].equals(country)) {
                titles.add(f[5]);
            }
        }
        return titles;
    }

    @Override
    public void close() {
        process.destroy();
    }
}
