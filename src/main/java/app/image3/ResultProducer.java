/*
 * Turns held data into a result object inside a FetchScope when produce is called.
 */
package app.image3;

import app.disk.FetchScope;

public interface ResultProducer {
    Object produce(FetchScope scope);
}
