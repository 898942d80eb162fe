/*
 * Receives the index of the button a prompt's user chose, 0 or 1 here.
 */
package app.dialog;

public interface StatusListener {
    public void onSelect(int position);
}
