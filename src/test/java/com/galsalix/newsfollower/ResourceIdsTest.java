/*
 * Checks the resource ids the app's code uses as plain numbers against the resource table
 * Robolectric loads. Each array holds ids of one type, and everyNumberResolvesToItsType looks each
 * one up to check its type name and package. It also checks that strings are non-empty and that
 * drawables and colors load. The other tests check the styleable arrays against the listed attrs,
 * the format arguments some strings take, and that some strings parse as URLs.
 */
package com.galsalix.newsfollower;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The resource ids the code uses by number resolve to resources of the type its use needs.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    /** Every decimal resource id in src/main/java, by the type the code uses it as. */
    static final int[] ATTRS = {
        0x7f03002c, 0x7f030099, 0x7f03009a, 0x7f03009b, 0x7f03009d, 0x7f03009e, 0x7f03009f, 0x7f030111,
        0x7f03012f, 0x7f030130, 0x7f030132, 0x7f030133, 0x7f030135, 0x7f030173, 0x7f030174, 0x7f030175,
        0x7f030176, 0x7f030177, 0x7f030178, 0x7f030179, 0x7f03018d, 0x7f03018e, 0x7f03018f, 0x7f030190,
        0x7f030191, 0x7f030192, 0x7f030193, 0x7f030194, 0x7f030195, 0x7f030196, 0x7f030197, 0x7f030198,
        0x7f030199, 0x7f03019a, 0x7f03038b, 0x7f03038c, 0x7f0303e1};
    /**
     * Read with getColor below.
     */
    static final int[] COLORS = {0x7f050021, 0x7f05002a, 0x7f050034, 0x7f05008b};
    /**
     * Each must load as a drawable, not only resolve to the drawable type.
     */
    static final int[] DRAWABLES = {
        0x7f070083, 0x7f070085, 0x7f070086, 0x7f0700ba, 0x7f0700bb, 0x7f0700da, 0x7f0700db, 0x7f0700e4,
        0x7f0700e5, 0x7f0700fd, 0x7f0700fe, 0x7f070125, 0x7f070126, 0x7f070127};
    /**
     * View ids; these get only the type and package checks.
     */
    static final int[] IDS = {
        0x7f08004d, 0x7f080059, 0x7f080072, 0x7f08007f, 0x7f080081, 0x7f080091, 0x7f08009c, 0x7f0800a8,
        0x7f0800af, 0x7f0800b7, 0x7f0800b8, 0x7f080111, 0x7f08011d, 0x7f08013a, 0x7f08013e, 0x7f080177,
        0x7f0801ab, 0x7f0801b1, 0x7f0801c7, 0x7f0801c9, 0x7f0801dd, 0x7f0801ea, 0x7f0801ee, 0x7f0801ef,
        0x7f0801f0, 0x7f0801f1, 0x7f0801f2, 0x7f080206, 0x7f08020d, 0x7f080236, 0x7f08023f, 0x7f08024c,
        0x7f080255, 0x7f08025c};
    /**
     * Layout ids; like IDS, they get only the type and package checks.
     */
    static final int[] LAYOUTS = {
        0x7f0b0022, 0x7f0b0023, 0x7f0b0024, 0x7f0b0066, 0x7f0b006a, 0x7f0b006b, 0x7f0b006c, 0x7f0b006d,
        0x7f0b007c};
    /**
     * Each must resolve to text of at least one character.
     */
    static final int[] STRINGS = {
        0x7f100002, 0x7f100020, 0x7f100024, 0x7f100025, 0x7f100027, 0x7f100029, 0x7f10002a, 0x7f10002b,
        0x7f100030, 0x7f100033, 0x7f100050, 0x7f100054, 0x7f10006a, 0x7f100071, 0x7f100086,
        0x7f100089, 0x7f100093, 0x7f10009a, 0x7f10009b, 0x7f10009d, 0x7f1000a4, 0x7f1000a5, 0x7f1000a6,
        0x7f1000cf, 0x7f1000d0, 0x7f100111, 0x7f100112, 0x7f100114, 0x7f100119, 0x7f10011a, 0x7f10011b,
        0x7f10011c, 0x7f10011d, 0x7f10011e, 0x7f10011f, 0x7f100120, 0x7f100121, 0x7f100122, 0x7f100123,
        0x7f100124, 0x7f100125, 0x7f100126, 0x7f100127, 0x7f100128, 0x7f10012a, 0x7f10012d, 0x7f100138,
        0x7f100139, 0x7f10015e, 0x7f10016b, 0x7f100177, 0x7f100185, 0x7f10018a, 0x7f10018b, 0x7f10018c,
        0x7f100194, 0x7f100195, 0x7f100197, 0x7f10019a, 0x7f1001a2, 0x7f1001a4};

    final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyNumberResolvesToItsType() {
        // Pairs each id array with the type name getResourceTypeName must report for its entries.
        Object[][] table = {{ATTRS, "attr"}, {COLORS, "color"}, {DRAWABLES, "drawable"}, {IDS, "id"},
                {LAYOUTS, "layout"}, {STRINGS, "string"}};
        for (Object[] row : table) {
            for (int id : (int[]) row[0]) {
                // The failure message is the id in hex, for example "7f050021" for 0x7f050021, so
                // a failing entry can be found in its array.
                assertEquals(Integer.toHexString(id), row[1], res.getResourceTypeName(id));
                // An id that resolves but belongs to another package fails here.
                assertEquals("com.galsalix.newsfollower", res.getResourcePackageName(id));
            }
        }
        for (int id : STRINGS) {
            // An empty string fails even though the id resolves.
            assertTrue(Integer.toHexString(id), res.getString(id).length() > 0);
        }
        for (int id : DRAWABLES) {
            // Loads each drawable with no theme.
            assertNotNull(res.getDrawable(id, null));
        }
        for (int id : COLORS) {
            // The value is discarded; the call throws Resources.NotFoundException when the id has
            // no color, and that alone fails the test.
            res.getColor(id, null);
        }
        // RGBPickupView reads the pixels of drawable "bar"
        assertTrue(res.getDrawable(R.drawable.bar, null) instanceof BitmapDrawable);
    }

    @Test
    public void styleablesMatchTheCodesAttrTables() {
        // app.ads.AttrIds STYLE_IDS / ATTR_IDS / DIMEN_IDS and app.attrs.AttrIds (CardView)
        assertArrayEquals(new int[]{0x7f030173, 0x7f030174, 0x7f030175, 0x7f030176, 0x7f030177, 0x7f030178,
                0x7f030179}, R.styleable.CustomSeekBar);
        // Only the length and first entry are pinned for this table; the other entries go
        // unchecked.
        assertEquals(14, R.styleable.DynamicSeekBarView.length);
        assertEquals(0x7f03018d, R.styleable.DynamicSeekBarView[0]);
        assertArrayEquals(new int[]{0x7f03038b, 0x7f03038c, 0x7f0303e1}, R.styleable.SelectedColorView);
        // The first two entries are written in decimal; the rest must equal, in order, the
        // CardView attr ids listed in ATTRS.
        assertArrayEquals(new int[]{16843071, 16843072, 0x7f030099, 0x7f03009a, 0x7f03009b, 0x7f03009d,
                0x7f03009e, 0x7f03009f, 0x7f03012f, 0x7f030130, 0x7f030132, 0x7f030133, 0x7f030135},
                R.styleable.CardView);
    }

    @Test
    public void stringsTakeTheArgumentsTheCodePasses() {
        // An exact match, so both the int and the string placeholder must be present and in this
        // order.
        assertEquals("3 new articles for nasa", res.getString(0x7f100139, 3, "nasa"));
        // The price string is passed in as text and must appear unchanged in the result.
        assertTrue(res.getString(0x7f100054, "$1.99").contains("$1.99"));
        // An int of 42 must give exactly "42%".
        assertEquals("42%", res.getString(R.string.loading_percent, 42));
        assertTrue(res.getString(R.string.hourly_check, 2).contains("2"));
        assertTrue(res.getString(R.string.min_check, 15).contains("15"));
        assertTrue(res.getString(R.string.auto_refresh, "Every 2 h").contains("Every 2 h"));
        assertTrue(res.getString(R.string.country_tmpl, "Korea").contains("Korea"));
        // date patterns for SimpleDateFormat
        for (int id : new int[]{0x7f100185, 0x7f100194, 0x7f1000cf, R.string.label_widget_trend_date_format}) {
            // new SimpleDateFormat throws IllegalArgumentException for a pattern it cannot parse,
            // and formatting the epoch must then give some text.
            assertTrue(new SimpleDateFormat(res.getString(id), Locale.US).format(new Date(0)).length() > 0);
        }
    }

    @Test
    public void serverAddressesAreUrls() throws Exception {
        // ad-host list, version list, ignore-word lists KR/US, morning-news blog base
        for (int id : new int[]{0x7f100020, 0x7f100033, 0x7f10009a, 0x7f10009b, 0x7f100089}) {
            // new URL throws MalformedURLException for text without a known protocol, which fails
            // the test through the declared exception.
            URL url = new URL(res.getString(id));
            // Both http and https pass.
            assertTrue(url.getProtocol().startsWith("http"));
        }
        assertTrue(res.getString(0x7f100089).matches("https?://[^/]+"));
    }
}
