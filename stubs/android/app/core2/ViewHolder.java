package app.core2;

import android.view.View;

/**
 * Stands in for appcompat ToolbarWidgetWrapper as the visibility animation listener reads it:
 * view is its toolbar.
 */
public class ViewHolder {
    public View view;
}
