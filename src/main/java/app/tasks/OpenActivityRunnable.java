/*
 * Opens a detail screen from the main screen for the given id. Kind 0 starts the keyword contents
 * screen and every other kind starts the morning news screen, each for a result.
 */
package app.tasks;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.galsalix.newsfollower.activity.KeywordContentsActivity;
import com.galsalix.newsfollower.activity.MainActivity;
import com.galsalix.newsfollower.activity.MorningNewsActivity;


import java.util.Random;

public final class OpenActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final long id;

    public OpenActivityRunnable(MainActivity mainActivity, long id, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AppCompatActivity baseActivity = this.activity;
                Intent intent = new Intent(baseActivity, KeywordContentsActivity.class);
                // position is a random number from 0 to 9, since nextInt(10) excludes 10.
                intent.putExtra("position", new Random().nextInt(10));
                intent.putExtra("keyword_id", this.id);
                // The result comes back to MainActivity tagged with request code 10, and with 11
                // from the morning news branch below.
                baseActivity.startActivityForResult(intent, 10);
                return;
            default:
                AppCompatActivity baseActivity2 = this.activity;
                Intent intent2 = new Intent(baseActivity2, MorningNewsActivity.class);
                intent2.putExtra("morning_news_id", this.id);
                baseActivity2.startActivityForResult(intent2, 11);
                return;
        }
    }
}
