/*
 * Country and language helpers for locale-specific query strings, plus date-text checks and a
 * day-start timestamp. Static tables hold the supported countries, Korea and the US, with their
 * label resource ids, languages and one fallback country. resolveCountry and resolveLanguage turn
 * a stored country value, or "current", into the pair that buildLocaleQuery formats.
 */
package app.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import com.galsalix.newsfollower.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public abstract class LocaleUtils {

    public static int getPendingIntentFlags() {
        // From Android 12 (S) onward the mutable flag is returned alone, and the update-current
        // flag only on older releases.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static final String[] searchEngines = new String[]{"google", "yahoo", "naver", "daum"};
    /**
     * Indexes match searchEngines, so entry i holds the label for engine i.
     */
    public static final int[] engineLabelIds = new int[]{R.string.engine_google, R.string.engine_yahoo, R.string.engine_naver, R.string.engine_daum};
    public static final ArrayList supportedCountries = new ArrayList();
    public static final HashMap countryLabelIds;
    public static final HashMap countryLanguages;
    public static final HashMap countryFallbacks;

    static {
        Locale korea = Locale.KOREA;
        supportedCountries.add(korea.getCountry());
        Locale us = Locale.US;
        supportedCountries.add(us.getCountry());

        countryLabelIds = new HashMap<>();
        countryLabelIds.put(korea.getCountry(), R.string.nation_kr);
        countryLabelIds.put(us.getCountry(), R.string.nation_us);

        countryLanguages = new HashMap<>();
        countryLanguages.put(korea.getCountry(), korea.getLanguage());
        countryLanguages.put(us.getCountry(), us.getLanguage());

        countryFallbacks = new HashMap<>();
        // Only the US has a fallback, and it maps to Korea.
        countryFallbacks.put(us.getCountry(), korea.getCountry());

        new Random();
    }

    public static String getCurrentLanguage(Context context) {
        // Uses the first locale in the configuration's locale list.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getCurrentCountry(Context context) {
        if (context != null) {
            return context.getResources().getConfiguration().getLocales().get(0).getCountry();
        }
        return null;
    }

    public static long getDayStartMillis(int dayOffset) {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        // The lenient Calendar rolls past month ends, so an offset of 1 on the 31st gives the 1st
        // of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + dayOffset);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // On the first day of a month at any hour, an offset of -1 gives midnight at the start of
        // the previous month's last day, and an offset of 0 gives the start of today.
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getFieldText(JsonElement result, String key) {
        String text = "";
        // A non-object element or a missing key leaves the result as the empty string.
        if (result instanceof JsonObject) {
            JsonObject newsResult = (JsonObject) result;
            if (newsResult.has(key)) {
                text = newsResult.get(key).getAsString();
            }
        }
        return text;
    }

    public static boolean isSupportedCountry(Context context, String country) {
        // "current" becomes the device country; with a null context that is null, which the list
        // does not contain, so the result is false.
        if (country.equals("current")) {
            country = getCurrentCountry(context);
        }
        return supportedCountries.contains(country);
    }

    public static String resolveCountry(Context context, String country) {
        // Both null and "current" mean the device country.
        return (country == null || country.equals("current")) ? getCurrentCountry(context) : country;
    }

    public static String resolveLanguage(Context context, String country) {
        String language = (String) countryLanguages.get(country);
        // Countries outside the table fall back to the device language, so "KR" gives "ko" while
        // an unlisted country gives whatever the device uses.
        return language != null ? language : getCurrentLanguage(context);
    }

    public static String buildLocaleQuery(String language, String country) {
        // Language "en" with country "US" gives "hl=en&gl=US&ceid=US:en".
        return "hl=" + language + "&" + "gl" + "=" + country + "&" + "ceid" + "=" + country + ":" + language;
    }

    // True when the text looks like a date and has fewer than 20 letters.
    public static boolean isShortDateText(String text, String country) {
        boolean matched;
        // The three forms are year-month-day, month-day-year and day-month-year, each with 1 to 3
        // non-digit separators, optional leading non-digits and any trailing text. Month is 1 to
        // 12 and day 1 to 31, each with an optional leading zero.
        if (text.matches("((([^0-9]+)?[0-9]{4}([^0-9]{1,3})((0?[1-9])|(1[012]))([^0-9]{1,3})((0?[1-9])|(1[0-9])|(2[0-9])|(3[01])).*)" +
              "|(([^0-9]+)?((0?[1-9])|(1[012]))([^0-9]{1,3})((0?[1-9])|(1[0-9])|(2[0-9])|(3[01]))([^0-9]{1,3})[0-9]{4}.*)" +
              "|(([^0-9]+)?((0?[1-9])|(1[0-9])|(2[0-9])|(3[01]))([^0-9]{1,3})((0?[1-9])|(1[012]))([^0-9]{1,3})[0-9]{4}.*))")) {
            matched = true;
        } else {
            matched = false;
        }

        // For the US only, the text may also match a numeric month/day/year with / or - and a year
        // from 1900 to 2099. It may instead match a month name before or after a day with an
        // optional ordinal suffix, then a year, in any case.
        if (!matched && country.equals(Locale.US.getCountry())) {
            matched = text.matches("(?i)((1[012]|0?[1-9])[/-](3[01]|[12][0-9]|0?[1-9])[/-]((19|20)\\d\\d))" +
                    "|((((january|february|march|april|may|june|july|august|september|october|november|december)\\s*" +
                    "((3[01]|[12][0-9]|0?[1-9])(th|rd|nd|st)?))" +
                    "|(((3[01]|[12][0-9]|0?[1-9])(th|rd|nd|st)?)\\s*" +
                    "(january|february|march|april|may|june|july|august|september|october|november|december)))" +
                    "[,\\s]+((19|20)\\d\\d))");
        }

        // Everything but letters is stripped before counting, so digits, spaces and punctuation
        // never count toward the limit.
        boolean isValid = text.replaceAll("[^\\p{L}]", "").length() < 20;
        return matched && isValid;
    }
}
