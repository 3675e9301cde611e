package app.common

import androidx.compose.animation.core.Easing

/** One part of the intro's timeline: eased progress from 0 at [startMs] to 1 at [endMs]. */
class Tween(val startMs: Float, val endMs: Float, val easing: Easing) {
    /** Progress at [ms] since the intro began: 0 before the start, 1 after the end. */
    fun valueAt(ms: Float): Float = easing.transform(((ms - startMs) / (endMs - startMs)).coerceIn(0f, 1f))
}
