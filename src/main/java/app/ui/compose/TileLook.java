/*
 * Immutable set of five flags describing how a day tile is drawn, with value equality over all of
 * them.
 */
package app.ui.compose;

public final class TileLook {
    public final boolean selected;
    public final boolean enabled;
    public final boolean today;
    public final boolean dimmed;
    public final boolean struck;

    /**
     * Shorter form for tiles that are neither today nor dimmed.
     */
    public TileLook(boolean selected, boolean enabled, boolean struck) {
        this(selected, enabled, false, false, struck);
    }

    public TileLook(boolean selected, boolean enabled, boolean today, boolean dimmed, boolean struck) {
        this.selected = selected;
        this.enabled = enabled;
        this.today = today;
        this.dimmed = dimmed;
        this.struck = struck;
    }

    /**
     * Two looks are equal only when all five flags match; hashCode uses the same five, so equal
     * looks hash alike.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TileLook)) {
            return false;
        }
        TileLook tileLook = (TileLook) other;
        return this.selected == tileLook.selected 
                && this.enabled == tileLook.enabled
                && this.today == tileLook.today 
                && this.dimmed == tileLook.dimmed 
                && this.struck == tileLook.struck;
    }

    public final int hashCode() {
        // Folds the five flag hashes in declaration order, multiplying by 31 before adding each
        // next one.
        int i = (((Boolean.hashCode(this.selected) * 31 + Boolean.hashCode(this.enabled)) * 31 + Boolean.hashCode(this.today)) * 31 + Boolean.hashCode(this.dimmed)) * 31;
        return Boolean.hashCode(this.struck) + i;
    }

    public final String toString() {
        return "TileLook(selected=" + this.selected + ", enabled=" + this.enabled + ", today=" + this.today + ", dimmed=" + this.dimmed + ", struck=" + this.struck + ")";
    }
}
