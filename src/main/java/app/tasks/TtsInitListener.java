/*
 * Handles text-to-speech engine initialization for one of four screens, chosen by kind and cast
 * from target. Status 0 is TextToSpeech.SUCCESS. Kinds 0 and 2 set US English on success, and kind
 * 0 does so only when the content language equals the US language code. Kinds 1 and 3 enable a
 * play control on success and disable it otherwise. Kind 3 also sets US English when its language
 * code matches.
 */
package app.tasks;

import android.speech.tts.TextToSpeech;

import com.galsalix.newsfollower.activity.ContentActivity;
import com.galsalix.newsfollower.activity.MorningNewsActivity;
import com.galsalix.newsfollower.activity.VocabularyActivity;

import app.dialog.VocabularyFragment;

import java.util.Locale;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final int kind;
    public final Object target;

    public TtsInitListener(int index, Object contentActivity) {
        this.kind = index;
        this.target = contentActivity;
    }

    @Override // android.speech.tts.TextToSpeech.OnInitListener
    public final void onInit(int status) {
        int kind = this.kind;
        // Stays false unless status is 0, so any failed initialization leaves the control
        // disabled.
        boolean enabled = false;
        Object obj = this.target;
        switch (kind) {
            case 0:
                if (status == 0) {
                    ContentActivity contentActivity = (ContentActivity) obj;
                    String str = contentActivity.language;
                    // A null or non-US language leaves the engine's default language in place.
                    if (str != null && str.equals(Locale.US.getLanguage())) {
                        contentActivity.textToSpeech.setLanguage(Locale.US);
                        break;
                    }
                }
                break;
            case 1:
                MorningNewsActivity morningNewsActivity = (MorningNewsActivity) obj;
                if (status == 0) {
                    enabled = true;
                }
                morningNewsActivity.fab.setEnabled(enabled);
                break;
            case 2:
                if (status == 0) {
                    ((VocabularyActivity) obj).textToSpeech.setLanguage(Locale.US);
                    break;
                }
                break;
            default:
                // Every kind other than 0 to 2 lands here, so target must then be a
                // VocabularyFragment.
                VocabularyFragment vocabularyFragment = (VocabularyFragment) obj;
                if (status == 0) {
                    enabled = true;
                }
                vocabularyFragment.playButton.setEnabled(enabled);
                if (status == 0) {
                    String str2 = vocabularyFragment.languageCode;
                    if (str2 != null && str2.equals(Locale.US.getLanguage())) {
                        vocabularyFragment.tts.setLanguage(Locale.US);
                        break;
                    }
                }
                break;
        }
    }
}
