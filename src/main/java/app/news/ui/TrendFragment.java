/*
 * Shows recent trend items for the device's country and a switch whose value is kept under the
 * preference "alarm_trend_status". When the view is created, cached trends from
 * repository.trendsDao fill a MultiViewAdapter at once. A refresh then starts by queueing
 * refreshTask on the worker thread, and pull-to-refresh queues the same task. The switch writes
 * its value to PrefsHelper and recolors the status label. The worker runs from construction until
 * onDestroy.
 */
package app.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galsalix.newsfollower.R;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import refresh.RefreshTask;

import app.adapter.ComponentAdapter;
import app.billing.CallbackThread;
import app.db.AppTable;
import app.dispatch2.MessageHandler;
import app.feed.ui.MultiViewAdapter;
import app.feed.ui.TrendListener;
import app.locale.LocaleUtils;
import app.news.NewsRepository;
import androidx.activity.result.ActivityResultLauncher;

import androidx.fragment.app.Fragment;
import newsdb.NewsDatabase;
import app.listener.MainListener;
import app.prefs.PrefsHelper;

public class TrendFragment extends Fragment implements 
        SwipeRefreshLayout.OnRefreshListener,
        TrendListener,
        CompoundButton.OnCheckedChangeListener {
    /**
     * Named background thread created with the fragment; onRefresh queues work on it and onDestroy
     * quits it.
     */
    public final CallbackThread worker;
    public NewsRepository repository;
    public MainListener listener;
    public SwipeRefreshLayout swipeRefresh;
    public MultiViewAdapter adapter;
    public AppTable settings;
    public ActivityResultLauncher launcher;
    public TextView statusText;
    /**
     * Bound to the main looper, so messages it handles run on the UI thread.
     */
    public final MessageHandler handler;
    /**
     * One task instance is reused for every refresh.
     */
    public final RefreshTask refreshTask;

    public TrendFragment() {
        worker = new CallbackThread("trend_check_thread");
        handler = new MessageHandler(this, 
                Looper.getMainLooper(), 
                13);
        refreshTask = new RefreshTask(
                2, this);
    }

    @Override
    public void onAttach(Context ctx) {
        super.onAttach(ctx);
        // The host activity must implement MainListener or this cast throws.
        listener = (MainListener) ctx;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, 
            boolean state) {
        // Text and color are picked for both states first, but only the sw_status switch stores
        // the value and applies them; any other button changes nothing.
        int res = 0;
        int colorRes = 0;
        if (state) {
            res = R.string.on;
            colorRes = R.color.orange;
        } else {
            res = R.string.off;
            colorRes = R.color.texts;
        }
        if (button.getId() == R.id.sw_status) {
            PrefsHelper.getInstance()
                .putBoolean(
                        getContext(),
                        "alarm_trend_status",
                        state);
            statusText.setText(res);
            statusText.setTextColor(getResources()
                    .getColor(colorRes));
        }
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        repository = NewsRepository.getInstance(getContext());
        settings = NewsDatabase.getInstance(getContext())
            .bookmarkTable;
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the fragment is started; results are delivered to a
        // ComponentAdapter.
        ActivityResultContract contract = new ActivityResultContracts.StartActivityForResult();
        launcher = registerForActivityResult(contract,
                new ComponentAdapter(
                    22, 
                    this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
                                    ViewGroup parent, 
                                    Bundle state) {
        return inflater.inflate(
                R.layout.fragment_trend, 
                parent, 
                false);
    }

    @Override
    public void onDestroy() {
        // Stops the worker when the fragment goes away; a view created again keeps using it.
        // Refreshes are scheduled on it, so none should follow.
        worker.quitSafely();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Swipes and the first load in onViewCreated queue the same refreshTask on the worker.
        worker.schedule(refreshTask);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("key_country", null);
        outState.putInt("key_country_name", 0);
    }

    @Override
    public void onViewCreated(View root, 
            Bundle state) {
        statusText = root.findViewById(R.id.rb_desc);
        SwitchCompat control = root
            .findViewById(R.id.sw_status);
        control.setOnCheckedChangeListener(this);
        // Defaults to true when nothing is stored. The listener is attached first, so setChecked
        // calls onCheckedChanged whenever the value differs from the switch's current state, which
        // writes the value back and sets the label.
        boolean enabled = (boolean) PrefsHelper.getInstance()
            .getValue(
                    root.getContext(),
                    "alarm_trend_status",
                    true);
        control.setChecked(enabled);
        swipeRefresh = root
            .findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(this);
        RecyclerView rv = root.findViewById(R.id.topics);
        rv.setHasFixedSize(true);
        Context ctx = getContext();
        adapter = new MultiViewAdapter(
                ctx, 
                this);
        rv.setLayoutManager(new LinearLayoutManager(
                    getContext())
                );
        rv.setAdapter(adapter);
        String country = LocaleUtils.resolveCountry(getContext(), null);
        // Cached trends are shown at once, filtered by the cutoff from LocaleUtils.getDayStartMillis(-3).
        long since = LocaleUtils.getDayStartMillis(-3);
        adapter.replaceItems(
                repository.trendsDao.getTrends(country, since));
        // The spinner is shown before the first refresh is queued, so the start of this load is
        // visible.
        swipeRefresh.setRefreshing(true);
        onRefresh();
    }
}
