/*
 * Implements EffectHandle.dispose as a switch over kind, where first and second are the two halves
 * of one earlier registration. Each case removes or resets that pairing: receiver registrations,
 * view inset listeners, route observers, selection handlers, focus ownership, an open press,
 * observer sets, application-context component callbacks, and animation or transition entries.
 * Every cast depends on kind, so the constructor's kind must match the classes of first and
 * second, or dispose throws ClassCastException.
 */
package app.backhandler;

import android.content.Context;
import android.view.View;

import anim.AnimationHost;
import anim.AnimationRecord;
import anim.TransitionData;
import anim.TransitionEntry;
import anim.TransitionItem;
import anim.TransitionSet;

import focus.FocusTracker;

import insets.InsetsHolder;

import interaction.InteractionSink;
import interaction.Press;
import interaction.PressCancel;

import java.util.List;
import java.util.WeakHashMap;

import navigation.NavEntry;

import observe.ObserverSet;

import platform.AppCallbacks;
import platform.ContextCallbacks;

import receiver.ReceiverRegistry;

import routes.RouteNavigator;
import routes.RouteObserver;

import runtime.EffectHandle;
import runtime.MutableValue;
import runtime.ValueState;

import text.SelectionRegistry;

import viewsupport.ViewSupport;
import viewsupport.ViewSupportApi;

/** Undoes one kind of two-part registration, chosen by {@link #kind}, when disposed. */
public final class DisposeAction implements EffectHandle {
	public final int kind;
	public final Object first;
	public final Object second;

	public DisposeAction(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public final void dispose() {
		int kind = this.kind;
		Object second = this.second;
		Object first = this.first;
		switch (kind) {
			// Kinds 0 and 1 both unregister second from the ReceiverRegistry in first; they differ
			// only in the listener type.
			case 0:
				((ReceiverRegistry) first).unregister((ActionAwareListener) second);
				return;
			case 1:
				((ReceiverRegistry) first).unregister((ReceiverCallback) second);
				return;
			// attachCount drops by one on every dispose, so with 2 users the first dispose leaves
			// 1 and the view's listeners stay attached.
			case 2:
				{
					InsetsHolder holder = (InsetsHolder) first;
					View view = (View) second;
					// The last detached user clears the view's listeners.
					if (--holder.attachCount == 0) {
						WeakHashMap tags = ViewSupport.tags;
						ViewSupportApi.setCallback(view, null);
						ViewSupport.setListener(view, null);
						view.removeOnAttachStateChangeListener(holder.attachListener);
					}
					return;
				}
			case 3:
				((NavEntry) first).host.observers.remove((RouteObserver) second);
				return;
			case 4:
				// Completes every NavEntry in first's current list through the navigator's state,
				// in list order.
				for (NavEntry entry : (List<NavEntry>) ((ValueState) first).getValue()) {
					((RouteNavigator) second).state().complete(entry);
				}
				return;
			case 5:
				((SelectionRegistry) first).handlers.remove(second);
				return;
			case 6:
				{
					FocusTracker tracker = (FocusTracker) first;
					// Clears focus only while second still owns the tracker, so disposing an old
					// owner leaves a newer owner's target in place; a null tracker is ignored.
					if (tracker != null && tracker.owner == second) {
						tracker.owner = null;
						tracker.target = null;
					}
					return;
				}
			case 7:
				{
					MutableValue state = (MutableValue) first;
					Press value = (Press) state.getValue();
					// An open press is cancelled by sending a PressCancel to the sink, when there
					// is one, and then cleared; with no press nothing is emitted.
					if (value != null) {
						PressCancel cancel = new PressCancel(value);
						InteractionSink sink = (InteractionSink) second;
						if (sink != null) {
							sink.emit(cancel);
						}
						state.setValue(null);
					}
					return;
				}
			case 8:
				{
					((ObserverSet) first).observers.remove((za.l_2) second);
					return;
				}
			// Kinds 9 and 10 both unregister from the application context rather than from first
			// itself, differing only in the callback type.
			case 9:
				((Context) first).getApplicationContext().unregisterComponentCallbacks((AppCallbacks) second);
				return;
			case 10:
				((Context) first).getApplicationContext().unregisterComponentCallbacks((ContextCallbacks) second);
				return;
			case 11:
				{
					AnimationHost host = (AnimationHost) first;
					AnimationRecord record = (AnimationRecord) second;
					host.animations.remove(record);
					return;
				}
			case 12:
				{
					TransitionSet set = (TransitionSet) first;
					TransitionSet child = (TransitionSet) second;
					set.children.remove(child);
					return;
				}
			case 13:
				{
					TransitionSet set = (TransitionSet) first;
					TransitionItem item = (TransitionItem) second;
					// Only an item whose state currently holds TransitionData removes its entry; a
					// null value leaves the set untouched.
					TransitionData value = (TransitionData) item.state.getValue();
					if (value != null) {
						TransitionEntry entry = value.entry;
						set.entries.remove(entry);
					}
					return;
				}
			// Every kind above 13 removes second directly from the set as a TransitionEntry.
			default:
				{
					TransitionSet set = (TransitionSet) first;
					TransitionEntry entry = (TransitionEntry) second;
					set.entries.remove(entry);
					return;
				}
		}
	}
}
