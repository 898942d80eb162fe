/*
 * Shows one news item in a WebView, with floating buttons for a cleaned view, card creation,
 * bookmarking and sharing, and a bottom sheet for vocabulary. onCreate wires the views, WebView
 * settings, the JavaScript bridge and the helper callbacks, then passes the launching intent to
 * onNewIntent. onNewIntent resolves the item, either from a parcelable "item" extra or from widget
 * ids looked up in SQLite. It then fixes the item's country and language, prepares the cleaner,
 * tidies the title, picks the URL and load delay, records read and history state, and shows a
 * timed loading dialog. Click handling, back navigation and the lifecycle methods all read the
 * shared fields content, language, vocabularyMode, showingAd and bookmarkChanges.
 */
package com.galsalix.newsfollower.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch3.SwitchCallbackAdapter;

import app.feed.ui.VocabularyAdapter;

import app.adunit.FullScreenAd;

import app.ads2.FireEventManager;

import bridge.BridgeCallback;

import app.adapter.ComponentAdapter;

import com.galsalix.newsfollower.R;
import app.dialog.AnswerListener;
import com.google.android.gms.internal.ads.ih;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import util.DisplayUtils;
import com.google.gson.JsonParser;

import app.db.BlockWordTable;
import app.db.SettingTable;
import app.db.AppTable;
import app.db.DatabaseTable;

import newsdb.NewsDatabase;

import app.dialog.MessageDialog;
import app.dialog.VocabularyFragment;
import app.dialog.LoadingDialog;
import app.dialog.DicUpdateDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dispatch2.MessageHandler;

import callback.ActivityRef;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.locale.LocaleUtils;

import vocab.VocabularyEntry;

import data.feed.FeedItem;
import data.feed.Record;
import data.feed.ItemCollection;
import data.feed.ArticleRef;

import com.google.gson.JsonElement;

import app.prefs.PrefsHelper;

import app.news.NewsRepository;

import app.tasks.ThemedActivity;
import screen.ChangeListener;
import app.tasks.BooleanResultHandler;
import app.tasks.PlayerCallback;
import app.tasks.ContentRunnable;
import app.tasks.ContentWebViewClient;
import app.tasks.ScrollListener;
import app.tasks.IndexedPayload;
import app.tasks.TtsInitListener;

import sheet.OptionSheet;

import app.dispatch.DispatchRunnable;


import vocab.WordBook;
import app.billing.BillingManager;
import app.billing.NewsContentCleaner;

import web.JsBridge;

/**
 * Each new item arrives through onNewIntent, both at creation and on later deliveries, so per-item
 * fields are overwritten there rather than reset.
 */
public class ContentActivity extends ThemedActivity {

    public static final int DEFAULT_VALUE;

    /**
     * Set to true when a full-screen ad is shown from onClick, so that onPause leaves WebView
     * timers running during the ad.
     */
    public boolean showingAd;
    /**
     * Milliseconds before the loading dialog's worker runnable fires: 3000 for most pages, 2000
     * for the second news host matched in onNewIntent.
     */
    public int loadingDelay;
    public boolean showedGuideCn;
    /**
     * Ads are shown only when both this flag and skipAds are false and the matching ad object is
     * non-null.
     */
    public boolean suppressAds;
    public long languageId;
    public String language;
    public String userLanguage;
    public DicUpdateDialog dictionaryDialog;
    public VocabularyEntry wordLookup;
    public SettingTable dictionaryTable;
    public AppTable vocabularyTable;
    public LinearLayout bottomSheet;
    public BottomSheetBehavior bottomSheetBehavior;
    public ImageView sheetIcon;
    public TextView sheetTitle;
    public RecyclerView vocabularyList;
    public VocabularyAdapter vocabularyAdapter;
    /**
     * Gates the bottom-sheet tap toggle in onClick; setVocabularyMode(false) clears it again.
     */
    public boolean vocabularyReady;
    /**
     * Flipped by the sentence-mode button; onBackPressed also clears it before leaving the screen.
     */
    public boolean vocabularyMode;
    public boolean skipAds;
    public TextToSpeech textToSpeech;
    public NewsRepository repository;
    public NewsContentCleaner newsCleaner;
    public MessageDialog loadingDialog;
    public VocabularyFragment vocabularyDialog;
    public OptionSheet optionSheet;
    public FeedItem content;
    /**
     * When true, the item's refId is used as its row id instead of its id, and the country is
     * taken from the item rather than from its keyword.
     */
    public boolean fromBookmarkTab;
    public WebView webView;
    public LinearLayout createCardBar;
    public FloatingActionButton cleanNewsButton;
    public FloatingActionButton cardButton;
    public FloatingActionButton bookmarkButton;
    public FloatingActionButton shareButton;
    public FloatingActionButton sentenceModeButton;
    public String currentUrl;
    /**
     * Set when the item came from widget extras; the first page load is then delayed by 500 ms
     * instead of 0.
     */
    public boolean fromWidget;
    public String targetUrl;
    public FullScreenAd cleanNewsAd;
    public FullScreenAd cardAd;
    public int scrollPosition = 0;
    /**
     * Net count of bookmark toggles: adding adds one and removing subtracts one. Adding and then
     * removing leaves 0, so onBackPressed reports no change.
     */
    public int bookmarkChanges = 0;
    public int countLimit;

