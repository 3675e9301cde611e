@file:JvmName("DocumentScreenKt")

package app.document.ui

import androidx.compose.runtime.Composable
import app.geometry.LayoutWalker

/** One page of a document ([PageCell]), at its place [index]; PartActions case 3 restarts it. */
@Composable
fun showPageItem(pages: LayoutWalker, index: Int, width: Int) = PageCell(pages, index)
