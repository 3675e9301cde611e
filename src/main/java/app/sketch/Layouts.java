package app.sketch;

import app.actions.ComposeDispatchLambda;
import app.actions.UiHelpers;
import app.ui3.AppColors;
import app.ui3.DatePickerComposables;
import app.ui3.DoorIcons2;
import app.ui3.DoorIndicator;
import app.ui3.TextStyles;
import java.util.ArrayList;
import za.Function1;

/**
 * Composables for the tile list and its cards. The two sizes below are assigned in the static
 * block.
 */
public abstract class Layouts {

    public static final float ITEM_SIZE;

    /**
     * Used as the card height; 76.
     */
    public static final float ITEM_HEIGHT;



    /**
     * Wraps the items in a WeightedRowContent and draws them through Content. The body is skipped
     * when the change bits allow it.
     */
    public static final void ItemList(ArrayList items, b1.n_2 composer, int $changed) {

        b1.m0_2 $composer = (b1.m0_2) composer;

        $composer.a0(-1185862074);




        // items contributes 4 when it reports changed and 2 otherwise. Together with bit 0 of
        // $changed, this decides between running the body and skipping.
        int $dirty = ($composer.g(items) ? 4 : 2) | $changed;
        if ($composer.Q($dirty & 1, ($dirty & 3) != 2)) {
            Content(m1.i_2.d(-1100297240, new WeightedRowContent(0, items), $composer), $composer, 6);
        } else {
            $composer.T();
        }

        // Registers a restart with the same items and flags, so this scope can be recomposed on
        // its own.
        b1.b2_2 endRestartGroup = $composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new WeightedRowContent(items, $changed, 1);
        }
    }



    /**
     * Tile card. Its background, border and text depend on tile.selected and a boolean state taken
     * from the remembered interaction holder.
     */
    public static final void Card(FillTileModel tile, s1.p_2 modifier, b1.n_2 composer, int $changed) {

        b1.m0_2 $composer = (b1.m0_2) composer;

        $composer.a0(-1998654627);




        // tile adds 4 or 2 and modifier adds 32 or 16. Mask 19 covers bit 0 plus the "unchanged"
        // markers 2 and 16, so 18 means both arguments are unchanged.
        int $dirty = ($composer.g(tile) ? 4 : 2) | $changed | ($composer.g(modifier) ? 32 : 16);
        if ($composer.Q($dirty & 1, ($dirty & 19) != 18)) {
            Object rememberedValue = $composer.N();
            b1.f_2 empty = b1.m_2.a;


            if (rememberedValue == empty) {
                rememberedValue = u.r_2.d($composer);


            }


            a0.k stateHolder = (a0.k) rememberedValue;
            // True from this state or from tile.selected switches the background from surface2 to
            // accentSoft.
            b1.d3_2 State3 = UiHelpers.rememberCurrent(stateHolder, $composer);
            boolean z = tile.selected;
            boolean z2 = ((Boolean) State3.getValue()).booleanValue();
            AppColors palette = (AppColors) $composer.k(DoorIndicator.provider);
            long background3 = !z && !z2 ? palette.surface2 : palette.accentSoft;
            z1.i0_2 color2 = z1.y_2.b;
            s1.p_2 then = w.n_2.d(modifier, background3, color2);
            long j = ((AppColors) $composer.k(DoorIndicator.provider)).accent;
            // Only selected tiles get the extra accent wrapper (width argument 2) before the
            // clickable part. tile.onClick is passed as the click action.
            s1.p_2 then2 = w.n_2.g(z ? w.n_2.e(then, 2, j, color2) : then, stateHolder, null, true, null, tile.onClick, 24);
            // The remembered lambda is rebuilt only when the tile bits equal 4 or the slot is
            // still empty. Otherwise the stored one is reused.
            boolean invalid$iv$iv = ($dirty & 14) == 4;
            Object it$iv$iv = $composer.N();
            if (invalid$iv$iv || it$iv$iv == empty) {
                it$iv$iv = new b1.c2_2(18, tile);


                $composer.j0(it$iv$iv);


            }

            // ITEM_HEIGHT is passed as the size, with NaN for the other dimension.
            s1.p_2 then3 = c0.d_2.w(c0.a2_2.a(a3.q.a(then2, (Function1) it$iv$iv), Float.NaN, ITEM_HEIGHT), 4, 9);
            s1.f_2 vertical = s1.c_2.v;
            c0.c_2 m = c0.j_2.a;
            c0.a0_2 measurePolicy = c0.z_2.a(new c0.h_2(6, false, new b8.a_2(7)), vertical, $composer, 54);
            int hashCode = Long.hashCode($composer.T);
            b1.v1_2 buildContext = $composer.m();
            s1.p_2 fillMaxSize$iv = s1.a_2.c($composer, then3);
            s2.g_2.h.getClass();
            s2.e_2 constructorLambda$iv = s2.f_2.b;


            $composer.c0();
            // Creates a new node while inserting and reuses the existing one otherwise. The
            // setters below must follow in this order.
            if ($composer.S) {
                $composer.l(constructorLambda$iv);
            } else {
                $composer.m0();
            }
            b1.u_2.F($composer, measurePolicy, s2.f_2.f);
            b1.u_2.F($composer, buildContext, s2.f_2.e);
            b1.u_2.w($composer, hashCode, s2.f_2.g);
            b1.u_2.B($composer, s2.f_2.h);
            b1.u_2.F($composer, fillMaxSize$iv, s2.f_2.d);


            DoorIcons2.drawSymbolIcon(tile.symbol, null, 0.0f, $composer, 0);
            String str = tile.label;
            d3.r0_2 textStyle = TextStyles.headlineSmall;
            AppColors palette2 = (AppColors) $composer.k(DoorIndicator.provider);
            // Both branches pick ink, so selection does not change the label colour.
            long text2 = z ? palette2.ink : palette2.ink;
            DatePickerComposables.WrappedText(str, textStyle, c0.a2_2.c(s1.m_2.b, 1.0f), text2, 1, new o3.k(3), $composer, 24960);

            // Closes the node opened by c0() above.
            $composer.q(true);
        } else {
            $composer.T();
        }

        b1.b2_2 endRestartGroup = $composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new ComposeDispatchLambda(tile, modifier, $changed, 20);
        }
    }

    /**
     * Full-width container with the palette's line colour behind it. content is drawn inside it.
     */
    public static final void Content(m1.d_2 content, b1.n_2 composer, int $changed) {

        b1.m0_2 $composer = (b1.m0_2) composer;

        $composer.a0(1809256071);

        if ($composer.Q($changed & 1, ($changed & 3) != 2)) {
            s1.p_2 then = w.n_2.d(c0.a2_2.c(s1.m_2.b, 1.0f), ((AppColors) $composer.k(DoorIndicator.provider)).line, z1.y_2.b);


            s1.p_2 added$iv = c0.d_2.v(then, 1);


            c0.a0_2 measurePolicy = c0.z_2.a(c0.j_2.g(1), s1.c_2.u, $composer, 6);
            int hashCode = Long.hashCode($composer.T);
            b1.v1_2 buildContext = $composer.m();
            s1.p_2 fillMaxSize$iv = s1.a_2.c($composer, added$iv);
            s2.g_2.h.getClass();
            s2.e_2 constructorLambda$iv = s2.f_2.b;



            $composer.c0();
            if ($composer.S) {
                $composer.l(constructorLambda$iv);
            } else {
                $composer.m0();
            }
            b1.u_2.F($composer, measurePolicy, s2.f_2.f);
            b1.u_2.F($composer, buildContext, s2.f_2.e);
            b1.u_2.w($composer, hashCode, s2.f_2.g);
            b1.u_2.B($composer, s2.f_2.h);
            b1.u_2.F($composer, fillMaxSize$iv, s2.f_2.d);



            // content always receives 6 as its change flags, whatever $changed holds.
            content.invoke($composer, Integer.valueOf(6));

            $composer.q(true);
        } else {
            $composer.T();
        }

        b1.b2_2 endRestartGroup = $composer.s();
        if (endRestartGroup != null) {
            endRestartGroup.d = new c0.l0_2(content, $changed, 2);
        }
    }

    static {
        ITEM_SIZE = 44;
        ITEM_HEIGHT = ((float) 76);
    }
}
