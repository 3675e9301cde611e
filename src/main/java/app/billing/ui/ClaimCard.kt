/*
 * Builds the content of a payment-claim card as a Compose lambda over a ColumnScope, in one of two
 * layouts chosen by an integer kind. Each layout joins a list of label/value rows with a list of
 * notes and passes the combined list to itemList. Claim status and channel codes are mapped to
 * Russian labels, and any unknown code is shown as it arrives. Several labels and notes change
 * their wording on config.showsRequisites. ClaimSummary builds the kind-0 lambda and invokes it at
 * once in the caller's column.
 */
package app.billing.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.billing.model.BillingBlocks
import app.order.formatLocalDate
import com.welnomex.mobile.feature.billing.data.PaymentClaimResponse

// kind 0 — статус первой строкой и пояснения о доступе; иначе — дата подачи первой и причина отказа.
internal fun claimCardContent(
    kind: Int,
    claim: PaymentClaimResponse,
    config: BillingBlocks,
): @Composable ColumnScope.() -> Unit = {
    if (kind == 0) {
        // The two buildList results are joined with +, so every row comes before every note on
        // screen.
        itemList(
            buildList {
                // An unknown status such as "PENDING" falls through to else and is shown raw; the
                // AUTO_REVOKED text depends on showsRequisites.
                add(
                    LabelValueRow(
                        label = "Статус",
                        value = when (claim.status) {
                            "SUBMITTED" -> "На проверке"
                            "CONFIRMED" -> "Подтверждена"
                            "AUTO_REVOKED" -> if (config.showsRequisites) "Платёж не найден" else "Заявка не подтверждена"
                            "REJECTED" -> "Отклонена"
                            else -> claim.status
                        },
                    ),
                )
                // A null plan code shows a dash instead of an empty value.
                add(LabelValueRow(label = "Тариф", value = claim.planCode ?: "—"))
                add(LabelValueRow(label = "Срок", value = formatMonths(claim.periodMonths)))
                addAll(buildConversionItems(claim, config))
                // The transfer-source row is added only in requisites mode, and an unmapped
                // channel code is shown raw.
                if (config.showsRequisites) {
                    add(
                        LabelValueRow(
                            label = "Откуда перевод",
                            value = when (claim.channel) {
                                "ALIF_WALLET" -> "Алиф, кошелёк"
                                "ALIF_CARD" -> "Алиф, карта"
                                "DC" -> "Душанбе Сити"
                                "OTHER" -> "Другой способ"
                                else -> claim.channel
                            },
                        ),
                    )
                }
                add(LabelValueRow(label = "Подана", value = formatLocalDate(claim.submittedAt)))
                // A null promo code adds no row.
                claim.promoCode?.let { add(LabelValueRow(label = "Промокод", value = it)) }
            } + buildList {
                // With provisional access, only the access-until note is added and
                // grantDenialReason is never read.
                if (claim.provisionalGranted) {
                    add(
                        Note(
                            "Доступ открыт авансом до ${formatLocalDate(claim.provisionalUntil)} — работайте как обычно, пока идёт проверка",
                        ),
                    )
                } else {
                    val grantNote = if (config.showsRequisites) {
                        "Доступ откроется после подтверждения платежа"
                    } else {
                        "Доступ откроется после проверки заявки"
                    }
                    add(Note(grantNote))
                    // Without provisional access, the generic grant note always comes first,
                    // followed by at most one reason note; an unknown reason code is shown as raw
                    // text.
                    claim.grantDenialReason?.let { reason ->
                        add(
                            Note(
                                when (reason) {
                                    "FEATURE_DISABLED" -> if (config.showsRequisites) {
                                        "Приём оплаты переводом сейчас закрыт"
                                    } else {
                                        "Доступ авансом сейчас не выдаётся"
                                    }
                                    "NOT_APPROVED" -> "Компания ещё не прошла проверку при регистрации"
                                    "COOLDOWN" -> "Предыдущая заявка была закрыта недавно — доступ авансом выдаётся не сразу после этого"
                                    "TENANT_BLOCKED" -> if (config.showsRequisites) {
                                        "Аккаунт компании заблокирован; оплата блокировку не снимает"
                                    } else {
                                        "Аккаунт компании заблокирован"
                                    }
                                    else -> reason
                                },
                            ),
                        )
                    }
                }
            },
        )
    } else {
        // Any kind other than 0, for example 1 or -1, takes this layout: the submission date comes
        // first, the status comes later with a style, and there is no channel row and no access
        // notes.
        itemList(
            buildList {
                add(LabelValueRow(label = "Подана", value = formatLocalDate(claim.submittedAt)))
                add(LabelValueRow(label = "Тариф", value = claim.planCode ?: "—"))
                add(LabelValueRow(label = "Срок", value = formatMonths(claim.periodMonths)))
                addAll(buildConversionItems(claim, config))
                // This uses the same status mapping as the kind-0 branch and also passes the raw
                // status as style. If one mapping is edited without the other, the two layouts
                // will disagree.
                add(
                    LabelValueRow(
                        label = "Статус",
                        value = when (claim.status) {
                            "SUBMITTED" -> "На проверке"
                            "CONFIRMED" -> "Подтверждена"
                            "AUTO_REVOKED" -> if (config.showsRequisites) "Платёж не найден" else "Заявка не подтверждена"
                            "REJECTED" -> "Отклонена"
                            else -> claim.status
                        },
                        style = claim.status,
                    ),
                )
                claim.promoCode?.let { add(LabelValueRow(label = "Промокод", value = it)) }
            } + buildList {
                // Only rejected or auto-revoked claims get a note; for SUBMITTED, CONFIRMED or an
                // unknown status, this list stays empty.
                when (claim.status) {
                    "REJECTED", "AUTO_REVOKED" -> {
                        // A blank reason such as "  " counts as missing, so a fallback text is
                        // used instead.
                        val reason = claim.rejectionReason?.takeIf { it.isNotBlank() }
                        val rejectionNote = when {
                            reason != null -> "Причина отказа: $reason"
                            // In requisites mode, the fallback text includes paymentCode;
                            // otherwise no code is given.
                            config.showsRequisites -> "Причина не указана — спросите в поддержке по коду оплаты ${claim.paymentCode}"
                            else -> "Причина не указана — спросите в поддержке"
                        }
                        add(Note(rejectionNote))
                    }
                }
            },
        )
    }
}

/** The open claim's lines: status first, then the notes on access. */
@Composable
fun ColumnScope.ClaimSummary(claim: PaymentClaimResponse, config: BillingBlocks) = claimCardContent(0, claim, config)()
