// Library cases cut out of src/main/java/app/actions/ComposableLambda.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            case 5: {
                p6.q page = (p6.q) this.first;
                p6.q1_2 tabState = (p6.q1_2) this.second;
                za.a_2 onClick = (za.a_2) this.third;
                s1.p_2 modifier = (s1.p_2) this.fourth;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).getClass();
                p6.m1_2.f(page, this.flag, tabState, onClick, modifier, composer, b1.u_2.H(this.flags | 1));
                break;
            }
