// Stand-in for Play Core's review dialog host; nothing starts it, since no review info is ever
// returned.
package com.google.android.play.core.common;

import android.app.Activity;

public class PlayCoreDialogWrapperActivity extends Activity {
}
