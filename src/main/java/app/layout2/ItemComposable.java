/*
 * Captures every argument of one ChartContent call so that the call can be replayed later as a
 * two-argument function. When it is invoked with a composer, it recomputes the changed-flags from
 * the stored flags with bit 0 forced on. It then forwards all stored values, that composer and the
 * new flags to CustomerScreensKt.ChartContent and returns Unit.
 */
package app.layout2;

import app.flow.Composer;
import app.flow.Updater;

import api.result.CustomerScreensKt;

import app.collect.CalcUiState;

import styling.ChartPadding;
import styling.ColorSpec;
import styling.ShapeSpec;

import core.Unit;

import interaction.InteractionHandle;

import modifiers.Modifier2;

import functions.Function1;
import functions.Function2;

public final class ItemComposable implements Function2 {
    public final PositiveCount id;
    public final Modifier2 modifier;
    public final ConnectionTag state;
    public final ChartPadding measurePolicy;
    public final ShapeSpec shape;
    public final ColorSpec colors;
    public final CalcUiState style;
    public final boolean enabled;
    public final InteractionHandle interaction;
    public final Function1 onClick;
    public final int flags;

    public ItemComposable(PositiveCount id, Modifier2 modifier, ConnectionTag state, ChartPadding measurePolicy, ShapeSpec shape, ColorSpec colors, CalcUiState style, boolean enabled, InteractionHandle interaction, Function1 onClick, int flags) {
        this.id = id;
        this.modifier = modifier;
        this.state = state;
        this.measurePolicy = measurePolicy;
        this.shape = shape;
        this.colors = colors;
        this.style = style;
        this.enabled = enabled;
        this.interaction = interaction;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer) composer;
        // Throws a NullPointerException when changed is null; its value is otherwise not used.
        changed.getClass();
        // OR-ing in 1 sets the lowest bit before Updater.updateChangedFlags maps the flags, so
        // stored flags of 0 are passed in as 1.
        int changedFlags = Updater.updateChangedFlags(this.flags | 1);
        CustomerScreensKt.ChartContent(this.id, this.modifier, this.state, this.measurePolicy, this.shape, this.colors, this.style, this.enabled, this.interaction, this.onClick, currentComposer, changedFlags);
        return Unit.INSTANCE;
    }
}
