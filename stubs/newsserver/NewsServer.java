/*
 * Stand-in for the remote servers the app reads: the news site (headline, topic and search RSS, the
 * home page), the news-search open API (JSON), the daily trends RSS, a file store (list files with
 * their metadata) and a blog (block-word pages and the morning-news briefings). It answers from the
 * small data files in its data folder, computing each answer from the request.
 *
 * Run: java stubs/newsserver/NewsServer.java PORT [DATA_DIR]   (PORT 0 picks a free port; the first
 * line printed is "listening on <port>").
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves made-up news, trend, file-store and blog replies over HTTP on the loopback interface,
 * building each body from three tab-separated tables loaded once in the constructor. Each row's
 * age in hours becomes a date counted back from start-up, so the data stays recent on whatever day
 * the server runs. handle routes each GET by path to one builder: news RSS, JSON search, trends
 * RSS, file metadata or content, or a blog page. Every reply goes through send. A missing required
 * query parameter raises IllegalArgumentException, which handle turns into a 400 reply. The
 * article, trend and token tables are only read after construction and are shared by all requests.
 */
public final class NewsServer {
    /** One article: country, language, age in hours, publisher, publisher URL, title, link. */
    record Article(String country, String lang, Date date, String source, String sourceUrl, String title, String link) {}

    /** One trend: country, age in hours, keyword, approximate traffic, picture URL. */
    record Trend(String geo, Date date, String keyword, String traffic, String picture) {}

    /**
     * Matches briefing paths of the form /YYYY/MM/cc-D.html, with the year, two-digit month,
     * two-letter lower-case country and one- or two-digit day in groups 1 to 4.
     */
    private static final Pattern MORNING = Pattern.compile("/(\\d{4})/(\\d{2})/([a-z]{2})-(\\d{1,2})\\.html");

    private final Path data;
    private final List<Article> articles = new ArrayList<>();
    private final List<Trend> trends = new ArrayList<>();
    /**
     * Maps a file-store object name to the download token that content requests must present; an
     * object missing from this map is answered 404 even if its file exists.
     */
    private final Map<String, String> tokens = new HashMap<>();

    NewsServer(Path data) throws IOException {
        this.data = data;
        long now = System.currentTimeMillis();
        for (String[] f : rows("articles.tsv")) {
            // Column 2 is a possibly fractional age in hours, so 1.5 gives now minus 5,400,000 ms.
            // A row needs seven fields, and split drops trailing empty fields, so the last column
            // must not be empty.
            articles.add(new Article(f[0], f[1], new Date(now - (long) (Double.parseDouble(f[2]) * 3600000L)), f[3], f[4], f[5], f[6]));
        }
        for (String[] f : rows("trends.tsv")) {
            trends.add(new Trend(f[0], new Date(now - (long) (Double.parseDouble(f[1]) * 3600000L)), f[2], f[3], f[4]));
        }
        // Column 0 is the object name exactly as it comes out of the decoded request path, and
        // column 1 is its token.
        for (String[] f : rows("files/tokens.tsv")) {
            tokens.put(f[0], f[1]);
        }
    }

