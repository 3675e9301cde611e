/*
 * Finds an ActionKind owner for the current composition by trying a composition local, then tags
 * up the view parent chain, then the Android context wrapper chain. It returns null when none of
 * these yields one. Every path opens and closes exactly one group on the composer, so the group
 * structure stays balanced whichever source answers.
 */
package app.backhandler

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewParent
import com.welnomex.mobile.R
import app.flow.DialogShapeLocal
import composition.GroupComposer
import composition.NodeComposer
import dispatch.ActionKind
import factories.DefaultFactory
import platform.AndroidLocals
import views.ViewParents

abstract class BackDispatcherResolver {
    companion object {
        @JvmField
        val localOwner = DialogShapeLocal(DefaultFactory(7))

        /**
         * Looks up the owner: first the local value, then the view tree tags,
         * then the context chain.
         */
        @JvmStatic
        fun resolveOwner(composer: NodeComposer): ActionKind? {
            val groups = composer as GroupComposer
            var owner = groups.consume(localOwner) as ActionKind?
            if (owner == null) {
                groups.startGroup(1208426157)
                var view: View? = groups.consume(AndroidLocals.view) as View
                while (true) {
                    if (view != null) {
                        // A view without the tag sends the search to its parent, and the search
                        // stops when the parent is not a View.
                        owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? ActionKind
                        if (owner == null) {
                            val parent: ViewParent? = ViewParents.parentOf(view)
                            view = parent as? View
                            continue
                        }
                    } else {
                        owner = null
                    }
                    groups.endGroup(false)
                    break
                }
            } else {
                groups.startGroup(1208423708)
                groups.endGroup(false)
            }
            if (owner == null) {
                groups.startGroup(1208428160)
                var found: Context? = null
                var context = groups.consume(AndroidLocals.context) as Context?
                while (context is ContextWrapper) {
                    if (context is ActionKind) {
                        found = context
                        break
                    }
                    context = context.baseContext
                }
                val contextOwner = found as ActionKind?
                groups.endGroup(false)
                return contextOwner
            }
            // Reached only when an owner was already found, so an empty group keeps this path
            // balanced.
            groups.startGroup(1208423789)
            groups.endGroup(false)
            return owner
        }
    }
}
