// Library members cut out of src/main/java/app/formula/FileUtilsKt.kt (a minifier-merged facade that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// Adds the integer x/y of b to the float x/y packed in a.
fun addPackedFloats(a: Long, b: Long): Long =
    ((java.lang.Float.intBitsToFloat((a shr 32).toInt()) + (b shr 32).toInt()).toRawBits().toLong() shl 32) or
        ((java.lang.Float.intBitsToFloat((a and 0xFFFFFFFFL).toInt()) + (b and 0xFFFFFFFFL).toInt()).toRawBits().toLong() and 0xFFFFFFFFL)

/**
 * The initial capacity is the larger of 8192 and available(). For example, available() = 100 gives
 * 8192, and the buffer grows as copyStream writes until end of stream.
 */
fun readAllBytes(stream: InputStream): ByteArray {
    val buffer = java.io.ByteArrayOutputStream(maxOf(8192, stream.available()))
    copyStream(stream, buffer)
    return buffer.toByteArray()
}

/**
 * Each 32-bit half is read as float bits, rounded with Math.round to an Int and stored back in the
 * same half. The mask stops a negative low value from spilling into the high half. For example,
 * 2.6f and -1.4f become 3 and -1 (0xFFFFFFFF).
 */
fun roundPackedFloats(packed: Long): Long =
    (Math.round(java.lang.Float.intBitsToFloat((packed shr 32).toInt())).toLong() shl 32) or
        (Math.round(java.lang.Float.intBitsToFloat((packed and 0xFFFFFFFFL).toInt())).toLong() and 0xFFFFFFFFL)

/**
 * The new request comes from req.c()'s builder, with g replaced by sc.b_2 built from the body's
 * i() and c().
 */
fun rebuildRequest(req: rc.e0_2): rc.e0_2 {
    val b = req.c()
    val body: rc.g0_2 = req.o
    b.g = sc.b_2(body.i(), body.c())
    return b.a()
}

/**
 * The total is computed in Long so that years * 12 cannot overflow. Only whole years must fit an
 * Int. years = Int.MAX_VALUE with 0 months passes, and 1 year with -13 months returns -1.
 */
fun monthsFromYearsAndMonths(years: Int, months: Int): Long {
    val totalMonths = years.toLong() * 12 + months

    require(totalMonths / 12 in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) {
        "The total number of years in $years years and $months months overflows an Int"
    }

    return totalMonths
}

/**
 * Walks from group up through parents given by q until the index is negative. For each group it
 * records its i value, its p node (or b1.m_2.a when k is false), a.g and data. Entries run from
 * group outward to the root.
 */
fun collectTreeValues(reader: e1.g_2, group: Int, context: Int?): ArrayList<*> {
    var data: Any? = context
    val result: b1.t2_2 = r1.l_2(0, reader)
    var current = group
    var parent = reader.q(current)
    var anchor = reader.a(current)
    // The first entry gets context, and each later entry gets the anchor of the child just
    // recorded. When there is no parent, current becomes negative and the loop ends.
    while (current >= 0) {
        val node = if (reader.k(current)) reader.p(reader.b, current) else b1.m_2.a
        result.i(reader.i(current), node, reader.a.g(current), data)
        if (parent >= 0) {
            val parentAnchor = reader.a(parent)
            val grandParent = reader.q(parent)
            val previousAnchor = anchor
            anchor = parentAnchor
            current = parent
            parent = grandParent
            data = previousAnchor
            continue
        }
        current = parent
        data = anchor
    }
    return result.a as ArrayList<*>
}

/**
 * The observer is remembered per owner. A new owner creates a new observer, which re-keys the
 * effect and removes the old listener.
 */
@Composable
fun bindLifecycle(
    owner: LifecycleOwner = v4.d_2.a.current,
    onEvent: (Lifecycle.Event) -> Unit,
) {
    val observer = remember(Unit, owner) { v4.b_2(owner.lifecycle) }
    bindLifecycleObserver(owner, observer, onEvent)
}

@Composable
fun bindLifecycleObserver(
    owner: LifecycleOwner,
    observer: v4.b_2,
    onEvent: (Lifecycle.Event) -> Unit,
) {
    // onEvent is captured when the effect starts. The listener is re-registered only when owner or
    // observer changes, and onDispose removes it from the same lifecycle.
    DisposableEffect(owner, observer) {
        val eventObserver = LifecycleEventObserver { _, event -> onEvent(event) }
        owner.lifecycle.addObserver(eventObserver)
        onDispose { owner.lifecycle.removeObserver(eventObserver) }
    }
}

