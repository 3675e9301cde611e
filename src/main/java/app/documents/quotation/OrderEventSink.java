package app.documents.quotation;

import app.document.ui.RenderHost;

/** Receives the actions of the print preview components. */
public interface OrderEventSink extends RenderHost {
}
