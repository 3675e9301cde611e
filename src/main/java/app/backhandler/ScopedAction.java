/*
 * Stores the enabled flag, callback and change flags for one composable call. When invoked with a
 * NodeComposer, it calls the composable chosen by kind with them and always returns Unit. Kinds 0
 * to 7 pass flags | 1 through ChangeFlags.update; the page branch passes flags as its first
 * argument and update(1) as the changed value.
 */
package app.backhandler;

import api.Support;

import cards.CardViews;

import controls.ToggleControls;

import dialogs.DialogViews;

import focus.FocusViews;

import pages.PageViews;

import runtime.ChangeFlags;
import runtime.NodeComposer;

import app.chart.CatalogEditScreen;

/** Re-runs one composable, chosen by {@link #kind}, with the captured arguments. */
public final class ScopedAction implements za.p_2 {
	public final int kind;
	public final int flags;
	public final boolean enabled;
	public final za.a_2 callback;

	// Only used for the page variant; the trailing argument is not stored.
	public ScopedAction(int flags, boolean enabled, za.a_2 callback, int kind) {
		// Fixes kind at 8 whatever kind is passed, and 8 falls to the default page branch of
		// invoke.
		this.kind = 8;
		this.flags = flags;
		this.enabled = enabled;
		this.callback = callback;
	}

	public ScopedAction(boolean enabled, za.a_2 callback, int flags, int kind) {
		this.kind = kind;
		this.enabled = enabled;
		this.callback = callback;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composerArg, Object changed) {
		int kind = this.kind;
		// The incoming changed argument is never read; only the stored flags feed
		// ChangeFlags.update.
		NodeComposer composer = (NodeComposer) composerArg;
		switch (kind) {
			case 0:
				{
					// Sets bit 0 before the update, e.g. flags 4 becomes 5. Kinds 2, 3 and 4 all
					// call Support.section with the same arguments.
					int updated = ChangeFlags.update(flags | 1);
					ToggleControls.toggle(enabled, callback, composer, updated);
					break;
				}
			case 1:
				{
					int updated = ChangeFlags.update(flags | 1);
					DialogViews.dialog(enabled, callback, composer, updated);
					break;
				}
			case 2:
				{
					int updated = ChangeFlags.update(flags | 1);
					Support.section(enabled, callback, composer, updated);
					break;
				}
			case 3:
				{
					int updated = ChangeFlags.update(flags | 1);
					Support.section(enabled, callback, composer, updated);
					break;
				}
			case 4:
				{
					int updated = ChangeFlags.update(flags | 1);
					Support.section(enabled, callback, composer, updated);
					break;
				}
			case 5:
				{
					int updated = ChangeFlags.update(flags | 1);
					FocusViews.content(enabled, callback, composer, updated);
					break;
				}
			case 6:
				{
					int updated = ChangeFlags.update(flags | 1);
					CardViews.card(enabled, callback, composer, updated);
					break;
				}
			case 7:
				{
					int updated = ChangeFlags.update(flags | 1);
					CatalogEditScreen.content(enabled, callback, composer, updated);
					break;
				}
			default:
				{
					int updated = ChangeFlags.update(1);
					PageViews.page(flags, enabled, callback, composer, updated);
					break;
				}
		}
		return ka.z_2.a;
	}
}
