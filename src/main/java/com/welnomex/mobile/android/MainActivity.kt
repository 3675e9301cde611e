/*
 * Forwards password-reset deep links into SharedStateHolder.mutableState and renders the Compose
 * App. onCreate checks the launching intent and onNewIntent checks links delivered to the running
 * activity. Any URI rejected by ResetPasswordLinks.isResetTokenUrl is ignored.
 */
package com.welnomex.mobile.android

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.welnomex.mobile.app.App
import app.navigation3.SharedStateHolder
import app.url.ResetPasswordLinks

class MainActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Deep link при холодном старте
        intent?.dataString?.let { uri ->
            if (ResetPasswordLinks.isResetTokenUrl(uri))
                SharedStateHolder.mutableState.value = uri
        }

        setContent {
            App()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent, so later reads of intent return this link rather than the
        // launch one.
        setIntent(intent)
        intent.dataString?.let { uri ->
            if (ResetPasswordLinks.isResetTokenUrl(uri))
                SharedStateHolder.mutableState.value = uri
        }
    }
}
