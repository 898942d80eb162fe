package result;

import androidx.activity.result.ActivityResultCallback;

/**
 * ActivityResultCallback under the name the code implements: an implementer overrides either
 * onActivityResult or the code's onResult.
 */
public interface ResultCallback extends ActivityResultCallback<Object> {
    default void onResult(Object result) {
    }

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
