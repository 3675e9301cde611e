/*
 * Abstract receiver that accepts a value along with a ResumeHandle; subclasses decide what
 * emitting does.
 */
package sequences;

import async.ResumeHandle;

public abstract class Emitter {
    public abstract void emit(Object value, ResumeHandle handle);
}
