// Library cases cut out of src/main/java/app/ui3/LambdaDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            15 -> {
                // Kind 15 reads the current time before and after running timeReader under the
                // shared observer with onChanged as the callback, and acts only when the two
                // readings differ.
                val timeline = p1 as TransitionTimeline
                    val m = timeline.currentTime
                    SharedSetHolder.observer.value.observeReads(timeline, SharedSetHolder.onChanged, timeline.timeReader)
                    val mPinned = timeline.currentTime
                    if (m != mPinned) {
                        val n = timeline.segment
                        if (n != null) {
                            // A segment that starts after the new time is cleared. Otherwise it
                            // moves to the new time, and with no target its remaining time becomes
                            // (1 − progress at 0) × current time; for example, progress 0.25 at
                            // time 400 gives 300.
                            if (n.startTime > mPinned) {
                                timeline.clearSegment()
                            } else {
                                n.currentTime = mPinned
                        if (n.target == null) {
                            n.remainingTime = MathOps.roundToLong(
                                (1.0 - n.progress.valueAt(0)) * timeline.currentTime.toDouble(),
                            )
                                }
                            }
                        } else if (mPinned != 0L) timeline.resumeAnimation()
                    }
                    return Unit
            }

// ...
import app.mapping.MathOps
import app.mapping3.FloatValue
import app.mapping3.SharedSetHolder
import app.mapping3.TransitionTimeline
import app.mapping3.Vector2F
import app.painter2.PainterSource

// ...
import app.semantics.SemanticsScope

// ...
            17 -> {
                val floatValue = p1 as Float
                    return FloatValue(floatValue)
            }
            18 -> {
                val intValue = p1 as Int
                    return FloatValue(intValue.toFloat())
            }
            /**
             * toInt truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
             */
            19 -> return (p1 as FloatValue).value.toInt()
            20 -> {
                val dpValue = p1 as p3.g_2
                    return FloatValue(dpValue.value)
            }
            21 -> {
                val floatValue = p1 as FloatValue
                    return p3.g_2(floatValue.value)
            }
            22 -> {
                val packed = p1 as PackedFloats
                    // The high 32 bits hold x's float bits and the low 32 bits hold y's; for
                    // example, bits 0x3F800000_40000000 unpack to (1.0, 2.0).
                    val xF = java.lang.Float.intBitsToFloat((packed.bits shr 32).toInt())
                    val yF = java.lang.Float.intBitsToFloat((packed.bits and 0xFFFFFFFFL).toInt())
                    return Vector2F(xF, yF)
            }
            23 -> {
                val vector = p1 as Vector2F
                    // This is the inverse of kind 22. The low word is masked with 0xFFFFFFFF
                    // because toLong sign-extends, and a negative y's raw bits would otherwise
                    // overwrite x's half.
                    val packedBits = (vector.x.toRawBits().toLong() shl 32) or
                        (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)
                    return PackedFloats(packedBits)
            }
            24 -> {
                val packed = p1 as PackedVector2F
                    val xF = java.lang.Float.intBitsToFloat((packed.bits shr 32).toInt())
                    val yF = java.lang.Float.intBitsToFloat((packed.bits and 0xFFFFFFFFL).toInt())
                    return Vector2F(xF, yF)
            }
            25 -> {
                val vector = p1 as Vector2F
                    val packedBits = (vector.x.toRawBits().toLong() shl 32) or
                        (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)
                    return PackedVector2F(packedBits)
            }
            26 -> {
                val packed = p1 as PackedVector2I
                    // PackedVector2I is also read as two float bit patterns, not as integers, with
                    // the same layout as kind 22.
                    val xF = java.lang.Float.intBitsToFloat((packed.bits shr 32).toInt())
                    val yF = java.lang.Float.intBitsToFloat((packed.bits and 0xFFFFFFFFL).toInt())
                    return Vector2F(xF, yF)
            }
            27 -> {
                val vector = p1 as Vector2F
                    val packedBits = (vector.x.toRawBits().toLong() shl 32) or
                        (vector.y.toRawBits().toLong() and 0xFFFFFFFFL)
                    return PackedVector2I(packedBits)
            }
            28 -> {
                val ints = p1 as PackedInts
                    // Unlike kinds 22 to 26, PackedInts holds two 32-bit integers, which are
                    // converted to floats by value; for example, bits 0x00000003_FFFFFFFE give
                    // (3.0, -2.0).
                    return Vector2F((ints.bits shr 32).toInt().toFloat(), (ints.bits and 0xFFFFFFFFL).toInt().toFloat())
            }
            else -> {
                val vector = p1 as Vector2F
                    // Each coordinate is rounded to the nearest integer, with halves going up, so
                    // (1.6, -2.5) packs as 2 and -2; the low word is masked so that a negative y
                    // leaves x intact.
                    val packedBits = (Math.round(vector.x).toLong() shl 32) or (Math.round(vector.y).toLong() and 0xFFFFFFFFL)
                    return PackedInts(packedBits)
            }
