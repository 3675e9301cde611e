package app.navigation3;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Runs the stored block; one kind returns its list and falls back to an
 * empty list when the peer cannot be verified.
 */
public final class SafeListLoader implements za.a_2 {
    public final int kind;
    public final za.a_2 block;

    public SafeListLoader(int kind, za.a_2 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 touches the shared state before the block runs.
                SharedStateHolder.mutableState.h(null);
                this.block.invoke();
                break;
            }
            case 1: {
                za.a_2 function0 = this.block;
                List list;
                try {
                    // lets the checked exception be caught; the block may throw it undeclared
                    if (false) {
                        throw (SSLPeerUnverifiedException) null;
                    }
                    // A non-List result throws ClassCastException, and null is returned as is.
                    list = (List) function0.invoke();
                } catch (SSLPeerUnverifiedException e) {
                    // Only an unverified peer falls back to the empty list. Any other exception
                    // propagates to the caller.
                    list = la.s_2.i;
                }
                return list;
            }
            default: {
                this.block.invoke();
                break;
            }
        }
        // Kind 0 and kinds above 1 always return Unit and discard the block's result.
        return ka.z_2.a;
    }
}
