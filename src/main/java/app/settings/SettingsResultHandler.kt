package app.settings

import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure

/**
 * Applies the result of a settings save to the view model state. [kind] selects the handler:
 * 0 — exchange rate saved, 1 — exchange rate save failed, 2 — stock saved, other — params save failed.
 */
class SettingsResultHandler(private val viewModel: TenantSettingsViewModel, private val kind: Int) : (Any?) -> Unit {
    /**
     * The argument must match kind: a TenantSettingsResponse for 0 and 2, a Failure otherwise. A
     * null or a value of the other type throws on the cast.
     */
    override fun invoke(failureOrResponse: Any?) {
        val failure: Failure
        val response: TenantSettingsResponse
        val s = viewModel.state
        when (kind) {
            0 -> {
                response = (failureOrResponse) as TenantSettingsResponse
                // Only the RATE section is reset from the response. saved is set on the mapped
                // result, so the mapper's output cannot override it.
                s.value = s.value.applyResponse(response, setOf(TenantSettingsField.RATE)).let {
                    it.copy(rate = it.rate.copy(saved = true))
                }
            }
            1 -> {
                failure = (failureOrResponse) as Failure
                // saving is cleared for every failure. needsOverride is true only for a
                // ServerFailure with code EXCHANGE_RATE_IMPLAUSIBLE, so any other failure resets
                // it.
                s.value = s.value.let { d ->
                    d.copy(
                        rate = d.rate.copy(
                            needsOverride = (failure as? ServerFailure)?.code == "EXCHANGE_RATE_IMPLAUSIBLE",
                            saving = false,
                            error = when (failure) {
                                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                                is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
                                is ServerFailure -> when {
                                    // Branches are checked in order. These code checks run before
                                    // the 403 check, so a 403 with one of these codes shows the
                                    // code's message.
                                    failure.code == "INVALID_EXCHANGE_RATE" -> "Курс должен быть положительным числом — например «90.5»"
                                    failure.code == "EXCHANGE_RATE_IMPLAUSIBLE" -> "Проверьте курс: значение выходит за обычный диапазон. При заниженном курсе себестоимость материалов из системного каталога считается меньше фактической. Проверьте число; если курс компании действительно такой, подтвердите его явно"
                                    failure.statusCode == 403 -> "Изменить курс может только владелец компании"
                                    // A 403 with VALIDATION_ERROR has already matched above and
                                    // shows the owner message instead.
                                    failure.code == "VALIDATION_ERROR" -> "Курс: не больше 8 цифр до запятой и 6 после"
                                    else -> "Не удалось сохранить курс. Попробуйте ещё раз"
                                }
                            },
                        ),
                    )
                }
            }
            2 -> {
                response = (failureOrResponse) as TenantSettingsResponse
                // Here the success flag sits on the whole state, not inside a section.
                s.value = s.value.applyResponse(response, setOf(TenantSettingsField.STOCK)).copy(saved = true)
            }
            else -> {
                // This branch handles every kind other than 0, 1 and 2.
                failure = (failureOrResponse) as Failure
                s.value = s.value.let { d ->
                    d.copy(
                        params = d.params.copy(
                            saving = false,
                            error = when (failure) {
                                is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                                is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
                                is ServerFailure -> when {
                                    failure.statusCode == 403 -> "Только владелец компании может менять настройки"
                                    // Unlabelled fields are dropped and repeats merged. For
                                    // example, ["a","x","a"] with only "a" labelled gives a single
                                    // label. If no field has a label, the generic text is used.
                                    failure.code == "VALIDATION_ERROR" -> failure.invalidFields.mapNotNull { SettingsStrings.settingLabels[it] }.distinct().let { readable ->
                                        if (readable.isEmpty()) "Настройки не сохранены. Проверьте допустимые значения полей"
                                        else "Не сохранено: ${readable.joinToString(", ")}. Проверьте допустимые значения"
                                    }
                                    failure.code == "FIELD_RETIRED" -> "Порог хлыстов теперь задаётся для каждой системы в разделе «Нестандартная длина»"
                                    else -> "Не удалось сохранить настройки. Попробуйте ещё раз"
                                }
                            },
                        ),
                    )
                }
            }
        }
    }
}
