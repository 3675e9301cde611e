/*
 * HeaderRenderer passes this to HostContent; it supplies a CoroutineScope and an
 * OrderSheetController.
 */
package app.document.ui;

import app.orders.markup.OrderSheetController;
import kotlinx.coroutines.CoroutineScope;

public interface RenderHost {
    CoroutineScope createScope();

    OrderSheetController createState();
}