    /**
     * Runs on the main looper; onClick re-arms message 100 on it and posts delayed runnables to
     * it.
     */
    public final MessageHandler handler;
    public final ContentRunnable initialRunnable;
    public final BridgeCallback bridgeCallback;
    public final ActivityRef cleanerCallback;
    public final PlayerCallback cleanNewsAdCallback;
    public final PlayerCallback cardAdCallback;
    public final SwitchCallbackAdapter adFinishedListener;
    public final ChangeListener changeListener;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The helper callbacks each hold this activity. They are built once here, so every later
     * intent reuses the same instances.
     */
    public ContentActivity() {
        new HashMap<>();
        this.countLimit = 10;
        this.handler = new MessageHandler(this, Looper.getMainLooper(), 4);
        this.initialRunnable = new ContentRunnable(this, 0);
        this.bridgeCallback = new BridgeCallback(16, this);
        this.cleanerCallback = new ActivityRef(15, this);
        this.cleanNewsAdCallback = new PlayerCallback(this, 0);
        this.cardAdCallback = new PlayerCallback(this, 1);
        this.adFinishedListener = new SwitchCallbackAdapter(16, this);
        this.changeListener = new ChangeListener(1, this);
    }

    /**
     * Only the visible branch reads content and currentUrl, so content must be non-null when it is
     * called with true. Bookmark and share are shown for any URL.
     */
    public static void setFabsVisible(ContentActivity contentActivity, boolean visible) {
        if (visible) {
            String url = contentActivity.currentUrl;
            // Clean-news and card buttons are never shown for a null URL or a YouTube address.
            if (url != null && !url.contains("youtube.com")) {
                if (LocaleUtils.isSupportedCountry(contentActivity.getApplicationContext(), contentActivity.content.nation)) {
                    contentActivity.cleanNewsButton.show();
                }
                // The card button needs the language mapped to the item's country to equal the
                // app's current language; a null country, app language or mapping leaves it
                // hidden.
                String country = contentActivity.content.nation;
                String appLanguage = LocaleUtils.getCurrentLanguage(contentActivity.getApplicationContext());
                if (country != null && appLanguage != null) {
                    String countryLanguage = (String) LocaleUtils.countryLanguages.get(country);
                    if (countryLanguage != null && countryLanguage.equals(appLanguage)) {
                        contentActivity.cardButton.show();
                    }
                }
            }
            contentActivity.bookmarkButton.show();
            contentActivity.shareButton.show();
        } else {
            // Hiding covers all four buttons, including clean-news and card buttons that may never
            // have been shown.
            contentActivity.cleanNewsButton.hide();
            contentActivity.cardButton.hide();
            contentActivity.bookmarkButton.hide();
            contentActivity.shareButton.hide();
        }
    }

