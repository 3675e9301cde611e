/*
 * Handles responses for TeamManagementViewModel, with kind choosing the handler: 0 applies loaded
 * plan entitlements and 1 clears plan data after a failed load. Any other kind builds a new state
 * from a team members response. Kinds 0 and 1 write owner.state themselves and return Unit, while
 * the default branch only returns the copied state and leaves storing it to the caller.
 */
package app.settings

import app.order.ApiClient
import com.welnomex.mobile.feature.settings.data.TeamMembersResponse
import com.welnomex.mobile.feature.settings.data.TenantEntitlementsResponse

/** Обработчики ответов для [TeamManagementViewModel]; [kind] выбирает обработчик. */
internal class TeamStateReducer(private val owner: TeamManagementViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val entitlements = arg as TenantEntitlementsResponse
            val state = owner.state
            val current = state.value
            val planName = entitlements.planName
            // Места показываются только при положительном лимите.
            val seats = entitlements.seats.max
                ?.takeIf { it > 0 }
                ?.let { limit -> SeatUsage(entitlements.seats.used, limit) }
            // planLoaded becomes true even when seats is null. For example, a max of 0 yields no
            // seat usage.
            state.value = current.copy(planName = planName, planLoaded = true, seats = seats)
            Unit
        }
        1 -> {
            // Тариф не загрузился: сведения о тарифе сбрасываются.
            val state = owner.state
            state.value = state.value.copy(planName = null, planLoaded = false, seats = null)
            Unit
        }
        else -> {
            val response = arg as TeamMembersResponse
            // Members are sorted with comparator key 1 before they are wrapped.
            owner.state.value.copy(
                roster = ApiClient.toResult(response.data.sortedWith(SortKeyComparator(1))),
                totalOnServer = response.meta.total,
            )
        }
    }
}
