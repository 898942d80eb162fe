package com.galsalix.newsfollower.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsdb.NewsDatabase;

/** Steps shared by the tests of the keyword and search screens. */
final class ScreenSteps {
    private ScreenSteps() {}

    /** Runs the main looper (background threads run on their own) until done or the time is up. */
    static void runUntil(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end && !done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out on a phone-sized screen. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row the laid-out list shows at position. */
    static View row(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** What SwipeRefreshLayout does when a pull is let go past its trigger: calls its listener. */
    static void pull(SwipeRefreshLayout layout) throws ReflectiveOperationException {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** The first column of each row a query on the app's database gives. */
    static List<String> column(Context context, String sql, String... args) {
        ArrayList<String> values = new ArrayList<>();
        try (Cursor c = NewsDatabase.getInstance(context).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }
}
