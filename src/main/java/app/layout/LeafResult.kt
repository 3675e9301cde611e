/*
 * Wraps a LayoutLeaf as a LeafEdit whose equality, hash code and text depend only on that leaf.
 */
package app.layout

internal class LeafResult(val leaf: LayoutLeaf) : LeafEdit {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LeafResult) return false
    return leaf == other.leaf
  }

  override fun hashCode(): Int = leaf.hashCode()

  override fun toString(): String = "Ok(leaf=$leaf)"
}
