package app.content

import androidx.compose.runtime.Composable

/** A host that draws its own content (ConnectionTag case 9 re-runs it); written from that one line. */
interface ContentHost {
    @Composable
    fun Content()
}
