package app.platform

import android.content.Context

/** The platform a build runs on. */
enum class Platform {
    ANDROID,
    IOS;

    /** Whether payment claims may be sent from the app on this platform. */
    val allowsBillingSubmission: Boolean get() = this != IOS
}

/** The platform of this build. */
val platform: Platform get() = PlatformConstants.platform

/**
 * The application context, set first thing in the Application's onCreate; null before that.
 */
@Volatile
var appContext: Context? = null
