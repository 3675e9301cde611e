/*
 * Declares attach, which takes a Context, and context(), which returns one.
 */
package compat;

import android.content.Context;

public interface ContextHolder{
	void attach(Context context);

	Context context();
}
