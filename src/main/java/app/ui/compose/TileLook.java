package app.ui.compose;

import a2.StringBuilderFactory;
import l6.HashUtil;

public final class TileLook {
    public final boolean selected;
    public final boolean enabled;
    public final boolean today;
    public final boolean dimmed;
    public final boolean struck;

    /**
     * Short form for tiles that are neither today nor dimmed.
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
        // Combines all five flags, the same ones equals compares, so equal looks hash equally.
        int i = HashUtil.mixHash(HashUtil.mixHash(HashUtil.mixHash(Boolean.hashCode(this.selected) * 31
                , this.enabled, 31), this.today, 31), this.dimmed, 31);
        return Boolean.hashCode(this.struck) + i;
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder("TileLook(selected=");
        builder.append(this.selected);
        builder.append(", enabled=");
        builder.append(this.enabled);
        builder.append(", today=");
        // Output order follows the field order: selected, enabled, today, dimmed, struck.
        HashUtil.appendPair(builder, this.today, ", dimmed=", this.dimmed, ", struck=");
        return StringBuilderFactory.appendAndBuild(builder, this.struck, ")");
    }
}