    /**
     * Reads one table from the data folder as UTF-8, skips blank lines and lines starting with #,
     * and splits the rest on tabs; a missing file throws and stops start-up.
     */
    private List<String[]> rows(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(data.resolve(name), StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                rows.add(line.split("\t"));
            }
        }
        return rows;
    }

    public static void main(String[] args) throws IOException {
        // The default data folder is relative to the working directory, so without a second
        // argument the server must be started from the folder that holds stubs.
        NewsServer server = new NewsServer(Path.of(args.length > 1 ? args[1] : "stubs/newsserver/data"));
        // Binding to the loopback address makes the server reachable only from this machine; port
        // 0 lets the system choose, and a backlog of 0 means the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        http.createContext("/", server::handle);
        http.start();
        // Prints the bound port, not the requested one, so a caller that passed 0 learns the real
        // port from this line; the flush keeps the line from waiting in a buffer.
        System.out.println("listening on " + http.getAddress().getPort());
        System.out.flush();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        // getRawQuery keeps the percent-escapes, so an encoded & or = inside a value does not
        // split the pair; query decodes each value afterwards.
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            // Any method other than GET gets 405 before the path is looked at.
            if (!ex.getRequestMethod().equals("GET")) {
                send(ex, 405, "text/plain", "method not allowed");
            } else if (path.equals("/rss")) {
                Locale l = locale(q);
                send(ex, 200, "application/xml", rss("Top stories", select(l, null, 50), l));
            } else if (path.startsWith("/rss/topics/")) {
                Locale l = locale(q);
                String topic = path.substring("/rss/topics/".length());
                // Only the topic named after the edition's country exists; Locale upper-cases the
                // country, so gl=kr still needs the path to end in top-KR.
                if (!topic.equals("top-" + l.getCountry())) {
                    send(ex, 404, "text/plain", "no such topic");
                } else {
                    // This topic feed holds at most five articles, while the main feed holds fifty
                    // and search a hundred.
                    send(ex, 200, "application/xml", rss("Top stories", select(l, null, 5), l));
                }
            } else if (path.equals("/home")) {
                Locale l = locale(q);
                // The link carries the country and language as Locale normalised them, with the
                // country upper-cased and the language lower-cased.
                send(ex, 200, "text/html", "<html><body><h2><a href=\"./topics/top-" + l.getCountry() + "?hl=" + l.getLanguage()
                        + "\">Top stories</a></h2><h3><a href=\"./stories/1\">More</a></h3></body></html>");
            } else if (path.equals("/rss/search")) {
                Locale l = locale(q);
                // The query is both the channel title and the filter; a blank q makes required
                // throw, which is answered 400.
                send(ex, 200, "application/xml", rss(required(q, "q"), select(l, required(q, "q"), 100), l));
            } else if (path.equals("/v1/search/news.json")) {
                searchApi(ex, q);
            } else if (path.equals("/trends/trendingsearches/daily/rss")) {
                send(ex, 200, "application/xml", trendsRss(required(q, "geo")));
            } else if (path.startsWith("/v0/b/") && path.contains("/o/")) {
                // The object name is everything after the first /o/, decoded once more by
                // URLDecoder, which also turns + into a space; the bucket segment after /v0/b/ is
                // ignored.
                file(ex, URLDecoder.decode(path.substring(path.indexOf("/o/") + 3), StandardCharsets.UTF_8), q);
            } else {
                // Every other GET path is treated as a blog page, which answers 404 when nothing
                // matches.
                page(ex, path);
            }
        } catch (IllegalArgumentException e) {
            // NumberFormatException extends IllegalArgumentException, so a non-numeric display
            // value also lands here as a 400.
            send(ex, 400, "text/plain", e.getMessage());
        }
    }

    /**
     * Pairs without = or with an empty name are dropped, a repeated name keeps its last value, and
     * only values are decoded, not names.
     */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }

    private static String required(Map<String, String> q, String name) {
        String value = q.get(name);
        // An absent, empty or all-whitespace value counts as missing.
        if (value == null || value.isBlank()) {
            throw new IllegalArgumentException("missing parameter " + name);
        }
        return value;
    }

    /** The edition a news request asks for: hl (language) and gl (country). */
    private static Locale locale(Map<String, String> q) {
        // Locale lower-cases hl and upper-cases gl, so every later country comparison sees KR for
        // gl=kr.
        return new Locale(required(q, "hl"), required(q, "gl"));
    }

    /** The newest articles of the edition's country, matching the query when one is given. */
    private List<Article> select(Locale l, String query, int max) {
        List<Article> out = new ArrayList<>();
        for (Article a : articles) {
            // Country matching is exact, so an article row must carry its country upper-case, such
            // as KR, to be found.
            if (a.country.equals(l.getCountry()) && (query == null || matches(a.title, query))) {
                out.add(a);
            }
        }
        // Sorting newest first before cutting keeps the newest max articles; a max of 0 gives an
        // empty list.
        out.sort((a, b) -> b.date.compareTo(a.date));
        return out.subList(0, Math.min(max, out.size()));
    }

    private static boolean matches(String text, String query) {
        // Each whitespace-separated word of the query must appear somewhere in the title as a
        // case-insensitive substring: "rain seoul" matches "Heavy rain in Seoul".
        for (String word : query.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!text.toLowerCase(Locale.ROOT).contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static String rfc822(Date date) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe; the zone is the JVM default, printed as an offset such as +0900.
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH);
        return f.format(date);
    }

    private static String xml(String s) {
        // & is replaced first so the entities added afterwards are not escaped again; single
        // quotes are left unchanged.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private String rss(String title, List<Article> items, Locale l) {
        // lastBuildDate is the first item's date, which is the newest because select sorts newest
        // first, or the current time when there are no items.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<title>").append(xml(title)).append("</title><language>").append(l.getLanguage()).append("</language>")
                .append("<lastBuildDate>").append(rfc822(items.isEmpty() ? new Date() : items.get(0).date)).append("</lastBuildDate>\n");
        for (Article a : items) {
            // An article without a publisher has no source element and no name after its title.
            sb.append("<item><title>").append(xml(a.source.isEmpty() ? a.title : a.title + " - " + a.source)).append("</title><link>")
                    .append(xml(a.link)).append("</link><pubDate>").append(rfc822(a.date)).append("</pubDate>");
            if (!a.source.isEmpty()) {
                sb.append("<source url=\"").append(xml(a.sourceUrl)).append("\">").append(xml(a.source)).append("</source>");
            }
            sb.append("</item>\n");
        }
        return sb.append("</channel></rss>\n").toString();
    }

    /** The open search API: needs its client headers; Korean articles whose title matches. */
    private void searchApi(HttpExchange ex, Map<String, String> q) throws IOException {
        // Only the presence of the two headers is checked, not their values; if either is missing
        // the reply is 401 with an error body.
        if (ex.getRequestHeaders().getFirst("X-Naver-Client-Id") == null || ex.getRequestHeaders().getFirst("X-Naver-Client-Secret") == null) {
            send(ex, 401, "application/json", "{\"errorMessage\":\"Not Exist Client ID\",\"errorCode\":\"024\"}");
            return;
        }
        String query = required(q, "query");
        // display defaults to 10 and caps the number of items returned.
        int display = Integer.parseInt(q.getOrDefault("display", "10"));
        StringBuilder sb = new StringBuilder("{\"lastBuildDate\":\"").append(rfc822(new Date())).append("\",\"items\":[");
        // Always searches the Korean edition, which has country KR, whatever other parameters are
        // sent.
        List<Article> found = select(Locale.KOREA, query, display);
        for (int i = 0; i < found.size(); i++) {
            Article a = found.get(i);
            // Wraps each case-insensitive occurrence of the whole query in <b> while keeping its
            // own case, then escapes & and " as entities; Pattern.quote makes regex characters in
            // the query match literally, so "rain" on "Rain falls" gives "<b>Rain</b> falls".
            String marked = a.title.replaceAll("(?i)(" + Pattern.quote(query) + ")", "<b>$1</b>").replace("&", "&amp;").replace("\"", "&quot;");
            sb.append(i == 0 ? "" : ",").append("{\"title\":\"").append(json(marked)).append("\",\"originallink\":\"").append(json(a.sourceUrl))
                    .append("\",\"link\":\"").append(json(a.link)).append("\",\"pubDate\":\"").append(rfc822(a.date)).append("\"}");
        }
        // total counts the items returned, so it is never greater than display.
        send(ex, 200, "application/json", sb.append("],\"total\":").append(found.size()).append("}").toString());
    }

    private static String json(String s) {
        // Backslash is escaped first so the backslashes added for quotes are not doubled; control
        // characters pass through unchanged.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /** Daily trends of one country, newest first, each with the articles that mention it. */
    private String trendsRss(String geo) {
        // The ht namespace declared here is the one used by the trend and news-item elements
        // below.
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\" xmlns:ht=\"https://trends.google.com/trends/trendingsearches/daily\"><channel><title>Daily Search Trends</title>\n");
        List<Trend> list = new ArrayList<>();
        for (Trend t : trends) {
            // geo is compared exactly, case included, with the trends table, while the article
            // lookup below goes through Locale, which upper-cases it.
            if (t.geo.equals(geo)) {
                list.add(t);
            }
        }
        list.sort((a, b) -> b.date.compareTo(a.date));
        for (Trend t : list) {
            // The traffic value is written without escaping.
            sb.append("<item><title>").append(xml(t.keyword)).append("</title><ht:approx_traffic>").append(t.traffic)
                    .append("</ht:approx_traffic><pubDate>").append(rfc822(t.date)).append("</pubDate><ht:picture>").append(xml(t.picture)).append("</ht:picture>");
            // Adds up to three newest articles of that country whose titles contain every word of
            // the keyword; each article's title is also used as its snippet.
            for (Article a : select(new Locale("", geo), t.keyword, 3)) {
                sb.append("<ht:news_item><ht:news_item_title>").append(xml(a.title)).append("</ht:news_item_title><ht:news_item_snippet>")
                        .append(xml(a.title)).append("</ht:news_item_snippet><ht:news_item_url>").append(xml(a.link))
                        .append("</ht:news_item_url><ht:news_item_source>").append(xml(a.source)).append("</ht:news_item_source></ht:news_item>");
            }
            sb.append("</item>\n");
        }
        return sb.append("</channel></rss>\n").toString();
    }

    /** The file store: an object's metadata, or with alt=media and its token, its content. */
    private void file(HttpExchange ex, String name, Map<String, String> q) throws IOException {
        // normalize folds away .. segments, and the startsWith check then keeps lookups under
        // files, so a name such as ../articles.tsv gets 404.
        Path file = data.resolve("files").resolve(name).normalize();
        // The token map also decides what is visible: a file with no token entry is answered 404
        // just like a missing one.
        if (!file.startsWith(data.resolve("files")) || !Files.isRegularFile(file) || !tokens.containsKey(name)) {
            send(ex, 404, "application/json", "{\"error\":{\"code\":404,\"message\":\"Not Found.\"}}");
        } else if ("media".equals(q.get("alt"))) {
            if (!tokens.get(name).equals(q.get("token"))) {
                send(ex, 403, "application/json", "{\"error\":{\"code\":403,\"message\":\"Permission denied.\"}}");
            } else {
                send(ex, 200, "text/plain", Files.readString(file, StandardCharsets.UTF_8));
            }
        } else {
            // The size is written as a JSON string, and the content type is always text/plain.
            send(ex, 200, "application/json", "{\"name\":\"" + json(name) + "\",\"size\":\"" + Files.size(file)
                    + "\",\"contentType\":\"text/plain\",\"downloadTokens\":\"" + tokens.get(name) + "\"}");
        }
    }

    /** Blog pages: a stored page, or the morning briefing of a country's day built from its headlines. */
    private void page(HttpExchange ex, String path) throws IOException {
        // substring(1) drops the leading slash so resolve treats the path as relative to pages; an
        // absolute path would replace the pages folder entirely.
        Path file = data.resolve("pages").resolve(path.substring(1)).normalize();
        Matcher m = MORNING.matcher(path);
        List<String> paragraphs = new ArrayList<>();
        // A stored page takes precedence over a briefing path, and each line of the file becomes
        // one paragraph.
        if (file.startsWith(data.resolve("pages")) && Files.isRegularFile(file)) {
            paragraphs.addAll(Files.readAllLines(file, StandardCharsets.UTF_8));
        } else if (m.matches()) {
            // The briefing of a day covers that day and the day before.
            Calendar end = Calendar.getInstance();
            end.clear();
            // The end is midnight of the day after the one asked for, and the window starts two
            // days earlier; day 5 gives the start of day 4 up to the start of day 6. Calendar is
            // lenient, so an out-of-range day or month rolls over instead of failing.
            end.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(4)) + 1);
            long start = end.getTimeInMillis() - 2 * 86400000L;
            for (Article a : articles) {
                // The pattern only accepts a lower-case country, and equalsIgnoreCase lets it
                // match upper-case article countries; matching titles are added in table order,
                // not sorted.
                if (a.country.equalsIgnoreCase(m.group(3)) && a.date.getTime() >= start && a.date.getTime() < end.getTimeInMillis()) {
                    paragraphs.add(a.title + ".");
                }
            }
        }
        // The reply is 404 when the path is neither a page nor a briefing, when an existing page
        // file is empty, or when no article falls in the window.
        if (paragraphs.isEmpty()) {
            send(ex, 404, "text/html", "<html><body><h1>Not Found</h1></body></html>");
            return;
        }
        StringBuilder sb = new StringBuilder("<html><body><div class=\"post-outer\"><div class=\"post-body entry-content\">");
        for (String p : paragraphs) {
            // Each paragraph is escaped, so markup inside a stored page is shown as text.
            sb.append("<p>").append(xml(p)).append("</p>");
        }
        send(ex, 200, "text/html", sb.append("</div></div></body></html>").toString());
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        // The Content-Length is the UTF-8 byte count, not the character count, and closing the
        // body stream completes the exchange.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
