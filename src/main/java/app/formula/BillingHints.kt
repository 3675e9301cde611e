package app.formula

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalUriHandler
import api.result.ApiConfig
import app.ui3.AppText
import app.ui3.LabeledCard
import app.ui3.TextStyles
import app.ui3.emit
import app.ui3.linkText
import app.ui3.produce
import org.koin.compose.koinInject

// The payment steps' pieces (a hint line, the company code card, the billing link, the web address), in the explicit
// form their caller (app.sketch.ContentRenderer) has.

/** A hint line ([app.actions.HintText]). */
fun HintText(text: String, composer: Composer, changed: Int) = emit(composer) { app.actions.HintText(text) }

/** The company code to write in the transfer's purpose, in a card. */
fun RegistrationCodeCard(code: String, composer: Composer, changed: Int) = emit(composer) {
    LabeledCard { AppText("Код компании: $code", TextStyles.titleSmall) }
}

/** The link that opens «Тариф и оплата» of the web cabinet. */
fun BillingLinkButton(composer: Composer, changed: Int) {
    val baseUrl = resolveBaseUrl(composer)
    emit(composer) {
        val uriHandler = LocalUriHandler.current
        linkText("Открыть «Тариф и оплата»", { uriHandler.openUri(baseUrl) })
    }
}

/** The web cabinet's address: the server's base URL ([ApiConfig]). */
fun resolveBaseUrl(composer: Composer): String = produce(composer) { koinInject<ApiConfig>().baseUrl }
