// Library cases cut out of src/main/java/app/calculation/sketch/ComposableLambda.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            case 9:
                r0.d_2 d_2Var = (r0.d_2) obj4;
                n0.g_2 g_2Var = (n0.g_2) obj3;
                n_2 composer10 = (n_2) obj;
                int intValue3 = ((Integer) obj2).intValue();
                /**
                 * Low flag bits equal to 2 leave z as it was, while any other value sets it; Q
                 * receives bit 0 and z, and a false result takes the skip path through T.
                 */
                if ((intValue3 & 3) != 2) {
                    z = true;
                }
                m0_2 composerImpl3 = (m0_2) composer10;
                if (composerImpl3.Q(intValue3 & 1, z)) {
                    boolean g2 = composerImpl3.g(d_2Var);
                    Object N2 = composerImpl3.N();
                    // The value built from ScreenActionInvoker is rebuilt and stored with j0 only
                    // when g reports a change for d_2Var or N returns composerEmpty; otherwise the
                    // remembered value is read.
                    if (g2 || N2 == composerEmpty) {
                        N2 = u_2.s(new ScreenActionInvoker(0, d_2Var, r0.d_2.class, "data", "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 7));
                        composerImpl3.j0(N2);
                    }
                    p0.l_2.a(g_2Var, (n0.c_2) ((d3_2) N2).getValue(), composer10, 0);
                } else {
                    composerImpl3.T();
                }
                return unit;
            case 10:
                n0.g_2 g_2Var2 = (n0.g_2) obj4;
                n0.c_2 c_2Var = (n0.c_2) obj3;
                n_2 composer11 = (n_2) obj;
                ((Integer) obj2).getClass();
                /**
                 * Restart cases 10 and 11 only null-check the passed integer and forward fixed
                 * flags from u_2.H(1) and u_2.H(49).
                 */
                p0.l_2.a(g_2Var2, c_2Var, composer11, u_2.H(1));
                return unit;
            case 11:
                r_2 drawableItem = (r_2) obj4;
                Drawable drawable = (Drawable) obj3;
                n_2 composer12 = (n_2) obj;
                ((Integer) obj2).getClass();
                drawableItem.a(drawable, composer12, u_2.H(49));
                return unit;
