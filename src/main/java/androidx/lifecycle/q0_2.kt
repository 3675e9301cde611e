/*
 * Wraps one of many zero-argument actions in a single Producer, chosen by the integer i, with j
 * holding the one captured argument. invoke casts j to the type its branch expects, then returns a
 * built value or runs a side effect and returns UnitResult.instance. Branch 0 serves r0_2's lazy
 * field d, whose value is read there as s0_2. Callers must pair each i with a j of the matching
 * type, or invoke throws ClassCastException. Any i above 28 falls through to the CheckboxState
 * branch.
 */
package androidx.lifecycle

import android.content.Context
import app.ui2.CheckboxState
import closing.Closer
import coil3.svg.SvgDecoder
import collections.ListOps
import core.UnitResult
import core.ValuePair
import deflate.DeflateSink
import deflate.DeflateStream
import descriptors.ClassDescriptor
import descriptors.ContextBoundDescriptor
import descriptors.DescriptorKinds
import encoding.DescriptorCache
import flow.DispatchLambda
import flow.IntHolder
import functional.Producer
import host.CallbackHost
import host.HostCallback
import images.ImageResult
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.client.plugins.contentnegotiation.`ContentNegotiationConfig$defaultMatcher$1`
import io.ktor.http.ContentType
import io.ktor.http.cio.CIOHeaders
import io.ktor.http.cio.CIOMultipartDataBase
import io.ktor.http.cio.MultipartEvent
import io.ktor.http.content.OutgoingContent
import io.ktor.util.cio.FileChannelsKt
import io.ktor.util.collections.`ConcurrentSetKt$ConcurrentSet$1`
import mapping.MappedText
import modules.ArchiveLoader
import modules.ClasspathStore
import modules.EntryFilter
import app.network.ktor.KtorNetworkClient
import app.notifications.ui.NotificationsViewModel
import painter.PainterRequest
import parser.LiteralReader
import parser.TokenReader
import paths.PathParser
import app.regex.NumberUtils
import app.regex.StringUtils
import serialization.OpenSerializer
import app.shared.ComposeHelpers
import strings.TextBuilders
import support.DescriptorBuilders
import toggle.ToggleNode
import types.TypeRef
import ui.ScreenModel
import values.ValueSnapshot
import java.io.Closeable
import java.io.File
import java.net.URI
import java.util.Collections
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * i picks the branch in invoke and j is the argument that branch casts and uses; both are fixed at
 * construction.
 */
