/*
 * Bundles many unrelated roles in one class: the integer kind, set by the chosen constructor,
 * decides what target and extra hold and which interface methods can run without a failing cast.
 * Most methods cast target or extra to the type their role expects, so calling a method that
 * belongs to another kind throws ClassCastException. The roles include whitespace-skipping text
 * boundary search, action-mode callback forwarding, WebSocket handshake completion with extension
 * negotiation, serializer caching by class, edit-command batches applied to a text buffer, bitmap
 * option adjustment and a per-key occurrence limit on a linked set. Several methods overwrite
 * target or extra while they run, so the pair is mutable state shared by successive calls of one
 * role.
 */
package app.flow

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.view.Menu
import android.view.MenuItem
import android.view.WindowInsetsAnimation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.flow.a1_2
import app.flow.c2_2
import app.flow.g_2
import app.flow.h0_2
import app.flow.j1_2
import java.io.IOException
import java.lang.ref.SoftReference
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.serialization.KSerializer

/**
 * Multi-purpose holder: [kind] decides what [target] and [extra] hold and which callbacks are active.
 */
class TaggedHolder : g_2, f1.k0_2, f3.d_2, q2.w1_2, rc.e_2, l.a_2, jb.i_2, o4.o_2, p1.i_2 {
    /**
     * Primary payload, paired with extra below; both types depend on kind. Some methods replace
     * them: i creates target on first use, applyCommands stores each new value in target, and
     * dispatchDelta stores both the new state in extra and the launched job in target.
     */
    var target: Any?
    var extra: Any?
    val kind: Int

    /**
     * Stores both payloads exactly as given. The Bounds constructor uses this with kind 7 and the
     * CharSequence constructor uses it with kind 17.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.target = primary
        this.extra = secondary
    }

    /**
     * Both payloads start null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
        this.target = null
        this.extra = null
    }

    /**
     * Kind 11. extra is chosen once from the k6.f_2.a flag and the platform level: k6.g_2(false)
     * when the flag is set; otherwise k6.g_2(true), except on API 26 and 27, which get k6.j_2.
     */
    constructor(primary: s5.t_2) {
        kind = 11
        target = primary
        val sdk = Build.VERSION.SDK_INT
        extra = if (k6.f_2.a) k6.g_2(false) else if (sdk != 26 && sdk != 27) k6.g_2(true) else k6.j_2()
    }

    /**
     * Kind 1. target is the callback that cancel may invoke, and extra is the m1.a_2 built from 0
     * that cancel tests with compareAndSet.
     */
    constructor(onCancel: h0_2) {
        kind = 1
        target = onCancel
        extra = m1.a_2(0)
    }

    /**
     * getSerializer reads extra as lc.q for kind 19 and as ConcurrentHashMap for any other kind,
     * so the storage built here matches that method for kinds 19 and 21.
     */
    constructor(kind: Int, fn: za.l_2) {
        this.kind = kind
        target = fn
        when (kind) {
            21 -> extra = ConcurrentHashMap<Any, Any>()
            else -> extra = lc.q()
        }
    }

    /**
     * Mirrors the previous constructor for getParameterizedSerializer, whose branches match this
     * storage for kinds 20 and 22; j also invokes this target.
     */
    constructor(kind: Int, fn: za.p_2) {
        this.kind = kind
        target = fn
        when (kind) {
            22 -> extra = ConcurrentHashMap<Any, Any>()
            else -> extra = lc.q()
        }
    }

    /**
     * Kind 9. target supplies the key function b used by l and n, and extra is the r.f0_2 count
     * table that n resets at the start of every walk.
     */
    constructor(policy: g0.y_2) {
        kind = 9
        target = policy
        r.p0_2.a
        extra = r.f0_2()
    }

    /**
     * Builds default payloads from the kind alone. Any kind other than 10 or 12 gets two fresh
     * r.k0_2 containers, which is what removeEntry expects in extra.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = null
        extra = null
        when (kind) {
            // Kind 10: extra becomes a u.k built from spec u.d_2.j at value 0f, with both Long
            // fields at Long.MIN_VALUE and the flag false. dispatchDelta later reads and replaces
            // this value.
            10 -> {
                val spec = u.d_2.j
                val zero: Float = 0.0f
                extra = u.k(spec, zero, spec.a.invoke(zero) as u.p_2, Long.MIN_VALUE, Long.MIN_VALUE, false)
            }
            12 -> {
                target = l3.k(0)
                extra = r.u_2(16)
            }
            else -> {
                target = r.k0_2()
                extra = r.k0_2()
            }
        }
    }

    /**
     * Kind 16. b, e, g and m forward to the callback in target, while g and m also update the
     * delegate's fields in extra.
     */
    constructor(delegate: j.d0_2, callback: l.a_2) {
        kind = 16
        extra = delegate
        target = callback
    }

