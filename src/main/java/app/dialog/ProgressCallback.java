/*
 * Receives import progress values and stage-change codes.
 */
package app.dialog;

public interface ProgressCallback {
    void onProgress(int i);
    void onStageChanged(int i);
}
