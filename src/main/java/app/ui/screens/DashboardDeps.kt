/*
 * Bundles the settings store and active-user flow that DashboardViewModel uses for its per-user
 * money-hidden flag.
 */
package app.ui.screens

import app.di.StateHolder
import app.session.CurrentUser
import kotlinx.coroutines.flow.StateFlow
import app.prefs.PreferenceStore

/** Dependency bundle for [DashboardViewModel]. */
class DashboardDeps(
    val settings: PreferenceStore,
    activeUser: StateHolder,
) {
    /**
     * A null user means no one is signed in, and the view model then hides money.
     */
    val activeUser: StateFlow<CurrentUser?> = activeUser.user

    private companion object
}
