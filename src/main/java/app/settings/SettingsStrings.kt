/*
 * Turns settings data into user-facing Russian text. It names setting keys and maps a request
 * failure to the message shown after a failed save.
 */
package app.settings

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.platform.Platform
import app.platform.PlatformConstants

object SettingsStrings {
    /**
     * Maps setting field keys to short human-readable names. A key that is not listed has no
     * label.
     */
    val settingLabels: Map<String, String> = mapOf(
        "productionCostFactor" to "коэффициент себестоимости",
        "kerfMm" to "ширина реза",
        "taxPercent" to "налог",
        "installerRatePerSqmKopecks" to "зарплата мастера за м²",
        "logisticsCostKopecks" to "логистика",
        "quotationTerms" to "условия КП",
        "quotationPerM2Mode" to "«цена за м²» в КП",
        "quotationPriceView" to "вид КП",
        "productionSpecView" to "вид производственного задания",
        "suggestionWastePercent" to "порог отхода",
    )

    /**
     * For server failures the order of checks decides the message. The plan code is tested before
     * status 403, so a 403 carrying FEATURE_NOT_IN_PLAN gets the plan message, not the owner-only
     * one. Any other server failure gets the generic retry text.
     */
    fun failureMessage(failure: Failure): String = when (failure) {
        is NetworkFailure ->
            "Нет связи. Проверьте интернет и повторите"
        is AuthFailure ->
            "Не удалось подтвердить вход. Проверьте связь и повторите"
        is ServerFailure -> when {
            // On iOS the hint about changing plans in the web version is left out; every other
            // platform shows it.
            failure.code == "FEATURE_NOT_IN_PLAN" -> if (PlatformConstants.platform == Platform.IOS) {
                "Складской учёт не входит в ваш тариф"
            } else {
                "Складской учёт не входит в ваш тариф. Смена тарифа — в веб-версии"
            }
            failure.statusCode == 403 ->
                "Настройки компании меняет только владелец компании"
            failure.code == "VALIDATION_ERROR" ->
                "Минимальный деловой остаток — целое число от 1 до 100 000 мм"
            else -> "Не удалось сохранить настройки. Попробуйте ещё раз"
        }
    }
}
