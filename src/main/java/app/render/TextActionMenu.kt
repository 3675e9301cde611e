package app.render

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import menuentry.ActionEntry
import menuentry.ClassifiedEntry
import menuentry.GroupEntry
import menuentry.MenuData

/**
 * Populates an action menu with custom entries and, on Android 9 and above, with
 * text classification ('assist') actions.
 *
 * @param itemsProvider provider of the [MenuData] to show.
 * @param view the [View] the menu belongs to.
 */
class TextActionMenu(
    private val menuHost: MenuHost,
    private val itemsProvider: ResultProvider,
    private val actionProvider: ResultProvider,
    private val view: View,
) {
    /**
     * Populates the given `menu`.
     * @return `false` if there is no menu data, `true` otherwise.
     */
    fun populateMenu(menu: Menu): Boolean {
        // Null data returns false before clear(), so the items already in the menu stay in place.
        val data = itemsProvider() as MenuData? ?: return false
        menu.clear()
        val items = data.entries
        // One order counter is shared by both entry kinds, so items keep their list order across
        // groups.
        var order = 1
        // key is the group id for custom actions. Each GroupEntry moves the actions that follow
        // into a new group.
        var key = 1
        for (i in 0 until items.size) {
            val item = items[i]
            when (item) {
                is ActionEntry -> {
                    val menuItem = menu.add(
                        key, // [group]
                        order,
                        order,
                        item.label
                    )
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    menuItem.setOnMenuItemClickListener(MenuClickHandler(0, item, this))
                    order++
                }
                is ClassifiedEntry -> {
                    // Classified actions need Android 9 (P) or newer
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) continue
                    val context = view.context
                    val classification = item.classification
                    val index = item.index
                    // A negative index adds the classification itself, with its own label, icon
                    // and click handler.
                    if (index < 0) {
                        val menuItem = menu.add(
                            android.R.id.textAssist,
                            android.R.id.textAssist,
                            order,
                            classification.label
                        )
                        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        menuItem.setIcon(classification.icon)
                        menuItem.setOnMenuItemClickListener(MenuClickHandler(1, context, classification))
                    } else {
                        // Only the first remote action takes the textAssist item id and always
                        // shows. Later ones get id 0 and go to overflow.
                        val isFirst = index == 0
                        // index must be below actions.size, or the lookup throws.
                        val remoteAction = classification.actions[index]
                        val menuItem = menu.add(
                            android.R.id.textAssist,
                            if (isFirst) android.R.id.textAssist else 0,
                            order,
                            remoteAction.title
                        )
                        menuItem.setShowAsAction(
                            if (isFirst) MenuItem.SHOW_AS_ACTION_ALWAYS else MenuItem.SHOW_AS_ACTION_NEVER
                        )
                        // The first action always shows its icon, the others only when asked to
                        if (isFirst || remoteAction.shouldShowIcon()) {
                            menuItem.setIcon(remoteAction.icon.loadDrawable(context))
                        }
                        menuItem.setOnMenuItemClickListener(RemoteActionClickHandler(remoteAction))
                    }
                    // Entries skipped by continue below Android 9 never reach this line, so order
                    // stays gap-free.
                    order++
                }
                is GroupEntry -> key++
            }
        }
        return true
    }
}
