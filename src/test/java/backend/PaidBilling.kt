// Test code only: the billing stand-in (stubs/backend/TenantRoutes.kt) answers unpaid; these mark a company paid
// for the tests of jobs that need a paid subscription.
@file:OptIn(ExperimentalTime::class)

package backend

import kotlin.time.Duration.Companion.days
import kotlin.time.ExperimentalTime

/** Marks every submitted claim of [tenant] approved and the subscription paid. */
fun Store.approvePayments(tenant: Tenant = owner.tenant) {
    tenant.claims.replaceAll { c ->
        if (c.status != "SUBMITTED") c else {
            val until = (tenant.paidUntil?.takeIf { it > now() } ?: now()) + (30 * c.periodMonths).days
            tenant.paidUntil = until
            c.copy(status = "APPROVED", currentPeriodEndsAt = until)
        }
    }
}

/** Marks the subscription of [tenant] paid for [months]. */
fun Store.markPaid(months: Int = 1, tenant: Tenant = owner.tenant) {
    tenant.paidUntil = (tenant.paidUntil?.takeIf { it > now() } ?: now()) + (30 * months).days
}
