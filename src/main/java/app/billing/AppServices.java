/*
 * Packs several unrelated roles into one class through four untyped fields: inProgress, owner, key
 * and value. The constructor used decides what these fields hold, and each method casts them to
 * what its own role's constructor stored. As a cache-entry editor, it hands out and marks the
 * entry's first file and commits through the owning E1.d_2. As a preference holder, it reads one
 * SharedPreferences string once and then serves the cached copy. get() returns
 * com.bumptech.glide.c_2.v(value, key) under a recursion guard, while head and tail flag link text
 * whose keywords match the key string.
 */
package app.billing;

import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

import E5.C_2;
import E5.i1_2;

import android.content.SharedPreferences;
import android.os.Trace;

import measurement.P_2;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

public final class AppServices implements NodeVisitor, Z1.h_2, T1.q_2
{
    public boolean inProgress = false;
    public Object owner;
    public Object key;
    public Object value;

    /**
     * value is null when entry.e is set; otherwise it is a boolean array of length editor.D, and
     * getFile sets index 0 of it.
     */
    public AppServices(E1.d_2 editor, E1.b_2 entry)
    {
        this.owner = editor;
        this.key = entry;
        this.value = entry.e ? null : new boolean[editor.D];
    }

    /**
     * Completes this edit through the owning cache with the success flag set.
     */
    public final void commit() throws IOException
    {
        E1.d_2.a((E1.d_2) this.owner, this, true);
    }

    public final File getFile()
    {
        E1.d_2 owner = (E1.d_2) this.owner;
        File sourceFile;
        synchronized (owner)
        {
            // Only the editor that the entry's f field points to may get the file; any other
            // instance gets an IllegalStateException.
            if (((E1.b_2)this.key).f != this)
            {
                throw new IllegalStateException();
            }
            // The e check also guards the cast, because value is null when e is true.
            if (!((E1.b_2)this.key).e)
            {
                ((boolean[])this.value)[0] = true;
            }
            sourceFile = ((E1.b_2)this.key).d[0];
            ((E1.d_2)this.owner).x.mkdirs();
        }
        return sourceFile;
    }

    public final String getStoredValue()
    {
        // Here inProgress means "loaded": the first call reads key's string (null if absent) into
        // value, and later calls return that copy without reading again.
        if(this.inProgress == false)
        {
            this.inProgress = true;
            P_2 preferenceFacade = (P_2)this.owner;
            SharedPreferences prefs = preferenceFacade.z();
            this.value = prefs.getString((String)this.key, null);
        }
        return (String)this.value;
    }

    public final void setStoredValue(String newValue)
    {
        P_2 preferenceFacade = (P_2)this.owner;
        SharedPreferences.Editor edit = preferenceFacade.z().edit();
        edit.putString((String)this.key, newValue);
        // apply() writes in the background, so value is set directly and getStoredValue returns
        // the new string at once.
        edit.apply();
        this.value = newValue;
    }
    @Override public final Object get()
    {
        if(this.inProgress)
        {
            throw new IllegalStateException("Recursive Registry initialization!"
                    + " In your AppGlideModule and"
                    + " LibraryGlideModules, Make sure you're using the provided Registry"
                    + " rather calling glide.getRegistry()!");
        }

        Trace.beginSection("Glide registry");
        this.inProgress = true;
        try
        {
            com.bumptech.glide.b_2 factories = ((com.bumptech.glide.b_2)this.value);
            List arg0 = ((List)(this.key));
            Object retObj = com.bumptech.glide.c_2.v(factories, (arg0));
            return retObj;
        }
        finally
        {
            // Cleared in finally, so an exception from c_2.v does not leave the guard set and make
            // every later get() throw.
            this.inProgress = false;
            Trace.endSection();
        }
    }
    @Override public final void head(Node subLink, int b)
    {
        NewsContentCleaner objectContainer;
        Pattern regex;
        int textLen, num;
        String text, keywords;
        // Once value[0] is true, the visitor stops checking for the rest of the traversal.
        if(((boolean[])value)[0])
        {
            return;
        }
        if(subLink.nodeName().equals("a"))
        {
            // Marks entry into an "a" node. tail() clears it on exit, so only link text is checked.
            inProgress = true;
        }
        else if(inProgress==true && subLink instanceof TextNode)
        {
            text = ((TextNode)subLink).text();
            textLen = text.length();
            // Link text of 15 characters or fewer is skipped; text of 16 or more characters is
            // checked.
            if(textLen<=15)
            {
                return;
            }
            // The owner's extractKeywords, buildPattern and countPatternMatchLength turn the link
            // text into a pattern and measure it against key; a result above 3, such as 4, sets
            // value[0].
            objectContainer = ((NewsContentCleaner)owner);
            keywords = objectContainer.extractKeywords(objectContainer.localeType, objectContainer.localeWeight, text, true);
            objectContainer = ((NewsContentCleaner)owner);
            regex = objectContainer.buildPattern(keywords);
            objectContainer = ((NewsContentCleaner)owner);
            num = objectContainer.countPatternMatchLength((String)key, regex);
            if(num>3)
            {
                ((boolean[])value)[0] = true;
            }
        }
    }
    @Override public final void tail(Node node, int b)
    {
        if(node.nodeName().equals("a"))
        {
            inProgress = false;
        }
    }
    public AppServices(i1_2 treeBuilder)
    {
        this.inProgress = false;

        this.value = treeBuilder;
        this.owner = treeBuilder.d();
        this.key = new C_2();
    }
    public AppServices(P_2 preferenceFacade, String key)
    {
        this.owner = preferenceFacade;
        com.bumptech.glide.c_2.g(key);
        this.key = key;
    }
    /**
     * Leaves every field null or false, so get() and head() need owner, key and value assigned by
     * the caller before use.
     */
    public AppServices()
    {
    }
    public AppServices(i4.c_2 animationDrawableCache, boolean isTransientZygote)
    {
        owner = animationDrawableCache;
        key = new AtomicReference<>(null);
        inProgress = isTransientZygote;
        // The buffer size is 8192 when the flag is true and 1024 otherwise; the reference starts
        // unmarked and key starts empty.
        int cacheSize = inProgress ? 8192 : 1024;
        f4.d_2 zygote;
        zygote = new f4.d_2(cacheSize);
        value = new AtomicMarkableReference<>(zygote, false);
    }
}
