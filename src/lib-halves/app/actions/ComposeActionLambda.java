// Library cases cut out of src/main/java/app/actions/ComposeActionLambda.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    public ComposeActionLambda(g0.z_2 receiver, int flags, Object extra, int dummy, int kind) {
        // The constructor only stores its arguments: kind selects the case below, and the int
        // parameter named dummy is not kept.
        this.kind = kind;
        this.receiver = receiver;
        this.flags = flags;
        this.extra = extra;
    }

            case 4:
                ((Integer) changed).intValue();
                /**
                 * Cases 4 and 5 pass the stored flags with bit 1 forced on through H, while cases
                 * 16 and 17 pass H(1) alone.
                 */
                b1.u_2.a((b1.z1_2) this.receiver, (za.p_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 5:
                ((Integer) changed).intValue();
                b1.u_2.b((b1.z1_2[]) this.receiver, (za.p_2) this.extra, (b1.n_2) composer, b1.u_2.H(this.flags | 1));
                return ka.z_2.a;
            case 16:
                ((Integer) changed).getClass();
                ((e0.k) this.receiver).e(this.flags, this.extra, (b1.n_2) composer, b1.u_2.H(1));
                return ka.z_2.a;
            case 17:
                ((Integer) changed).getClass();
                ((f0.h_2) this.receiver).e(this.flags, this.extra, (b1.n_2) composer, b1.u_2.H(1));
                return ka.z_2.a;
            case 18:
                int intValue = ((Integer) changed).intValue();
                /**
                 * Case 18 passes bit 0 of the changed mask, and whether its low two bits differ
                 * from 2, to Q. When Q returns true, e is called with 0 as its flags; when it
                 * returns false, T is called instead.
                 */
                if (((b1.m0_2) ((b1.n_2) composer)).Q(intValue & 1, (intValue & 3) != 2)) {
                    ((g0.z_2) this.receiver).e(this.flags, this.extra, (b1.n_2) composer, 0);
                } else {
                    ((b1.m0_2) ((b1.n_2) composer)).T();
                }
                return ka.z_2.a;
