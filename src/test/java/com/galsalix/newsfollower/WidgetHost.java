package com.galsalix.newsfollower;

import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.galsalix.newsfollower.service.ListWidgetService;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the home screen's part for the app's widgets. Robolectric's AppWidgetManager holds the
 * widgets and the views they were last drawn with; the widget's list is bound to the
 * RemoteViewsService its intent names as the platform binds it (onCreate, then onDataSetChanged,
 * rows marked as list rows), so a tap on a row sends the list's PendingIntent template with the
 * row's fill-in intent, as on a device.
 */
public final class WidgetHost {
    private WidgetHost() {}

    /** Places a widget of provider under id, as the launcher does before the setup screen opens. */
    public static void place(Context context, Class<? extends AppWidgetProvider> provider, int id) {
        shadowOf(AppWidgetManager.getInstance(context)).bindAppWidgetId(id, new ComponentName(context, provider));
    }

    /** The widget's view as last drawn; null while the widget has not drawn itself. */
    public static View view(Context context, int id) {
        return shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
    }

    /** The factory behind the widget's list, created by the service the widget named, data loaded. */
    public static RemoteViewsService.RemoteViewsFactory factory(View widget) {
        ListView list = widget.findViewById(R.id.widget_list_view);
        Intent intent = ReflectionHelpers.callInstanceMethod(list.getAdapter(), "getRemoteViewsServiceIntent");
        ListWidgetService service = Robolectric.buildService(ListWidgetService.class, intent).create().get();
        RemoteViewsService.RemoteViewsFactory factory = service.onGetViewFactory(intent);
        factory.onCreate();
        factory.onDataSetChanged();
        return factory;
    }

    /** The widget's list showing the factory's rows (a tall list, so every row is a child). */
    public static ListView show(View widget, RemoteViewsService.RemoteViewsFactory factory) {
        ListView list = widget.findViewById(R.id.widget_list_view);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return factory.getCount();
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return factory.getItemId(position);
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                RemoteViews row = factory.getViewAt(position);
                ReflectionHelpers.callInstanceMethod(row, "addFlags", ClassParameter.from(int.class, 2));
                return row.apply(parent.getContext(), parent);
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Taps row i of the list. */
    public static void tap(ListView list, int i) {
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
    }
}
