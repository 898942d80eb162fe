package com.galsalix.seokwonsdk2.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tabs.TabSelectListener;

/**
 * A row of tabs, each an optional icon over a label. setItems takes one {iconOff, iconOn,
 * labelRes} entry per tab (0 means no icon); a tap is reported to the listener, and selectTab
 * shows a tab as the current one. Tabs share the width, and the row scrolls when they don't fit.
 */
public class TabContainerView extends HorizontalScrollView implements View.OnClickListener {
    public final LinearLayout tabRow;
    public final ArrayList<int[]> items = new ArrayList<>();
    public TabSelectListener listener;
    public int selectedIndex;

    public TabContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        this.tabRow = new LinearLayout(context);
        this.tabRow.setOrientation(LinearLayout.HORIZONTAL);
        addView(this.tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds the tabs; the current index is kept while it still names a tab.
     */
    public void setItems(ArrayList<int[]> entries) {
        this.items.clear();
        this.items.addAll(entries);
        this.tabRow.removeAllViews();
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < this.items.size(); i++) {
            int[] entry = this.items.get(i);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(LinearLayout.VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding / 2, padding, padding / 2);
            tab.setTag(i);
            tab.setOnClickListener(this);
            if (entry[0] != 0) {
                tab.addView(new ImageView(getContext()));
            }
            TextView label = new TextView(getContext());
            label.setText(entry[2]);
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            // Wrapped, so the tab's gravity centres the label under its icon.
            tab.addView(label, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            this.tabRow.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(this.selectedIndex < this.items.size() ? this.selectedIndex : 0);
    }

    /**
     * Shows the tab at index as selected (its on icon, full label) and the others as not; it does
     * not report to the listener.
     */
    public void selectTab(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < this.tabRow.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) this.tabRow.getChildAt(i);
            int[] entry = this.items.get(i);
            boolean selected = i == index;
            tab.setSelected(selected);
            if (entry[0] != 0) {
                ((ImageView) tab.getChildAt(0)).setImageResource(selected ? entry[1] : entry[0]);
            }
            tab.getChildAt(tab.getChildCount() - 1).setAlpha(selected ? 1f : 0.5f);
        }
        if (index >= 0 && index < this.tabRow.getChildCount()) {
            View tab = this.tabRow.getChildAt(index);
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        if (this.listener != null) {
            this.listener.onTabSelected((Integer) view.getTag());
        }
    }
}
