/*
 * Lazily builds a Coil image loader that fetches through the given Ktor client, decodes SVG and
 * keeps a disk cache. It hands the same instance out until clear, which empties both caches, shuts
 * the loader down and forgets it, so the next call builds a new one.
 */
package app.calculation.sketch

import android.content.Context
import api.result.AuthedHttpClient
import app.session.AuthClient
import coil3.ImageLoader
import coil3.network.ktor3.KtorNetworkFetcherFactory
import coil3.request.CachePolicy
import coil3.serviceLoaderEnabled
import coil3.svg.SvgDecoder

internal class SketchImageLoader(private val http: AuthedHttpClient) : AuthClient {
    private var loader: ImageLoader? = null

    fun imageLoader(context: Context): ImageLoader {
        loader?.let { return it }
        // Service-loader discovery is off, so network fetching comes from the Ktor factory added
        // below.
        val created =
            ImageLoader.Builder(context)
                .serviceLoaderEnabled(false)
                .components {
                    add(KtorNetworkFetcherFactory(http.client))
                    add(SvgDecoder.Factory())
                }
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()
        loader = created
        return created
    }

    override fun clear() {
        val existing = loader ?: return
        loader = null
        existing.memoryCache?.clear()
        existing.diskCache?.clear()
        existing.shutdown()
    }
}