    /**
     * Kind 7. The lower and upper bounds are each converted with y3.b_2.d, and toString prints
     * them.
     */
    constructor(bounds: android.view.WindowInsetsAnimation.Bounds) : this(7, y3.b_2.d(bounds.getLowerBound()), y3.b_2.d(bounds.getUpperBound()))

    /**
     * Kind 17. The arguments are swapped on purpose: target holds the error text and extra holds
     * the input, which is the order toInstant reads them in.
     */
    constructor(input: CharSequence, error: String) : this(17, error, input)

    fun removeEntry(key: a1_2) {
        val value = (extra as r.k0_2).g(key)
        if (value != null) {
            val values = value as r.g0_2
            if (values.b > 0) {
                throw ClassCastException()
            }
        }
    }

    /**
     * Returns null until i has added its first span.
     */
    override fun a(): Any? {
        return target as o4.z_2?
    }

    override fun b(mode: l.b_2, menu: Menu): Boolean {
        return (target as l.a_2).b(mode, menu)
    }

    /**
     * Keeps asking extra's J for the boundary after the current one until the character at that
     * boundary is not whitespace. A -1 from J ends the search with -1. For example, if J yields 3
     * and then 1 and text[3] is a space but text[1] is not, the result is 1.
     */
    override fun c(index: Int): Int {
        var current = index
        do {
            current = (extra as f3.e_2).J(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((target as CharSequence)[current]))
        return current
    }

    override fun cancel() {
        if (!(extra as m1.a_2).compareAndSet(1, 1)) {
            (target as h0_2).invoke()
        }
    }

    /**
     * Always asks target for its list with a null key. When the editor's slot v is negative, that
     * list is returned as is. Otherwise the list and a value computed by p3.m_2.k from the editor,
     * key and slot are combined by la.n_2.Y0.
     */
    override fun d(key: Int?): List<*> {
        val list = (target as f1.k0_2).d(null)
        val editor = extra as e1.k
        val slot = editor.v
        if (slot < 0) {
            return list
        }
        return la.n_2.Y0(p3.m_2.k(editor, key, slot, editor.E(editor.b, slot)), list)
    }

    override fun e(mode: l.b_2, item: MenuItem): Boolean {
        return (target as l.a_2).e(mode, item)
    }

    /**
     * Same loop as c, but it uses y and tests the character just before each boundary. So it stops
     * at the first boundary that is not preceded by whitespace.
     */
    override fun f(index: Int): Int {
        var current = index
        do {
            current = (extra as f3.e_2).y(current)
            if (current == -1) {
                return -1
            }
        } while (Character.isWhitespace((target as CharSequence)[current - 1]))
        return current
    }

    override fun g(mode: l.b_2, menu: Menu): Boolean {
        val group = (extra as j.d0_2).I
        f4.r0_2.a
        f4.i0_2.c(group)
        return (target as l.a_2).g(mode, menu)
    }

    /**
     * Runs the function held in extra, not in target, so this works only for kinds that put a
     * za.l_2 in extra.
     */
    override fun h(value: Any?): Any? {
        return (extra as za.l_2).invoke(value)
    }

    /**
     * If bit 4 of metadata.c is set, returns true without adding a span.
     */
    override fun i(sequence: CharSequence, start: Int, end: Int, metadata: o4.w_2): Boolean {
        if ((metadata.c and 4) > 0) {
            return true
        }
        // target is created on first use, and later calls add spans to that same object. A
        // sequence that is already Spannable is wrapped directly; any other sequence is first
        // copied into a SpannableString.
        if ((target as o4.z_2?) == null) {
            target = o4.z_2(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = o4.x_2(metadata)
        // 33 = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        (target as o4.z_2).setSpan(span, start, end, 33)
        return true
    }

    override fun j(scope: p1.b_2, value: Any?): Any? {
        return (target as za.p_2).invoke(scope, value)
    }

    override fun k(): Boolean {
        return (target as f1.k0_2).k()
    }

    /**
     * Two values count as equal when the policy maps them to equal keys, even if the values
     * themselves differ.
     */
    override fun l(first: Any?, second: Any?): Boolean {
        val policy = target as g0.y_2
        return policy.b(first) == policy.b(second)
    }

    /**
     * Forwards to the wrapped callback first, then tears down the delegate's state. A pending F
     * callback is removed from the decor view when E is set.
     */
    override fun m(mode: l.b_2) {
        (target as l.a_2).m(mode)
        val delegate = extra as j.d0_2
        if (delegate.E != null) {
            delegate.t.decorView.removeCallbacks(delegate.F)
        }
        // Any earlier animator in G has b called on it before a new one from D is created, set to
        // 0f, stored in G and given j.u_2(2, this). This means only the latest animator stays in
        // G.
        if (delegate.D != null) {
            val previous = delegate.G
            if (previous != null) {
                previous.b()
            }
            val animator = f4.r0_2.b(delegate.D)
            animator.a(0.0f)
            delegate.G = animator
            animator.d(j.u_2(2, this))
        }
        (delegate.v as j.m_2).onSupportActionModeFinished(delegate.C)
        // C is cleared only after the listener has received it, so onSupportActionModeFinished
        // still sees the finishing mode.
        delegate.C = null
        val group = delegate.I
        f4.r0_2.a
        f4.i0_2.c(group)
        delegate.J()
    }

    /**
     * Counts how often each key from target occurs in the set held by scope. The counts live in
     * extra and are reset first, so each call starts from empty.
     */
    override fun n(scope: q2.v1_2) {
        val counts = extra as r.f0_2
        counts.a()
        val set = scope.j as r.h0_2
        val elements = set.b
        val links = set.c
        var next: Int
        var index = set.e
        // Walks the linked entries; a key seen 7 times already is dropped from the set.
        while (index != Int.MAX_VALUE) {
            // Bits 31 to 61 of each link hold the index of the next entry, and Int.MAX_VALUE ends
            // the chain. next is read before the element may be removed, so the walk does not
            // depend on the removed entry's link.
            next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            val element = elements[index]
            val key = (target as g0.y_2).b(element)
            val slot = counts.d(key)
            var count: Int
            if (slot >= 0) {
                count = counts.c[slot]
            } else {
                count = 0
            }
            // Worked example: if every element maps to the same key, the first seven are counted
            // as 1 through 7, and the eighth and every later one are removed.
            if (count == 7) {
                scope.remove(element)
            } else {
                count++
                counts.h(count, key)
            }
            index = next
        }
    }

    /**
     * Forward variant of c: a boundary equal to the text length counts as no result, so the
     * character lookup always stays inside the text.
     */
    override fun o(index: Int): Int {
        val text = target as CharSequence
        var current = index
        do {
            current = (extra as f3.e_2).y(current)
            if (current == -1 || current == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[current]))
        return current
    }

    /**
     * Reports the failure to the socket in target with no response and code 6.
     */
    override fun onFailure(call: rc.d_2, e: IOException) {
        hd.g_2.c(target as hd.g_2, e, null, 6)
    }

    /**
     * target.a turns the response into an exchange. If that throws, the failure is reported with
     * the response and code 4, then the response and the exchange's upgrade source and sink (when
     * present) are each passed to sc.d_2.b before returning.
     */
    override fun onResponse(call: rc.d_2, response: rc.e0_2) {
        val exchange: id.j0_2 = try {
            (target as hd.g_2).a(response)
        } catch (e: IOException) {
            hd.g_2.c(target as hd.g_2, e, response, 4)
            sc.d_2.b(response)
            val responseExchange = response.p
            if (responseExchange != null) {
                val upgradeSource = responseExchange.h()
                if (upgradeSource != null) {
                    sc.d_2.b(upgradeSource)
                }
            }
            val responseExchange2 = response.p
            if (responseExchange2 != null) {
                val upgradeSink = responseExchange2.d()
                if (upgradeSink != null) {
                    sc.d_2.b(upgradeSink)
                }
            }
            return
        }
        // Flags default to false and window sizes to null, so a response without the header
        // negotiates nothing and is accepted.
        val headers = response.n
        val size = headers.size()
        var perMessageDeflate = false
        var clientNoContextTakeover = false
        var serverNoContextTakeover = false
        var unknownValues = false
        var clientMaxWindowBits: Int? = null
        var serverMaxWindowBits: Int? = null
        // Parses the permessage-deflate parameters of every Sec-WebSocket-Extensions header.
        for (index in 0 until size) {
            if (headers.b(index).equals("Sec-WebSocket-Extensions", ignoreCase = true)) {
                val header = headers.d(index)
                var pos = 0
                l1@ while (pos < header.length) {
                    // extensionEnd is the next comma or the header end, and the text between pos
                    // and the first ';' before it names the extension. For name=value parameters
                    // below, a missing '=' makes equalsIndex reach next, and value stays null.
                    val extensionEnd = sc.d_2.e(header, ',', pos, 0, 4)
                    val extensionTokenEnd = sc.d_2.d(header, pos, extensionEnd, ';')
                    val extensionToken = sc.d_2.o(header, pos, extensionTokenEnd)
                    var next = extensionTokenEnd + 1
                    if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                        // A second permessage-deflate entry is recorded as an unknown value.
                        if (perMessageDeflate) {
                            unknownValues = true
                        }
                        // Each recognised parameter restarts this loop with pos at the character
                        // after its ';'. Once the parameters run out, permessage-deflate is marked
                        // as negotiated and the outer loop moves on to the next comma.
                        l2@ while (true) {
                            pos = next
                            while (pos < extensionEnd) {
                                next = sc.d_2.d(header, pos, extensionEnd, ';')
                                var equalsIndex = sc.d_2.d(header, pos, next, '=')
                                val name = sc.d_2.o(header, pos, equalsIndex)
                                val value: String?
                                if (equalsIndex < next) {
                                    // Skips past '='. The value is then taken up to the next ';'
                                    // and passed through ib.s_2.l1.
                                    equalsIndex++
                                    value = ib.s_2.l1(sc.d_2.o(header, equalsIndex, next))
                                } else {
                                    value = null
                                }
                                next++
                                if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                    // A repeated parameter marks unknownValues. A null N0 result,
                                    // for example from a missing value, falls through to the
                                    // unknown-value case below.
                                    if (clientMaxWindowBits != null) {
                                        unknownValues = true
                                    }
                                    if (value != null) {
                                        clientMaxWindowBits = ib.z_2.N0(value)
                                    } else {
                                        clientMaxWindowBits = null
                                    }
                                    if (clientMaxWindowBits != null) {
                                        continue@l2
                                    }
                                } else {
                                    if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                        if (clientNoContextTakeover) {
                                            unknownValues = true
                                        }
                                        if (value != null) {
                                            unknownValues = true
                                        }
                                        pos = next
                                        clientNoContextTakeover = true
                                        continue
                                    }
                                    if (name.equals("server_max_window_bits", ignoreCase = true)) {
                                        if (serverMaxWindowBits != null) {
                                            unknownValues = true
                                        }
                                        if (value != null) {
                                            serverMaxWindowBits = ib.z_2.N0(value)
                                        } else {
                                            serverMaxWindowBits = null
                                        }
                                        if (serverMaxWindowBits != null) {
                                            continue@l2
                                        }
                                    } else if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                        if (serverNoContextTakeover) {
                                            unknownValues = true
                                        }
                                        if (value != null) {
                                            unknownValues = true
                                        }
                                        pos = next
                                        serverNoContextTakeover = true
                                        continue
                                    }
                                }
                                pos = next
                                unknownValues = true
                            }
                            perMessageDeflate = true
                            continue@l1
                        }
                    }
                    // Any extension other than permessage-deflate is unknown.
                    pos = next
                    unknownValues = true
                }
            }
        }
        // The parsed result is stored on the socket before validation, so the check below and the
        // setup after it read the same values.
        val extensions = hd.h_2(perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover, serverMaxWindowBits, serverNoContextTakeover, unknownValues)
        (target as hd.g_2).d = extensions
        // The response is rejected when anything unknown appeared, when client_max_window_bits is
        // present at all, or when server_max_window_bits is outside 8 to 15. For example,
        // 'permessage-deflate; server_max_window_bits=10' passes, 'server_max_window_bits=16'
        // fails, and 'client_max_window_bits=10' fails.
        run l4@{
            if (!unknownValues && clientMaxWindowBits == null) {
                if (serverMaxWindowBits == null) {
                    return@l4
                }
                val intValue: Int = serverMaxWindowBits
                if (8 <= intValue && intValue < 16) {
                    return@l4
                }
            }
            val webSocket = target as hd.g_2
            // Rejection empties the socket's p queue and closes it with code 1010. The method does
            // not return here, so setup below still runs.
            synchronized(webSocket) {
                webSocket.p.clear()
                webSocket.b(1010, "unexpected Sec-WebSocket-Extensions in response header")
            }
        }
        // Name used for the socket's tasks; it combines sc.f_2.b with the f() text of the a field
        // of the rc.v_2 in extra.
        val name = sc.f_2.b + " WebSocket " + (extra as rc.v_2).a.f()
        val webSocket = target as hd.g_2
        val streams = j1_2(exchange)
        val negotiated = webSocket.d!!
        // The socket fields are set under its lock. The hd.k is built on the streams' l side from
        // negotiation fields a and c.
        synchronized(webSocket) {
            webSocket.m = name
            webSocket.n = streams
            webSocket.k_2 = hd.k(streams.l as id.d0_2, webSocket.b, negotiated.a, negotiated.c, webSocket.e)
            webSocket.i = hd.f_2(webSocket)
            val pingInterval = webSocket.c
            // A ping interval of 0 disables pings. Otherwise the interval in milliseconds is
            // converted to nanoseconds, so 30000 ms becomes 30,000,000,000 ns, and the ping task
            // is scheduled with that delay.
            if (pingInterval != 0L) {
                val pingIntervalNanos = TimeUnit.MILLISECONDS.toNanos(pingInterval)
                val queue = webSocket.l
                val pingName = name + " ping"
                val pingTask = hd.c_2(webSocket, pingIntervalNanos)
                queue.d(uc.b_2(pingName, pingTask), pingIntervalNanos)
            }
            // Anything already queued in p is handed to e, still under the lock.
            if (!webSocket.p.isEmpty()) {
                webSocket.e()
            }
        }
        // The reader is built from the streams' k_2 side with negotiation fields a and e.
        webSocket.j = hd.j_2(streams.k_2 as id.e0_2, webSocket, negotiated.a, negotiated.e)
        val socket = target as hd.g_2
        // After onOpen, reads repeat through reader.c for as long as the socket's s field stays
        // -1. Any exception is reported with code 6, and d runs in every case.
        try {
            socket.a.onOpen(socket, response)
            while (socket.s == -1) {
                val reader = socket.j!!
                reader.c()
            }
        } catch (e: Exception) {
            hd.g_2.c(socket, e, null, 6)
            return
        } finally {
            socket.d()
        }
    }

    /**
     * Mirror of f built on J: a boundary of 0 counts as no result, so the lookup at current - 1
     * stays inside the text.
     */
    override fun p(index: Int): Int {
        var current = index
        do {
            current = (extra as f3.e_2).J(current)
            if (current == -1 || current == 0) {
                return -1
            }
        } while (Character.isWhitespace((target as CharSequence)[current - 1]))
        return current
    }

    /**
     * Searches the change list held in the nested holder's target for the first entry whose id a
     * matches pointerId according to m2.v_2.e, and returns that entry's h. Returns false when no
     * change matches, including for an empty list.
     */
    fun isPressed(pointerId: Long): Boolean {
        val changes = (extra as TaggedHolder).target as List<*>
        val size = changes.size
        var index = 0
        var found: Any?
        while (true) {
            if (index >= size) {
                found = null
                break
            }
            found = changes[index]
            if (m2.v_2.e((found as m2.y_2).a, pointerId)) {
                break
            }
            index++
        }
        val change = found as m2.y_2?
        if (change != null) {
            return change.h
        }
        return false
    }

    /**
     * Applies each command in order to the buffer in extra. If one throws, nothing further runs
     * and the exception is wrapped together with the buffer's length, composition and selection
     * and a line per command; lastCommand is passed to the formatter.
     */
    fun applyCommands(commands: List<*>): i3.x_2 {
        var kept: d3.q0_2? = null
        var lastCommand: i3.g_2? = null
        try {
            val size = commands.size
            lastCommand = null
            for (index in 0 until size) {
                lastCommand = commands[index] as i3.g_2
                lastCommand.a(extra as i3.h_2)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val length = (extra as i3.h_2).a.q()
            val composition = (extra as i3.h_2).c().toString()
            val failedBuffer = extra as i3.h_2
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
                    + ", selection=" + d3.q0_2.h(d3.h0_2.b(failedBuffer.b, failedBuffer.c)) + "):")
            builder.append('\n')
            la.n_2.Q0(commands, builder, "\n", c2_2(29, lastCommand, this), 60)
            val message = builder.toString()
            throw RuntimeException(message, e)
        }
        // Builds the new value from the buffer's text, selection and composition, then stores it
        // in target, so the next batch compares against it.
        val buffer = extra as i3.h_2
        val text = buffer.a.toString()
        val annotated = d3.g_2(text)
        val selectionBuffer = extra as i3.h_2
        val selection = d3.h0_2.b(selectionBuffer.b, selectionBuffer.c)
        val selectionRange = d3.q0_2(selection)
        // If d3.q0_2.g is false for the previous value's b, the buffer selection is kept as built.
        // Otherwise the selection is rebuilt from its e and f ends.
        if (!d3.q0_2.g((target as i3.x_2).b)) {
            kept = selectionRange
        }
        val newSelection = if (kept != null) kept.a else d3.h0_2.b(d3.q0_2.e(selection), d3.q0_2.f(selection))
        val composition = (extra as i3.h_2).c()
        val value = i3.x_2(annotated, newSelection, composition)
        target = value
        return value
    }

    /**
     * Caches one serializer per class key I(kClass). The factory in target runs on a miss, and the
     * caller gets the a of the cached lc.k wrapper.
     */
    fun getSerializer(kClass: gb.d_2): KSerializer<*> {
        when (kind) {
            19 -> {
                val entry = (extra as lc.q).get(p3.h_2.I(kClass)) as lc.u0_2
                var cached: Any? = entry.a.get()
                // Double-checked under the entry's lock, so one cleared soft reference triggers at
                // most one factory call for that entry. Because the reference is soft, the
                // collector may clear it, and the serializer is then rebuilt.
                if (cached == null) {
                    synchronized(entry) {
                        cached = entry.a.get()
                        if (cached == null) {
                            cached = lc.k((target as za.l_2).invoke(kClass) as KSerializer<*>)
                            entry.a = SoftReference(cached)
                        }
                    }
                }
                return (cached as lc.k).a
            }
            else -> {
                // Without a lock, two threads can both run the factory. putIfAbsent keeps the
                // first stored wrapper, and both callers return that one.
                val cache = extra as ConcurrentHashMap<Any, Any>
                val type = p3.h_2.I(kClass)
                var cached: Any? = cache.get(type)
                if (cached == null) {
                    cached = lc.k((target as za.l_2).invoke(kClass) as KSerializer<*>)
                    val previous = cache.putIfAbsent(type, cached)
                    if (previous != null) {
                        cached = previous
                    }
                }
                return (cached as lc.k).a
            }
        }
    }

    /**
     * Always throws jb.e_2 with offset 0. The message joins the stored error text with the input,
     * passed through jb.g_2.q with 64.
     */
    override fun toInstant(): jb.d_2 {
        throw jb.e_2((target as String) + " when parsing an Instant from \"" + jb.g_2.q(extra as CharSequence, 64) + "\"", 0)
    }

    open override fun toString(): kotlin.String {
        when (kind) {
            7 -> return "Bounds{lower=${target} upper=${extra}}"
            else -> return super.toString()
        }    }

    /**
     * Keeps a two-level cache: per class, an lc.a1_2 whose map a is keyed by the list of lc.m0_2
     * wrappers around each type argument. Kind 20 uses soft-referenced entries locked per entry,
     * and other kinds use putIfAbsent on a ConcurrentHashMap.
     */
    fun getParameterizedSerializer(kClass: gb.d_2, types: ArrayList<*>): Any? {
        when (this.kind) {
            20 -> {
                val entry = (extra as lc.q).get(p3.h_2.I(kClass)) as lc.u0_2
                var cached: Any? = entry.a.get()
                if (cached == null) {
                    synchronized(entry) {
                        cached = entry.a.get()
                        if (cached == null) {
                            cached = lc.a1_2()
                            entry.a = SoftReference(cached)
                        }
                    }
                }
                val parametrizedCache = cached as lc.a1_2
                val keys = ArrayList<Any?>(la.o_2.v0(types, 10))
                val size = types.size
                var index = 0
                while (index < size) {
                    val type = types[index]
                    index++
                    keys.add(lc.m0_2(type as gb.q))
                }
                val map = parametrizedCache.a
                var result: Any? = map.get(keys)
                if (result == null) {
                    var computed: Any?
                    try {
                        // A throwing factory is caught, and the result of b7.o_2.R(e) is cached in
                        // place of a serializer. Later calls with the same keys therefore get that
                        // stored result without calling the factory again.
                        computed = (target as za.p_2).invoke(kClass, types) as KSerializer<*>
                    } catch (e: Throwable) {
                        computed = b7.o_2.R(e)
                    }
                    // putIfAbsent keeps the first wrapper stored for these keys, and every caller
                    // returns that wrapper's i.
                    val wrapped = ka.m_2(computed)
                    result = map.putIfAbsent(keys, wrapped)
                    if (result == null) {
                        result = wrapped
                    }
                }
                return (result as ka.m_2).i
            }
            else -> {
                val cache = extra as ConcurrentHashMap<Any, Any>
                val type = p3.h_2.I(kClass)
                var cached: Any? = cache.get(type)
                if (cached == null) {
                    cached = lc.a1_2()
                    val previous = cache.putIfAbsent(type, cached)
                    if (previous != null) {
                        cached = previous
                    }
                }
                val parametrizedCache = cached as lc.a1_2
                val keys = ArrayList<Any?>(la.o_2.v0(types, 10))
                val size = types.size
                var index = 0
                while (index < size) {
                    val typeArgument = types[index]
                    index++
                    keys.add(lc.m0_2(typeArgument as gb.q))
                }
                val map = parametrizedCache.a
                var result: Any? = map.get(keys)
                if (result == null) {
                    var computed: Any?
                    try {
                        computed = (target as za.p_2).invoke(kClass, types) as KSerializer<*>
                    } catch (e: Throwable) {
                        computed = b7.o_2.R(e)
                    }
                    val wrapped = ka.m_2(computed)
                    result = map.putIfAbsent(keys, wrapped)
                    if (result == null) {
                        result = wrapped
                    }
                }
                return (result as ka.m_2).i
            }
        }
    }

    /**
     * Result code 0 posts the typeface to the callback. Any other code posts that code instead.
     * Both paths run through the executor in extra, not on the calling thread.
     */
    fun onTypefaceResult(result: c4.h_2) {
        val executor = extra as c4.n_2
        val callback = target as x.d_2
        val reason = result.b
        if (reason == 0) {
            val typeface = result.a
            executor.execute(c4.a_2(0, callback, typeface))
            return
        }
        executor.execute(c4.b_2(callback, reason))
    }

    /**
     * Derives decode options from the request and target size. The disk cache key is left null,
     * and only extras whose value changed are written.
     */
    fun options(request: g6.h_2, size: h6.h_2): g6.o_2 {
        val context = request.a
        val scale = request.p
        val precision = request.q
        val fileSystem = request.e
        val memoryCachePolicy = request.i
        val diskCachePolicy = request.j
        val networkCachePolicy = request.k
        val configKey = g6.j_2.b
        var config = s5.o_2.e(request, configKey) as Bitmap.Config?
        val allowRgb565Key = g6.j_2.h
        val allowRgb565 = s5.o_2.e(request, allowRgb565Key) as Boolean
        val transformationsKey = g6.i_2.a_3
        // A config counts as invalid when transformations are present and the config is not in
        // k6.p_2.a. HARDWARE also falls back when isHardwareAllowed refuses it or extra's a
        // rejects the size. For example, HARDWARE requested for an attached, non-accelerated view
        // ends up as ARGB_8888.
        val validConfig = if (!(s5.o_2.e(request, transformationsKey) as List<*>).isEmpty()
                && !la.m_2.f0(k6.p_2.a, s5.o_2.e(request, configKey) as Bitmap.Config?)) 0 else 1
        val hardwareAllowed = if ((s5.o_2.e(request, configKey) as Bitmap.Config?) == Bitmap.Config.HARDWARE
                && (!isHardwareAllowed(request, s5.o_2.e(request, configKey) as Bitmap.Config?) || !(extra as k6.e_2).a(size))) 0 else 1
        if (validConfig == 0 || hardwareAllowed == 0) {
            config = Bitmap.Config.ARGB_8888
        }
        val useRgb565: Boolean
        // 565 output is allowed only when the request permits it, there are no transformations and
        // the config is not ALPHA_8.
        if (allowRgb565 && (s5.o_2.e(request, transformationsKey) as List<*>).isEmpty() && config != Bitmap.Config.ALPHA_8) {
            useRgb565 = true
        } else {
            useRgb565 = false
        }
        // The two request extra maps are combined by la.x_2.Z0 and copied into a mutable map, so
        // the request's own extras are not modified.
        val extras = la.x_2.f1(la.x_2.Z0(request.t.n.a, request.r.a)) as MutableMap<Any?, Any?>
        if (config != (s5.o_2.e(request, configKey) as Bitmap.Config?)) {
            if (config != null) {
                extras.put(configKey, config)
            } else {
                extras.remove(configKey)
            }
        }
        if (useRgb565 != (s5.o_2.e(request, allowRgb565Key) as Boolean)) {
            extras.put(allowRgb565Key, useRgb565)
        }
        val newExtras = s5.k(c6.g_2.X(extras))
        return g6.o_2(context, size, scale, precision, null, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, newExtras)
    }

    /**
     * Returns the same instance unless a HARDWARE config meets a false b() from extra. In that
     * case a copy is built with ARGB_8888 and every other field unchanged.
     */
    fun adjustOptions(options: g6.o_2): g6.o_2 {
        var extras = options.j
        val configKey = g6.j_2.b
        val changed: Int
        if ((s5.o_2.f(options, configKey) as Bitmap.Config?) == Bitmap.Config.HARDWARE && !(extra as k6.e_2).b()) {
            val map = la.x_2.f1(extras.a) as MutableMap<Any?, Any?>
            val config: Bitmap.Config? = Bitmap.Config.ARGB_8888
            if (config != null) {
                map.put(configKey, config)
            } else {
                map.remove(configKey)
            }
            extras = s5.k(c6.g_2.X(map))
            changed = 1
        } else {
            changed = 0
        }
        if (changed != 0) {
            val context = options.a
            val size = options.b
            val scale = options.c
            val precision = options.d
            val diskCacheKey = options.e
            val fileSystem = options.f
            val memoryCachePolicy = options.g
            val diskCachePolicy = options.h
            val networkCachePolicy = options.i
            return g6.o_2(context, size, scale, precision, diskCacheKey, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras)
        }
        return options
    }

    /**
     * Deltas no larger than the threshold from density.x(g0.o0_2.a) are ignored. The state is read
     * inside the current snapshot with its read observer, and the previous snapshot is always
     * restored in the finally block.
     */
    fun dispatchDelta(delta: Float, density: p3.c_2, scope: lb.a0_2) {
        if (delta <= density.x(g0.o0_2.a)) {
            return
        }
        val snapshot = q1.o_2.e()
        val readObserver: za.l_2?
        if (snapshot != null) {
            readObserver = snapshot.e()
        } else {
            readObserver = null
        }
        val previousSnapshot = q1.o_2.h(snapshot)
        try {
            val current = ((extra as u.k).j.getValue() as Number).toFloat()
            val job: lb.n1_2? = target as lb.v1_2?
            if (job != null) {
                job.cancel(null)
            }
            val state = extra as u.k
            // Any earlier job has been cancelled above. When the state's n is set, the target
            // moves on from the current value, for example from 10 to 7 with delta 3. Otherwise a
            // fresh state starts at -delta.
            if (state.n) {
                extra = u.d_2.i(state, current - delta, 0.0f, 30)
            } else {
                extra = u.k(u.d_2.j, -delta, null, 60)
            }
            // A new job is launched in scope and stored in target, so the next call can cancel it.
            target = lb.d0_2.w(scope, null, d9.l_2(this, null, 5), 3)
        } finally {
            q1.o_2.k(snapshot, previousSnapshot, readObserver)
        }
    }

    companion object {
        /**
         * Prefers the context of the view held by an i6.a_2 target and falls back to the request's
         * context. Returns null when neither is a LifecycleOwner.
         */
        @JvmStatic
        fun findLifecycle(request: g6.h_2): Lifecycle? {
            val requestTarget = request.c
            var context: Context
            if (requestTarget is i6.a_2) {
                context = requestTarget.getView().context
            } else {
                context = request.a
            }
            // Unwraps ContextWrapper layers one at a time. A non-wrapper that is not a
            // LifecycleOwner ends the search with null.
            while (context !is LifecycleOwner) {
                if (context !is ContextWrapper) {
                    return null
                }
                context = context.baseContext
            }
            return (context as LifecycleOwner).lifecycle
        }

        /**
         * Configs other than HARDWARE always pass. HARDWARE needs the request's g flag to be true,
         * and for a view target the view must also be detached or hardware accelerated.
         */
        @JvmStatic
        fun isHardwareAllowed(holder: g6.h_2, config: Bitmap.Config?): Boolean {
            if (config == Bitmap.Config.HARDWARE) {
                if (s5.o_2.e(holder, g6.j_2.g) as Boolean) {
                    val requestTarget = holder.c
                    if (requestTarget !is i6.a_2) {
                        return true
                    }
                    val view = requestTarget.getView()
                    if (!view.isAttachedToWindow || view.isHardwareAccelerated) {
                        return true
                    }
                }
                return false
            }
            return true
        }
    }
}
