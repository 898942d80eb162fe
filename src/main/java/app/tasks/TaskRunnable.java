/*
 * Runs one of several background jobs chosen by kind. Kind 0 fetches news for a keyword from the
 * activity's selected source, 1 clears tables and reloads words from the dic_en_ko.txt asset, 2
 * calls into a u0_2 payload, and any other kind calls into an I0_2 target. The two typed
 * constructors fix the kind at 2 and 3. The general constructor takes any kind, and its target and
 * payload must match that kind's casts.
 */
package app.tasks;

import android.os.Bundle;
import android.text.TextUtils;

import com.galsalix.newsfollower.activity.KeywordManagementActivity;

import app.billing.ContextHolder;
import app.db.DatabaseTable;
import app.dialog.DicUpdateDialog;
import app.dialog.ProgressRunnable;
import app.dialog.WordImporter;
import app.dispatch.DispatchRunnable;
import app.locale.LocaleUtils;
import app.news.NewsRepository;
import measurement.H0_2;
import measurement.I0_2;
import measurement.K0_2;
import measurement.u0_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object payload;
    public final long value;
    public final Object target;

    public TaskRunnable(u0_2 payload, Bundle bundle, long value) {
        this.kind = 2;
        this.payload = payload;
        this.target = bundle;
        this.value = value;
    }

    public TaskRunnable(I0_2 tracker, H0_2 payload, long value) {
        this.kind = 3;
        this.payload = payload;
        this.value = value;
        this.target = tracker;
    }

    public TaskRunnable(Object target, long value, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Only the titles GOOGLE and NAVER trigger a fetch. For any other title nothing is
                // fetched, but the DispatchRunnable is still posted to mainHandler.
                if (((KeywordManagementActivity) this.target).selectedSource.title.equals("GOOGLE")) {
                    // The country comes from the activity's nation, and the language is then
                    // resolved from that country, so this order is needed.
                    String resolveCountry = LocaleUtils.resolveCountry(((KeywordManagementActivity) this.target).getApplicationContext(), ((KeywordManagementActivity) this.target).nation);
                    String resolveLanguage = LocaleUtils.resolveLanguage(((KeywordManagementActivity) this.target).getApplicationContext(), resolveCountry);
                    NewsRepository.getInstance((KeywordManagementActivity) this.target).fetchKeywordNews(this.value, ((KeywordManagementActivity) this.target).selectedSource.url, (String) this.payload, resolveCountry, resolveLanguage);
                } else if (((KeywordManagementActivity) this.target).selectedSource.title.equals("NAVER")) {
                    NewsRepository.getInstance((KeywordManagementActivity) this.target).fetchNaverNews(((KeywordManagementActivity) this.target).getApplicationContext(), this.value, ((KeywordManagementActivity) this.target).selectedSource.url, (String) this.payload);
                }
                ((KeywordManagementActivity) this.target).mainHandler.post(new DispatchRunnable(19, this));
                return;
            }
            case 1: {
                ((DicUpdateDialog) this.target).wordDao.helper.getWritableDatabase().execSQL("DELETE FROM dic_en_table where country_code = 1;");
                DatabaseTable databaseTable = ((DicUpdateDialog) this.target).vocabDao;
                long categoryId = this.value;
                databaseTable.helper.getWritableDatabase().execSQL("DELETE FROM vc_table where vc_ct_id = " + categoryId + ";");
                ContextHolder contextHolder = ((DicUpdateDialog) this.target).dicDownloader;
                WordImporter wordImporter = new WordImporter(this);
                // The asset is read 1,048,576 characters at a time rather than all at once.
                char[] buffer = new char[1048576];
                try {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(contextHolder.context.getAssets().open("dic_en_ko.txt")));
                    // Partial last line of a chunk is carried over to the next read
                    String rest = "";
                    while (true) {
                        int read = bufferedReader.read(buffer, 0, 1048576);
                        if (read == -1) {
                            break;
                        }
                        String chunk = String.valueOf(buffer, 0, read);
                        // Example with the chunks "apple, newline, ban" and "ana, newline": the
                        // first imports apple and keeps ban as rest. The second gives "banana,
                        // newline", which split turns into just banana because trailing empty
                        // strings are dropped, and rest resets to empty.
                        String[] lines = (rest + chunk).split("\n");
                        int length = lines.length;
                        if (!chunk.endsWith("\n")) {
                            length = lines.length - 1;
                            rest = lines[lines.length - 1];
                        } else {
                            rest = "";
                        }
                        wordImporter.importWords(Arrays.copyOfRange(lines, 0, length));
                    }
                    // A last line with no newline after it is still imported.
                    if (!rest.isEmpty()) {
                        wordImporter.importWords(new String[]{rest});
                    }
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                ((DicUpdateDialog) wordImporter.host.target).mainHandler.post(new ProgressRunnable(wordImporter, 0));
                return;
            }
            case 2: {
                u0_2 eventManager = (u0_2) this.payload;
                Bundle bundle = (Bundle) this.target;
                long time = this.value;
                // TextUtils.isEmpty treats null as empty, so z is called whether p().A() returns
                // null or a zero-length string; otherwise only the log line is written.
                if (TextUtils.isEmpty(eventManager.p().A())) {
                    eventManager.z(bundle, 0, time);
                } else {
                    eventManager.k().H.c("Using developer consent only; google app id found");
                }
                return;
            }
            default: {
                ((I0_2) this.target).E((H0_2) this.payload, false, this.value);
                I0_2 tracker = (I0_2) this.target;
                tracker.B = null;
                K0_2 service = tracker.t();
                service.o();
                service.v();
                service.B(new M2.j_2(service, null, 15));
                return;
            }
        }
    }
}
