/*
 * Holds a fixed table of saver objects for style values, built once when the class loads, plus a
 * helper that saves optional values. Most entries are TaggedHolder objects that carry tag 29 with
 * one save function and one restore function. The rest are SaverPair adapters that forward
 * straight to their two functions. saveIfNotNull accepts any SaverSpec, so any SaverPair entry can
 * be passed to it along with a holder.
 */
package app.mapping;

import actions.RestoreLambda;

import app.flow.TaggedHolder;

import saveable.SaveableHolder;

import saveable.SaverSpec;

import savers.SaveLambda;

public abstract class TextStyleSavers {
    public static final TaggedHolder lambdaSaver17;
    public static final TaggedHolder lambdaSaver29;
    public static final TaggedHolder indexedSaver6;
    public static final TaggedHolder indexedSaver8;
    public static final TaggedHolder lambdaSaver15;
    public static final TaggedHolder lambdaSaver26;
    public static final TaggedHolder indexedSaver7;
    public static final TaggedHolder indexedSaver9;
    public static final TaggedHolder indexedSaver10;
    public static final TaggedHolder lambdaSaver11;
    public static final TaggedHolder lambdaSaver12;
    public static final TaggedHolder lambdaSaver13;
    public static final TaggedHolder lambdaSaver14;
    public static final TaggedHolder lambdaSaver16;
    public static final TaggedHolder lambdaSaver19;
    public static final SaverPair fontSizeKeyPair;
    public static final SaverPair lambdaPair20;
    public static final SaverPair lambdaPair21;
    public static final SaverPair lambdaPair22;
    public static final TaggedHolder lambdaSaver23;
    public static final TaggedHolder lambdaSaver24;
    public static final SaverPair lambdaPair25;
    public static final SaverPair lambdaPair27;
    public static final SaverPair lambdaPair28;
    public static final TaggedHolder indexedSaver0;
    public static final TaggedHolder indexedSaver1;
    public static final TaggedHolder indexedSaver2;
    public static final SaverPair indexedPair3;
    public static final SaverPair indexedPair4;
    public static final SaverPair indexedPair5;

    static {
        new TaggedHolder(29, new SaveLambda(10), new RestoreLambda(28));
        // The save and restore numbers in an entry differ; here SaveLambda(17) is paired with
        // IndexedRestoreFunction(10). An entry's two numbers must therefore be edited together
        // rather than aligned.
        lambdaSaver17 = new TaggedHolder(29, new SaveLambda(17), new IndexedRestoreFunction(10));
        lambdaSaver29 = new TaggedHolder(29, new SaveLambda(29), new IndexedRestoreFunction(22));
        indexedSaver6 = new TaggedHolder(29, new IndexedSaveFunction(6), new IndexedRestoreFunction(24));
        indexedSaver8 = new TaggedHolder(29, new IndexedSaveFunction(8), new IndexedRestoreFunction(25));
        lambdaSaver15 = new TaggedHolder(29, new SaveLambda(15), new IndexedRestoreFunction(7));
        lambdaSaver26 = new TaggedHolder(29, new SaveLambda(26), new IndexedRestoreFunction(18));
        indexedSaver7 = new TaggedHolder(29, new IndexedSaveFunction(7), new IndexedRestoreFunction(26));
        indexedSaver9 = new TaggedHolder(29, new IndexedSaveFunction(9), new IndexedRestoreFunction(27));
        // This entry and lambdaSaver11 restore with RestoreLambda rather than
        // IndexedRestoreFunction.
        indexedSaver10 = new TaggedHolder(29, new IndexedSaveFunction(10), new RestoreLambda(27));
        lambdaSaver11 = new TaggedHolder(29, new SaveLambda(11), new RestoreLambda(29));
        lambdaSaver12 = new TaggedHolder(29, new SaveLambda(12), new IndexedRestoreFunction(0));
        lambdaSaver13 = new TaggedHolder(29, new SaveLambda(13), new IndexedRestoreFunction(1));
        lambdaSaver14 = new TaggedHolder(29, new SaveLambda(14), new IndexedRestoreFunction(2));
        lambdaSaver16 = new TaggedHolder(29, new SaveLambda(16), new IndexedRestoreFunction(3));
        new TaggedHolder(29, new SaveLambda(18), new IndexedRestoreFunction(4));
        lambdaSaver19 = new TaggedHolder(29, new SaveLambda(19), new IndexedRestoreFunction(5));
        // This is the only entry built from shared singletons: TextUnitSaver on the save side and
        // ValueConverter.INSTANCE on the restore side.
        fontSizeKeyPair = new SaverPair(TextUnitSaver.instance, ValueConverter.INSTANCE);
        // SaverPair entries carry no tag and forward save and restore directly, unlike the
        // TaggedHolder entries above.
        lambdaPair20 = new SaverPair(new SaveLambda(20), new IndexedRestoreFunction(6));
        lambdaPair21 = new SaverPair(new SaveLambda(21), new IndexedRestoreFunction(8));
        lambdaPair22 = new SaverPair(new SaveLambda(22), new IndexedRestoreFunction(9));
        lambdaSaver23 = new TaggedHolder(29, new SaveLambda(23), new IndexedRestoreFunction(11));
        lambdaSaver24 = new TaggedHolder(29, new SaveLambda(24), new IndexedRestoreFunction(12));
        lambdaPair25 = new SaverPair(new SaveLambda(25), new IndexedRestoreFunction(13));
        lambdaPair27 = new SaverPair(new SaveLambda(27), new IndexedRestoreFunction(14));
        lambdaPair28 = new SaverPair(new SaveLambda(28), new IndexedRestoreFunction(15));
        // The IndexedSaveFunction entries numbered 0 to 5 follow; the first three are tagged
        // holders and the last three are plain pairs.
        indexedSaver0 = new TaggedHolder(29, new IndexedSaveFunction(0), new IndexedRestoreFunction(16));
        indexedSaver1 = new TaggedHolder(29, new IndexedSaveFunction(1), new IndexedRestoreFunction(17));
        indexedSaver2 = new TaggedHolder(29, new IndexedSaveFunction(2), new IndexedRestoreFunction(19));
        indexedPair3 = new SaverPair(new IndexedSaveFunction(3), new IndexedRestoreFunction(20));
        indexedPair4 = new SaverPair(new IndexedSaveFunction(4), new IndexedRestoreFunction(21));
        indexedPair5 = new SaverPair(new IndexedSaveFunction(5), new IndexedRestoreFunction(23));
    }

    // Saves a non-null value; a null value or a null result is saved as false
    public static final Object saveIfNotNull(Object obj, SaverSpec saverSpec, SaveableHolder saveableHolder) {
        Object saved;
        // The null check short-circuits, so save is never called for a null value. The assignment
        // inside the condition keeps save's result, so it is returned without a second call.
        if (!(obj == null || (saved = saverSpec.save(saveableHolder, obj)) == null)) {
            return saved;
        }
        return Boolean.FALSE;
    }
}
