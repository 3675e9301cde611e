/*
 * Declares an empty interface, with no methods, for types to implement.
 */
package app.orders.ui;

public interface OrderActionMarker {}
