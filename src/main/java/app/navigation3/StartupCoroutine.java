package app.navigation3;

/**
 * Suspend lambda with no work of its own beyond checking its result.
 */
public final class StartupCoroutine extends qa.i_2 implements za.l_2 {

    @Override
    public final oa.c_2 create(oa.c_2 continuation) {
        // Each call makes a fresh instance bound to the given continuation, with argument count 1.
        return new StartupCoroutine(1, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        StartupCoroutine startupCoroutine = (StartupCoroutine) create((oa.c_2) obj);
        ka.z_2 unit = ka.z_2.a;
        // Runs the body at once and returns Unit whatever the body produced.
        startupCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pa.a_2 suspended = pa.a_2.COROUTINE_SUSPENDED;
        b7.o_2.s0(result);
        return ka.z_2.a;
    }

    public StartupCoroutine(int argumentCount, oa.c_2 completion) {
        super(argumentCount, completion);
    }
}
