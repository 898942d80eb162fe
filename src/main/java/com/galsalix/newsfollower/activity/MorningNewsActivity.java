/*
 * Shows one morning news entry, chosen by the "morning_news_id" extra, with its content in a
 * RecyclerView and text-to-speech controlled by a floating button. onCreate resolves the entry
 * through onNewIntent and finishes at once if none is found. Otherwise it inflates the layout,
 * starts TextToSpeech and shows a loading dialog while speechThread runs a DispatchRunnable. A
 * pending message 100 on uiHandler serves as the playing flag for the button. onDestroy interrupts
 * the thread, drops the billing listener and shuts down speech. Going back returns the entry id as
 * RESULT_OK.
 */
package com.galsalix.newsfollower.activity;

import app.adunit.FullScreenAd;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchRunnable;

import com.google.android.gms.internal.ads.ih;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.dispatch2.MessageHandler;

import app.tasks.BooleanResultHandler;
import app.tasks.TaskCallback;
import app.tasks.ThemedActivity;
import app.tasks.TtsInitListener;

import app.feed.ui.StringListAdapter;

import androidx.fragment.app.FragmentManager;

import com.galsalix.newsfollower.R;

import java.util.ArrayList;

import app.db.AppTable;

import app.dialog.LoadingDialog;

import app.billing.BillingManager;

import app.morning.MorningNewsItem;

import app.news.NewsRepository;

import app.ads2.FireEventManager;

public class MorningNewsActivity extends ThemedActivity implements View.OnClickListener {

    public StringListAdapter newsAdapter;
    public MorningNewsItem morningNewsItem;
    public NewsRepository newsRepository;
    public final ArrayList items = new ArrayList<>();
    public TextToSpeech textToSpeech;
    public final Object lock = new Object();
    public int adState = 10;
    public FloatingActionButton fab;
    public NestedScrollView scrollView;
    public RecyclerView recyclerView;
    public Thread speechThread;
    public FullScreenAd interstitialAd;
    public final MessageHandler uiHandler = new MessageHandler(
            this, Looper.getMainLooper(), 7);
    public final TaskCallback adLoadCallback = new TaskCallback(
            0, this);
    public final BooleanResultHandler listener =
            new BooleanResultHandler(2, this);

    /**
     * Uses the tts_playing colour while playing and the accent colour otherwise.
     */
    public final void setFabTint(boolean isPlaying) {
        int colorInt =
                this.getColor(isPlaying ? R.color.tts_playing : R.color.accent);
        this.fab.setBackgroundTintList(ColorStateList.valueOf(colorInt));
    }

    @Override
    public final void onBackPressed() {
        // -1 is RESULT_OK. The "id" extra is what MainActivity reads when a request-code-11 result
        // returns OK.
        if (this.morningNewsItem != null) {
            Intent result = new Intent();
            result.putExtra("id", this.morningNewsItem.id);
            this.setResult(-1, result);
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.newsRepository = NewsRepository.getInstance(this);
        // newsRepository must be set first because onNewIntent reads morningNewsDao from it. When
        // no entry resolves, the activity finishes before any layout is added.
        this.onNewIntent(this.getIntent());
        if (this.morningNewsItem == null) {
            this.finish();
            return;
        }
        titleView.setText(this.morningNewsItem.title);
        this.addBottomView(R.layout.activity_morning_news);
        BillingManager.getInstance(this).addListener(listener);
        this.fab = (FloatingActionButton) this.findViewById(R.id.tts_button);
        this.fab.setOnClickListener(this);
        // TextToSpeech initializes asynchronously, and TtsInitListener receives the init status
        // later.
        this.textToSpeech = new TextToSpeech(this, new TtsInitListener(1, this));
        this.scrollView = (NestedScrollView) this.findViewById(R.id.scroll_view);
        this.newsAdapter = new StringListAdapter(this);
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setAdapter(this.newsAdapter);
        LoadingDialog dialog = LoadingDialog.getInstance();
        FragmentManager fm = getSupportFragmentManager();
        String tag = this.getString(R.string.dialog_loading);
        dialog.show(fm, tag);
        this.speechThread = new Thread(
                new DispatchRunnable(22, this));
        this.speechThread.start();
        FireEventManager.getInstance().fireEvent(this, "clicked_morning_news");
    }

    @Override
    public final void onDestroy() {
        if (this.speechThread != null) {
            Thread thread = this.speechThread;
            // interrupt only sets the thread's interrupt flag, so the runnable itself must notice
            // it in order to stop.
            thread.interrupt();
        }
        // listener is removed from BillingManager's pendingListeners when the activity is
        // destroyed.
        BillingManager.getInstance(this).pendingListeners.remove(listener);
        this.uiHandler.removeMessages(100);
        if (this.textToSpeech != null) {
            TextToSpeech textToSpeech = this.textToSpeech;
            // stop ends any speech in progress, and shutdown then frees the engine.
            textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppTable defaultHelper =
                this.newsRepository.morningNewsDao;
        long itemId =
                intent.getLongExtra("morning_news_id", -1L);
        MorningNewsItem item = null;
        if (itemId > 0L) {
            // The selected column order fixes the cursor indexes 0 to 4 read below.
            String sql = ih.o("select country, title, url, read, created_at from morning_news where _id = ",
                    itemId, ";");
            Cursor cursor = defaultHelper.helper.getReadableDatabase()
                    .rawQuery(sql, null);
            if (cursor != null) {
                // An empty cursor, or one that cannot move to its first row, leaves item null, so
                // onCreate finishes the activity.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    String country = cursor.getString(0);
                    String title = cursor.getString(1);
                    String url = cursor.getString(2);
                    boolean isRead = cursor.getInt(3) == 1;
                    String createdAt = cursor.getString(4);
                    int category;
                    // Category 10 means read. Unread items get 12 when isWithinOneDay accepts
                    // created_at and 11 otherwise.
                    if (isRead) {
                        category = 10;
                    } else {
                        category = defaultHelper.isWithinOneDay(createdAt) ? 12 : 11;
                    }
                    item = new MorningNewsItem(
                            itemId, country, title, url, category);
                }
                cursor.close();
            }
        }
        this.morningNewsItem = item;
        // The read flag is written to the database only after the item was built, so this entry's
        // category still shows the state from before the screen opened.
        if (itemId != -1L && this.morningNewsItem != null) {
            NewsRepository repo = this.newsRepository;
            long id = this.morningNewsItem.id;
            if (id > -1L) {
                repo.morningNewsDao.setRead(true, id);
            }
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tts_button) {
            // Speech is stopped on every tap. Whether message 100 is pending then decides between
            // stopping (clear tint, drop the message) and starting (playing tint, send the
            // message).
            this.textToSpeech.stop();
            if (this.uiHandler.hasMessages(100)) {
                this.setFabTint(false);
                this.uiHandler.removeMessages(100);
            } else {
                this.setFabTint(true);
                this.uiHandler.sendEmptyMessage(100);
            }
        }
    }
}
