/*
 * Header state that holds the LayoutWalker opened over a rendered PDF.
 */
package app.document.ui

import app.geometry.LayoutWalker

data class Opened(val pages: LayoutWalker) : HeaderState
