/*
 * dispose switches off callbacks according to kind. Kind 0 treats the delegate as an
 * ActionAwareListener and disables both its back callback and its receiver toggle.
 */
package app.backhandler;

import callbacks.ToggleCallback;

import hosts.Host;

import navigation.ReceiverDelegate;
import receiver.ReceiverToggle;

/** Switches off the callbacks of a receiver delegate. */
public final class Disposable {
	public final int kind;
	public final ReceiverDelegate delegate;

	public Disposable(Host host, ReceiverDelegate delegate, int kind) {
		this.kind = kind;
		this.delegate = delegate;
	}

	public final void dispose() {
		switch (kind) {
			case 0:
				{
					// A delegate of the wrong class for kind 0 fails here with ClassCastException.
					ReceiverDelegate listener = (ActionAwareListener) delegate;
					((ToggleCallback) listener.backCallback).setEnabled(false);
					((ReceiverToggle) listener.receiverToggle).setEnabled(false);
					return;
				}
			// Any nonzero kind requires the delegate to be a ReceiverCallback.
			default:
				((ReceiverCallback) delegate).setEnabled(false);
				return;
		}
	}
}
