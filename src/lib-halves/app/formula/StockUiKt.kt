// Library members cut out of src/main/java/app/formula/StockUiKt.kt (a minifier-merged facade that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import androidx.compose.ui.autofill.AndroidFillableData
import androidx.compose.ui.node.LayoutNode
import app.cookie.CookieDatePatterns
import app.http.HttpDefaults

/** Старшие биты — тип единицы, младшие 32 — значение. */
fun packTextUnit(value: Float, unitType: Long): Long =
    unitType or (value.toRawBits().toLong() and 0xffffffffL)

/**
 * The Double overload narrows to Float before packing, so digits past float precision are lost.
 * Both overloads pass the same type constant for the high word. In packTextUnit the raw bits are
 * masked because toLong sign-extends them. For example, -1f has raw bits 0xBF800000, which widen
 * to 0xFFFFFFFFBF800000. The mask keeps 0x00000000BF800000, so the type bits ORed in stay intact.
 */
fun packUnitValue(value: Double): Long = packTextUnit(value.toFloat(), 4294967296L)

/**
 * The Int overload also goes through Float, so an integer larger than 2^24 in magnitude may not be
 * stored exactly.
 */
fun packUnitValue(value: Int): Long = packTextUnit(value.toFloat(), 4294967296L)

/** Разбирает дату из строки куки до позиции [end]; при неполной дате бросает IllegalArgumentException. */
fun parseCookieDate(end: Int, input: String): Long {
    // pos skips any leading delimiters to the first date character. On each turn, pos until
    // tokenEnd is one token, and tokenEnd is the next delimiter or end.
    var pos = dateCharacterOffset(input, 0, end, false)

    // Each field stays -1 until a token fills it. The -1 guards in the when mean the first
    // matching token wins and later tokens of the same kind are ignored.
    var year = -1
    var hour = -1
    var dayOfMonth = -1
    var month = -1
    var minute = -1
    var second = -1
    // The one matcher is limited to each token with region() and switched with usePattern().
    // matches() must therefore cover the whole token, not just a prefix.
    val matcher = CookieDatePatterns.TIME.matcher(input)

    while (pos < end) {
        val tokenEnd = dateCharacterOffset(input, pos + 1, end, true)
        matcher.region(pos, tokenEnd)

        when {
            // The checks run in a fixed order: time, day of month, month, then year. So a token
            // fills at most one field, the first free one whose pattern matches.
            hour == -1 && matcher.usePattern(CookieDatePatterns.TIME).matches() -> {
                hour = matcher.group(1).toInt()
                minute = matcher.group(2).toInt()
                second = matcher.group(3).toInt()
            }
            dayOfMonth == -1 && matcher.usePattern(CookieDatePatterns.DAY_OF_MONTH).matches() -> {
                dayOfMonth = matcher.group(1).toInt()
            }
            month == -1 && matcher.usePattern(CookieDatePatterns.MONTH).matches() -> {
                val monthString = matcher.group(1).lowercase(Locale.US)
                // The month number comes from where the lowercased name sits in the MONTH
                // pattern's source text, divided by 4. Calendar.MONTH below receives month - 1.
                month = CookieDatePatterns.MONTH.pattern().indexOf(monthString) / 4
            }
            year == -1 && matcher.usePattern(CookieDatePatterns.YEAR).matches() -> {
                year = matcher.group(1).toInt()
            }
        }

        // The next token starts at the first date character after the delimiter run that ended
        // this one.
        pos = dateCharacterOffset(input, tokenEnd + 1, end, false)
    }

    // Двузначный год.
    if (year in 70..99) year += 1900
    // Worked values: 85 becomes 1985, 25 becomes 2025, and 2021 stays unchanged. A year that never
    // matched stays -1 and fails the check below.
    if (year in 0..69) year += 2000

    // Each require throws IllegalArgumentException when a field is missing or out of range. The
    // day is only checked against 1..31 here; the calendar checks it against the month.
    require(year >= 1601)
    require(month != -1)
    require(dayOfMonth in 1..31)
    require(hour in 0..23)
    require(minute in 0..59)
    require(second in 0..59)

    val calendar = GregorianCalendar(HttpDefaults.TIME_ZONE).apply {
        // Because the calendar is non-lenient, a day past the month's length (for example 31 in a
        // 30-day month) makes timeInMillis throw IllegalArgumentException instead of rolling over.
        isLenient = false
        set(Calendar.YEAR, year)
        set(Calendar.MONTH, month - 1)
        set(Calendar.DAY_OF_MONTH, dayOfMonth)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, second)
        set(Calendar.MILLISECOND, 0)
    }
    // The result is milliseconds since the epoch, with the fields read in HttpDefaults.TIME_ZONE.
    return calendar.timeInMillis
}

