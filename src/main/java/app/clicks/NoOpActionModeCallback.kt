package app.clicks

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/**
 * Blocks the selection action mode, so no copy or paste toolbar appears over the field.
 */
class NoOpActionModeCallback : ActionMode.Callback {
    /** Called when action mode is first created. The menu supplied
     * will be used to generate action buttons for the action mode.
     *
     * @param mode ActionMode being created
     * @param menu Menu used to populate action buttons
     * @return true if the action mode should be created, false if entering
     * this mode should be aborted.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning false aborts the mode, so the other callbacks are not reached through it.
        return false
    }

    /** Called to refresh an action mode's action menu whenever it is invalidated.
     *
     * @param mode ActionMode being prepared
     * @param menu Menu used to populate action buttons
     * @return true if the menu or action mode was updated, false otherwise.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        return false
    }

    /** Called to report a user click on an action button.
     *
     * @param mode The current ActionMode
     * @param item The item that was clicked
     * @return true if this callback handled the event, false if the standard MenuItem
     * invocation should continue.
     */
    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?,
    ): Boolean {
        return false
    }

    /** Called when an action mode is about to be exited and destroyed.
     *
     * @param mode The current ActionMode being destroyed
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
