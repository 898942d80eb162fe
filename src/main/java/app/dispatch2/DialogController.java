/*
 * Holds the views, layout resource ids and state for building an alert-style dialog inside a
 * window, reading the layout ids and the title flag from the theme's styled attributes when it is
 * constructed. Two static helpers support the layout: one shows or hides scroll indicators
 * depending on whether a view can scroll further, and the other picks which of two candidate views
 * becomes the content container, inflating view stubs as needed.
 */
package app.dispatch2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.core.widget.NestedScrollView;

import app.res.AttrStyleable;

public final class DialogController {
    public ListAdapter listAdapter;
    public final int listLayoutRes;
    public final int dialogLayoutRes;
    public final int buttonPanelLayoutRes;
    public final int itemLayoutRes;

    public final Window window;
    public CharSequence title;
    public View customView;

    public final boolean showTitle;
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public Button positiveButton;

    public Drawable icon;
    public Button negativeButton;
    public Button neutralButton;
    public NestedScrollView scrollView;
    public final MessageHandler handler;
    public final DialogHost host;
    public final Context context;
    public ListView listView;
    public int checkedItem = 0;
    public int checkedPosition = -1;
    public final ButtonClickHandler buttonClickHandler = new ButtonClickHandler(0, this);

    public DialogController(Context context, DialogHost host, Window dialog) {
        this.context = context;
        this.host = host;
        this.window = dialog;
        this.handler = new MessageHandler(host);
        // Values come from the theme using the given default style attribute; each index is a
        // position in AttrStyleable.ALERT_DIALOG_ATTRS, and an unset resource reads as 0.
        TypedArray a = context.obtainStyledAttributes(null, AttrStyleable.ALERT_DIALOG_ATTRS, 2130903084, 0);
        this.dialogLayoutRes = a.getResourceId(0, 0);
        a.getResourceId(2, 0);
        this.buttonPanelLayoutRes = a.getResourceId(4, 0);
        a.getResourceId(5, 0);
        this.itemLayoutRes = a.getResourceId(7, 0);
        this.listLayoutRes = a.getResourceId(3, 0);
        // The title shows unless the theme turns it off.
        this.showTitle = a.getBoolean(6, true);
        a.getDimensionPixelSize(1, 0);
        a.recycle();
        host.i().f(1);
    }

    /**
     * Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden indicator keeps its layout
     * space. The up indicator shows while the view can still scroll toward the top (direction -1),
     * and the down one while it can scroll toward the bottom; a null indicator is skipped.
     */
    public static void updateScrollIndicators(View view, View contentUp, View contentDown) {
        int i = 4;
        if (contentUp != null) {
            contentUp.setVisibility(view.canScrollVertically(-1) ? 0 : 4);
        }
        if (contentDown != null) {
            if (view.canScrollVertically(1)) {
                i = 0;
            }
            contentDown.setVisibility(i);
        }
    }

    /**
     * A non-null custom view wins, and the replacer is detached from its parent so only one of
     * them stays in the layout. A null custom view selects the replacer, and both null gives null.
     * A ViewStub is inflated and its inflated view returned; a result that is not a ViewGroup
     * throws ClassCastException.
     */
    public static ViewGroup resolveContainer(View custom, View replacer) {
        if (custom == null) {
            if (replacer instanceof ViewStub) {
                replacer = ((ViewStub) replacer).inflate();
            }
            return (ViewGroup) replacer;
        }
        if (replacer != null) {
            ViewParent parent = replacer.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(replacer);
            }
        }
        if (custom instanceof ViewStub) {
            custom = ((ViewStub) custom).inflate();
        }
        return (ViewGroup) custom;
    }
}
