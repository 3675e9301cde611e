package app.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.files.FileSizes
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.emit
import app.ui3.linkText

/** The card of the receipt picked in the file picker: its name, its size and the link that removes it. */
class FilePickerBody(
    private val fileName: String,
    private val fileSize: Long?,
    private val onRemove: () -> Unit,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = emit(composer) {
        StyledText(fileName, TextStyles.body, maxLines = 1)
        fileSize?.let { StyledText(FileSizes.format(it), TextStyles.caption, color = LocalAppColors.current.secondaryText) }
        linkText("Убрать файл", onRemove, Modifier.padding(top = 6.dp))
    }
}
