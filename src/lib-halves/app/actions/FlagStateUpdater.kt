// Library cases cut out of src/main/java/app/actions/FlagStateUpdater.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import io.ktor.client.plugins.auth.providers.BasicAuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CookieKt
// ...
        7 -> BasicAuthProvider.a(flag, v as HttpRequestBuilder)
        8 -> CookieKt.a(flag, v as Pair<String, String>)
