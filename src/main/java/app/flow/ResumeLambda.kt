/*
 * Builds one Function1 whose branch is chosen by kind, and feeds the captured Long arg into that
 * branch's calls. Kind 0 runs a stored block with arg and resumes a stored continuation with the
 * outcome. The other branches pass arg into drawing or layout calls.
 */
package app.flow

class ResumeLambda(val arg: Long, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val ts = arg
                val job = p1 as c_2
                val block = job.b
                val job2 = job.a
                // If either field is null, the block is not run and nothing is resumed.
                if (block != null && job2 != null) {
                    // Any Throwable from the block becomes a failure Result, so it reaches the
                    // resumed side instead of escaping invoke.
                    val result = try {
                        Result.success(block.invoke(ts))
                    } catch (throwable: Throwable) {
                        Result.failure(throwable)
                    }
                    job2.resumeWith(result)
                    return Unit
                }
                return Unit
            }
            1 -> {
                val c = p1 as w1.c_2
                // Half of the width packed into the upper 32 bits of the size.
                val halfWidth = Float.fromBits((c.i.c() shr 32).toInt()) / 2.0f
                val verticalCenterWithGap = v0.u0_2.q(c, halfWidth)
                val verticalCenterWithoutGap = z1.k(arg, 5)
                return c.a(g0.q0_2(halfWidth, verticalCenterWithGap, verticalCenterWithoutGap, 1))
            }
            2 -> {
                val product = p1 as a3.b0_2
                product.a(v0.l0_2.c, v0.k0_2(k0.p0_2.Cursor, arg, v0.j0_2.Middle, true))
                return Unit
            }
            else -> {
                val scope = p1 as b2.d_2
                val style = r6.n1_2.c
                val minDimension = y1.d_2.c(scope.c())
                val strokePx = scope.x(r6.n1_2.d)
                r6.n1_2.i(scope, style, arg, minDimension, strokePx, 18.0f)
                return Unit
            }
        }
    }
}
