package app.dispatch2;

import androidx.appcompat.app.AppCompatActivity;

/**
 * androidx AppCompatActivity under the name the app's screens extend.
 */
public class BaseActivity extends AppCompatActivity {
}
