package app.navigation3;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import javax.net.ssl.SSLPeerUnverifiedException;

/**
 * Runs the stored block; one kind returns its list and falls back to an
 * empty list when the peer cannot be verified.
 */
public final class SafeListLoader implements Function0 {
    public final int kind;
    public final Function0 block;

    public SafeListLoader(int kind, Function0 block) {
        this.kind = kind;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 clears the pending deep link before the block runs.
                SharedStateHolder.mutableState.setValue(null);
                this.block.invoke();
                break;
            }
            case 1: {
                Function0 function0 = this.block;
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
                    list = CollectionsKt.emptyList();
                }
                return list;
            }
            default: {
                this.block.invoke();
                break;
            }
        }
        // Kind 0 and kinds above 1 always return Unit and discard the block's result.
        return Unit.INSTANCE;
    }
}