@Composable
fun bindLifecycleWithKey(
    key1: Boolean?,
    key2: Any?,
    owner: LifecycleOwner = v4.d_2.a.current,
    onEvent: (Lifecycle.Event) -> Unit,
) {
    // key1, key2 and owner all key the observer. Changing any of them makes a new one and restarts
    // the effect in bindLifecycleOwned.
    val observer = remember(key1, key2, owner) { v4.c_2(owner.lifecycle) }
    bindLifecycleOwned(owner, observer, onEvent)
}

@Composable
fun bindLifecycleOwned(
    owner: LifecycleOwner,
    observer: v4.c_2,
    onEvent: (Lifecycle.Event) -> Unit,
) {
    DisposableEffect(owner, observer) {
        val eventObserver = LifecycleEventObserver { _, event -> onEvent(event) }
        owner.lifecycle.addObserver(eventObserver)
        onDispose { owner.lifecycle.removeObserver(eventObserver) }
    }
}

/**
 * Returns an empty list when writer.w is true or p() is 0. Otherwise it walks from group along the
 * chain given by E, recording key, node, O and data for each group, and returns the list in walk
 * order.
 */
fun collectVisibleChildren(
    writer: e1.k,
    context: Int?,
    group: Int,
    parent: Int?,
): List<*> {
    var data: Any? = context
    if (!writer.w && writer.p() != 0) {
        val result: b1.t2_2 = r1.l_2(1, writer)
        var next: Int = parent ?: writer.v.let { if (it < 0) writer.E(writer.b, group) else it }
        var current = group
        if (context == null) {
            // When context is null, data starts as the slots before the group plus any stored
            // extra. For example, i = 12, N = 9 and extra 2 give 5.
            val slotsBefore = writer.i - writer.N(writer.b, writer.r(current))
            val extra = (writer.s_3?.b(current) as r.g0_2?)?.b ?: 0
            data = slotsBefore + extra
        }
        var key: Int
        // Each group takes five ints in b. An address whose record lies inside b starts at
        // current; otherwise the walk starts at next.
        if (writer.r(current) * 5 < writer.b.size) {
            key = writer.s(current)
        } else {
            val afterNext = if (next >= 0) writer.E(writer.b, next) else next
            key = writer.s(next)
            current = next
            next = afterNext
        }
        while (current >= 0) {
            val address = writer.r(current)
            result.i(
                key,
                if ((writer.b[address * 5 + 1] and 0x20000000) != 0) writer.t(current) else b1.m_2.a,
                writer.O(current),
                data,
            )
            data = writer.b(current)
            if (next >= 0) {
                val afterNext = writer.E(writer.b, next)
                key = writer.s(next)
                current = next
                next = afterNext
                continue
            }
            current = next
        }
        return result.a as ArrayList<*>
    }
    return emptyList<Any?>()
}

/**
 * A null receiver does nothing. With no pending exception, close's own exception propagates.
 * Otherwise a close failure is added as suppressed to e, so e is not masked.
 */
fun AutoCloseable?.closeFinally(e: Throwable?) {
    when {
        this == null -> return
        e == null -> close()
        else -> try {
            close()
        } catch (closeException: Throwable) {
            e.addSuppressed(closeException)
        }
    }
}

/**
 * Only IOException is swallowed; any other throwable from close propagates.
 */
fun closeQuietly(closeable: Closeable?) {
    if (closeable != null) {
        try {
            closeable.close()
        } catch (e: IOException) {
            // ignored
        }
    }
}

/**
 * Copies until read returns a negative count; a read of 0 writes nothing and repeats. Neither
 * stream is closed here.
 */
fun copyStream(stream: InputStream, stream1: ByteArrayOutputStream) {
    val bArr = ByteArray(8192)
    var iRead = stream.read(bArr)
    while (true) {
        val i = iRead
        if (i < 0) {
            return
        }
        stream1.write(bArr, 0, i)
        iRead = stream.read(bArr)
    }
}

/**
 * The resource stream is closed in finally even if copying throws, and the result of
 * copyStreamToFile is returned.
 */
fun copyRawResourceToFile(file: File?, resources: Resources, i: Int): Boolean {
    var stream: InputStream? = null
    try {
        stream = resources.openRawResource(i)
        return copyStreamToFile(file, stream)
    } finally {
        closeQuietly(stream)
    }
}

/**
 * Disk writes are allowed on this thread until finally restores the previous policy. The file is
 * truncated, and the copy returns true at end of stream. An IOException is logged and returns
 * false. A null stream fails at !! with an exception this catch does not handle.
 */
