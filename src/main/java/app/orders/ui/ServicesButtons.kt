/*
 * Draws the order card's two services link buttons. One calls a remembered ServicesLambda built
 * from the ServicesState and ServicesActions passed as the first and second values. The other
 * calls actions.onRecalculate, and its label changes while recalculating is true. invoke takes the
 * Composer and change flags as its second and third arguments.
 */
package app.orders.ui

import androidx.compose.runtime.Composer
import app.ui3.linkText
import orderdetail.ServicesActions
import orderdetail.ServicesLambda
import orderdetail.ServicesState

/**
 * The card's services buttons, moved out of app.actions.ScreenLambda (its kind 17): "Изменить услуги" opens the
 * services editor, "Пересчитать услуги" ("Считаем…" while it runs) recalculates them.
 */
class ServicesButtons(
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = run {
                val empty = Composer.Empty
                val services = first as ServicesState
                val actions = second as ServicesActions
                val composer = p2 as Composer
                val changed = p3 as Int
                val impl = composer
                if (impl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The edit lambda is rebuilt only when services or actions differ from the
                    // last composition, or when nothing is remembered yet (Composer.Empty). This
                    // way linkText receives the same instance across recompositions.
                    val invalid = impl.changedInstance(services) or impl.changed(actions)
                    var onEdit = impl.rememberedValue()
                    if (invalid || onEdit === empty) {
                        onEdit = ServicesLambda(services, actions, 0)
                        impl.updateRememberedValue(onEdit)
                    }
                    linkText("Изменить услуги", onEdit as () -> Unit, null, null, composer, 6, 12)
                    linkText(
                        if (services.recalculating) "Считаем…" else "Пересчитать услуги",
                        actions.onRecalculate,
                        null,
                        null,
                        composer,
                        0,
                        12,
                    )
                } else {
                    // A skipped body keeps the links emitted last time.
                    impl.skipToGroupEnd()
                }
                Unit
    }
}