/** Заполняет структуру автозаполнения по семантике узла. */
@Suppress("UNCHECKED_CAST")
fun populateViewStructure(
    structure: ViewStructure,
    node: LayoutNode,
    autofillId: AutofillId,
    packageName: String,
    rectManager: b3.d_2,
) {
    // These values are collected first and applied only after both passes, because the checked
    // state, autofill type and sensitivity each depend on more than one property.
    var contentDataType: ContentDataType? = null
    var isEditable = false
    var toggleableState: ToggleableState? = null
    var editableText: AnnotatedString? = null
    var fillableData: AndroidFillableData? = null
    var contentType: ContentType? = null
    var selected: Boolean? = null
    var role: Role? = null
    var isPassword = false
    var isSensitive = true
    var maxTextLength: Int? = null

    // The first pass reads only the node's own config. When node.w() is null it is skipped and
    // every default above stays.
    node.w()?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.ContentDataType -> contentDataType = value as ContentDataType
            SemanticsProperties.ContentDescription ->
                (value as List<String>).firstOrNull()?.let { structure.setContentDescription(it) }
            SemanticsProperties.ContentType -> contentType = value as ContentType
            SemanticsProperties.r -> fillableData = value as AndroidFillableData
            SemanticsProperties.EditableText -> editableText = value as AnnotatedString
            SemanticsProperties.Focused -> structure.setFocused(value as Boolean)
            SemanticsProperties.MaxTextLength -> maxTextLength = value as Int
            // Password is a presence flag: its value is never read.
            SemanticsProperties.Password -> isPassword = true
            SemanticsProperties.m -> isSensitive = value as Boolean
            SemanticsProperties.Role -> role = value as Role
            SemanticsProperties.Selected -> selected = value as Boolean
            SemanticsProperties.ToggleableState -> toggleableState = value as ToggleableState
            SemanticsActions.OnClick -> structure.setClickable(true)
            SemanticsActions.OnLongClick -> structure.setLongClickable(true)
            SemanticsActions.RequestFocus -> structure.setFocusable(true)
            SemanticsActions.SetText -> isEditable = true
        }
    }

    // Сливаем семантику потомков, если узел её объединяет.
    var config = node.w()
    // Merging happens only when the node merges its descendants and does not clear semantics. The
    // merge is done on the result of copy(), not on the object node.w() returned.
    if (config != null && config.isMergingSemanticsOfDescendants && !config.isClearingSemantics) {
        config = config.copy()
        val stack = MutableObjectList<LayoutNode>(node.n().size)
        stack.addAll(node.n())
        // This is a depth-first walk. A child with a null config, or one that merges its own
        // descendants, is skipped together with its subtree. A child that clears semantics
        // contributes its own config, but its children are not pushed.
        while (stack.isNotEmpty()) {
            val child = stack.removeAt(stack.lastIndex)
            val childConfig = child.w()
            if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants) {
                config.mergeChild(childConfig)
                if (!childConfig.isClearingSemantics) {
                    stack.addAll(child.n())
                }
            }
        }
    }

    var texts: List<AnnotatedString>? = null
    // The second pass reads the merged config, so Disabled and Text from merged descendants count
    // here. The first pass saw only the node itself.
    config?.props?.forEach { key, value ->
        when (key) {
            SemanticsProperties.Disabled -> structure.setEnabled(false)
            SemanticsProperties.Text -> texts = value as List<AnnotatedString>
        }
    }

    // virtualId is -1 whenever node.u() is null, otherwise node.j.
    val semanticsId: Int? = if (node.u() == null) null else node.j
    val virtualId = semanticsId ?: -1
    structure.setAutofillId(autofillId, virtualId)
    structure.setId(virtualId, packageName, null, null)

    val toggle = toggleableState
    // 1 — текстовое поле, 2 — переключатель.
    val autofillType: Int? = contentDataType?.a
        ?: if (isEditable) 1 else if (toggle != null) 2 else null
    // An explicit contentDataType takes precedence. Without one, an editable node gets 1 even if
    // it also has a toggle state. With none of these, no autofill type is set.
    autofillType?.let { structure.setAutofillType(it) }

    editableText?.let { structure.setAutofillValue(AutofillValue.forText(it.text)) }
    // The fillable value is set after the editable text, so when both exist it is the value set
    // last.
    fillableData?.let { structure.setAutofillValue(it.a) }
    contentType?.let { type -> autofillHints(type)?.let { structure.setAutofillHints(it) } }

    // The position uses left and top with zero scroll, and the size comes from the bounds. Left
    // 10, top 20, right 110, bottom 70 gives 100 by 50.
    rectManager.a.j(node.j) { left, top, right, bottom ->
        structure.setDimens(left, top, 0, 0, right - left, bottom - top)
    }

    val selectedValue = selected
    selectedValue?.let { structure.setSelected(it) }
    // A toggle state decides the checked state first. Selected makes the node checkable only when
    // its role is not Tab, though setSelected above still runs for tabs.
    if (toggle != null) {
        structure.setCheckable(true)
        structure.setChecked(toggle == ToggleableState.On)
    } else if (selectedValue != null && role != Role.Tab) {
        structure.setCheckable(true)
        structure.setChecked(selectedValue)
    }

    // The first hint of the Password content type is the marker. A node is a password field if it
    // has the Password flag or its own content-type hints contain that marker.
    val passwordHint = autofillHints(ContentType.Password)!!.first()
    val hasPasswordHint = contentType?.let { autofillHints(it) }?.contains(passwordHint) == true
    val isPasswordField = isPassword || hasPasswordHint
    // isSensitive starts as true, so data is marked sensitive unless property m gave false and the
    // node is not a password field.
    structure.setDataIsSensitive(isPasswordField || isSensitive)
    structure.setVisibility(if (!node.N.d.c1()) View.VISIBLE else View.INVISIBLE)

    texts?.let { list ->
        var text = ""
        for (item in list) {
            // Every item is followed by a newline, so ["Hi", "there"] becomes "Hi\nthere\n".
            text = text + item.text + '\n'
        }
        structure.setText(text)
        structure.setClassName("android.widget.TextView")
    }

    // The class name can be set up to three times, and the last call wins. TextView comes from
    // text, then a role-derived name applies only to a node with no children, and EditText is set
    // last for an editable node.
    val nodeRole = role
    if (node.n().isEmpty() && nodeRole != null) {
        t2.i0_2.r(nodeRole)?.let { structure.setClassName(it) }
    }

    if (isEditable) {
        structure.setClassName("android.widget.EditText")
        val maxLength = maxTextLength
        // ViewStructure.setMaxTextLength exists only from API 28, so older versions skip the
        // limit.
        if (Build.VERSION.SDK_INT >= 28 && maxLength != null) {
            structure.setMaxTextLength(maxLength)
        }
        if (isPasswordField) {
            // Текст с вариантом «пароль».
            structure.setInputType(129)
        }
    }
}

