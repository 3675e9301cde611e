package com.welnomex.mobile.app

import androidx.compose.runtime.Composable
import app.navigation3.AppShell

/** Root composable that MainActivity sets as its content: the app shell with its Koin-injected defaults. */
@Composable
fun App() {
    AppShell()
}
