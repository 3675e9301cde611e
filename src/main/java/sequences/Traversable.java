/*
 * Minimal interface for anything that can hand out an Iterator of untyped elements.
 */
package sequences;

import java.util.Iterator;

public interface Traversable {
    Iterator<Object> iterator();
}
