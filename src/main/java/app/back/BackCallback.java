package app.back;

import app.chart.CatalogEditScreen;

/**
 * Колбэк жеста «назад», добавляемый в [BackDispatcher].
 *
 * Удаляется вручную через [remove].
 */
public abstract class BackCallback {
    public CatalogEditScreen callbackHandle;

    public boolean enabled;

    public BackDispatcher dispatcher;

    public abstract void onBackInvoked();

    public abstract void onBackStarted(final NavigationEvent event);

    public abstract void onBackProgressed(final NavigationEvent event);

    public abstract void onBackCancelled();

    /**
     * Включает/выключает колбэк без удаления из диспатчера.
     * Если значение изменилось, обработчик диспатчера обновляется.
     */
    public final void setEnabled(final boolean enabled) {
        // Same value: nothing changes and no dispatcher update is sent.
        if (this.enabled == enabled) return;

        this.enabled = enabled;

        final BackDispatcher dispatcher = this.dispatcher;
        if (dispatcher == null) return;

        // The handler may be null here, and then the update is skipped.
        final ActionHandlerTag handler = dispatcher.handler;

        if (handler != null) {

            handler.dispatchUpdate();
        }
    }

    /**
     * Снимает колбэк с диспатчера. Если колбэк уже удалён или не был добавлен —
     * ничего не делает.
     */
    public final void remove() {
        final BackDispatcher dispatcher = this.dispatcher;

        if (dispatcher == null) return;

        // true, только если этот колбэк действительно был в диспатчере
        final boolean isAdded = dispatcher.registry.remove(this);
        // A callback that was not in the registry leaves the handler untouched.
        if (!isAdded) return;

        final ActionHandlerTag handler = dispatcher.handler;
        // From here remove requires a non-null handler, because getClass throws
        // NullPointerException on null.
        handler.getClass();

        // The active callback in state -1 gets onBackInvoked first. The handler then resets to
        // state 0 with no active callback and no owner.
        if (this.equals(handler.active)) {

            if (handler.state == -1) {

                this.onBackInvoked();
            }

            handler.active = null;
            handler.state = 0;
            handler.owner = null;
        }

        // Удаляем отовсюду остальные ссылки
        handler.callbacks.remove(this);
        handler.pendingCallbacks.remove(this);
        // With the dispatcher cleared, a second remove returns at once.
        this.dispatcher = null;

        handler.dispatchUpdate();
    }
}
