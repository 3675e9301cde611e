/*
 * Registers an "activity" destination handler bound to the Activity found from the given context.
 * Its destinations point back to this handler, navigating to one always throws, and finishActivity
 * closes the bound Activity if one exists.
 */
package app.navigation

import android.app.Activity
import android.content.Context
import app.actions.FinishListener

@DestinationHandlerName("activity")
open class ActivityDestinationHandler(
    context: Context,
) : DestinationHandler() {
    val activity: Activity?

    init {
        // the first Activity found while walking the context chain, if any
        this.activity = generateSequence(context, FinishListener(3)).firstOrNull { it is Activity } as Activity?
    }

    final override fun createDestination(): ProfileShape {
        return ActivityDestination(this)
    }

    final override fun navigate(destination: ProfileShape): ProfileShape {
        throw IllegalStateException(
            "Destination ${(destination as ActivityDestination).identity.id} does not have an Intent set."
        )
    }

    /**
     * Returns false and does nothing when no Activity was found in the context chain.
     */
    final override fun finishActivity(): Boolean {
        val c = this.activity
        if (c != null) {
            c.finish()
            return true
        }
        return false
    }
}
