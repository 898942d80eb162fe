/*
 * Main-thread runnable that forwards importer state to the ProgressCallback held as the host
 * task's payload. Kind 0 reports stage 11, and any other kind reports a percentage of imported
 * lines.
 */
package app.dialog;

public final class ProgressRunnable implements Runnable {
    public final int kind;
    public final WordImporter target;

    public ProgressRunnable(WordImporter importer, int type) {
        this.kind = type;
        this.target = importer;
    }

    @Override
    public final void run() {
        int type = this.kind;
        WordImporter importer = this.target;
        switch (type) {
            case 0:
                ((ProgressCallback) importer.host.payload).onStageChanged(11);
                return;
            // The percent is importedCount / 60 * 100, truncated to int. For example, 30 lines
            // give 50, and 90 lines would give 150, since nothing caps it.
            default:
                // 60 lines make up assets/dic_en_ko.txt, as SettingTable's count says.
                ((ProgressCallback) importer.host.payload).onProgress((int) (((float) importer.importedCount) / 60f * 100));
                return;
        }
    }
}
