package app.backhandler;

import navigation.ReceiverDelegate;

import app.chart.CatalogEditScreen;

/** Runs {@link #action} whenever the delegate reports an action. */
public final class ActionAwareListener extends ReceiverDelegate {

	/**
	 * Must be set before the first handleAction call; a null action throws there.
	 */
	public za.a_2 action;

	@Override
	public final void handleAction() {
		action.invoke();
	}

	public ActionAwareListener(CatalogEditScreen screen) {
		super(screen);
	}

}
