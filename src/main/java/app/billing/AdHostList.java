package app.billing;

import android.text.TextUtils;

import java.util.HashSet;

/**
 * The ad hosts the article page may not load from (the ad_site list).
 */
public abstract class AdHostList
{
    public static final HashSet hosts;
    static
    {
        // Starts empty, so isAdHost returns false until entries are added.
        hosts = new HashSet<>();
    }
    // Checks the domain and, recursively, each suffix after a dot against the known hosts
    public static boolean isAdHost(String domain)
    {
        if(TextUtils.isEmpty(domain))
        {
            return false;
        }
        // Only the part after the first dot is retried: "a.b.example.com" checks itself, then
        // "b.example.com", "example.com", and "com", which has no dot and fails.
        int pointIndex = domain.indexOf(".");
        if(pointIndex < 0)
        {
            return false;
        }
        else if(hosts.contains(domain))
        {
            return true;
        }
        else if(pointIndex + 1 >= domain.length())
        {
            // A trailing dot, as in "news.", leaves no suffix to try.
            return false;
        }
        else if(isAdHost(domain.substring(pointIndex + 1)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
