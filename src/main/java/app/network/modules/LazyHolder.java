package app.network.modules;

import app.actions.UiHelpers2;

import runtime.Json;

public abstract class LazyHolder {
    /**
     * The printer is built once when this holder class loads and is then shared by every reader.
     */
    public static final Json TEMPLATE_PRINTER = UiHelpers2.createPrettyPrinter(new DispatchFunction(0));
}
