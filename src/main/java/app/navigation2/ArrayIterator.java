/*
 * Walks the nodes of a RouteGraph in index order through its IntKeyedArray and lets the caller
 * remove the node just returned. next() and remove() share position and canRemove: remove() is
 * allowed once after each next(), and it clears the node's parent and marks its slot deleted
 * instead of shifting the array.
 */
package app.navigation2;

import app.navigation.RouteNode;

import java.util.Iterator;
import java.util.NoSuchElementException;

import markers.MappedMarker;
import sparse.IntKeyedArray;
import sparse.Sentinels;

public final class ArrayIterator implements Iterator, MappedMarker {
    public boolean canRemove;
    public final RouteGraph owner;
    public int position;

    public ArrayIterator(RouteGraph owner) {
        this.owner = owner;
        this.position = -1;
    }

    @Override
    public final boolean hasNext() {
        // position starts at -1, so the first next() reads index 0; with size 3 this turns false
        // once position reaches 2.
        return this.position + 1 < ((IntKeyedArray) this.owner.nodes).size();
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            this.canRemove = true;
            this.position++;
            return (RouteNode) ((IntKeyedArray) this.owner.nodes).valueAt(this.position);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        }
        IntKeyedArray nodes = (IntKeyedArray) this.owner.nodes;
        ((RouteNode) nodes.valueAt(this.position)).parent = null;
        int index = this.position;
        Object[] values = nodes.values;
        Object current = values[index];
        Object deleted = Sentinels.DELETED;
        // mark the slot deleted and flag the array for cleanup
        if (current != deleted) {
            values[index] = deleted;
            nodes.garbage = true;
        }
        // Stepping back one makes the following next() read this same index again, and clearing
        // canRemove makes a second remove() throw until next() is called.
        index--;
        this.position = index;
        this.canRemove = false;
    }
}
