package d;

import androidx.activity.result.ActivityResultCallback;

/**
 * ActivityResultCallback under the name the code implements: h(Object) is onActivityResult.
 */
public interface c_2 extends ActivityResultCallback<Object> {
    void h(Object result);

    @Override
    default void onActivityResult(Object result) {
        h(result);
    }
}
