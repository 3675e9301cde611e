package app.backhandling

import androidx.compose.runtime.staticCompositionLocalOf

/** Lets the screen on top take a back press before the nav stack is popped. */
class BackInterceptor {
    /** The screen's handler; it returns true when it consumed the press. */
    var onBack: (() -> Boolean)? = null

    fun handleBack(): Boolean = onBack?.invoke() ?: false
}

/** The shell's [BackInterceptor] for the routed screens; null outside the signed-in shell. */
val LocalBackInterceptor = staticCompositionLocalOf<BackInterceptor?> { null }
