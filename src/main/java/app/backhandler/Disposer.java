/*
 * Implements EffectHandle.dispose as a switch over kind. It casts the single target to the class
 * that kind expects and releases it: unregistering a result launcher, clearing text and session
 * state, detaching or hiding overlays, releasing resources, tearing down an action-mode toolbar,
 * dialog or popup window, lowering a counter, running a stored callback, closing a loaded PDF, or
 * interrupting a pending request. The kind given to the constructor must match the target's class,
 * or the cast throws ClassCastException. Kinds above 13 all take the pending-request branch.
 */
package app.backhandler;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.ActionMode;

import api.Support;

import callbacks.Dismissible;

import counter.CounterOwner;

import jobs.PendingJob;

import media.ResourceHandle;

import menu.ToolbarCallback;

import overlay.OverlayController;
import overlay.OverlayState;

import pdfdoc.PdfHandle;

import pdfview.LoadedPdf;
import pdfview.PdfState;

import platform.CallbackHolder;
import platform.Subscription;

import requests.PendingRequest;
import requests.RequestFailure;
import requests.RequestStatus;

import resource.ClosableResource;
import resource.ResourceState;

import results.ResultLauncher;

import runtime.ActiveFlag;
import runtime.EffectHandle;
import runtime.MutableValue;

import text.InputState;
import text.SessionOwner;
import text.TextController;

import toolbar.ActionModeToolbar;

import app.dialog.DialogLayout;
import window.DialogWindow;
import window.PopupLayout;

/** Releases one kind of registration, chosen by {@link #kind}, when disposed. */
public final class Disposer implements EffectHandle {
	public final int kind;
	public final Object target;

	public Disposer(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void dispose() {
		switch (this.kind) {
			case 0:
				{
					// Throws rather than returning quietly when the holder's launcher is still
					// null, so disposing before the launcher is set is an error.
					ResultLauncher launcher = ((LauncherHolder) target).launcher;
					if (launcher == null) {
						throw new IllegalStateException("Launcher has not been initialized");
					}
					launcher.unregister();
					return;
				}
			case 1:
				((TextController) target).current = null;
				return;
			case 2:
				{
					// Deactivates the current session flag before dropping the reference, so
					// anything still holding that ActiveFlag sees it inactive; a null session is
					// only cleared.
					SessionOwner owner = (SessionOwner) target;
					ActiveFlag session = owner.session;
					if (session != null) {
						session.active = false;
					}
					owner.session = null;
					return;
				}
			case 3:
				((InputState) target).disposed = true;
				return;
			case 4:
				((OverlayController) target).detach();
				return;
			case 5:
				((ResourceHandle) target).release();
				return;
			case 6:
				{
					ActionModeToolbar toolbar = (ActionModeToolbar) target;
					ToolbarCallback callback = toolbar.callback;
					// Runs the hide callback if one is set and resets the callback. It then
					// finishes any live ActionMode and forgets it, so a second dispose finds no
					// mode to finish.
					Dismissible onHide = callback.onHide;
					if (onHide != null) {
						onHide.dismiss();
					}
					callback.reset();
					ActionMode actionMode = toolbar.actionMode;
					if (actionMode != null) {
						actionMode.finish();
					}
					toolbar.actionMode = null;
					return;
				}
			case 7:
				{
					// Closes whatever resource the state holds at dispose time; a null value means
					// nothing is open and is skipped.
					ClosableResource value = (ClosableResource) ((ResourceState) target).resource.getValue();
					if (value != null) {
						value.close();
					}
					return;
				}
			case 8:
				{
					CounterOwner owner = (CounterOwner) target;
					// Lowers the counter by one with a separate read and write, e.g. 3 becomes 2.
					int count = owner.counter.getCount() - 1;
					owner.counter.setCount(count);
					return;
				}
			case 9:
				{
					// The dialog is dismissed first; only then is the layout's subscription
					// cancelled and dropped and a new layout pass requested.
					DialogWindow dialog = (DialogWindow) target;
					dialog.dismiss();
					DialogLayout layout = dialog.layout;
					Subscription subscription = layout.subscription;
					if (subscription != null) {
						subscription.cancel();
					}
					layout.subscription = null;
					layout.requestLayout();
					return;
				}
			case 10:
				{
					// Cancels and clears the subscription and requests layout. It then passes the
					// popup and null to p0_2.h before removing the popup view from the window
					// manager immediately.
					PopupLayout popup = (PopupLayout) target;
					Subscription subscription = popup.subscription;
					if (subscription != null) {
						subscription.cancel();
					}
					popup.subscription = null;
					popup.requestLayout();
					androidx.lifecycle.p0_2.h(popup, null);
					popup.windowManager.removeViewImmediate(popup);
					return;
				}
			case 11:
				{
					((CallbackHolder) target).callback.invoke();
					return;
				}
			case 12:
				{
					OverlayState state = (OverlayState) target;
					state.hide();
					state.visible.setValue(Boolean.FALSE);
					return;
				}
			case 13:
				{
					// Only a LoadedPdf state owns a document to close; any other PdfState, or
					// null, is left alone.
					PdfState value = (PdfState) ((MutableValue) target).getValue();
					LoadedPdf loaded;
					if (value instanceof LoadedPdf) {
						loaded = (LoadedPdf) value;
					} else {
						loaded = null;
					}
					if (loaded != null) {
						PdfHandle document = loaded.document;
						// Close failures are swallowed so the descriptor is still closed.
						try {
							((PdfRenderer) document.renderer).close();
						} catch (Throwable e) {
							Support.wrapFailure(e);
						}
						try {
							((ParcelFileDescriptor) document.descriptor).close();
						} catch (Throwable e) {
							Support.wrapFailure(e);
						}
					}
					return;
				}
			default:
				{
					// A request that still has a job is detached from it before the job completes
					// with an INTERRUPTED RequestFailure. Because job is cleared first, a second
					// dispose does nothing.
					PendingRequest request = (PendingRequest) target;
					RequestStatus status = RequestStatus.INTERRUPTED;
					PendingJob job = request.job;
					if (job != null) {
						request.job = null;
						job.complete(new RequestFailure(status));
					}
					return;
				}
		}
	}
}
