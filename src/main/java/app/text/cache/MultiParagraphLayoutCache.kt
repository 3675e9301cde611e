/*
 * Caches the text layout and measured height of a block of text so repeated measure passes can
 * skip work. The density must be set through d before a, c, e or f run, since they dereference j
 * with !!, and a density change there drops every cached result. e lazily builds the intrinsics
 * for a layout direction, b turns them into a paragraph with the final constraints and line limit,
 * and f wraps that paragraph into the stored result together with its packed size. c performs
 * layout and keeps that result in n, while a answers height-for-width queries from its own cache
 * in o and p.
 */
package app.text.cache

import app.mapping.h0_2
import app.mapping.m0_2
import app.mapping.n0_2
import app.mapping.r0_2
import app.ui2.w_2
import app.text.cache.a_2
import app.text.cache.b_2

class MultiParagraphLayoutCache(
  var a: d3.g_2,
  var k: r0_2,
  var b: h3.d_2,
  var c: Int,
  var d: Boolean,
  var e: Int,
  var f: Int,
  var g: List<*>?,
) {

  /**
   * Constrainer reused between calls when f is above 1.
   */
  var h: b_2? = null

  var j: p3.c_2? = null

  /**
   * Intrinsics built by e for direction m; cleared by d.
   */
  var l: d3.r_2? = null

  var m: p3.r_2? = null

  /**
   * Result of the last c call; cleared by d.
   */
  var n: n0_2? = null

  /** Two bits per recorded change, newest in the lowest bits. */
  var q: Long = 0L

  /**
   * Packed form of the density, compared in d to detect changes.
   */
  var i: Long = a_2.a

  /** Last width passed to [a] and the height computed for it; -1 when nothing is cached. */
  var o: Int = -1
  var p: Int = -1

  fun a(width: Int, layoutDirection: p3.r_2): Int {
    val cachedWidth = o
    val cachedHeight = p
    // The -1 check keeps the initial sentinel from matching a width of -1; two calls with width
    // 100 lay out only once.
    if (width == cachedWidth && cachedWidth != -1) {
      return cachedHeight
    }
    var constraints = p3.b_2.a(0, width, 0, Int.MAX_VALUE)
    if (f > 1) {
      val constrainer = p3.o_2.s(h, layoutDirection, k, j!!, b)
      h = constrainer
      constraints = constrainer.a(constraints, f)
    }
    var height = w_2.o(b(constraints, layoutDirection).e)
    val minHeight = p3.a_2.i(constraints)
    if (height < minHeight) {
      height = minHeight
    }
    o = width
    p = height
    return height
  }

  fun b(constraints: Long, layoutDirection: p3.r_2): d3.p_2 {
    val intrinsics = e(layoutDirection)
    val finalConstraints = p3.m_2.s(constraints, d, c, intrinsics.c())
    // without soft wrap, overflow modes 2, 4 and 5 lay the text out on a single line
    val maxLines = if (!d && (c == 2 || c == 4 || c == 5) || e < 1) 1 else e
    // A line count below 1 is also treated as 1, e.g. e = 0 gives one line.
    return d3.p_2(intrinsics, finalConstraints, maxLines, c)
  }

  fun c(constraints: Long, layoutDirection: p3.r_2): Boolean {
    var finalConstraints = constraints
    // Each layout records 3 and each density change records 1: from 0, a density change then a
    // layout gives 0b0111 = 7, and entries older than 32 shift out.
    q = q shl 2 or 3L
    if (f > 1) {
      val constrainer = p3.o_2.s(h, layoutDirection, k, j!!, b)
      h = constrainer
      finalConstraints = constrainer.a(finalConstraints, f)
    }
    val layoutResult = n
    if (layoutResult != null) {
      val multiParagraph = layoutResult.b
      val layoutInput = layoutResult.a
      // When multiParagraph.a.b() is true the fast path is skipped and a full layout runs.
      if (!multiParagraph.a.b()) {
        val lastDirection = layoutInput.h
        val lastConstraints = layoutInput.j
        // the previous paragraph is reused when only the height limits changed and the text still fits
        if (layoutDirection == lastDirection && (p3.a_2.b(finalConstraints, lastConstraints) ||
            p3.a_2.h(finalConstraints) == p3.a_2.h(lastConstraints) &&
            p3.a_2.j(finalConstraints) == p3.a_2.j(lastConstraints) &&
            !(p3.a_2.g(finalConstraints) < multiParagraph.e) && !multiParagraph.c)
        ) {
          // Equal constraints leave n unchanged and report no change; otherwise the old paragraph
          // is rewrapped with the new constraints without laying it out again.
          if (p3.a_2.b(finalConstraints, n!!.a.j)) {
            return false
          }
          n = f(layoutDirection, finalConstraints, n!!.b)
          return true
        }
      }
    }
    n = f(layoutDirection, finalConstraints, b(finalConstraints, layoutDirection))
    return true
  }

  fun d(density: p3.c_2?) {
    val previous = j
    val packed = if (density != null) a_2.a(density.b(), density.l()) else a_2.a
    // The first call only stores the density, and a later non-null density with the same packed
    // value is ignored; any other change, including to null, falls through and clears all caches.
    if (previous == null) {
      j = density
      i = packed
      return
    }
    if (density != null && i == packed) {
      return
    }
    j = density
    i = packed
    q = q shl 2 or 1L
    l = null
    n = null
    p = -1
    o = -1
  }

  fun e(layoutDirection: p3.r_2): d3.r_2 {
    var intrinsics = l
    // Intrinsics are rebuilt when absent, when the direction differs from m, or when
    // intrinsics.b() is true.
    if (intrinsics == null || layoutDirection != m || intrinsics.b()) {
      m = layoutDirection
      intrinsics = d3.r_2(a, h0_2.j(k, layoutDirection), g ?: emptyList<Any>(), j!!, b)
    }
    l = intrinsics
    return intrinsics
  }

  fun f(layoutDirection: p3.r_2, constraints: Long, multiParagraph: d3.p_2): n0_2 {
    val width = Math.min(multiParagraph.a.c(), multiParagraph.d)
    val layoutInput = m0_2(a, k, g ?: emptyList<Any>(), e, d, c, j!!, layoutDirection, b, constraints)
    // Width and height are rounded through w_2.o and packed into one Long, width in the high 32
    // bits: width 120 and height 40 give (120 shl 32) or 40.
    val size = p3.b_2.d(
      constraints,
      (w_2.o(width).toLong() shl 32) or (w_2.o(multiParagraph.e).toLong() and 0xFFFFFFFFL)
    )
    return n0_2(layoutInput, multiParagraph, size)
  }

  override fun toString(): String {
    val layoutResult = n
    val constraints: Any = layoutResult?.a?.let { p3.a_2(it.j) } ?: "null"
    return StringBuilder("MultiParagraphLayoutCache(textLayoutResult=")
      .append(if (layoutResult != null) "<TextLayoutResult>" else "null")
      .append(", lastDensity=")
      .append(a_2.b(i))
      .append(", history=")
      .append(q)
      .append(", constraints=")
      .append(constraints)
      .append(')')
      .toString()
  }
}