fun copyStreamToFile(file: File?, stream: InputStream?): Boolean {
    val policy = StrictMode.allowThreadDiskWrites()
    var outputStream: FileOutputStream? = null
    try {
        outputStream = FileOutputStream(file, false)
        val bArr = ByteArray(1024)
        while (true) {
            val i = stream!!.read(bArr)
            if (i == -1) {
                return true
            }
            outputStream.write(bArr, 0, i)
        }
    } catch (iOException: IOException) {
        Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + iOException.message)
        return false
    } finally {
        closeQuietly(outputStream)
        StrictMode.setThreadPolicy(policy)
    }
}

/**
 * Unwraps lb.k0_2 to its i and resumes c with that failure. It then throws the same exception, so
 * a call never returns normally.
 */
fun Throwable.resumeWithException(c: kotlin.coroutines.Continuation<*>): Unit {
    val exception = if (this is lb.k0_2) this.i else this
    c.resumeWith(Result.failure(exception))
    throw exception
}

/**
 * ceil is h(constraints) only when d(constraints) holds and projectRoot is set or wrapMode is 2, 4
 * or 5; otherwise it is Int.MAX_VALUE. The converted natural size is clamped to [j, ceil], so with
 * j = 10 and ceil = 100 a value of 150 becomes 100. coerceIn requires j <= ceil.
 */
fun clampSizeConstraint(
    layoutConstraints: Long,
    projectRoot: Boolean,
    wrapMode: Int,
    natural: Float,
): Long {
    val ceil = if ((projectRoot || wrapMode == 2 || wrapMode == 4 || wrapMode == 5) && p3.a_2.d(layoutConstraints)) {
        p3.a_2.h(layoutConstraints)
    } else {
        Int.MAX_VALUE
    }
    val main = if (p3.a_2.j(layoutConstraints) != ceil) {
        k0.w_2.o(natural).coerceIn(p3.a_2.j(layoutConstraints), ceil)
    } else {
        ceil
    }
    return gb.z_2.l0(0, main, 0, p3.a_2.g(layoutConstraints))
}

/**
 * Scans sibling groups from group up to end. The value at offset 3 of a group's five-int record,
 * added to its index, gives the next sibling; group 4 holding 3 jumps to 7. Matching groups have
 * key 206 and a composition whose i equals key. Children are searched depth-first within index + 1
 * until next, so the first match in order wins, and null means none.
 */
fun findTagIndex(reader: e1.g_2, key: b1.r_2, group: Int, end: Int): Int? {
    val groups = reader.b
    var index = group
    while (true) {
        if (index >= end) {
            return null
        }
        val next = groups[index * 5 + 3] + index
        if (reader.j(index) && reader.i(index) == 206 && reader.p(groups, index) == b1.p_2.e) {
            val holder = reader.h(index, 0) as? b1.n2_2
            val value: b1.m2_2? = holder?.a()
            val composition = value as? b1.j0_2
            if (composition != null && composition.i == key) {
                return index
            }
        }
        if (reader.d(index)) {
            val found = findTagIndex(reader, key, index + 1, next)
            if (found != null) {
                return found
            }
        }
        index = next
    }
}

/**
 * Names are built from the process and thread ids plus a counter from 0 to 99, and the first file
 * createNewFile creates is returned. An IOException moves on to the next name. The result is null
 * without a cache dir or when all 100 attempts fail.
 */
fun createTempFontFile(context: Context): File? {
    val cacheDir = context.cacheDir
    if (cacheDir == null) {
        return null
    }
    val str = ".font" + Process.myPid() + "-" + Process.myTid() + "-"
    for (i in 0..99) {
        val file = File(cacheDir, str + i)
        try {
            if (file.createNewFile()) {
                return file
            }
        } catch (_: IOException) {
        }
    }
    return null
}

/**
 * The whole file is mapped read-only. The use blocks close the stream and descriptor once the map
 * exists, which does not invalidate a mapped buffer. The result is null when no descriptor is
 * returned or an IOException occurs.
 */
fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? = try {
    context.contentResolver.openFileDescriptor(uri, "r", null)?.use { fd ->
        FileInputStream(fd.fileDescriptor).use { stream ->
            val channel = stream.channel
            channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
        }
    }
} catch (_: IOException) {
    null
}

/**
 * Vertical reads the low 32 bits of o.o, and any other orientation reads the high 32 bits.
 */
fun getOrientationSize(o: f0.o_2, orientation: y.h1_2): Int =
    if (orientation == y.h1_2.Vertical) (o.o and 0x00000000FFFFFFFFL).toInt()
    else (o.o shr 32).toInt()

