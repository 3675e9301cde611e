/*
 * Turns a stored one-argument callback into a no-argument click action: invoke passes the value
 * fixed by kind, ignores what the callback returns and always yields Unit. The instance holds no
 * state beyond its two final fields, so one object can be invoked any number of times with the
 * same effect on its side.
 */
package account;

import app.calculation2.SetCodeRef;
import app.date.AccountSection;
import app.selrevio.SelreVioSection;
import app.settings.TeamTab;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One class stands in for many click handlers, and kind picks the fixed value handed to callback.
 * Kinds 5, 6 and 7 and anything above 18 pass null (kind 6 was a parser
 * library's handler, left out). Values repeat across kinds (3 and 11 pass FALSE, 4 and 12 pass TRUE), so each
 * creator's kind number must stay unchanged when cases move.
 */
public final class ClickDispatcher implements Function0<Unit> {
    public final int kind;
    /**
     * Untyped Function1, so nothing at compile time ties a kind's value type to what the callback
     * accepts; a mismatch shows only when the callback runs.
     */
    public final Function1 callback;

    public ClickDispatcher(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Unit invoke() {
        // Example: kind 9 sends SetCodeRef.COLOR, kind 16 sends SelreVioSection.SANDWICH, and kind
        // 0 sends AccountSection.DELETE_ACCOUNT.
        switch (this.kind) {
            case 0:
                this.callback.invoke(AccountSection.DELETE_ACCOUNT);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(TeamTab.MEMBERS);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(TeamTab.INVITATIONS);
                return Unit.INSTANCE;
            // Kinds 3 and 4 send a Boolean where neighbouring kinds send enum values, so their
            // callbacks take a different argument type.
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            // Cases 5 and 7 send null explicitly, which the callback must accept just as it must
            // for the default case.
            case 5:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(null);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(SetCodeRef.SYSTEM);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(SetCodeRef.COLOR);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(SetCodeRef.GLAZING);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(SelreVioSection.EXTRAS);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(SelreVioSection.CUTTING);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(SelreVioSection.CONNECTOR);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(SelreVioSection.SANDWICH);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(SelreVioSection.LEAF_PROFILE);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(SelreVioSection.RAILS);
                return Unit.INSTANCE;
            // Also reached by kind 6 and by any negative kind, each of which sends null.
            default:
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
