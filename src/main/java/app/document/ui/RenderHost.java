package app.document.ui;

import app.orders.markup.OrderSheetController;

/**
 * Supplies a scope object and an OrderSheetController to the rendered host content.
 */
public interface RenderHost {
    lb.a0_2 createScope();

    OrderSheetController createState();
}
