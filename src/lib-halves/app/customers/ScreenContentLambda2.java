// Library cases cut out of src/main/java/app/customers/ScreenContentLambda2.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them (compose-foundation's text context
// menu provider: a Box with propagated minimum constraints over the content, tracking its LayoutCoordinates, and the menu).
            case 2 -> {
                Modifier modifier = (Modifier) captured0;
                MutableState state = (MutableState) captured1;
                m1.d_2 content = (m1.d_2) captured2;
                r0.c_2 host = (r0.c_2) captured3;
                Function0 onClick = (Function0) captured4;
                Composer composer = (Composer) o;
                int intValue = (Integer) o1;
                boolean skip = (intValue & 3) != 2;
                int group = intValue & 1;
                ComposerImpl impl = (ComposerImpl) composer;
                if (impl.Q(group, skip)) {
                    // The semantics lambda depends only on state, so it is created once.
                    Object lambda = impl.rememberedValue();
                    if (lambda == b1.m_2.a) {
                        lambda = new StateUpdateAction(7, state);
                        impl.updateRememberedValue(lambda);
                    }
                    Modifier semantic = q2.z_2.m(modifier, (Function1) lambda);
                    MeasurePolicy policy = c0.r_2.d(s1.c_2.i, true);
                    // The int hash key is impl.T folded with Long.hashCode.
                    int hashCode = Long.hashCode(impl.T);
                    b1.v1_2 context = impl.m();
                    Modifier merged = s1.a_2.c(composer, semantic);
                    s2.g_2.h.getClass();
                    s2.e_2 composeNode = s2.f_2.b;
                    // The node must be created or reused before the F, w and B calls write policy,
                    // context, hash and modifier. Content and host.b follow, and q(true) closes
                    // the node.
                    impl.startReusableNode();
                    if (impl.inserting) {
                        impl.createNode(composeNode);
                    } else {
                        impl.useNode();
                    }
                    b1.u_2.F(composer, policy, s2.f_2.f);
                    b1.u_2.F(composer, context, s2.f_2.e);
                    b1.u_2.w(composer, hashCode, s2.f_2.g);
                    b1.u_2.B(composer, s2.f_2.h);
                    b1.u_2.F(composer, merged, s2.f_2.d);
                    content.invoke(composer, 0);
                    host.b(onClick, composer, 6);
                    impl.q(true);
                } else {
                    impl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
