package app.render2;

import util.HashUtil;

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
     * A ColorSet is equal only when all four colors match under z1.s_2.c, and any other type never
     * matches.
     */
    @Override
    public final boolean equals(Object other) {
        var result = false;
        if (this == other) {
            result = true;
        } else if (other != null && other instanceof ColorSet) {
            var that = (ColorSet) other;
            if (z1.s_2.c(container, that.container) && z1.s_2.c(content, that.content) && z1.s_2.c(border, that.border)) {
                result = true;
                if (z1.s_2.c(disabled, that.disabled)) {
                    return result;
                }
            }

            return false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int colorHash = z1.s_2.h;
        var sum = 31;
        // container times 31 is combined with content and then border, and disabled is added last.
        // A field added to equals must also enter here.
        var combined = HashUtil.combine(HashUtil.combine(Long.hashCode(container) * 31, sum, content), sum, border);
        return Long.hashCode(disabled) + combined;
    }
}
