package app.calculation2

import androidx.test.core.app.ApplicationProvider
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.serializers.CalculationsApi
import app.serializers.calculate
import app.serializers.createCalculation
import app.session.CurrentUser
import app.session.SessionManager
import app.sliding.CalcWizardState
import app.sliding.LayoutPreset
import app.sliding.ProductType
import backend.StandInBackend
import com.welnomex.mobile.android.WelnoMexApplication
import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import kotlinx.coroutines.runBlocking
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The app's Koin graph pointed at a fresh stand-in backend, signed in as its owner, for the calculations screens' tests. */
object CalculationStandIn {
    val backend get() = StandInBackend.shared
    val tenant get() = backend.store.owner.tenant

    private val viewModels = mutableListOf<ViewModel>()

    /** A view model of the app's graph, cancelled at [stop] (it lives in no store that would clear it). */
    inline fun <reified T : ViewModel> viewModel(noinline parameters: (() -> org.koin.core.parameter.ParametersHolder)? = null): T =
        GlobalContext.get().get<T>(parameters = parameters).also { track(it) }

    fun track(viewModel: ViewModel) {
        viewModels += viewModel
    }

    /** The view models' work is cancelled and the app's graph stopped. */
    fun stop() {
        viewModels.forEach { it.viewModelScope.cancel() }
        viewModels.clear()
        stopKoin()
    }

    fun start() {
        backend.reset()
        ApplicationProvider.getApplicationContext<WelnoMexApplication>()
        GlobalContext.get().loadModules(listOf(module { single { ApiConfig(backend.baseUrl) } }), allowOverride = true)
        val koin = GlobalContext.get()
        val http = koin.get<AuthedHttpClient>()
        runBlocking {
            val tokens = http.client.post("/api/v1/auth/login") {
                contentType(ContentType.Application.Json)
                setBody("""{"email":"owner@example.com","password":"secret"}""")
            }.body<AuthTokens>()
            val me = http.client.get("/api/v1/users/me") { header(HttpHeaders.Authorization, "Bearer ${tokens.accessToken}") }.body<MeResponse>()
            koin.get<SessionManager>().login(me.id, tokens, CurrentUser.fromResponse(me))
        }
    }

    /** A window of the seeded customer saved through the app's own request, priced when [calculated], in [orderId] if given, with [layout]. */
    fun window(widthMm: Int, heightMm: Int = 1400, calculated: Boolean = false, orderId: String? = null, layout: LayoutPreset? = null): String = runBlocking {
        val api = GlobalContext.get().get<CalculationsApi>()
        val wizard = CalcWizardState(
            customerId = "cus-seed", productType = ProductType.WINDOW, widthMm = widthMm, heightMm = heightMm,
            lanviTixId = "sys-pvc70", glazingId = "gl-1k", orderId = orderId, layout = layout,
        )
        val id = api.createCalculation(wizard.toCreateCalculationRequest()!!).id
        if (calculated) api.calculate(id)
        id
    }
}
