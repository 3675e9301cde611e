package app.render2;

/** The colours of a chip: container, content, border and the disabled tint (packed). */
public final class ColorSet {
    public final long border;
    public final long container;
    public final long disabled;
    public final long content;

    public ColorSet(long container, long content, long border, long disabled) {
        this.container = container;
        this.content = content;
        this.border = border;
        this.disabled = disabled;
    }

    /**
     * A ColorSet is equal only when all four packed colors match, and any other type never
     * matches.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ColorSet)) return false;
        ColorSet other = (ColorSet) obj;
        return this.container == other.container && this.content == other.content && this.border == other.border && this.disabled == other.disabled;
    }

    @Override
    public final int hashCode() {
        return (((Long.hashCode(this.container)) * 31 + Long.hashCode(this.content)) * 31 + Long.hashCode(this.border)) * 31 + Long.hashCode(this.disabled);
    }
}
