// Library case cut out of src/main/java/app/calculation2/ActionDispatcher.java (a merged class that held app and library
// code), kept verbatim and never compiled: the real library from the registry supplies it.
// compose-foundation: a restart of its composable w.n_2.a over a modifier and a callback (id 5).
            case 5:
                ((Integer) obj2).getClass();
                // Here obj2 is checked with getClass instead of intValue; either way the value is
                // discarded and only the cast matters.
                w.n_2.a((s1.p_2) this.f$0, (za.l_2) this.f$1, (b1.n_2) obj, b1.u_2.H(this.f$2 | 1));
                return ka.z_2.a;
