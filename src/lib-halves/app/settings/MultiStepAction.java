// Library cases cut out of src/main/java/app/settings/MultiStepAction.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// compose-runtime: mode 1 with its constructor, the restart of a five-argument ComposableLambdaImpl.
    /**
     * Fixes mode 1. third must be a Boolean, because invoke casts it to one.
     */
    public MultiStepAction(m1.d_2 first, Object second, Boolean third, Object fourth, Object fifth, Object sixth, int flags) {
        this.mode = 1;

        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.flags = flags;
    }


            case 1: {
                m1.d_2 composable = (m1.d_2) first;

                Boolean flag = (Boolean) third;

                Object second = this.second;
                Object fourth = this.fourth;
                Object fifth = this.fifth;
                Object sixth = this.sixth;
                // The getClass call below only forces p2 to be non-null.
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).getClass();

                // Here the changed bit is set after the flags are updated
                int changedBits = b1.u_2.H(flags) | 1;

                composable.c(second, flag, fourth, fifth, sixth, composer, changedBits);
                break;
            }
