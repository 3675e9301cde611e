/*
 * Caches one ActionHolder built from fixed text, style, placeholders, density and font resolver,
 * and rebuilds it only when needed. Callers must call updateLayout before reading layoutResult,
 * which is null until the first call. lastConstraints and layoutResult are the only fields that
 * change after construction.
 */
package app.ui2;

import app.formula.Constraints2;
import app.formula.Density;
import app.mapping.ActionHolder;
import app.mapping.AnnotatedString;
import app.mapping.ColorValue;
import app.mapping.StyleResolver;
import collections.EmptyList;
import fonts.FontFamilyResolver;
import java.util.List;

public final class ContentCache {
    public final AnnotatedString text;
    public final ColorValue style;
    public final int maxHeight;
    public final int minLines;
    public final boolean softWrap;
    public final int overflow;
    public final Density density;
    public final FontFamilyResolver fontFamilyResolver;
    public final List placeholders;
    public Constraints2 lastConstraints;
    public ActionHolder layoutResult;

    // Rebuilds the cached layout when none exists, the constraints changed or the old one is stale.
    public final void updateLayout(final Constraints2 lastConstraints) {
        ActionHolder layoutResult = this.layoutResult;
        // Constraints are compared by reference, so a new but equal Constraints2 object still
        // forces a rebuild.
        if (layoutResult == null || lastConstraints != this.lastConstraints || layoutResult.isStale()) {
            this.lastConstraints = lastConstraints;
            // The style is resolved against the new constraints on each rebuild, so the cached
            // result always matches lastConstraints.
            layoutResult = new ActionHolder(this.text, StyleResolver.resolveStyle(this.style, lastConstraints), this.placeholders, this.density, this.fontFamilyResolver);
        }
        this.layoutResult = layoutResult;
    }

    public ContentCache(final AnnotatedString text, final ColorValue style, final boolean softWrap, final Density density, final FontFamilyResolver fontFamilyResolver, final int n) {
        this.text = text;
        this.style = style;
        // maxHeight, minLines and overflow take fixed values rather than constructor arguments,
        // and placeholders is always the empty list.
        this.maxHeight = Integer.MAX_VALUE;
        this.minLines = 1;
        this.softWrap = softWrap;
        this.overflow = 1;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.placeholders = EmptyList.INSTANCE;
    }
}
