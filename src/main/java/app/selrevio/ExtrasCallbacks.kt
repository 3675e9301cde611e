package app.selrevio

import android.graphics.pdf.PdfRenderer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.document.ui.Opened

class ExtrasCallbacks(
    private val kind: Int,
    private val state: MutableState<Any?>,
) : (Any?) -> Any? {
    /**
     * kind 0 toggles, 1 assigns, 2 closes the state's PDF when the effect ends, and any other value applies the
     * stored function.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            // Passing the current value again clears the selection to null.
            state.value = if (state.value == value) null else value
        }

        1 -> {
            state.value = value
        }

        2 -> {
            // The effect's end closes the open PDF's renderer and file (the viewer's pages do the same).
            (value as DisposableEffectScope).onDispose {
                (state.value as? Opened)?.pages?.let {
                    (it.source as? PdfRenderer)?.close()
                    (it.data as? java.io.Closeable)?.close()
                }
            }
        }

        else -> {
            (state.value as (Float) -> Float)(value as Float)
        }
    }
}
