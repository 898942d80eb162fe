package com.galsalix.newsfollower.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;



/** Steps shared by the tests of the keyword and search screens. */
final class ScreenSteps {
    private ScreenSteps() {}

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
}
