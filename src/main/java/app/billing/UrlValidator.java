package app.billing;

import android.text.TextUtils;

import java.util.HashSet;

public abstract class UrlValidator
{
    public static final HashSet domains;
    static
    {
        // Starts empty, so isValidDomain returns false until entries are added.
        domains = new HashSet<>();
    }
    // Checks the domain and, recursively, each suffix after a dot against the known domains
    public static boolean isValidDomain(String domain)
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
        else if(domains.contains(domain))
        {
            return true;
        }
        else if(pointIndex + 1 >= domain.length())
        {
            // A trailing dot, as in "news.", leaves no suffix to try.
            return false;
        }
        else if(isValidDomain(domain.substring(pointIndex + 1)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }
}
