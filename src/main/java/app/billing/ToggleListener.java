/*
 * Callback reporting a toggle together with its saveState and isAuth flags.
 */
package app.billing;

public interface ToggleListener
{
    void onToggle(boolean saveState, boolean isAuth);
}
