/*
 * Base activity that keeps the stored dark_mode preference in step with the system night mode and
 * builds its screen from a top container and a bottom container. onCreate sets the container
 * layout and, unless deferInflate is set, inflates the default header into the top container.
 * inflateContent replaces that header and wires its close button to finish the activity. onResume
 * checks each country's ignore-word timestamp and starts a background load for any list older than
 * 12 hours. A night-mode change between configurations recreates the activity.
 */
package app.tasks;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsalix.newsfollower.R;

import app.core.TaskHolder;
import app.dispatch2.MessageHandler;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import app.dispatch3.SwitchCallbackAdapter;
import app.ads2.IgnoreWordHandler;
import app.prefs.PrefsHelper;
import newsdb.NewsDatabase;

import java.util.Locale;

public abstract class ThemedActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Paired with countryCodes by position, so entry i is the list URL for country i; both arrays
     * must keep the same order and length.
     */
    public static final int[] ignoreWordUrlIds = {R.string.url_ignore_words_kr, R.string.url_ignore_words_us};
    public static final String[] countryCodes = {Locale.KOREA.getCountry(), Locale.US.getCountry()};
    public RelativeLayout bottomContainer;
    /**
     * A subclass must set this before this class's onCreate runs in order to skip the default
     * header.
     */
    public boolean deferInflate;
    public ImageView closeButton;
    public RelativeLayout topContainer;
    public NewsDatabase themeManager;
    public TextView titleView;
    public ViewGroup rootView;

    public final boolean isDarkMode() {
        // Mask 48 keeps the night bits of uiMode, and 32 means night mode is on.
        int mode = getResources().getConfiguration().uiMode & 48;
        return mode == 32;
    }

    public final void addBottomView(int layoutId) {
        // rootView is passed only for layout params with attach false; the view is then added to
        // the bottom container, so repeated calls stack views.
        View viewInflate = LayoutInflater.from(this).inflate(layoutId, this.rootView, false);
        this.bottomContainer.addView(viewInflate);
    }

    public final void setTitleRes(int resId) {
        this.titleView.setText(resId);
    }

    public final void inflateContent(int layoutId) {
        // Clearing first means repeated calls leave exactly one header.
        this.topContainer.removeAllViews();
        View viewInflate = LayoutInflater.from(this).inflate(layoutId, this.rootView, false);
        this.topContainer.addView(viewInflate);
        // Replaced on each call. If the new layout lacks tv_title, this becomes null and
        // setTitleRes throws NullPointerException.
        this.titleView = (TextView) viewInflate.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) viewInflate.findViewById(R.id.iv_close);
        this.closeButton = imageView;
        // Layouts without iv_close are allowed; closeButton then stays null.
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Read before the update below so the old stored value can be compared with the new mode.
        boolean wasDarkMode = ((Boolean) PrefsHelper.getInstance().getValue(this, "dark_mode", Boolean.FALSE)).booleanValue();
        if ((configuration.uiMode & 48) == 32) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            PrefsHelper.getInstance().putBoolean(this, "dark_mode", true);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            PrefsHelper.getInstance().putBoolean(this, "dark_mode", false);
        }
        int mode = configuration.uiMode & 48;
        // Recreates only on a real change, e.g. stored false with a night uiMode restarts the
        // activity; an unchanged mode does nothing.
        if (wasDarkMode != (mode == 32)) {
            recreate();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ignore_word_container);
        this.topContainer = (RelativeLayout) findViewById(R.id.ignore_word_top_container);
        this.bottomContainer = (RelativeLayout) findViewById(R.id.ignore_word_bottom_container);
        ViewGroup viewGroup = (ViewGroup) findViewById(android.R.id.content);
        // The first child of the content frame serves as the parent for later inflation.
        this.rootView = (ViewGroup) viewGroup.getChildAt(0);
        // Stores the current mode so that onConfigurationChanged compares against an up-to-date
        // value.
        PrefsHelper.getInstance().putBoolean(this, "dark_mode", isDarkMode());
        if (!this.deferInflate) {
            inflateContent(R.layout.ignore_word_header);
        }
        this.themeManager = NewsDatabase.getInstance(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        int i = 0;
        while (true) {
            String[] strArr = countryCodes;
            if (i < strArr.length) {
                PrefsHelper prefs = PrefsHelper.getInstance();
                String str = strArr[i];
                prefs.getClass();
                // refresh the list for this country when it is older than 12 hours
                if (System.currentTimeMillis() - ((Long) prefs.getValue(this, "igW_" + str + "_updated", 0L)).longValue() > 43200000L) {
                    TaskHolder taskHolder = new TaskHolder(3);
                    Looper mainLooper = getMainLooper();
                    String str2 = strArr[i];
                    String string = getString(ignoreWordUrlIds[i]);
                    taskHolder.source = new SwitchCallbackAdapter(15, this);
                    // The thread and handlers are built only when owner is unset. payload gets a
                    // handler on the main looper, and handler gets an IgnoreWordHandler on the new
                    // thread's looper with the list URL and country code.
                    if (((HandlerThread) taskHolder.owner) == null) {
                        taskHolder.payload = new MessageHandler(taskHolder, mainLooper, 16);
                        Thread thread = new HandlerThread("clean_news_store_thread");
                        taskHolder.owner = thread;
                        // start() must come before getLooper(), which waits until the thread's
                        // looper exists.
                        thread.start();
                        taskHolder.handler = new IgnoreWordHandler(taskHolder, ((HandlerThread) taskHolder.owner).getLooper(), string, str2);
                    }
                    taskHolder.notifyHandler();
                }
                i++;
            } else {
                return;
            }
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            finish();
        }
    }
}
