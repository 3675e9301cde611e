package account;

import calculation2.SetCodeRef;

import selrevio.SelreVioSection;

import date.AccountSection;

import io.ktor.http.parsing.ParserDslKt;

import ka.z_2;

import app.settings.TeamTab;

/**
 * One class stands in for many click handlers, and kind picks the fixed value handed to callback.
 * Kinds 5 and 7 and anything above 18 pass null. Kind 6 returns ParserDslKt.a's result instead of
 * the unit value. Values repeat across kinds (3 and 11 pass FALSE, 4 and 12 pass TRUE), so each
 * creator's kind number must stay unchanged when cases move.
 */
public final class ClickDispatcher implements za.a_2 {
    public final int kind;
    public final za.l_2 callback;

    public ClickDispatcher(int kind, za.l_2 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.callback.invoke(AccountSection.DELETE_ACCOUNT);
                return z_2.a;
            case 1:
                this.callback.invoke(TeamTab.MEMBERS);
                return z_2.a;
            case 2:
                this.callback.invoke(TeamTab.INVITATIONS);
                return z_2.a;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                return z_2.a;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                return z_2.a;
            case 5:
                this.callback.invoke(null);
                return z_2.a;
            case 6:
                return ParserDslKt.a(this.callback);
            case 7:
                this.callback.invoke(null);
                return z_2.a;
            case 8:
                this.callback.invoke(SetCodeRef.SYSTEM);
                return z_2.a;
            case 9:
                this.callback.invoke(SetCodeRef.COLOR);
                return z_2.a;
            case 10:
                this.callback.invoke(SetCodeRef.GLAZING);
                return z_2.a;
            case 11:
                this.callback.invoke(Boolean.FALSE);
                return z_2.a;
            case 12:
                this.callback.invoke(Boolean.TRUE);
                return z_2.a;
            case 13:
                this.callback.invoke(SelreVioSection.EXTRAS);
                return z_2.a;
            case 14:
                this.callback.invoke(SelreVioSection.CUTTING);
                return z_2.a;
            case 15:
                this.callback.invoke(SelreVioSection.CONNECTOR);
                return z_2.a;
            case 16:
                this.callback.invoke(SelreVioSection.SANDWICH);
                return z_2.a;
            case 17:
                this.callback.invoke(SelreVioSection.LEAF_PROFILE);
                return z_2.a;
            case 18:
                this.callback.invoke(SelreVioSection.RAILS);
                return z_2.a;
            default:
                this.callback.invoke(null);
                return z_2.a;
        }
    }
}
