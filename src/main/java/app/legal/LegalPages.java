package app.legal;

import ka.Pair;

public abstract class LegalPages {

    /**
     * Each key pairs with the path of the same name; keep both in step.
     */
    public static final Object pages = la.x_2.W0(
            new Pair("privacy", "/privacy"),
            new Pair("terms", "/terms"),
            new Pair("offer", "/offer"));
}
