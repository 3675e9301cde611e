// Library cases cut out of src/main/java/app/actions/DispatchLambda.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            case 7: {
                ((Integer) changed).intValue();
                ((m1.d_2) this.first).f(this.second, this.third, this.fourth, (b1.n_2) composerObject, b1.u_2.H(this.flags) | 1);
                break;
            }
            case 20: {
                s1.p_2 modifier = (s1.p_2) this.first;
                v0.v_2 tabs = (v0.v_2) this.second;
                za.l_2 onTabSelected = (za.l_2) this.fourth;
                m1.d_2 indicator = (m1.d_2) this.third;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // The third slot must be an m1.d_2, the same type that kind 7 requires in its
                // first slot.
                v0.u0_2.c(modifier, tabs, onTabSelected, indicator, composer, b1.u_2.H(this.flags | 1));
                break;
            }
            case 21: {
                Boolean saveState = (Boolean) this.first;
                androidx.lifecycle.v_2 onState = (androidx.lifecycle.v_2) this.third;
                za.l_2 content = (za.l_2) this.fourth;
                b1.n_2 composer = (b1.n_2) composerObject;
                ((Integer) changed).intValue();
                // The second slot is forwarded without a cast, so kind 21 accepts any object
                // there. A null Boolean in first passes the cast.
                FileUtilsKt.bindLifecycleWithKey(saveState, this.second, onState, content, composer, b1.u_2.H(this.flags | 1));
                break;
            }
