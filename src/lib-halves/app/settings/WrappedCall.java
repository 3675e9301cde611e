// Library cases cut out of src/main/java/app/settings/WrappedCall.java (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// compose-foundation: kinds 2 and 3, the item content of a lazy list's and a lazy grid's item provider.
            case 2: {
                // Lazy item content: changedBits holds the global item index here.
                e0.k body = (e0.k) target;
                int changedFlags = ((Number) changed).intValue();
                int revision = changedBits;
                b1.n_2 combinedComposer = (b1.n_2) composer;
                b1.m0_2 composerImpl = (b1.m0_2) combinedComposer;
                // (changedFlags & 3) != 2 is false only when bit 1 is set and bit 0 is clear, for
                // example flags 2 or 6. Flags 0, 1 or 3 give true. When the call returns false the
                // item body is not invoked.
                if (composerImpl.Q(changedFlags & 1, (changedFlags & 3) != 2)) {
                    b3.a_2 intervals = body.b.b;
                    g0.i_2 interval = intervals.c(revision);
                    // Worked example: if interval.a is 10 and the global index is 13, the item
                    // lambda receives local index 3.
                    int localIndex = revision - interval.a;
                    ((e0.g_2) interval.c).c.invoke(body.c, Integer.valueOf(localIndex), combinedComposer, Integer.valueOf(0));
                } else {
                    composerImpl.T();
                }
                return ka.z_2.a;
            }
            case 3: {
                // Lazy item content: changedBits holds the global item index here.
                f0.h_2 scope = (f0.h_2) target;
                int revision2 = ((Number) changed).intValue();
                int revisionFlag = changedBits;
                b1.n_2 combinedComposer2 = (b1.n_2) composer;
                b1.m0_2 composerImpl2 = (b1.m0_2) combinedComposer2;
                // This is the same two-bit test as kind 2. Here the flags come from changed and
                // the index comes from changedBits.
                if (composerImpl2.Q(revision2 & 1, (revision2 & 3) != 2)) {
                    b3.a_2 intervals = scope.b.c;
                    g0.i_2 interval = intervals.c(revisionFlag);
                    int localIndex = revisionFlag - interval.a;
                    m1.d_2 itemContent = ((f0.f_2) interval.c).d;
                    // Unlike kind 2, the item lambda gets a fixed receiver and a constant 6 as its
                    // last argument.
                    itemContent.invoke(f0.i_2.a, Integer.valueOf(localIndex), combinedComposer2, Integer.valueOf(6));
                } else {
                    composerImpl2.T();
                }
                return ka.z_2.a;
            }
