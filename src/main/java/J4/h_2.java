package J4;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * The start-an-activity-for-its-result contract under the name the code builds. The library's
 * StartActivityForResult is final, so this one hands each step to it.
 */
public final class h_2 extends ActivityResultContract<Intent, ActivityResult> {
    public final ActivityResultContracts.StartActivityForResult contract =
            new ActivityResultContracts.StartActivityForResult();

    @Override
    public Intent createIntent(Context context, Intent input) {
        return contract.createIntent(context, input);
    }

    @Override
    public ActivityResult parseResult(int resultCode, Intent intent) {
        return contract.parseResult(resultCode, intent);
    }
}
