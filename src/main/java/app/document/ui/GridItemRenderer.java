/*
 * Draws one cell of a grid. invoke receives an item scope, the cell index, the Composer and change
 * flags. It maps the index to a page number through items and renders CatalogViewModel.PageCell
 * with a span derived from spanCount and state.
 */
package app.document.ui;

import app.flow.Composer;

import app.flow.ComposerImpl;

import app.geometry.LayoutWalker;

import app.shared.ComposeHelpers;

import java.util.List;

import za.Function4;

public final class GridItemRenderer implements Function4 {
    public final List items;
    public final LayoutWalker scope;
    public final int spanCount;
    public final b1.n1_2 state;

    public GridItemRenderer(List list, LayoutWalker layoutWalker, int spanCount, b1.n1_2 state) {
        this.items = list;
        this.scope = layoutWalker;
        this.spanCount = spanCount;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        e0.c_2 itemScope = (e0.c_2) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changed = ((Number) obj4).intValue();
        // Where the bits in mask 6 are unset, 4 or 2 is added from composer.g(itemScope), and the
        // bits in mask 48 likewise get 32 or 16 from e(index). Q then receives bit 1 and whether
        // the value masked with 147 differs from 146.
        if ((changed & 6) == 0) {
            changed |= ((ComposerImpl) composer).g(itemScope) ? 4 : 2;
        }
        if ((changed & 48) == 0) {
            changed |= ((ComposerImpl) composer).e(index) ? 32 : 16;
        }
        boolean render = ((ComposerImpl) composer).Q(changed & 1, (changed & 147) != 146);
        if (render) {
            // index must lie within items, and each entry must be a Number.
            int pageIndex = ((Number) this.items.get(index)).intValue();
            ComposerImpl composerImpl = (ComposerImpl) composer;
            composerImpl.Z(865860123);
            int span = this.spanCount;
            // The span doubles only strictly above 1.4. With spanCount 3, a value of 2.0 gives 6
            // and exactly 1.4 keeps 3. The span then goes through ComposeHelpers.clamp with bounds
            // 1 and 1600.
            if (this.state.g() > 1.4f) {
                span *= 2;
            }
            CatalogViewModel.PageCell(this.scope, pageIndex, ComposeHelpers.clamp(span, 1, 1600), composer, 0);
            composerImpl.q(false);
        } else {
            ((ComposerImpl) composer).T();
        }
        return ka.Unit.a;
    }
}
