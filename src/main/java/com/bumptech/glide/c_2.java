package com.bumptech.glide;

import java.util.Date;

/**
 * Statics the feed code calls: F tells whether an article's publish date is still inside the
 * 30 days that stored articles are kept, I builds the mobile-browser User-Agent the feeds are
 * fetched with.
 */
public class c_2 {
    public static boolean F(Date date) {
        return date != null && System.currentTimeMillis() - date.getTime() < 2592000000L;
    }

    public static String I(String osVersion, String model) {
        return "Mozilla/5.0 (Linux; " + osVersion + "; " + model + ") AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36";
    }
}
