/*
 * The constructor stores a branch number, a boolean and a target, and each invoke casts the target
 * and its argument to the types that branch expects. Branches 0 and 1 set callbacks active or
 * inactive from flag and return a GroupState tagged with the branch. Branch 2 fills semantics,
 * branch 3 returns the result of c, and branches 4 and 5 run a callback conditionally. The default
 * branch applies two styles and returns a NoopDisposable.
 */
package app.backhandler

import app.actions.FlagStateUpdater
import dispatch.ActionGuardEffect
import app.back.BackCallback
import dispatch.DisposableEffects
import dispatch.HandlerCallback
import dispatch.HandlerHolder
import io.ktor.http.c
import owners.ScopeOwner
import pairs.CallbackPair
import navigation.NavigationCallback
import app.semantics.SemanticsActions
import app.semantics.SemanticsScope
import app.ui3.NoopDisposable
import app.ui3.PreferenceItems
import toggles.ToggleItem

/** Several small callbacks merged into one class; [kind] selects the body that runs. */
class ActionLambda : (Any?) -> Any? {
    /**
     * Any value other than 0 to 5 runs the default branch, and a target of the wrong type for its
     * branch fails with ClassCastException.
     */
    @JvmField val kind: Int
    @JvmField val flag: Boolean
    @JvmField val target: Any?

    constructor(
        kind: Int,
        target: Function<*>,
        flag: Boolean
    ) {
        this.kind = kind
        this.flag = flag
        this.target = target
    }

    /**
     * Sets the same fields as the other constructor in a different argument order; this one
     * accepts any target, while the first requires a Function.
     */
    constructor(
        target: Any?,
        flag: Boolean,
        kind: Int
    ) {
        this.kind = kind
        this.target = target
        this.flag = flag
    }

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
            val scope: CallbackPair = target as CallbackPairHolder
            val owner = p1 as ScopeOwner
            val callback: BackCallback = scope.first as HandlerCallback
            callback.setActive(flag)
            (scope.second as NavigationCallback).setActive(flag)
            return GroupState(owner, scope, 0)
        }
            1 -> {
            val scope = target as ReceiverDelegate
            val owner = p1 as ScopeOwner
            scope.setActive(flag)
            return GroupState(owner, scope, 1)
        }
            2 -> {
            val header = target as ToggleItem
            val semantics = p1 as SemanticsScope
            SemanticsActions.setRole(semantics, header.role)
            // An explicit state description wins; otherwise the text is chosen by selected.
            val stateDescription = header.stateDescription ?: if (header.selected) "Выбрано" else "Не выбрано"
            SemanticsActions.setStateDescription(semantics, stateDescription)
            // A false flag marks the node disabled; a true flag adds nothing here.
            if (!flag) SemanticsActions.disable(semantics)
        }
            3 -> {
            val sb = target as StringBuilder
            return c(sb, flag, p1 as Byte)
        }
            4 -> {
            val callback = target as () -> Unit
            // Runs only when the argument differs from flag, for example flag false and argument
            // true.
            if ((p1 as Boolean) != flag) callback.invoke()
        }
            5 -> {
            val callback = target as (String) -> Unit
            val text = p1 as String
            if (!flag) callback.invoke(text)
        }
            else -> {
            val handler = target as HandlerHolder
            val firstUpdater = FlagStateUpdater(flag, 12)
            val firstStyle = ActionGuardEffect(0, 0, firstUpdater)
            val lightScrim = PreferenceItems.lightScrim
            val darkScrim = PreferenceItems.darkScrim
            val secondUpdater = FlagStateUpdater(flag, 13)
            DisposableEffects.applyStyles(handler, firstStyle, ActionGuardEffect(lightScrim, darkScrim, secondUpdater))
            return NoopDisposable()
        }
        }
        return kotlin.Unit
    }
}
