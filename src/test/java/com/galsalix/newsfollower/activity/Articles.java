package com.galsalix.newsfollower.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.galsalix.newsfollower.StoredRows;

import org.robolectric.Robolectric;

import app.news.NewsRepository;
import data.feed.FeedItem;
import newsdb.NewsDatabase;

/** Steps the article-screen tests share: a US keyword's stored articles, opening one, waiting. */
final class Articles {
    static final String SEARCH = "https://{type}.google.com/rss/search?q={keyword}";

    private Articles() {}

    /** Adds a keyword of the US edition, as the keyword screen does, and stores its articles from the server. */
    static long usKeyword(Context app, String name) {
        long id = NewsDatabase.getInstance(app).keywordTable.insertKeyword(15, name, "US", "GOOGLE", SEARCH, true);
        NewsRepository.getInstance(app).fetchKeywordNews(id, SEARCH, name, "US", "en");
        return id;
    }

    /** The newest stored article of a keyword, as the keyword's list hands it over. */
    static FeedItem article(Context app, long keywordId) {
        return NewsDatabase.getInstance(app).contentsTable.getArticle(StoredRows.number(app, "select _id from contents where keyword_id = ? order by date desc limit 1", keywordId));
    }

    static ContentActivity open(Context app, FeedItem item) {
        return Robolectric.buildActivity(ContentActivity.class, new Intent(app, ContentActivity.class).putExtra("item", item)).setup().get();
    }

    /** What the WebView reports once the article it was asked to load is on screen. */
    static void pageShown(ContentActivity activity) {
        WebView webView = activity.webView;
        shadowOf(webView).getWebViewClient().onPageCommitVisible(webView, shadowOf(webView).getLastLoadedUrl());
    }

}