/** Число с одним знаком после запятой, округление половины вверх. */
fun formatOneDecimal(value: Float): String {
    if (value.isNaN()) return "NaN"
    if (value.isInfinite()) {
        return if (value < 0f) "-Infinity" else "Infinity"
    }
    // digits is always 1, so factor is 10 and the decimal string branch below is the one taken.
    val digits = max(1, 0)
    val factor = 10.0.pow(digits).toFloat()
    val shifted = value * factor
    val whole = shifted.toInt()
    // Worked example: 1.26 gives shifted 12.6 and whole 12. The fraction 0.6 is at least 0.5, so
    // the result is 13 / 10 = 1.3. For 1.24 the fraction is 0.4, giving 1.2.
    val rounded = (if (shifted - whole >= 0.5f) whole + 1 else whole) / factor
    // The text follows Float.toString, so 2f gives "2.0", and very large or tiny values can come
    // out in exponent form.
    return if (digits > 0) rounded.toString() else rounded.toInt().toString()
}

/** До Android 13 разрешение на уведомления определяется тем, включены ли уведомления. */
fun checkSelfPermission(context: Context, permission: String?): Int {
    if (permission == null) {
        throw NullPointerException("permission must be non-null")
    }
    // Below API 33 the notification permission is answered from areNotificationsEnabled(). The
    // result is 0 for granted and -1 for denied, the same values as PackageManager's constants.
    if (Build.VERSION.SDK_INT < 33 && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return if (manager.areNotificationsEnabled()) 0 else -1
    }
    // Every other case checks the permission for this process's own pid and uid.
    return context.checkPermission(permission, Process.myPid(), Process.myUid())
}

