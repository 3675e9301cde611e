/*
 * Fixed lookup from a legal page key to its relative path, with one entry each for privacy, terms
 * and offer.
 */
package app.legal;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class LegalPages {

    public static final Map<String, String> pages = MapsKt.mapOf(
            new Pair("privacy", "/privacy"),
            new Pair("terms", "/terms"),
            new Pair("offer", "/offer"));
}
