/*
 * Loads the list of news publishers for the publishers screen, in two handler roles chosen by
 * kind. The loader role (any kind but 0) reacts to message 10: it sends 11 to the activity's
 * uiHandler, reads distinct source URLs from the contents table and then from the news table,
 * merges them and drops repeated names. It then appends the result to activity.publishers and
 * sends 12. The UI role (kind 0) shows a single loading dialog on message 10, and on 12 dismisses
 * it and hands activity.publishers to the adapter. The queries run inside handleMessage, so they
 * occupy the loader's looper until they finish.
 */
package app.tasks;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galsalix.newsfollower.activity.NewsPublishersActivity;

import app.db.DatabaseTable;
import app.dialog.LoadingDialog;
import app.text.TextBuilder;
import data.feed.Publisher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import newsdb.NewsDatabase;

import java.util.ArrayList;

public final class SourceLoaderHandler extends Handler {
    public final int kind;
    public final NewsPublishersActivity activity;

    public SourceLoaderHandler(NewsPublishersActivity newsPublishersActivity, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.activity = newsPublishersActivity;
    }

    @Override
    public final void handleMessage(Message message) {
        int i = 0;
        switch (this.kind) {
            case 0: {
                super.handleMessage(message);
                int what = message.what;
                if (what == 10) {
                    LoadingDialog loadingDialog = LoadingDialog.getInstance();
                    FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
                    // LoadingDialog is a shared instance, and its showing flag stops any later
                    // message 10 from adding it again while the flag stays set.
                    if (!loadingDialog.showing) {
                        loadingDialog.showing = true;
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        // An earlier loading dialog is removed before this one is added
                        Fragment previous = fragmentManager.findFragmentByTag("loading");
                        if (previous != null) {
                            transaction.remove(previous);
                        }
                        transaction.add(loadingDialog, "loading");
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // has saved its state, where a plain commit would throw.
                        transaction.commitAllowingStateLoss();
                    }
                } else if (what == 12) {
                    LoadingDialog.getInstance().dismiss();
                    // activity.publishers must be filled before message 12 arrives. The loader
                    // adds to it and only then sends 12.
                    this.activity.publisherAdapter.replaceItems(this.activity.publishers);
                }
                return;
            }
            default:
                super.handleMessage(message);
                if (message.what == 10) {
                    DatabaseTable contentsTable = NewsDatabase.getInstance(this.activity.getApplicationContext()).contentsTable;
                    DatabaseTable newsTable = NewsDatabase.getInstance(this.activity.getApplicationContext()).newsTable;
                    Handler handler = this.activity.uiHandler;
                    handler.sendEmptyMessage(11);
                    ArrayList publishers = new ArrayList();
                    // group by source_url gives one row per distinct URL, each with a source name
                    // taken from that group.
                    Cursor cursor = contentsTable.helper.getReadableDatabase().rawQuery("select source, source_url from contents group by source_url;", null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                String string = cursor.getString(0);
                                String string2 = cursor.getString(1);
                                publishers.add(new Publisher(string, string2));
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                    String[] urls = new String[publishers.size()];
                    int size = publishers.size();
                    for (int i2 = 0; i2 < size; i2++) {
                        urls[i2] = ((Publisher) publishers.get(i2)).url;
                    }
                    ArrayList newsPublishers = new ArrayList();
                    int length = urls.length;
                    if (length > 0) {
                        // Embedded double quotes are doubled so a URL cannot end the quoted value
                        StringBuilder builder = new StringBuilder(TextBuilder.concat(new StringBuilder("(\""), String.valueOf(urls[0]).replace("\"", "\"\""), "\""));
                        for (int i3 = 1; i3 < length; i3++) {
                            builder.append(", \"");
                            builder.append(String.valueOf(urls[i3]).replace("\"", "\"\""));
                            builder.append("\"");
                        }
                        builder.append(")");
                        Cursor newsCursor = newsTable.helper.getReadableDatabase().rawQuery("select source, source_url from news where source_url not in " + builder.toString() + " group by source_url;", null);
                        if (newsCursor != null) {
                            if (newsCursor.getCount() > 0 && newsCursor.moveToFirst()) {
                                do {
                                    String string3 = newsCursor.getString(0);
                                    String string4 = newsCursor.getString(1);
                                    newsPublishers.add(new Publisher(string3, string4));
                                } while (newsCursor.moveToNext());
                            }
                            newsCursor.close();
                        }
                    }
                    // Contents publishers come first in the merged list, so when a name repeats,
                    // the contents entry is the one kept.
                    publishers.addAll(newsPublishers);
                    // Drops later entries whose trimmed name repeats an earlier one
                    int size2 = publishers.size();
                    // Example with the names A, " A", B and "A ": the pass for A removes " A" and
                    // "A ". It steps i4 back after each removal so the entry that shifts into that
                    // slot is not skipped, leaving A and B. size2 is refreshed so both loops stop
                    // at the new end.
                    while (i < size2) {
                        String name = ((Publisher) publishers.get(i)).name;
                        i++;
                        for (int i4 = i; i4 < size2; i4++) {
                            if (((Publisher) publishers.get(i4)).name.trim().equals(name.trim())) {
                                publishers.remove(i4);
                                i4--;
                                size2 = publishers.size();
                            }
                        }
                    }
                    // addAll appends, so the activity's list keeps whatever it already held.
                    this.activity.publishers.addAll(publishers);
                    handler.sendEmptyMessage(12);
                    return;
                }
                return;
        }
    }
}