/** Создаёт ViewModel через публичный конструктор без параметров. */
fun createViewModel(modelClass: Class<*>): ViewModel {
    val constructor = try {
        // getDeclaredConstructor() finds a no-argument constructor of any visibility, which is why
        // the public check follows. A class without one gets a RuntimeException carrying the
        // cause.
        modelClass.getDeclaredConstructor()
    } catch (e: NoSuchMethodException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
    if (!ReflectModifier.isPublic(constructor.modifiers)) {
        throw RuntimeException("Cannot create an instance of $modelClass")
    }
    // Instantiation and access failures are rethrown as RuntimeException with the class in the
    // message and the original exception as the cause.
    return try {
        constructor.newInstance() as ViewModel
    } catch (e: InstantiationException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    } catch (e: IllegalAccessException) {
        throw RuntimeException("Cannot create an instance of $modelClass", e)
    }
}

fun currentSystemTimeZone(): TimeZone {
    val zoneId = ZoneId.systemDefault()
    // A plain offset zone is used directly as a fixed zone.
    if (zoneId is ZoneOffset) {
        return FixedOffsetTimeZone(UtcOffset(zoneId), zoneId)
    }
    // For a region id, the rules decide. An ArrayIndexOutOfBoundsException while reading them
    // counts as not fixed, so the region-based TimeZone below is used.
    val isFixed = try {
        zoneId.rules.isFixedOffset
    } catch (e: ArrayIndexOutOfBoundsException) {
        false
    }
    return if (isFixed) {
        // For rules with one offset, normalized() yields that ZoneOffset. The original zoneId is
        // kept next to it.
        FixedOffsetTimeZone(UtcOffset(zoneId.normalized() as ZoneOffset), zoneId)
    } else {
        TimeZone(zoneId)
    }
}

/**
 * Позиция первого символа, который является символом даты (или, при [invert], не является),
 * либо [end], если такого нет.
 */
fun dateCharacterOffset(input: String, start: Int, end: Int, invert: Boolean): Int {
    for (i in start until end) {
        val c = input[i]
        // Date characters are control characters other than tab, everything from DEL upward, ASCII
        // letters, digits and ':'. Anything else, such as a space, tab, ',' or '-', is a
        // delimiter.
        val dateCharacter = (c < ' ' && c != '\t') || c >= '\u007f' ||
            c in '0'..'9' || c in 'a'..'z' || c in 'A'..'Z' || c == ':'
        // In "Jun 09", a call from 0 with invert false returns 0. A call from 1 with invert true
        // returns 3, the space.
        if (dateCharacter == !invert) return i
    }
    return end
}

/** Подставляет переведённый текст в узлы, которые поддерживают замену текста. */
fun applyTranslationResponses(owner: u1.d_2, responses: LongSparseArray<ViewTranslationResponse>) {
    // Entries are visited by index. An entry is skipped when it has no response, no text, or no
    // config for key.toInt(). A node without SetTextSubstitution is left unchanged.
    for (i in 0 until responses.size()) {
        val key = responses.keyAt(i)
        val response = responses.get(key) ?: continue
        val text = e3.c_2.m(response)?.text ?: continue
        val config = owner.d().b(key.toInt())?.a?.d ?: continue
        val action = config.getOrNull(SemanticsActions.SetTextSubstitution)
        action?.action?.invoke(AnnotatedString(text.toString()))
    }
}