class q0_2(@JvmField val i: Int, @JvmField val j: Any?) : Producer {
    override fun invoke(): Any? {
        return when (i) {
            // The result is what r0_2 later casts to s0_2.
            0 -> p0_2.f(j as b1_2)
            1 -> HostCallback(j as CallbackHost)
            2 -> {
                val ref = j as TokenReader
                "Unexpected end of input: yet to parse ${ref.pending()}"
            }
            3 -> {
                val ref = j as LiteralReader
                // This is the same message built from the literal in single quotes, so a literal
                // abc ends in "yet to parse 'abc'".
                TextBuilders.appendAndBuild(StringBuilder("Unexpected end of input: yet to parse '"), ref.literal, '\'')
            }
            4 -> {
                val ref = j as Context
                ComposeHelpers.createClient(ref)
            }
            5 -> {
                val ref = j as PainterRequest
                // The non-null cast throws if the state currently holds null or anything other
                // than an ImageResult.
                ref.state.result.value as ImageResult
            }
            6 -> {
                val ref = j as SvgDecoder
                SvgDecoder.c(ref)
            }
            7 -> {
                val ref = j as HttpClient
                KtorNetworkClient(ref)
            }
            // Branches 8, 10 and 28 return j unchanged after checking its type, while branch 12
            // returns it with no check at all.
            8 -> j as ScreenModel
            9 -> {
                val ref = j as NotificationsViewModel
                ref.setUnreadOnly(false)
                UnitResult.instance
            }
            10 -> j as ValueSnapshot
            11 -> {
                val ref = j as IntHolder
                // The holder's value goes up by one, so 4 becomes 5.
                ref.setValue(ref.getValue() + 1)
                UnitResult.instance
            }
            12 -> j
            13 -> {
                val ref = j as OpenSerializer
                // The polymorphic descriptor has the open kind and no type-parameter descriptors,
                // and its element-building step comes from another dispatch lambda bound to the
                // same serializer.
                val descriptor = DescriptorBuilders.buildStructuredDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    DescriptorKinds.openKind,
                    arrayOf<SerialDescriptor>(),
                    DispatchLambda(27, ref)
                )
                // The descriptor is tied to the serializer's base class before it is returned.
                ContextBoundDescriptor(descriptor, ref.baseClass)
            }
            14 -> {
                val ref = j as ArrayList<*>
                (ref[0] as TypeRef).classifier()
            }
            15 -> {
                val ref = j as DeflateSink
                Closer.closeQuietly(ref)
                UnitResult.instance
            }
            16 -> {
                // The Closeable is taken from the wrapper's field i rather than from j itself.
                val ref = (j as kotlin.jvm.internal.y_2).i as Closeable
                Closer.closeQuietly(ref)
                UnitResult.instance
            }
            17 -> {
                val ref = j as DeflateStream
                // The task must already be set, because !! throws NullPointerException when it is
                // null.
                ref.task!!.cancel()
                UnitResult.instance
            }
            18 -> {
                val ref = j as ToggleNode
                // The callback gets the negated current state, so checked true calls
                // onToggle(false); checked itself is not changed here.
                ref.onToggle.invoke(!ref.checked)
                UnitResult.instance
            }
            19 -> {
                val ref = j as OutgoingContent
                OkHttpEngineKt.b(ref)
            }
            20 -> {
                val ref = j as ContentType
                `ContentNegotiationConfig$defaultMatcher$1`.a(ref)
            }
            21 -> {
                val ref = j as CIOHeaders
                CIOHeaders.b(ref)
            }
            22 -> {
                val ref = j as MultipartEvent.MultipartPart
                CIOMultipartDataBase.a(ref)
            }
            23 -> {
                val ref = j as File
                FileChannelsKt.a(ref)
            }
            24 -> {
                val ref = j as kotlin.jvm.internal.u_2
                `ConcurrentSetKt$ConcurrentSet$1`.a(ref)
            }
            25 -> {
                val ref = j as registry.RegistryOwner
                // An observer for ref is added to ref's own lifecycle.
                ref.lifecycle.a(registry.RestoreObserver(ref, 0))
                UnitResult.instance
            }
            26 -> {
                val ref = j as ClassDescriptor
                DescriptorCache.compute(ref, ref.members)
            }
            27 -> {
                val ref = j as ClasspathStore
                val classLoader = ref.classLoader
                val fileClasspath = ref.fileStore
                val resources = classLoader.getResources("")
                val urlList = Collections.list(resources)
                // Class path roots that are plain directories
                val collected = ArrayList<Any>()
                for (url in urlList) {
                    // Only file: URLs become paths, and each is paired with the shared file store.
                    if (url.getProtocol() == "file") {
                        val file = File(url.toURI()).toString()
                        collected.add(ValuePair(fileClasspath, PathParser.toPath(file)))
                    }
                }

                val manifests = classLoader.getResources("META-INF/MANIFEST.MF")
                val manifestUrls = Collections.list(manifests)
                // Jar files, found through their manifests ("jar:file:...!/META-INF/MANIFEST.MF")
                val manifestCollected = ArrayList<Any>()
                for (url in manifestUrls) {
                    val urlString = url.toString()
                    // A URL that does not start with jar:file: gets -1 and is skipped.
                    val bangIndex = if (StringUtils.startsWith(urlString, "jar:file:", false)) NumberUtils.indexOf(urlString, 6, "!") else -1
                    if (bangIndex != -1) {
                        // substring(4, bangIndex) drops "jar:" and everything from "!" onward, so
                        // "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" gives "file:/x/a.jar" and the
                        // File /x/a.jar.
                        val file = File(URI.create(urlString.substring(4, bangIndex))).toString()
                        // The archive opens against the same file store, and its result is paired
                        // with the store's shared root.
                        val parent = ArchiveLoader.open(PathParser.toPath(file), fileClasspath, EntryFilter(0))
                        manifestCollected.add(ValuePair(parent, ClasspathStore.root))
                    }
                }

                // Directory roots come first in the combined list, followed by the archive roots.
                ListOps.concat(collected, manifestCollected)
            }
            28 -> j as MappedText
            else -> {
                // This default branch handles every i not matched above.
                val ref = j as CheckboxState
                ref.current()
            }
        }
    }
}
