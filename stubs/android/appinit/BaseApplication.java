// Stand-in for the library Application base the app extends: a plain Application.
package appinit;

import android.app.Application;

public class BaseApplication extends Application {
}
