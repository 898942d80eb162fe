package widgetbase;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.galsalix.newsfollower.R;

import app.locale.LocaleUtils;

/**
 * Base of the home-screen widgets: draws the rounded background and builds the refresh and
 * settings PendingIntents, which come back to the widget as UPDATE and LAUNCH_SETTING broadcasts.
 */
public abstract class BaseWidgetProvider extends AppWidgetProvider {

    /** A rounded rectangle filled with color; -100 (nothing saved) gives the default colour. */
    public final Bitmap createBackground(Context context, int color) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color == -100 ? context.getColor(R.color.widget_bg_color_default) : color);
        new Canvas(bitmap).drawRoundRect(new RectF(0, 0, 200, 200), 16, 16, paint);
        return bitmap;
    }

    /** A copy of bitmap drawn with alpha (0-255). */
    public final Bitmap applyTransparency(Bitmap bitmap, int alpha) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    public final PendingIntent getUpdatePendingIntent(Context context, Class<?> provider, int appWidgetId) {
        return broadcast(context, provider, "com.galsalix.newsfollower.UPDATE", appWidgetId);
    }

    public final PendingIntent getLaunchPendingIntent(Context context, Class<?> provider, int appWidgetId) {
        return broadcast(context, provider, "com.galsalix.newsfollower.LAUNCH_SETTING", appWidgetId);
    }

    private static PendingIntent broadcast(Context context, Class<?> provider, String action, int appWidgetId) {
        Intent intent = new Intent(context, provider);
        intent.setAction(action);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        return PendingIntent.getBroadcast(context, appWidgetId, intent, LocaleUtils.getPendingIntentFlags());
    }
}
