/*
 * Adapts a two-argument save function and a one-argument restore function to the SaverSpec
 * interface, forwarding each call and its result unchanged. Save receives the holder first, then
 * the value.
 */
package app.mapping;

import functions.BinaryFunction;

import functions.UnaryFunction;

import saveable.SaveableHolder;

import saveable.SaverSpec;

public final class SaverPair implements SaverSpec {
    public final BinaryFunction save;
    public final UnaryFunction restore;

    public SaverPair(BinaryFunction save, UnaryFunction restore) {
        this.save = save;
        this.restore = restore;
    }

    @Override // saveable.SaverSpec
    public final Object restore(Object obj) {
        return this.restore.invoke(obj);
    }

    @Override // saveable.SaverSpec
    public final Object save(SaveableHolder saveableHolder, Object obj) {
        return this.save.invoke(saveableHolder, obj);
    }
}
