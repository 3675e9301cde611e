package app.navigation3

import app.platform.PlatformHolder

/** How the start shows the intro: not at all, as a static splash, or animated. */
enum class ActionKind { NONE, STATIC, FULL }

/** Steps of the signed-out flow. */
enum class AuthStep { Login, Register, ForgotPassword, VerifyEmail, Reset }

/** What a tap on a tab does: switch to it, or go back to the root of the current tab. */
enum class TabAction { SWITCH, BACK_TO_ROOT }

/** App-wide intro state: whether the intro has played in this process, and the context to read system settings from. */
class DeviceState(val contextProvider: PlatformHolder) {
    var played: Boolean = false
}
