// Library cases cut out of src/main/java/app/mapping3/ValueMapper.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.content.Context
import app.mapping3.l_2
import app.mapping3.m_2
import app.mapping3.o_2

// ...
        0 -> {
            // The high 32 bits become the first float and the low 32 bits the second, each read as
            // a signed Int and then converted, so packed 0x0000000300000005 gives 3.0 and 5.0.
            val packed = (input as p3.p_2).a
            m_2((packed shr 32).toInt().toFloat(), (packed and 0xFFFFFFFFL).toInt().toFloat())
        }
        1 -> {
            val vector = input as m_2
            // Each coordinate is rounded to the nearest Int and a negative result becomes 0: -0.4
            // rounds to 0, -2.6 rounds to -3 and then becomes 0, and 2.5 rounds to 3.
            val x = Math.round(vector.a).let { if (it < 0) 0 else it }
            val y = Math.round(vector.b).let { if (it >= 0) it else 0 }
            // x goes into the high half and y into the low half, which is the layout case 0
            // unpacks.
            p3.p_2((x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL))
        }
        /**
         * Cases 2 and 3 copy the same four fields a, b, c and d, in the same order, between the
         * two types.
         */
        2 -> with(input as y1.b_2) { o_2(a, b, c, d) }
        3 -> with(input as o_2) { y1.b_2(a, b, c, d) }
        4 -> (input as l_2).a
// ...
        10 -> {
            val packed = (input as y1.a_2).a
            // both halves NaN means the value is unspecified
            if ((0x7FFFFFFF7FFFFFFFL and packed) != 0x7FC000007FC00000L) {
                // The mask clears each half's sign bit before the comparison, so the signs do not
                // affect the check; in this branch each half's bits are reinterpreted as a float.
                val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
                val y = java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())
                m_2(x, y)
            } else {
                v0.p0_2.a
            }
        }
        11 -> {
            val vector = input as m_2
            // Raw bits are used, so NaN payloads and negative zero keep their exact bit patterns;
            // this packing is the inverse of the unpacking in case 10.
            val x = java.lang.Float.floatToRawIntBits(vector.a).toLong()
            val y = java.lang.Float.floatToRawIntBits(vector.b).toLong()
            y1.a_2((x shl 32) or (y and 0xFFFFFFFFL))
        }
        12 -> v0.x0_2(input as Long)
// ...
        23 -> {
            (input as s2.g0_2).a()
            Unit
        }
        24 -> {
            // Cases 24 and 25 only cast the input: a wrong type throws ClassCastException, and
            // otherwise the result is Unit.
            input as q2.h1_2
            Unit
        }
        25 -> {
            input as Long
            Unit
        }
        26 -> {
            val scope = input as b1.v1_2
            val context = b1.u_2.A(scope, t2.m0_2.b) as Context
            val density = b1.u_2.A(scope, t2.i1_2.h) as p3.c_2
            // Context and density are cast without a null check, but the configuration lookup may
            // give null, and then the whole case yields null.
            val configuration = b1.u_2.A(scope, w.h1_2.a) as w.g1?
            if (configuration != null) {
                w.j_2(context, density, configuration.a, configuration.b)
            } else {
                null
            }
        }
        27 -> {
            (input as a3.b0_2).a(a3.x_2.c, a3.i_2.c)
            Unit
        }
        28 -> w.r1_2(input as Int)
        else -> {
            a3.z_2.d(input as a3.b0_2, 0)
            Unit
        }
