// Library cases cut out of src/main/java/app/settings/TelegramLinkCoroutine.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// compose-foundation: mode 1, a text field's pointer-input coroutine (create, invoke and invokeSuspend bodies).
            default: {
                TelegramLinkCoroutine lambda = new TelegramLinkCoroutine((m2.a0_2) first,
                        (k0.k1_2) second, (v0.j1_2) third, completion, 1);

                lambda.scope = scope;
                return lambda;
            }

// ...
            default: {
                TelegramLinkCoroutine lambda = (TelegramLinkCoroutine) create((lb.a0_2) p1,
                        (oa.c_2) p2);

                ka.z_2 unit = ka.z_2.a;

                lambda.invokeSuspend(unit);
                return unit;
            }

// ...
            default: {
                pa.a_2 singletons = pa.a_2.COROUTINE_SUSPENDED;

                api.result.CustomerScreensKt.unwrapFailure(result);

                lb.a0_2 scope = (lb.a0_2) this.scope;
                lb.b0_2 strategy = lb.b0_2.DEFAULT;

                Object first = this.first; 

                Object second = this.second;
                // Both calls share the scope and first value. second goes to k0.m0_2 and third to
                // AppActionCoroutine, and their return values are discarded.
                lb.d0_2.w(scope, null,
                        new k0.m0_2((m2.a0_2) first, (k0.k1_2) second, null, 0),
                        1);

                lb.d0_2.w(scope, null,
                        new app.actions.AppActionCoroutine((m2.a0_2) first, (v0.j1_2) this.third, null, 22),
                        1);

                return ka.z_2.a;
            }
