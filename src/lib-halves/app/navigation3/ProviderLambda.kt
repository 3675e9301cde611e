// Library cases cut out of src/main/java/app/navigation3/ProviderLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.io.IOException
import app.actions.UiHelpers2
import app.cache.CachePair
import app.cache.MemoryBudget
import app.cache.Receipt
import app.collect.ReceivedEvent
import app.decode.DecodeMeta
import app.decode.DecodeOptions
import app.decode.DecodePaint
import app.decode.DecodeRequest
import app.decode.DecodedImage
import app.decode.ExifInputStream
import app.decode.SampleSizeCalc
import app.decode.SourceObserver
import app.decode.SourceProvider
import app.exif.ExifReader
import app.extras.RequestExtras
import app.flow.FlowState
import app.flow.FlowStateActive
import app.gate.FlowGate
import app.http.ConnectionErrorCode
import app.http.MultiplexedConnection
import app.io.PeekingSource
import app.io.SourceInputStream
import app.mapping3.CoroutineContexts
import app.mapping3.LongFlowHolder
import app.math.Interpolation
import app.observer.SetEntry
import app.observer.SharedSetHolder
import app.orders.ui.ActionDispatcher
import app.pairs.PairValues
import app.calculation2.ActionDispatcher2
import app.progress.FloatBounds
import app.ui.compose2.FloatFunctionAdapter
import app.progress.ProgressSource
import app.registry.StateRegistry
import app.image2.ConfigDefaults
import app.image2.RequestDefaults
import app.scope.ScopeHolder
import app.layout.measure.AnchorState
import app.layout.measure.SelectionHolder
import app.session.OrderLoadedState
import app.session.SessionConfig
import app.session.SessionInfo
import app.session.SessionKey
import app.orders.markup.OrderSheetController
import app.image.size.PixelSize
import app.size.Precision
import app.size.SizeSpec
import app.state.FlowStateIdle
import app.text.ViewHolderRef
import app.text.ViewRef
import app.textcache.TextCacheEntry
import app.textcache.TextCacheKey
import app.units.DpValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import org.koin.core.instance.ScopedInstanceFactory
import kotlin.math.roundToInt

            3 -> ScopedInstanceFactory.d(target as ScopedInstanceFactory<*>)
            4 -> {
                val state = target as FlowState
                if (state.active) {
                    FlowStateActive.current(state)
                } else {
                    FlowStateIdle.DEFAULT
                }
            }
            5 -> {
                val holder = target as SharedSetHolder
                do {
                    // The lock and the draining flag work together. synchronized lets the same
                    // thread enter again, so a nested call from inside an op invocation sees
                    // draining set and skips this block. It does not start a second pass over
                    // holder.items.
                    synchronized(holder.lock) {
                        if (!holder.draining) {
                            holder.draining = true
                            try {
                                // Entries are read by index up to entries.size, not over the whole
                                // content array. Each entry pairs a set with the action that
                                // receives every live element of that set.
                                val entries = holder.items
                                val content = entries.content
                                val size = entries.size
                                for (i in 0 until size) {
                                    val entry = content[i] as SetEntry
                                    val set = entry.set
                                    val op = entry.action
                                    val elements = set.elements
                                    val m = set.metadata
                                    // The scan covers metadata groups 0 through m.size - 2. When
                                    // the metadata has fewer than two words, last is negative, so
                                    // no element is visited, but set.clear() below still runs.
                                    val last = m.size - 2
                                    if (last >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = m[group]
                                            // Skip groups whose eight slots are all empty or deleted
                                            if ((slot.inv() shl 7 and slot and -9187201950435737472L) != -9187201950435737472L) {
                                                // This gives 8 for every group before the last and 7
                                                // for the last one. For group 0 with last 3, group -
                                                // last is -3, inv() is 2, and ushr(31) is 0, so
                                                // count is 8. For group 3 it is 0, inv() is -1, and
                                                // ushr(31) is 1, so count is 7.
                                                val count = 8 - (group - last).inv().ushr(31)
                                                for (j in 0 until count) {
                                                    // Each slot's low metadata byte is tested and then
                                                    // shifted away. Only bytes below 128 pass their
                                                    // element, at index group * 8 + j, to op.
                                                    if ((slot and 0xffL) < 128L) {
                                                        op.invoke(elements[(group shl 3) + j])
                                                    }
                                                    slot = slot shr 8
                                                }
                                                // A short count only happens on the last group, so
                                                // the walk stops there.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == last) {
                                                break
                                            }
                                            group += 1
                                        }
                                    }
                                    // The set is emptied after all its live elements have been
                                    // handed to op. If op throws, the set is not cleared, but the
                                    // finally block still resets draining.
                                    set.clear()
                                }
                            } finally {
                                // Resetting in finally keeps a throwing op from leaving the holder
                                // stuck in the draining state. If that happened, every later call
                                // would skip the drain.
                                holder.draining = false
                            }
                        }
                    }
                } while (holder.drainPending())
                Unit
            }
            6 -> {
                PairValues.from(target as Pair<*, *>)
            }
            7 -> {
                val orderSheetController = target as OrderSheetController
                val context = orderSheetController.delegate as Context
                // Low-RAM devices get 15% and all others 20%. If the ActivityManager lookup
                // throws, 20% is used.
                val percent = try {
                    val am = context.getSystemService(ActivityManager::class.java) as ActivityManager
                    if (am.isLowRamDevice()) 0.15 else 0.2
                } catch (exc: Exception) { 0.2 }
                // The negated comparisons also reject NaN, because both tests are false for it.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                val mb = MemoryBudget()
                // With FLAG_LARGE_HEAP set in the application info, the large memory class is
                // used. Otherwise the normal class is used, and 256 is the fallback if the lookup
                // throws.
                val bm: Int = try {
                    val am = context.getSystemService(ActivityManager::class.java) as ActivityManager
                    val isLargeHeap = (context.getApplicationInfo().flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0
                    if (isLargeHeap) am.getLargeMemoryClass() else am.getMemoryClass()
                } catch (exc: Exception) { 256 }
                // The memory class is in megabytes and is widened to Long before multiplying, so
                // it cannot overflow Int. For example, 256 at 20% gives 0.2 × 268435456 =
                // 53687091.2, truncated to 53687091 bytes.
                val bytes = percent * (bm * 1048576L)
                // The same MemoryBudget instance goes into the Receipt and into the pair.
                CachePair(Receipt(bytes.toLong(), mb), mb)
            }
            8 -> {
                (target as ViewHolderRef).view.getContext().getSystemService("input_method") as InputMethodManager
            }
            9 -> {
                // false is passed as the fullEditor argument of BaseInputConnection.
                BaseInputConnection((target as ViewRef).view, false)
            }
            10 -> {
                val coroutineContext = (target as CoroutineScope).coroutineContext
                CoroutineContexts.resolve(coroutineContext)
            }
            11 -> {
                val holder = target as LongFlowHolder
                val source = holder.valueSource
                // A holder with no valueSource gets 0; otherwise the state's current value is read
                // as a Number and widened to Long.
                holder.lastValue = if (source != null) (source.state.value as Number).toLong() else 0L
                return Unit
            }
            12 -> {
                val holder = target as TextCacheEntry
                // The cached result is dropped before the holder is unregistered, registered again
                // and refreshed, so the refresh starts without a stale result.
                holder.result = null
                StateRegistry.unregister(holder)
                StateRegistry.register(holder)
                StateRegistry.refresh(holder)
                true
            }
            13 -> {
                val entry = target as TextCacheKey
                // Same sequence as the case above, with glyphs as the cached field that is reset.
                entry.glyphs = null
                StateRegistry.unregister(entry)
                StateRegistry.register(entry)
                StateRegistry.refresh(entry)
                true
            }
            14 -> {
                val req = target as DecodeRequest
                val options = BitmapFactory.Options()
                val requestOptions = req.requestOptions
                val stream = (req.source as SourceProvider).openSource()
                // SourceObserver wraps the opened stream and records a read error. That error is
                // checked and rethrown after the bounds pass, after the EXIF pass and after the
                // full decode.
                val observedSource = SourceObserver(stream)
                val bufferedSource = UiHelpers2.buffer(observedSource)

                // Step 1: decode bounds
                options.inJustDecodeBounds = true
                // The bounds pass and the EXIF pass each read through a new PeekingSource over
                // bufferedSource. The full decode in step 6 reads bufferedSource itself.
                val boundsSource = UiHelpers2.buffer(PeekingSource(bufferedSource))
                // In bounds-only mode decodeStream allocates no pixels. It fills outWidth,
                // outHeight, outMimeType and outConfig, which the later steps read.
                BitmapFactory.decodeStream(SourceInputStream(boundsSource, 1), null, options)
                observedSource.error?.let { throw it }
                options.inJustDecodeBounds = false

                // Step 2: read EXIF
                val decodeConfig = req.decodeOptions as DecodeOptions
                val mimeType = options.outMimeType
                // EXIF is read only for these four MIME types. Any other type, or an unknown one,
                // gets DecodeMeta.NONE, so step 8 is skipped.
                val meta: DecodeMeta = if (mimeType != null && (
                    mimeType == "image/jpeg" ||
                    mimeType == "image/webp" ||
                    mimeType == "image/heic" ||
                    mimeType == "image/heif"
                )) {
                    val exifSource = UiHelpers2.buffer(PeekingSource(bufferedSource))
                    val exif = ExifReader(ExifInputStream(SourceInputStream(exifSource, 1)))
                    val flipAttribute = exif.getAttribute("Orientation")
                    // A missing Orientation attribute, or one whose value is not a number, counts
                    // as 1. Value 1 is neither flipped nor rotated.
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.getIntValue(exif.byteOrder)
                        } catch (exc: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Orientations 2, 4, 5 and 7 are mirrored
                    val flipped = flipOrientation == 2 || flipOrientation == 7 ||
                        flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.getAttribute("Orientation")
                    val orientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.getIntValue(exif.byteOrder)
                        } catch (exc: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // For example, orientation 6 gives 90 degrees unflipped, 7 gives 90 degrees
                    // flipped, and 1 or any unlisted value gives 0.
                    val degrees = when (orientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    DecodeMeta(flipped, degrees)
                } else {
                    DecodeMeta.NONE
                }
                val rotationDegrees = meta.rotationDegrees
                val isFlipped = meta.isFlipped

                // Step 3: inMutable and inPreferredColorSpace
                observedSource.error?.let { throw it }

                // A null colour-space extra leaves inPreferredColorSpace at the platform default.
                // inPremultiplied takes the premultipliedAlpha extra cast to a non-null Boolean.
                options.inMutable = false
                val colorSpaceKey = ConfigDefaults.colorSpace
                val decodeConfigExtra = RequestExtras.getExtra(requestOptions, colorSpaceKey) as ColorSpace?
                val context = requestOptions.context
                if (decodeConfigExtra != null) {
                    options.inPreferredColorSpace =
                        RequestExtras.getExtra(requestOptions, colorSpaceKey) as ColorSpace?
                }
                options.inPremultiplied = RequestExtras.getExtra(requestOptions, ConfigDefaults.premultipliedAlpha) as Boolean

                // Step 4: fallback bitmap config
                var fallbackConfig = (RequestExtras.getExtra(requestOptions, ConfigDefaults.bitmapConfig) as Bitmap.Config?)
                // Step 8 redraws flipped or rotated images through a Canvas onto a bitmap created
                // with the decoded config. So a null or HARDWARE config is replaced by ARGB_8888
                // whenever either transform is pending.
                if ((isFlipped || rotationDegrees > 0) && (fallbackConfig == null || fallbackConfig == Bitmap.Config.HARDWARE)) {
                    fallbackConfig = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is chosen only when the allowRgb565 extra is true, the config so far is
                // ARGB_8888 and the bounds pass reported image/jpeg.
                if ((RequestExtras.getExtra(requestOptions, ConfigDefaults.allowRgb565) as Boolean) &&
                    fallbackConfig == Bitmap.Config.ARGB_8888 &&
                    options.outMimeType == "image/jpeg"
                ) {
                    fallbackConfig = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source that reports RGBA_F16 keeps F16 unless HARDWARE was chosen. In every
                // other case the fallback config is used.
                options.inPreferredConfig =
                    if (outConfig == Bitmap.Config.RGBA_F16 && fallbackConfig != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        fallbackConfig
                    }

                // Step 5: inSampleSize and inScaled
                val outWidth = options.outWidth
                val outHeight = options.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // For 90 and 270 degrees the width and height are swapped, so sizing is done
                    // against the image as it will be displayed after rotation.
                    val inputWidth = if (rotationDegrees == 90 || rotationDegrees == 270) outHeight else outWidth
                    val inputHeight = if (rotationDegrees == 90 || rotationDegrees == 270) outWidth else outHeight
                    val outputSize = requestOptions.size
                    val scale = requestOptions.scale
                    val maxSizeKey = RequestDefaults.maxBitmapSize
                    val sizeOrDefault = SampleSizeCalc.targetSize(
                        inputWidth,
                        inputHeight,
                        outputSize,
                        scale,
                        RequestExtras.getExtra(requestOptions, maxSizeKey) as SizeSpec
                    )
                    // targetSize packs both dimensions into one Long: the width sits in the high
                    // 32 bits and the height in the low 32 bits.
                    val targetWidth = (sizeOrDefault shr 32).toInt()
                    val targetHeight = (0xFFFFFFFFL and sizeOrDefault).toInt()
                    // highestOneBit turns each integer ratio into the largest power of two not
                    // above it. For a 4000×3000 input and a 1000×1000 target, the ratios 4 and 3
                    // become 4 and 2. Scale ordinal 0 picks 2 and ordinal 1 picks 4. A ratio of 0,
                    // from a target larger than the input, is raised to 1.
                    val inSampleSizeRound = Integer.highestOneBit(inputWidth / targetWidth)
                    val inSampleSizeCeil = Integer.highestOneBit(inputHeight / targetHeight)
                    val inSampleSizeVal = when (scale.ordinal) {
                        0 -> minOf(inSampleSizeRound, inSampleSizeCeil)
                        1 -> maxOf(inSampleSizeRound, inSampleSizeCeil)
                        else -> throw androidx.fragment.app.d0_2()
                    }.coerceAtLeast(1)
                    options.inSampleSize = inSampleSizeVal
                    // These are the dimensions after sampling. With a sample of 2, the 4000×3000
                    // example becomes 2000×1500, giving width and height factors of 0.5 and about
                    // 0.667.
                    val scaledWidth = inputWidth / inSampleSizeVal.toDouble()
                    val scaledHeight = inputHeight / inSampleSizeVal.toDouble()
                    val sizingRequest = RequestExtras.getExtra(requestOptions, maxSizeKey) as SizeSpec
                    val confirmedWidth = targetWidth / scaledWidth
                    val confirmedHeight = targetHeight / scaledHeight
                    // Ordinal 0 takes the larger factor, about 0.667 in the example, and ordinal 1
                    // takes the smaller, 0.5. Each pairs with the opposite choice of sample size
                    // above.
                    var scaleFactor = when (scale.ordinal) {
                        0 -> maxOf(confirmedWidth, confirmedHeight)
                        1 -> minOf(confirmedWidth, confirmedHeight)
                        else -> throw androidx.fragment.app.d0_2()
                    }
                    val inWidthVal = sizingRequest.width
                    // Pixel limits in the max-size spec cap the factor. For example, a 1024 px
                    // width limit against a scaled width of 2000 caps it at 0.512. Non-pixel
                    // dimensions impose no cap.
                    if (inWidthVal is PixelSize) {
                        val requestedScale = inWidthVal.px / scaledWidth
                        if (scaleFactor > requestedScale) {
                            scaleFactor = requestedScale
                        }
                    }
                    val inHeightVal = sizingRequest.height
                    if (inHeightVal is PixelSize) {
                        val requestedScale = inHeightVal.px / scaledHeight
                        if (scaleFactor > requestedScale) {
                            scaleFactor = requestedScale
                        }
                    }
                    // With INEXACT precision an image is never enlarged; any factor above 1 is
                    // reset to 1.
                    if (requestOptions.precision == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val isNotScaled = scaleFactor == 1.0
                    options.inScaled = !isNotScaled
                    // BitmapFactory scales by inTargetDensity / inDensity. Fixing one side at
                    // Int.MAX_VALUE keeps the ratio precise. For example, a factor of 0.5 gives
                    // inDensity Int.MAX_VALUE and inTargetDensity 1073741824.
                    if (!isNotScaled) {
                        if (scaleFactor > 1.0) {
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                } else {
                    // When the bounds pass reported no usable size, the image is decoded at full
                    // size without sampling or density scaling.
                    options.inSampleSize = 1
                    options.inScaled = false
                }

                // Step 6: decodeStream to get bitmap
                var bitmap = bufferedSource.use { source ->
                    BitmapFactory.decodeStream(SourceInputStream(source, 1), null, options)
                }
                observedSource.error?.let { throw it }
                // A read error has already been rethrown just above, so a null here means the data
                // could not be decoded.
                if (bitmap == null) {
                    throw IllegalStateException(
                        "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode " +
                        "the image data read from the image source (e.g. network, disk, or memory) as it's not " +
                        "encoded as a valid image format."
                    )
                }

                // Step 7: set density
                bitmap.setDensity(context.getResources().getDisplayMetrics().densityDpi)

                // Step 8: transform if flipped or rotationDegrees > 0
                if (isFlipped || rotationDegrees > 0) {
                    // The flip and the rotation are both applied around the bitmap's centre, with
                    // the flip first.
                    val matrix = Matrix()
                    val centerX = bitmap.width / 2.0f
                    val centerY = bitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    // mapRect gives the transformed bounds, and the translation moves them back to
                    // the origin. For example, a 100×50 bitmap rotated 90 degrees about (50, 25)
                    // maps to left 25 and top -25, so it is shifted by (-25, 25).
                    val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // For 90 and 270 degrees the new bitmap takes swapped dimensions. It keeps the
                    // decoded config, or ARGB_8888 when that config is null.
                    val transformedBitmap: Bitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                        Bitmap.createBitmap(
                            bitmap.width,
                            bitmap.height,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            bitmap.height,
                            bitmap.width,
                            bitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    // The decoded bitmap is recycled after it has been drawn, and only the
                    // transformed copy is used from here on.
                    Canvas(transformedBitmap).drawBitmap(bitmap, matrix, DecodePaint.paint)
                    bitmap.recycle()
                    bitmap = transformedBitmap
                }

                // Step 9: convert output to Image
                val resources = context.getResources()
                val image = RequestExtras.toPainter(BitmapDrawable(resources, bitmap))
                // The result is marked sampled when either sub-sampling or density scaling was
                // applied during decoding.
                val isSampled = options.inSampleSize > 1 || options.inScaled
                DecodedImage(image, isSampled)
            }
            19 -> {
                val state = target as OrderLoadedState
                val session = StateRegistry.lookup(state, SessionKey.current) as SessionInfo?
                state.session = session
                // With no session registered under the current key, both session and sessionConfig
                // become null. Otherwise the config copies the session's context, density, color
                // and padding.
                state.sessionConfig = session?.let { SessionConfig(it.context, it.density, it.color, it.padding) }
                return Unit
            }
            20 -> {
                val holder = target as ScopeHolder
                StateRegistry.refresh(holder)
                return Unit
            }
            21 -> {
                val holder = target as SelectionHolder
                holder.clearSelection()
                return Unit
            }
            22 -> {
                val flowState = target as AnchorState
                flowState.isSelected()
            }
            23 -> {
                val flowState = target as FlowGate
                flowState.open()
            }
            26 -> {
                val provider = target as FloatFunctionAdapter
                // The provider's value is the interpolation fraction between FloatBounds.start and
                // end, and the result is wrapped as a DpValue.
                val evaluatorValue = Interpolation.lerp(
                    FloatBounds.start,
                    FloatBounds.end,
                    provider.invoke()
                )
                DpValue(evaluatorValue)
            }
            27 -> {
                val handle = target as ReceiveChannel<*>
                // tryReceive does not suspend. An empty or closed channel yields null.
                handle.tryReceive().getOrNull() as ReceivedEvent?
            }
            28 -> {
                val connection = target as MultiplexedConnection
                try {
                    // If writing the frame fails with an IOException, the connection is closed
                    // with PROTOCOL_ERROR passed as both codes, along with the exception.
                    connection.writer.writeFrame(2, false, 0)
                } catch (exc: IOException) {
                    val error = ConnectionErrorCode.PROTOCOL_ERROR
                    connection.closeWithError(error, error, exc)
                }
                return Unit
            }
            else -> {
                val progress = (target as ProgressSource).invoke()
                // Progress below 1, including NaN because the negated test is true for it, maps to
                // 0.3. Progress of 1 or more maps to 1.0.
                if (!(progress >= 1.0f)) 0.3f else 1.0f
            }
