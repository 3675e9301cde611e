@file:Suppress("UNUSED_PARAMETER")

package tags

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui3.emit
import app.ui3.linkText

/** A tag offered for picking. */
interface Tag {
    val name: String
}

/** What picks a tag. */
fun interface TagPicker {
    fun pick(tag: Tag)
}

/** A row of quick tags (ScreenLambda kind 27), explicit form. */
object TagViews {
    /** Marks that [name] was shown among the [kind] tags; nothing is drawn. */
    fun Impression(modifier: Modifier, kind: String, name: String, composer: Composer) = Unit

    fun TagChip(changed: Int, composer: Composer, name: String, modifier: Modifier, onClick: () -> Unit, enabled: Boolean) =
        emit(composer) { linkText(name, { if (enabled) onClick() }, modifier) }
}