    /**
     * Entering vocabulary mode changes the page in place through a script. Leaving reloads the
     * page to undo that, then resets the sheet to collapsed, not draggable, with its default
     * title.
     */
    public final void setVocabularyMode(boolean enabled) {
        if (enabled) {
            this.webView.evaluateJavascript(getString(R.string.JS_DELETE_NODE), null);
            FireEventManager.getInstance().fireEvent(this, "clicked_vocabulary");
            this.createCardBar.setVisibility(View.GONE);
            this.sentenceModeButton.setVisibility(View.VISIBLE);
            this.bottomSheet.setVisibility(View.VISIBLE);
        } else {
            this.createCardBar.setVisibility(View.VISIBLE);
            this.sentenceModeButton.setVisibility(View.GONE);
            this.bottomSheet.setVisibility(View.GONE);
            this.webView.reload();
            // Cleared so that taps on the sheet area do nothing until the vocabulary list is ready
            // again.
            this.vocabularyReady = false;
            BottomSheetBehavior behavior = this.bottomSheetBehavior;
            behavior.setDraggable(false);
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            this.sheetTitle.setText(R.string.meanings);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is handled in priority order: collapse the sheet if it is expanded (state 3 is
        // STATE_EXPANDED), then go back in WebView history, then leave vocabulary mode, and only
        // then close the screen.
        BottomSheetBehavior behavior = this.bottomSheetBehavior;
        if (behavior.getState() == 3) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (this.webView.canGoBack()) {
            this.webView.goBack();
        } else if (this.vocabularyMode) {
            this.vocabularyMode = false;
            setVocabularyMode(false);
        } else {
            // WebView timers are process-wide, so they are resumed before destroy rather than left
            // paused by an earlier onPause.
            this.webView.resumeTimers();
            this.webView.destroy();
            Intent intent = new Intent();
            // The caller gets RESULT_OK (-1) with a flag that is true only when the net bookmark
            // count is non-zero.
            intent.putExtra("changedBookmark", this.bookmarkChanges != 0);
            setResult(-1, intent);
            super.onBackPressed();
        }
    }

    /**
     * Dispatches on the clicked view's id; each branch returns or falls through to the end, so
     * only one action runs per click.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        FragmentManager host = getSupportFragmentManager();
        if (id == R.id.create_card_ib) {
            FireEventManager.getInstance().fireEvent(this, "clicked_clean_news");
            LoadingDialog.getInstance().show(host, getString(R.string.loading));
            // The ad is shown in addition to the loading work below, which still proceeds whether
            // or not an ad appears.
            if (this.cleanNewsAd != null && !this.suppressAds && !this.skipAds) {
                this.showingAd = true;
                this.webView.onPause();
                this.cleanNewsAd.show(this);
            }
            Handler handler = this.handler;
            // Removing first keeps at most one pending message 100, so repeated taps restart its
            // 8-second delay instead of stacking messages.
            handler.removeMessages(100);
            handler.sendEmptyMessageDelayed(100, 8000L);
            handler.postDelayed(new ContentRunnable(this, 2), 200L);
        } else {
            if (view.getId() == R.id.create_card_cleaned) {
                // English content (Locale.US language "en") outside vocabulary mode with no
                // English dictionary stored opens the dictionary dialog and returns before any ad
                // is shown.
                if (!this.vocabularyMode && this.language.equals(Locale.US.getLanguage()) && !this.dictionaryTable.hasEnglishDictionary()) {
                    this.dictionaryDialog.show(host);
                    return;
                }
                if (this.cardAd != null && !this.suppressAds && !this.skipAds) {
                    this.showingAd = true;
                    this.webView.onPause();
                    this.cardAd.show(this);
                }
            } else if (view.getId() != R.id.toggle_sentence_mode_ib) {
                // Adding and removing branch on the item's status; for a status other than 20, 21
                // or 22 no row is written, but the flag, counter and icon still change.
                if (view.getId() == R.id.bookmark_ib) {
                    FeedItem content = this.content;
                    if (content != null) {
                        long bookmarkId;
                        // This id is used only by the removal branch; the adding branch reads
                        // content.id or passes the whole item.
                        if (this.fromBookmarkTab) {
                            bookmarkId = content.refId;
                        } else {
                            bookmarkId = content.id;
                        }
                        FloatingActionButton button;
                        int icon;
                        if (!content.bookmarked) {
                            int type = content.status;
                            if (type == 20) {
                                NewsRepository repository = this.repository;
                                long newsId = content.id;
                                repository.newsDao.setBookmark(true, newsId);
                                repository.bookmarkDao.insertBookmark(content, 20);
                            } else if (type == 21) {
                                NewsRepository repository = this.repository;
                                long keywordId = content.updateId;
                                String country = content.nation;
                                if (keywordId < 90000000L) {
                                    Record keyword = repository.keywordDao.getKeyword(keywordId);
                                    if (keyword != null) {
                                        String edition = keyword.value;
                                        if (edition != null && !edition.equals("current")) {
                                            country = edition;
                                        }
                                    }
                                }
                                content.nation = country;
                                repository.contentsDao.setBookmark(true, content.id);
                                repository.bookmarkDao.insertBookmark(content, 21);
                            } else if (type == 22) {
                                this.repository.bookmarkDao.insertBookmark(content, 22);
                            }
                            this.bookmarkChanges++;
                            this.content.bookmarked = true;
                            button = this.bookmarkButton;
                            icon = R.drawable.popup_star_on;
                        } else {
                            int type = content.status;
                            if (type == 20) {
                                this.repository.removeBookmark(bookmarkId);
                            } else if (type == 21) {
                                NewsRepository repository = this.repository;
                                repository.contentsDao.setBookmark(false, bookmarkId);
                                // Deletes every bookmark row whose parent is this id and whose
                                // type is 21.
                                repository.bookmarkDao.helper.getWritableDatabase()
                                        .delete("bookmark", "parent_id = ? and type = ?",
                                                new String[]{String.valueOf(bookmarkId), String.valueOf(21)});
                            } else if (type == 22) {
                                // Status 22 bookmarks are found by title and URL rather than by
                                // id.
                                this.repository.deleteBookmarkByTitleUrl(content.title, content.url);
                            }
                            this.bookmarkChanges--;
                            this.content.bookmarked = false;
                            button = this.bookmarkButton;
                            icon = R.drawable.popup_star_off;
                        }
                        button.setImageResource(icon);
                    }
                    return;
                }
                // Shares the current URL through the system chooser as plain text; with no URL
                // loaded it only shows a toast.
                if (view.getId() == R.id.sns_ib) {
                    if (this.currentUrl != null) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.SEND");
                        intent.putExtra("android.intent.extra.TEXT", this.currentUrl);
                        intent.setType("text/plain");
                        startActivity(Intent.createChooser(intent, null));
                        return;
                    }
                    Toast.makeText(this, R.string.no_available_url, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Taps toggle the sheet only once vocabulary is ready: collapsed goes to expanded,
                // and any other state goes back to collapsed.
                if (view.getId() == R.id.bottom_sheet_area && this.vocabularyReady) {
                    BottomSheetBehavior behavior = this.bottomSheetBehavior;
                    behavior.setState(behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ? BottomSheetBehavior.STATE_EXPANDED : BottomSheetBehavior.STATE_COLLAPSED);
                }
                return;
            }
            // The compound XOR flips vocabularyMode first, and the new value is then applied to
            // the views.
            setVocabularyMode(this.vocabularyMode ^= true);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Set before super.onCreate so the base class already sees it during its own setup.
        deferInflate = true;
        super.onCreate(bundle);
        // The content layout is added here, so every findViewById below depends on this call
        // coming first.
        addBottomView(R.layout.activity_content);
        this.newsCleaner = new NewsContentCleaner(getApplicationContext(), this.cleanerCallback);
        this.repository = NewsRepository.getInstance(getApplicationContext());
        // TTS starts asynchronously; its listener receives the result later, and onDestroy stops
        // and shuts it down.
        this.textToSpeech = new TextToSpeech(this, new TtsInitListener(0, this));
        ((ImageView) findViewById(R.id.iv_close)).setOnClickListener(this);
        FloatingActionButton sentenceModeButton = (FloatingActionButton) findViewById(R.id.toggle_sentence_mode_ib);
        this.sentenceModeButton = sentenceModeButton;
        sentenceModeButton.setOnClickListener(this);
        this.createCardBar = (LinearLayout) findViewById(R.id.create_card_bar_ll);
        FloatingActionButton cleanNewsButton = (FloatingActionButton) findViewById(R.id.create_card_ib);
        this.cleanNewsButton = cleanNewsButton;
        cleanNewsButton.setVisibility(View.GONE);
        this.cardButton = (FloatingActionButton) findViewById(R.id.create_card_cleaned);
        this.bookmarkButton = (FloatingActionButton) findViewById(R.id.bookmark_ib);
        this.shareButton = (FloatingActionButton) findViewById(R.id.sns_ib);
        this.cleanNewsButton.setOnClickListener(this);
        this.cardButton.setOnClickListener(this);
        this.bookmarkButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
        WebView webView = (WebView) findViewById(R.id.wv);
        this.webView = webView;
        // Page scripts reach bridgeCallback through the global name android_nf, which needs the
        // JavaScript setting enabled below.
        webView.addJavascriptInterface(new JsBridge(this.bridgeCallback), "android_nf");
        this.webView.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(this));
        ContentWebViewClient client = new ContentWebViewClient(this);
        this.webView.setWebViewClient(client);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setSupportZoom(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setLoadWithOverviewMode(true);
        this.webView.getSettings().setUseWideViewPort(true);
        this.webView.getSettings().setBuiltInZoomControls(true);
        // API 33 and above use algorithmic darkening; API 29 to 32 use force-dark 2 (on) or 0
        // (off); older versions get no dark handling.
        if (Build.VERSION.SDK_INT >= 33) {
            this.webView.getSettings().setAlgorithmicDarkeningAllowed(isDarkMode());
        } else if (Build.VERSION.SDK_INT >= 29) {
            this.webView.getSettings().setForceDark(isDarkMode() ? 2 : 0);
        }
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        this.vocabularyDialog = new VocabularyFragment();
        this.optionSheet = new OptionSheet();
        this.loadingDialog = new MessageDialog();
        ((RelativeLayout) findViewById(R.id.bottom_sheet_area)).setOnClickListener(this);
        this.sheetTitle = (TextView) findViewById(R.id.top_bar_tv);
        this.sheetIcon = (ImageView) findViewById(R.id.close_btn_sub_iv);
        this.bottomSheet = (LinearLayout) findViewById(R.id.bottom_sheet_dialog_container);
        // The sheet takes half the screen height and starts non-draggable;
        // setVocabularyMode(false) restores the non-draggable state.
        this.bottomSheet.getLayoutParams().height = DisplayUtils.getScreenHeight(this) / 2;
        BottomSheetBehavior behavior = BottomSheetBehavior.from(this.bottomSheet);
        this.bottomSheetBehavior = behavior;
        behavior.setDraggable(false);
        IndexedPayload sheetCallback = new IndexedPayload(0, this);
        behavior.addBottomSheetCallback(sheetCallback);
        this.vocabularyAdapter = new VocabularyAdapter(this, new ComponentAdapter(18, this));
        RecyclerView vocabularyView = (RecyclerView) findViewById(R.id.vocabulary_rv);
        this.vocabularyList = vocabularyView;
        vocabularyView.setLayoutManager(new LinearLayoutManager(this));
        this.vocabularyList.setAdapter(this.vocabularyAdapter);
        this.dictionaryTable = NewsDatabase.getInstance(getApplicationContext()).dictionaryTable;
        this.vocabularyTable = NewsDatabase.getInstance(getApplicationContext()).voiceCommandTable;
        (this.dictionaryDialog = new DicUpdateDialog()).callback = new AnswerListener(0, this);
        // The purchase state decides whether the screen's two full-screen ads are loaded.
        BillingManager.getInstance(this).addListener(new BooleanResultHandler(1, this));
        // Called last so that every view, table and helper exists before the first item is
        // resolved and loaded.
        onNewIntent(getIntent());
    }

    @Override
    public final void onDestroy() {
        // Removes the listener that onNewIntent registers with the word book.
        WordBook.getInstance(this).listeners.remove(this.changeListener);
        TextToSpeech textToSpeech = this.textToSpeech;
        if (textToSpeech != null) {
            textToSpeech.stop();
            this.textToSpeech.shutdown();
        }
        this.webView.resumeTimers();
        // The WebView's cache is cleared before it is destroyed.
        this.webView.clearCache(true);
        this.webView.destroy();
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        WordBook.getInstance(this).addListener(this.changeListener);
        // Clearing the history stops back navigation from returning to pages of a previously shown
        // item.
        this.webView.clearHistory();
        if (this.vocabularyDialog.isAdded()) {
            this.vocabularyDialog.dismiss();
        }
        BaseBundle extras = intent.getExtras();
        // The parcelable item wins; widget ids are consulted only when it is absent and extras
        // exist.
        FeedItem parcelItem = this.content = intent.getParcelableExtra("item");
        if (extras != null && parcelItem == null) {
            long keywordId = extras.getLong("keyword_id", -1L);
            long contentId = extras.getLong("content_id", -1L);
            // Both ids must be present, since -1 is the default for a missing extra.
            if (keywordId != -1L && contentId != -1L) {
                NewsRepository repository = this.repository;
                FeedItem loaded;
                // 89999999 marks a trend opened from the widget
                if (keywordId == 89999999L) {
                    Cursor cursor = repository.trendsDao.helper.getReadableDatabase()
                            .rawQuery(ih.o("select country, keyword, traffic, date, picture_url, news from trends where _id = ",
                                    contentId, ";"), null);
                    ItemCollection trend;
                    if (cursor != null) {
                        // An empty result leaves trend null, and the screen then finishes at the
                        // end of this method.
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            String country = cursor.getString(0);
                            String keyword = cursor.getString(1);
                            int traffic = cursor.getInt(2);
                            long date = cursor.getLong(3);
                            String pictureUrl = cursor.getString(4);
                            JsonElement news = JsonParser.parseString(cursor.getString(5));
                            trend = new ItemCollection(country, keyword, traffic, date, pictureUrl, news);
                            trend.lastUpdated = contentId;
                        } else {
                            trend = null;
                        }
                        cursor.close();
                    } else {
                        trend = null;
                    }
                    if (trend != null) {
                        ArrayList newsList = trend.getItems();
                        ArticleRef trendNews;
                        // Only the first news entry of the trend is opened; a trend with no
                        // entries gives no item.
                        if (!newsList.isEmpty()) {
                            trendNews = (ArticleRef) newsList.get(0);
                        } else {
                            trendNews = null;
                        }
                        if (trendNews != null) {
                            String newsUrl = trendNews.url;
                            boolean bookmarked = repository.bookmarkDao.existsBookmark(trendNews.title, newsUrl);
                            String url = trendNews.url;
                            String baseUrl;
                            if (url != null) {
                                // The loop keeps the last match. For an address with one scheme
                                // and a host of lowercase letters, digits and dots, the base is
                                // the scheme, the host and a slash.
                                Matcher matcher = Pattern.compile("http(s?)://[a-z0-9.]+/").matcher(url);
                                baseUrl = null;
                                while (matcher.find()) {
                                    baseUrl = matcher.group();
                                }
                            } else {
                                baseUrl = null;
                            }
                            // The item's date comes from the trend's timestamp, not from the
                            // article itself.
                            long trendDate = trend.timestamp;
                            DateFormat dateFormat = repository.dateFormat;
                            String dateText = dateFormat.format(new Date(trend.timestamp));
                            String source = trendNews.source;
                            String title = trendNews.title;
                            loaded = new FeedItem(trendDate, title, url, source, baseUrl, dateText, bookmarked);
                        } else {
                            loaded = null;
                        }
                    } else {
                        loaded = null;
                    }
                } else if (keywordId >= 90000000L) {
                    loaded = repository.newsDao.getArticle(contentId);
                } else {
                    AppTable contentDao = repository.contentsDao;
                    // Only rows that are not deleted and that match both the keyword id and the
                    // content id are read.
                    Cursor cursor = contentDao.helper.getReadableDatabase()
                            .rawQuery("select _id, keyword_id, title, subtitle, url, read, related_keywords, source, source_url, date, updated_at, created_at, bookmark from contents where deleted = 0 and keyword_id = "
                                    + keywordId + " and _id = " + contentId + ";", null);
                    if (cursor != null) {
                        if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                            long id = cursor.getLong(0);
                            String title = cursor.getString(2);
                            String subtitle = cursor.getString(3);
                            String url = cursor.getString(4);
                            boolean read = cursor.getInt(5) == 1;
                            String relatedKeywords = cursor.getString(6);
                            String source = cursor.getString(7);
                            String sourceUrl = cursor.getString(8);
                            long date = cursor.getLong(9);
                            String updatedAt = cursor.getString(10);
                            String createdAt = cursor.getString(11);
                            boolean bookmarked = cursor.getInt(12) == 1;
                            // Read rows map to 10; unread rows created within one day map to 12,
                            // and older unread rows map to 11.
                            int readState = read ? 10 : contentDao.isWithinOneDay(createdAt) ? 12 : 11;
                            DateFormat format = DatabaseTable.formatHolder.get();
                            Objects.requireNonNull(format);
                            String dateText = format.format(new Date(date));
                            loaded = new FeedItem(id, keywordId, bookmarked, title, subtitle, url, source, sourceUrl, readState,
                                    date, dateText, updatedAt, createdAt);
                            loaded.setTags(relatedKeywords);
                        } else {
                            loaded = null;
                        }
                        cursor.close();
                    } else {
                        loaded = null;
                    }
                }
                this.content = loaded;
                // Set whenever both ids were present, even when the lookup gave no item; in that
                // case the screen finishes below.
                this.fromWidget = true;
                FireEventManager.getInstance().fireEvent(this, keywordId == 89999999L ? "clicked_widget_trend" : "clicked_widget_news");
            }
        }
        // A null item, either from a missing extra or a failed lookup, skips all loading and ends
        // in finish().
        if (this.content != null) {
            NewsRepository repository = this.repository;
            int[] types = BlockWordTable.LOCATION_IDS;
            // Only the first two location types are cached. The second null check keeps a list
            // that arrived while the first was loading.
            for (int index = 0; index < 2; index++) {
                int type = types[index];
                SparseArray cache = repository.blockWordCache;
                if (cache.get(type) == null) {
                    ArrayList list = repository.blockWordDao.getBlockWords(type);
                    if (cache.get(type) == null) {
                        cache.append(type, list);
                    }
                }
            }
            this.fromBookmarkTab = intent.getBooleanExtra("calledBookmarkTab", false);
            // The guide flag is read only for supported countries and defaults to true when the
            // preference is unset.
            if (LocaleUtils.isSupportedCountry(this, this.content.nation)) {
                this.showedGuideCn = (Boolean) PrefsHelper.getInstance().getValue(this, "showed_guide_CN", Boolean.TRUE);
            }
            String country;
            // Outside the bookmark tab, keyword ids below 90000000 take their keyword's value as
            // the country; a missing keyword, a null value or "current" falls back to the item's
            // country.
            if (this.fromBookmarkTab) {
                country = this.content.nation;
            } else {
                FeedItem opened = this.content;
                long keywordId = opened.updateId;
                String fallback = opened.nation;
                if (keywordId < 90000000L) {
                    Record keyword = repository.keywordDao.getKeyword(keywordId);
                    if (keyword != null) {
                        country = keyword.value;
                        if (country == null || country.equals("current")) {
                            country = fallback;
                        }
                    } else {
                        country = fallback;
                    }
                } else {
                    country = fallback;
                }
            }
            // The resolved country is written back to the item, so setFabsVisible and later
            // bookmarking see it.
            this.content.nation = country;
            this.language = LocaleUtils.resolveLanguage(this, country);
            this.userLanguage = LocaleUtils.getCurrentLanguage(this);
            // The content and user language pair is looked up or created, and its id stored; the
            // vocabulary dialog below gets the id of the same pair.
            this.languageId = NewsDatabase.getInstance(getApplicationContext()).voiceLanguageTable.getOrInsertLangPair(this.language, this.userLanguage);
            VocabularyFragment languageDialog = this.vocabularyDialog;
            String contentLanguage = this.language;
            String nativeLanguage = this.userLanguage;
            languageDialog.vocabId = NewsDatabase.getInstance(this).voiceLanguageTable.getOrInsertLangPair(contentLanguage, nativeLanguage);
            languageDialog.languageCode = contentLanguage;
            NewsContentCleaner finder = this.newsCleaner;
            // Countries with no range entry leave the cleaner's previous country and limits
            // unchanged.
            Integer[] range = (Integer[]) finder.localeLimits.get(country);
            if (range != null) {
                finder.country = country;
                finder.localeType = range[0];
                finder.localeWeight = range[1];
            }
            NewsContentCleaner wordFinder = this.newsCleaner;
            String sourceUrl = this.content.sourceUrl;
            AppTable urlDao = wordFinder.imageCache;
            long urlId;
            // Looks up the source URL's row in ignore_word_url; a null source URL or no row gives
            // -1, and the word list then stays empty.
            if (sourceUrl != null) {
                Cursor cursor = urlDao.helper.getReadableDatabase()
                        .rawQuery("select _id from ignore_word_url where base_url = ?;", new String[]{sourceUrl});
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    urlId = cursor.getLong(0);
                } else {
                    urlId = -1L;
                }
                cursor.close();
            } else {
                urlId = -1L;
            }
            AppTable wordDao = wordFinder.textCache;
            ArrayList words = new ArrayList<>();
            if (urlId != -1L) {
                Cursor cursor = wordDao.helper.getReadableDatabase()
                        .rawQuery("select word from word_cnt where parent_id = ?;", new String[]{String.valueOf(urlId)});
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        words.add(cursor.getString(0));
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
            // The cleaner's list is replaced for every item, so words from a previous item never
            // carry over.
            wordFinder.blockedPatterns = words;
            // strip the source name from the title, then trim surrounding whitespace; an empty
            // source name (a Naver article) marks nothing
            FeedItem titled = this.content;
            String marked = titled.source.isEmpty() ? titled.title : titled.title.replaceAll(Pattern.quote(titled.source), "!@#");
            int end = marked.length();
            int start;
            int codePointAt;
            // Both trims step by code point, so surrogate pairs are never split.
            for (start = 0; start < end; start += Character.charCount(codePointAt)) {
                codePointAt = marked.codePointAt(start);
                if (!Character.isWhitespace(codePointAt)) {
                    break;
                }
            }
            int codePointBefore;
            for (; end > start; end -= Character.charCount(codePointBefore)) {
                codePointBefore = Character.codePointBefore(marked, end);
                if (!Character.isWhitespace(codePointBefore)) {
                    break;
                }
            }
            // Removes the marker along with any dashes, slashes and whitespace just before it. For
            // example, "Big storm hits - Daily Times" with source "Daily Times" becomes "Big storm
            // hits - !@#" and then "Big storm hits".
            titled.title = marked.substring(start, end).replaceAll("[-/\\s]*!@#", "");
            // Google News addresses get a locale query built from the resolved language and
            // country appended, and targetUrl is not assigned in this branch.
            if (this.content.url.matches(".+(news\\.google\\.com).+")) {
                FeedItem googleNews = this.content;
                googleNews.url = googleNews.url + "&" + LocaleUtils.buildLocaleQuery(LocaleUtils.resolveLanguage(this, country), country);
                this.loadingDelay = 3000;
            } else if (this.content.url.matches(".+(news\\.naver\\.com).+")) {
                this.targetUrl = this.content.url;
                this.loadingDelay = 2000;
            } else {
                this.targetUrl = this.content.url;
                this.loadingDelay = 3000;
            }
            // The item is marked read (10) locally before the page loads.
            this.content.readState = 10;
            // The first page load runs as a posted runnable, 500 ms later for widget launches and
            // at once otherwise.
            this.webView.postDelayed(new ContentRunnable(this, 1), this.fromWidget ? 500L : 0L);
            this.bookmarkButton.setImageResource(this.content.bookmarked ? R.drawable.popup_star_on : R.drawable.popup_star_off);
            long itemId;
            if (this.fromBookmarkTab) {
                itemId = this.content.refId;
            } else {
                itemId = this.content.id;
            }
            FeedItem current = this.content;
            int type = current.status;
            // bookmarkType follows the status (20, 21 or 22) and is used only when marking a
            // bookmark read.
            int bookmarkType = 20;
            if (type == 20) {
                NewsRepository repo = this.repository;
                // Read flags and history are written only for a real row id; -1 means the item has
                // no stored row.
                if (itemId > -1L) {
                    repo.newsDao.setRead(true, itemId);
                    repo.historyDao.insertHistory(0, itemId);
                }
                if (this.fromBookmarkTab || this.content.bookmarked) {
                    this.repository.markBookmarkRead(bookmarkType, itemId);
                }
            } else {
                bookmarkType = 21;
                if (type == 21) {
                    NewsRepository repo = this.repository;
                    if (itemId > -1L) {
                        repo.contentsDao.setRead(true, itemId);
                        repo.historyDao.insertHistory(1, itemId);
                    }
                    if (this.fromBookmarkTab || this.content.bookmarked) {
                        this.repository.markBookmarkRead(bookmarkType, itemId);
                    }
                } else {
                    // Status 22 items have no row id of their own, so a contents row under keyword
                    // 999999999 is found or created to give the history entry an id.
                    bookmarkType = 22;
                    if (type == 22) {
                        NewsRepository repo = this.repository;
                        AppTable contentDao = repo.contentsDao;
                        String[] args = new String[3];
                        args[0] = current.title;
                        // The scheme is stripped and both the http and https forms are matched, so
                        // one stored row is found whichever scheme the item carries.
                        String path = current.url.replaceFirst("http(s)?://", "");
                        args[1] = "http://" + path;
                        args[2] = "https://" + path;
                        SQLiteOpenHelper helper = contentDao.helper;
                        // 999999999 is the keyword id of directly entered contents
                        Cursor cursor = helper.getReadableDatabase()
                                .rawQuery("select * from contents where keyword_id = 999999999 and title = ? or (url = ? or url = ?);",
                                        args);
                        boolean exists = cursor.getCount() != 0;
                        // The stored row's id, column 0, is what its history entry points at.
                        long storedId = exists && cursor.moveToFirst() ? cursor.getLong(0) : -1L;
                        cursor.close();
                        long insert;
                        if (!exists) {
                            SQLiteDatabase db = helper.getReadableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("keyword_id", Long.valueOf(999999999L));
                            values.put("title", current.title);
                            values.put("subtitle", current.subtitle);
                            values.put("url", current.url);
                            values.put("related_keywords", current.joinTags());
                            values.put("source", current.source);
                            values.put("source_url", current.sourceUrl);
                            values.put("date", Long.valueOf(current.date));
                            // The item was marked read above, so this stores true.
                            values.put("read", Boolean.valueOf(current.readState == 10));
                            insert = db.insert("contents", null, values);
                        } else {
                            insert = storedId;
                        }
                        // insert returns -1 when the row could not be written, and no history
                        // entry is then recorded.
                        if (insert != -1L) {
                            repo.historyDao.insertHistory(1, insert);
                        }
                        if (this.fromBookmarkTab || this.content.bookmarked) {
                            this.repository.markBookmarkRead(bookmarkType, itemId);
                        }
                    }
                }
            }
            MessageDialog loadingDialog = this.loadingDialog;
            FragmentManager manager = getSupportFragmentManager();
            int delay = this.loadingDelay;
            String message = getString(R.string.msg_auto_loading);
            // A dialog that is already showing is left alone; otherwise any fragment with the same
            // tag is removed first, so only one copy is added.
            if (!loadingDialog.isAdded()) {
                loadingDialog.message = message;
                FragmentTransaction op = manager.beginTransaction();
                Fragment previous = manager.findFragmentByTag("auto_loading_dialog");
                if (previous != null) {
                    op.remove(previous);
                    op.addToBackStack(null);
                }
                op.add(loadingDialog, "auto_loading_dialog");
                op.commitAllowingStateLoss();
                (loadingDialog.workerThread = new HandlerThread("autoCloseDialog")).start();
                // The dialog owns a new worker thread, and after loadingDelay ms the runnable is
                // posted to that thread's looper rather than the main one.
                Looper looper = loadingDialog.workerThread.getLooper();
                new Handler(looper).postDelayed(new DispatchRunnable(27, loadingDialog), delay);
            }
            return;
        }
        // Reached only when no item could be resolved.
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.webView.onPause();
        // pauseTimers is process-wide, so it is skipped while an ad is showing to keep JavaScript
        // timers running.
        if (!this.showingAd) {
            this.webView.pauseTimers();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.webView.onResume();
        // Timers are always resumed here, whether or not onPause paused them.
        this.webView.resumeTimers();
    }
}
