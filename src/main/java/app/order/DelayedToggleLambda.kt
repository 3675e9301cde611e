package app.order

@Suppress("UNCHECKED_CAST")
class DelayedToggleLambda(
    val toggle: b1.f1_2,
    completion: oa.c_2<*>?,
    val variant: Int
) : qa.i_2(2, completion), za.p_2<Any?, Any?, Any?> {

    var label: Int = 0

    override fun create(value: Any?, completion: oa.c_2<*>): oa.c_2<ka.z_2> {
        val lambda = when (variant) {
            0 -> DelayedToggleLambda(toggle, completion, 0)
            else -> DelayedToggleLambda(toggle, completion, 1)
        }
        return lambda as oa.c_2<ka.z_2>
    }

    /**
     * Each call creates a fresh instance, so label always starts at 0.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as lb.a0_2, completion as oa.c_2<*>) as DelayedToggleLambda)
            .invokeSuspend(ka.z_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        return when (variant) {
            0 -> hideAfterDelay(result)
            else -> showAfterDelay(result)
        }
    }

    /**
     * A toggle that is already false is left as is. Otherwise it is set to false after 700 ms,
     * with no second check of the value after the wait.
     */
    private fun hideAfterDelay(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                if (!(toggle.value as Boolean)) {
                    return ka.z_2.a
                }
                label = 1
                if (lb.d0_2.k(700L, this) === suspended) {
                    return suspended
                }
            }
            1 -> b7.o_2.s0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        toggle.value = false
        return ka.z_2.a
    }

    /**
     * The toggle is set to true after 800 ms, whatever its value was before.
     */
    private fun showAfterDelay(result: Any?): Any? {
        val suspended = pa.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                b7.o_2.s0(result)
                label = 1
                if (lb.d0_2.k(800L, this) === suspended) {
                    return suspended
                }
            }
            1 -> b7.o_2.s0(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        toggle.value = true
        return ka.z_2.a
    }
}
