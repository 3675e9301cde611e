/*
 * Passes the class to the parent constructor, which may throw NoSuchMethodException.
 */
package app.shared;

public final class ReflectiveMethodAdapter extends ComposerKeyTag {
    public ReflectiveMethodAdapter(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
