// Library cases cut out of src/main/java/app/sketch/PointerInputHandler.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            case 1: {
                final v0.j1_2 state = (v0.j1_2) payload;
                final Object o = v0.u0_2.n(
                    scope,
                    state.A,
                    state.z,
                    continuation);

                // If the call suspends, COROUTINE_SUSPENDED is passed up so the caller resumes
                // later. Any other result is replaced by unit. The cases below follow the same
                // rule.
                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : unit;
            }
// ...
            case 3: {
                final q0.g_2 contextMenuHost = (q0.g_2) payload;

                // The dispatcher refers to contextMenuHost's tryShowContextMenu by name and JVM
                // signature, which takes one long. It is wrapped in an o0.b_2 with mode 0 before
                // y.r2_2.j runs it.
                final ActionDispatcher actionDispatcher = new ActionDispatcher(1,
                    contextMenuHost,
                    q0.g_2.class,
                    "tryShowContextMenu", "tryShowContextMenu-k-4lQ0M(J)V", 0, 9);
                final Object o = y.r2_2.j(scope,
                    new o0.b_2(actionDispatcher, null, 0),
                    continuation);

                // Both arms of the chain agree: a non-suspended result gives unit, and a suspended
                // one passes the marker through.
                return o != CoroutineSingletons.COROUTINE_SUSPENDED ? unit : o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : unit;
            }
            case 4: {
                final s0.d_2 stateSource =
                    (s0.d_2) payload;
                final Object o =
                    y.r2_2.j(scope,
                        new s0.c_2(stateSource, null),
                        continuation);

                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : unit;
            }
            case 5: {
                final za.l_2 function1 = (za.l_2) payload;
                final o0.b_2 lambda2 = new o0.b_2(function1, null,1);
                // Unlike the neighbouring cases, this one calls L0 directly on the scope cast to
                // m2.k0_2, instead of going through y.r2_2.j.
                final m2.k0_2 impl = (m2.k0_2) scope;

                final Object o = impl.L0(lambda2, continuation);
                final CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;

                return o == singletons ? o : unit;
            }
            case 6: {
                final Object o = y.r2_2.j(scope,
                    new o0.b_2((w.i_2) payload, null, 2),
                    continuation);

                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : unit;
            }
            case 7: {
                final w.c0_2 scrollState = (w.c0_2) payload;
                final w.b0_2 scrollStep = new w.b0_2(scrollState,  null);
                // The same scrollState feeds both the step coroutine and the p0.q lambda of mode
                // 25. defaultGesture is read but not passed on.
                final p0.q dispatchLambda = new p0.q(25, scrollState);
                final y.l0_2 defaultGesture = y.q2_2.a;
                final Object o =
                    lb.d0_2.j(new ScrollCoroutine(scope,
                            scrollStep,
                            null,
                            null,
                            dispatchLambda,
                            null,
                            6),
                        continuation);

                return o == CoroutineSingletons.COROUTINE_SUSPENDED ? o : unit;
            }
            default:
                final y.a3_2 collectFlag = (y.a3_2) this.payload;

                /**
                 * Work is started only when collectFlag.A is true. Otherwise the method returns
                 * unit at once without suspending.
                 */
                if (collectFlag.A) {
                    Object result = lb.d0_2.j(new ContinuationWorker(scope,
                        collectFlag, null, 28), continuation);
                    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {

                        return result;
                    }
                }
                return unit;
