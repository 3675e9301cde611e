// Library cases cut out of src/main/java/app/session/state/PendingRequestTracker.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
    fun calculateVelocity(maximumVelocity: Long): Long {
        // Rejects a packed maximumVelocity unless both components read by w_2.b and w_2.c are
        // above zero. It then asks tracker.b for a result with the first component and tracker.c
        // with the second, and packs the two results with p3.x_2.p.
        val tracker = payload as f_2
        // The negated greater-than tests also catch NaN, which fails every comparison.
        if (!(w_2.b(maximumVelocity) > 0.0f) || !(w_2.c(maximumVelocity) > 0.0f)) {
            p2.a_2.b("maximumVelocity should be a positive value. You specified=" + w_2.f(maximumVelocity))
        }
        return p3.x_2.p(
            (tracker.b as n2.c_2).b(w_2.b(maximumVelocity)),
            (tracker.c as n2.c_2).b(w_2.c(maximumVelocity))
        )
    }

    override fun o(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        // Kind 22 stores an f5.g_2, and o, r, c, f and a all cast the payload to it, so calling
        // them on any other kind throws ClassCastException.
        return (payload as f5.g_2).o(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    fun evictAll() {
        val pool = payload as vc.q
        val iterator = pool.d.iterator()
        while (iterator.hasNext()) {
            // A connection counts as idle only when its p list is empty; busy connections stay in
            // the pool untouched.
            val connection = iterator.next()
            // Only idle connections are removed; their sockets are closed outside the lock
            val socket: Socket? = synchronized(connection) {
                if (connection.p.isEmpty()) {
                    iterator.remove()
                    connection.j = true
                    connection.e
                } else {
                    null
                }
            }
            if (socket != null) {
                sc.f_2.c(socket)
            }
        }
        // This is checked after the sweep, so one busy connection left in d keeps pool.b.a() from
        // running.
        if (pool.d.isEmpty()) {
            pool.b.a()
        }
    }

    fun getCachedValue(descriptor: SerialDescriptor, key: nc.t_2<*>): Any? {
        // A two-level lookup, first by descriptor and then by key; a missing descriptor or key
        // yields null. The map is the one that kind 4 creates.
        val map = (payload as ConcurrentHashMap<SerialDescriptor, Map<nc.t_2<*>, Any>>)[descriptor]
        return map?.get(key)
    }

    override fun r(initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        return (payload as f5.g_2).r(initialValue, targetValue, initialVelocity)
    }

    fun get(index: Int): u.z_2 {
        // Kind 19 holds one a0_2 per dimension and picks one by index. Kind 20 returns its single
        // a0_2 for any index. Every other kind returns the whole payload and ignores index.
        return when (kind) {
            19 -> (payload as Array<a0_2>)[index]
            20 -> payload as a0_2
            else -> payload as u.z_2
        }
    }

// ...
    override fun toString(): String {
        return when (kind) {
            13 -> (payload as u1_2).toString()
            else -> super.toString()
        }
    }

    fun notifyViewVisibilityChanged(view: View, virtualId: Int, isVisible: Boolean) {
        // Below API 27 the call does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            (payload as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    fun remove(node: e0_2): Boolean {
        if (!node.H()) {
            p2.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        // Returns the payload set's own answer from remove, so the payload must be the u1_2 that
        // kind 13 creates.
        return (payload as u1_2).remove(node)
    }

    override fun writeLong(value: Long) {
        val buffer = payload as dc.a_2
        var remaining = value
        // Zero takes a shortcut and writes the single byte 48 ('0').
        if (remaining == 0L) {
            buffer.s(48.toByte())
            return
        }
        var start = 0
        if (remaining < 0L) {
            remaining = -remaining
            // Long.MIN_VALUE stays negative after negation
            if (remaining < 0L) {
                r_2.r(buffer, "-9223372036854775808", 0, 20)
                return
            }
            // start = 1 reserves position 0 of the output for the minus sign.
            start = 1
        }
        // Nested comparisons pick the digit count, from 1 to 19, without dividing. Example: 305 is
        // below 10000 and 1000 but not below 100, which gives 3.
        var width = if (remaining < 100000000L) {
            if (remaining < 10000L) {
                if (remaining < 100L) {
                    if (remaining < 10L) 1 else 2
                } else if (remaining < 1000L) {
                    3
                } else {
                    4
                }
            } else if (remaining < 1000000L) {
                if (remaining < 100000L) 5 else 6
            } else if (remaining < 10000000L) {
                7
            } else {
                8
            }
        } else if (remaining < 1000000000000L) {
            if (remaining < 10000000000L) {
                if (remaining < 1000000000L) 9 else 10
            } else if (remaining < 100000000000L) {
                11
            } else {
                12
            }
        } else if (remaining < 1000000000000000L) {
            if (remaining < 10000000000000L) {
                13
            } else if (remaining < 100000000000000L) {
                14
            } else {
                15
            }
        } else if (remaining < 100000000000000000L) {
            if (remaining < 10000000000000000L) 16 else 17
        } else if (remaining < 1000000000000000000L) {
            18
        } else {
            19
        }
        if (start != 0) {
            // The sign adds one byte, so -305 needs width 4.
            width++
        }
        // buffer.C(width) returns a segment whose bytes from its c offset receive the output.
        // Afterwards c advances by width and buffer.k grows by width.
        val segment = buffer.C(width)
        val data = segment.a
        var pos = width - 1
        // Digits are written from the end backwards
        if (start <= pos) {
            while (true) {
                // Each step uses the lowest digit as an index into dc.n_2.a and moves one position
                // left. Example: for -305, positions 3, 2 and 1 get the entries for 5, 0 and 3,
                // and the loop stops at start 1.
                data[segment.c + pos] = dc.n_2.a[(remaining % 10L).toInt()]
                remaining /= 10L
                if (pos == start) {
                    break
                }
                pos--
            }
        }
        if (start != 0) {
            // The minus sign fills position 0, which start left free.
            data[segment.c] = 45.toByte()
        }
        segment.c += width
        buffer.k += width.toLong()
    }

// ...
import app.actions.d0_2
import android.os.Build
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.EditText
import android.widget.TextView
import b6.f_2

// ...
import io.buffer.r_2
import java.io.IOException
import java.io.InputStream
import java.net.Socket
import java.util.Arrays
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

// ...
import kotlinx.serialization.descriptors.SerialDescriptor
import la.m_2
import nc.f0_2
import nc.l_2
import nc.n_2
import app.formula.w_2
import q4.g_2
import q4.i_2

// ...
import r.b0_2
import s2.e0_2
import s2.u1_2
import sc.e_2
import t.v0_2
import app.mapping3.a0_2
import app.mapping3.c2_2
import app.mapping3.p_2
import vc.h_2

// ...
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 14: the payload is an n4.c_2 holding friction v0_2.a and a coefficient of density.b() ×
     * 386.0878 × 160 × 0.84. Example: density 2.0 gives about 103780.4.
     */
    constructor(density: p3.c_2) {
        kind = 14
        val friction = v0_2.a
        val flingCalculator = n4.c_2()
        flingCalculator.a = friction
        // Deceleration coefficient scaled by the screen density
        flingCalculator.b = density.b() * 386.0878f * 160.0f * 0.84f
        payload = flingCalculator
    }

    /**
     * Kind 18 builds one array of u.q per segment between consecutive time points, so n time
     * points give n - 1 segments. That needs at least n values rows and n - 1 arcModes entries.
     * Segment i runs from values[i] to values[i + 1] over timePoints[i] to timePoints[i + 1].
     */
    constructor(arcModes: IntArray, timePoints: FloatArray, values: Array<FloatArray>) {
        kind = 18
        val segmentCount = timePoints.size - 1
        val arcs = arrayOfNulls<Array<u.q?>>(segmentCount)
        var lastMode = 1
        var mode = 1
        var index = 0
        while (index < segmentCount) {
            // Codes 0, 4 and 5 set modes 3, 4 and 5 without touching lastMode, and codes 1 and 2
            // set both. Code 3 flips lastMode between 1 and 2; since lastMode starts at 1, the
            // codes [3, 3, 0, 3] give modes 2, 1, 3, 2. Any other code keeps the previous
            // segment's mode.
            when (arcModes[index]) {
                0 -> mode = 3
                1 -> {
                    lastMode = 1
                    mode = lastMode
                }
                2 -> {
                    lastMode = 2
                    mode = lastMode
                }
                3 -> {
                    // Alternates the start direction on every flip
                    lastMode = if (lastMode != 1) 1 else 2
                    mode = lastMode
                }
                4 -> mode = 4
                5 -> mode = 5
            }
            val start = values[index]
            val next = index + 1
            val end = values[next]
            val startTime = timePoints[index]
            val endTime = timePoints[next]
            val pairCount = start.size / 2 + start.size % 2
            val segment = arrayOfNulls<u.q>(pairCount)
            // Each u.q takes the two consecutive entries at offset 2 × pair from both the start
            // row and the end row, and shares the segment's mode and times.
            for (pair in 0 until pairCount) {
                val offset = pair * 2
                segment[pair] = u.q(
                    mode,
                    startTime,
                    endTime,
                    start[offset],
                    start[offset + 1],
                    end[offset],
                    end[offset + 1]
                )
            }
            arcs[index] = segment
            index = next
        }
        payload = arcs
    }

    /**
     * Kinds 4, 11, 13, 17 and 25 each get their own payload here; every other kind falls back to a
     * fresh f_2.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            4 -> payload = ConcurrentHashMap<SerialDescriptor, Map<nc.t_2<*>, Any>>(16)
            11 -> payload = vc.q(uc.d_2.l)
            13 -> payload = u1_2(s2.k.a)
            17 -> payload = n1.c_2().apply {
                // The j and k flags make entry happen once. When j is false, a k that is already
                // set is reported with the message, then a() runs and k is set.
                if (!j) {
                    if (k) o1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    a()
                    k = true
                }
            }
            25 -> payload = LinkedHashSet<Any>()
            else -> payload = f_2()
        }
    }

    constructor(view: TextView) {
        kind = 9
        payload = g_2(view)
    }

    constructor(editText: EditText) {
        // Kind 8: a text watcher i_2 is attached to editText and kept in j, and editText gets the
        // shared q4.a_2 editable factory.
        kind = 8
        payload = pc.a_2().apply {
            i = editText
            val watcher = i_2(editText)
            j = watcher
            editText.addTextChangedListener(watcher)
            // Double-checked creation of the shared factory: the second null test under the
            // q4.a_2.a lock stops two threads from both creating one, and b is assigned only after
            // c has been looked up.
            if (q4.a_2.b == null) {
                synchronized(q4.a_2.a) {
                    if (q4.a_2.b == null) {
                        val factory = q4.a_2()
                        try {
                            // If the class cannot be loaded, c keeps whatever value it had, and
                            // the factory is still published.
                            q4.a_2.c = Class.forName("android.text.DynamicLayout\$ChangeWatcher", false, q4.a_2::class.java.classLoader)
                        } catch (th: Throwable) {
                            // ignore
                        }
                        q4.a_2.b = factory
                    }
                }
            }
            editText.setEditableFactory(q4.a_2.b)
        }
    }

    /**
     * Kind 7: null gives b0_2(16). Otherwise a copy of values is appended at the new list's size
     * b, so the caller's array is never shared. Example: three values put into a list with b 0
     * need capacity 3; a smaller backing array grows to max(3, size × 3 / 2) before the copy, and
     * b becomes 3.
     */
    constructor(values: LongArray?) {
        kind = 7
        val list = if (values != null) {
            val copy = Arrays.copyOf(values, values.size)
            val newList = b0_2(copy.size)
            val start = newList.b
            if (start < 0) {
                s.a_2.d("")
                throw NullPointerException()
            }
            if (copy.size != 0) {
                val required = copy.size + start
                val content = newList.a
                if (content.size < required) {
                    newList.a = Arrays.copyOf(content, maxOf(required, content.size * 3 / 2))
                }
                val grown = newList.a
                val size = newList.b
                if (start != size) {
                    m_2.k0(grown, grown, copy.size + start, start, size)
                }
                m_2.k0(copy, grown, start, 0, copy.size)
                newList.b += copy.size
            }
            newList
        } else {
            b0_2(16)
        }
        payload = list
    }

    constructor(stream: InputStream) {
        kind = 5
        payload = nc.i_2(stream, ib.a_2.b)
    }

    /**
     * Kind 23 has no core threads, no upper bound on threads and a 60-second idle timeout. The
     * SynchronousQueue holds no tasks, so each submitted task goes to an idle thread or starts a
     * new one.
     */
    constructor(threadFactory: e_2) {
        kind = 23
        payload = ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
            SynchronousQueue<Runnable>(),
            threadFactory
        )
    }

    /**
     * Kind 22 wraps a nested tracker: kind 19 when a visibility threshold is given, otherwise kind
     * 20 with threshold 0.01.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: p_2?) {
        kind = 22
        payload = f5.g_2(
            15,
            if (visibilityThreshold != null) PendingRequestTracker(visibilityThreshold, dampingRatio, stiffness)
            else PendingRequestTracker(dampingRatio, stiffness)
        )
    }

    constructor(visibilityThreshold: p_2, dampingRatio: Float, stiffness: Float) {
        kind = 19
        // One a0_2 per dimension: the count comes from visibilityThreshold.b(), and each a0_2 gets
        // the threshold a(i) of its own dimension.
        payload = Array(visibilityThreshold.b()) { i ->
            a0_2(dampingRatio, stiffness, visibilityThreshold.a(i))
        }
    }

    constructor(dampingRatio: Float, stiffness: Float) {
        kind = 20
        payload = a0_2(dampingRatio, stiffness, 0.01f)
    }

    override fun a(): Boolean {
        // The cast only checks that the payload is an f5.g_2; the result is false whatever the
        // payload holds.
        payload as f5.g_2
        return false
    }

    override fun b(c: Char) {
        r_2.q(payload as dc.a_2, c.code)
    }

    override fun c(initialValue: p_2, targetValue: p_2, initialVelocity: p_2): Long {
        return (payload as f5.g_2).c(initialValue, targetValue, initialVelocity)
    }

    /**
     * Keeps trying plans until finder.k.y is set. A plan whose e() is false tries g(), then c()
     * when g() yields neither a next plan nor a failure. A returned failure is thrown, a next plan
     * goes to the front of finder.p and the loop retries; otherwise plan.d() is returned.
     */
    override fun d(): vc.p_2 {
        val finder = payload as vc.r_2
        var firstException: IOException? = null
        while (!finder.k.y) {
            try {
                val plan = finder.b()
                if (!plan.e()) {
                    var connectResult = plan.g()
                    if (connectResult.b == null && connectResult.c == null) {
                        connectResult = plan.c()
                    }
                    val nextPlan = connectResult.b
                    val failure = connectResult.c
                    if (failure != null) {
                        throw failure
                    }
                    if (nextPlan != null) {
                        finder.p.addFirst(nextPlan)
                        continue
                    }
                }
                return plan.d()
            } catch (e: IOException) {
                // The first IOException is kept, and later ones are attached to it through d0_2.w.
                // When finder.a(null) is false, the first one is thrown.
                if (firstException == null) {
                    firstException = e
                } else {
                    d0_2.w(firstException, e)
                }
                if (!finder.a(null)) {
                    throw firstException
                }
            }
        }
        // Reached only after finder.k.y ends the loop without a result.
        throw IOException("Canceled")
    }

    override fun e(): vc.r_2 {
        return payload as vc.r_2
    }

    override fun f(playTimeNanos: Long, initialValue: p_2, targetValue: p_2, initialVelocity: p_2): p_2 {
        return (payload as f5.g_2).f(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Writes text between quote bytes and copies runs of plain characters in bulk. A character
     * whose code indexes a non-null entry of f0_2.a is replaced by that entry, and codes beyond
     * the table pass unchanged. Example: for a"b, the run a is copied, then the f0_2.a entry for
     * the quote, then b.
     */
    override fun g(text: String) {
        val buffer = payload as dc.a_2
        // Opening quote
        r_2.q(buffer, 34)
        val length = text.length
        var lastPos = 0
        for (index in 0 until length) {
            val ch = text[index]
            val escapes = f0_2.a
            if (ch.code < escapes.size && escapes[ch.code] != null) {
                r_2.r(buffer, text, lastPos, index)
                val escaped = escapes[ch.code]!!
                r_2.r(buffer, escaped, 0, escaped.length)
                lastPos = index + 1
            }
        }
        r_2.r(buffer, text, lastPos, text.length)
        // Closing quote
        r_2.q(buffer, 34)
    }

    override fun h(buffer: CharArray, offset: Int, length: Int): Int {
        return (payload as nc.i_2).a(buffer, offset, length)
    }

    override fun i(text: String) {
        // Writes text as it is, without the quoting or escaping that g applies.
        r_2.r(payload as dc.a_2, text, 0, text.length)
    }

    fun add(node: e0_2) {
        if (!node.H()) {
            p2.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (payload as u1_2).add(node)
    }

