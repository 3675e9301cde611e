/*
 * Holds the arguments of one CatalogEditScreen.layoutContent call and replays them as a
 * two-argument function when given a composer. Unlike ItemComposable it carries two flag words.
 * The first gets bit 0 forced on before it goes through Updater.updateChangedFlags. The second
 * goes through Updater.updateChangedFlags as stored, and both results are forwarded along with the
 * composer.
 */
package app.layout2;

import app.chart.CatalogEditScreen;
import app.collect.CalcUiState;
import app.flow.Composer;
import app.flow.Updater;

import styling.ChartPadding;
import styling.ColorSpec;
import styling.ShapeSpec;

import core.Unit;

import interaction.InteractionHandle;

import modifiers.Modifier2;

import functions.Function1;
import functions.Function2;

public final class ItemComposableWithKey implements Function2 {
    public final Modifier2 modifier;
    public final ConnectionTag state;
    public final MeasureState node;
    public final ChartPadding measurePolicy;
    public final CalcUiState style;
    public final boolean enabled;
    public final InteractionHandle interaction;
    public final ShapeSpec shape;
    public final ColorSpec colors;
    public final Function1 onClick;
    public final int flags;
    public final int extraFlags;

    public ItemComposableWithKey(Modifier2 modifier, ConnectionTag state, MeasureState node, ChartPadding measurePolicy, CalcUiState style, boolean enabled, InteractionHandle interaction, ShapeSpec shape, ColorSpec colors, Function1 onClick, int flags, int extraFlags) {
        this.modifier = modifier;
        this.state = state;
        this.node = node;
        this.measurePolicy = measurePolicy;
        this.style = style;
        this.enabled = enabled;
        this.interaction = interaction;
        this.shape = shape;
        this.colors = colors;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // Fails with a NullPointerException if changed is null; the value itself is not used.
        changed.getClass();
        int changedFlags = Updater.updateChangedFlags(this.flags | 1);
        // No bit is OR-ed into the second flag word before it is mapped, unlike the first.
        int extraChanged = Updater.updateChangedFlags(this.extraFlags);
        CatalogEditScreen.layoutContent(this.modifier, this.state, this.node, this.measurePolicy, this.style, this.enabled, this.interaction, this.shape, this.colors, this.onClick, currentComposer, changedFlags, extraChanged);
        return Unit.INSTANCE;
    }
}
