/*
 * Load state that holds the LayoutWalker whose pages are ready to render.
 */
package app.document.ui

import app.geometry.LayoutWalker

data class Ready(val pages: LayoutWalker) : LoadState
