/*
 * Receives a value, casts it to a String named url, and runs a d2_2 task (case 21) carrying this
 * callback and that string on owner.workerThread. The task can therefore reach key, label and
 * callback off the calling thread.
 */
package app.billing;

import android.webkit.ValueCallback;

import com.google.android.gms.internal.measurement.d2_2;

import app.adapter.ComponentAdapter;

public final class ScriptResultCallback implements ValueCallback
{
    @Override public final void onReceiveValue(Object value)
    {
        String url;
        url = (String)value;
        owner.workerThread.execute(new d2_2(this, url, 21));
    }
    public final NewsContentCleaner owner;
    public final ComponentAdapter callback;
    public final String key;
    public final String label;
    public ScriptResultCallback(NewsContentCleaner owner, String key, String label, ComponentAdapter callback)
    {
        this.owner = owner;
        this.key = key;
        this.label = label;
        this.callback = callback;
    }
}
