/*
 * Lists news publishers in a RecyclerView backed by MultiViewAdapter, with this activity as its
 * PublisherListener. Loading starts when message 10 is sent to a SourceLoaderHandler bound to the
 * "news_publisher_thread" worker. uiHandler is a second SourceLoaderHandler on the main looper.
 * onDestroy quits the worker thread.
 */
package com.galsalix.newsfollower.activity;

import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsalix.newsfollower.R;

import app.tasks.SourceLoaderHandler;
import app.tasks.ThemedActivity;

import app.feed.ui.MultiViewAdapter;
import app.feed.ui.PublisherListener;

import java.util.ArrayList;

public class NewsPublishersActivity extends ThemedActivity implements PublisherListener {

    public MultiViewAdapter publisherAdapter;
    public HandlerThread workerThread;
    public final ArrayList publishers
            = new ArrayList<>();
    public final SourceLoaderHandler uiHandler
            = new SourceLoaderHandler(this, Looper.getMainLooper(), 0);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitleRes(R.string.title_news_publishers);
        this.addBottomView(R.layout.activity_news_publishers);
        RecyclerView recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.publisherAdapter = new MultiViewAdapter(this, this);
        recyclerView.setAdapter(this.publisherAdapter);
        this.workerThread = new HandlerThread("news_publisher_thread");
        this.workerThread.start();
        // getLooper needs the thread to be started, so start must come before this line.
        SourceLoaderHandler loaderHandler =
                new SourceLoaderHandler(this, this.workerThread.getLooper(), 1);
        loaderHandler.sendEmptyMessage(10);
    }

    @Override
    public final void onDestroy() {
        // quitSafely lets messages that are already due finish and drops later ones before the
        // thread ends.
        this.workerThread.quitSafely();
        super.onDestroy();
    }
}
