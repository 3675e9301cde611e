/*
 * A single-method callback that receives the RowHolder carried by an update.
 */
package core.listeners;

import rows.RowHolder;

public interface Listener {
    void onUpdate(RowHolder rowHolder);
}
