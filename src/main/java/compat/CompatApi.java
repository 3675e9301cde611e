/*
 * Static helpers that wrap Android framework constructors and calls: CloseGuard creation and
 * opening, WindowInsetsAnimation and its Bounds, and WindowInsets.Builder.setInsets.
 */
package compat;

import android.graphics.Insets;
import android.util.CloseGuard;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class CompatApi {
	public static CloseGuard createCloseGuard(){
		return new CloseGuard();
	}

	public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lowerBound,Insets upperBound){
		return new WindowInsetsAnimation.Bounds(lowerBound,upperBound);
	}

	public static WindowInsetsAnimation createAnimation(int typeMask,Interpolator interpolator,long durationMillis){
		return new WindowInsetsAnimation(typeMask,interpolator,durationMillis);
	}

	public static void noOp(){
	}

	public static void openCloseGuard(CloseGuard closeGuard){
		// The string passed to open names the close call that the guard's warning reports if the
		// guard is never closed.
		closeGuard.open("response.body().close()");
	}

	public static void setInsets(WindowInsets.Builder builder,int typeMask,Insets insets){
		builder.setInsets(typeMask,insets);
	}
}
