package app.sketch

import app.common.navigationText
import app.formula.BillingLinkButton
import app.formula.HintText
import app.formula.RegistrationCodeCard
import app.formula.resolveBaseUrl
import app.ui3.DoorIndicator
import app.ui3.PlainText
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.WelnoMexColors

/** Content bodies for list items and cards that show [text]; [kind] picks the body. */
internal class ContentRenderer(
    val text: String,
    val kind: Int,
) : Function3<Any, Any, Any, Any> {

    /**
     * kind picks the body: 0–2 sizedLabel, 3 a row with chevron, 5 the payment column, 4 and 6
     * PlainText, 7 and any other value navigationText; Unit is always returned.
     */
    override fun invoke(p1: Any, p2: Any, p3: Any): Any {
        when (kind) {
            0, 1, 2 -> {
                // Kinds 0–2, 7 and other values expect p1 as e0.c_2, while kinds 3–6 expect
                // c0.b0_2; any other type throws ClassCastException.
                p1 as e0.c_2; val composer = p2 as b1.n_2; val flags = p3 as Int
                val impl = composer as b1.m0_2
                // Example: flags 0x10 gives Q(0, false) and flags 0x11 gives Q(1, true); the body
                // renders only when Q returns true.
                if (impl.Q(flags and 1, (flags and 0x11) != 16)) {
                    sizedLabel(text, 0.0, composer, 0, 2)
                } else {
                    impl.T()
                }
            }
            3 -> {
                // Row: the text takes the remaining width, followed by a chevron.
                p1 as c0.b0_2; val composer = p2 as b1.n_2; val flags = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(flags and 1, (flags and 0x11) != 16)) {
                    val modifier = c0.a2_2.c(s1.m_2.b, 1.0f)
                    val alignment = s1.c_2.s
                    val measurePolicy = c0.t1_2.a(c0.j_2.a, alignment, composer, 48)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.m()
                    val materialized = s1.a_2.c(composer, modifier)
                    val factory = s2.f_2.b
                    // Kinds 3 and 5 run this same call sequence and differ only in modifier and
                    // measurePolicy, so change both together.
                    impl.c0()
                    if (impl.S) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    b1.u_2.F(composer, measurePolicy, s2.f_2.f)
                    b1.u_2.F(composer, localMap, s2.f_2.e)
                    b1.u_2.w(composer, keyHash, s2.f_2.g)
                    b1.u_2.B(composer, s2.f_2.h)
                    b1.u_2.F(composer, materialized, s2.f_2.d)
                    val style = TextStyles.plain
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The text gets weight 1.0 and the chevron none, so the chevron keeps its own
                    // width.
                    val weight = c0.g1(1.0f, true)
                    StyledText(text, style, weight, 0L, 1, null, false, composer, 24576, 104)
                    val colorsLocal = DoorIndicator.provider
                    // The colour read from DoorIndicator.provider must be WelnoMexColors, or the
                    // cast throws.
                    StyledText("›", style, null, (impl.k(colorsLocal) as WelnoMexColors).graphite, 0, null, false, composer, 6, 116)
                    impl.q(true)
                } else {
                    impl.T()
                }
            }
            4 -> {
                p1 as c0.b0_2; val composer = p2 as b1.n_2; val flags = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(flags and 1, (flags and 0x11) != 16)) {
                    PlainText(text, null, composer, 0)
                } else {
                    impl.T()
                }
            }
            5 -> {
                // Column with the payment steps, the company code when known, and the billing link.
                p1 as c0.b0_2; val composer = p2 as b1.n_2; val flags = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(flags and 1, (flags and 0x11) != 16)) {
                    val modifier = c0.d_2.w(c0.a2_2.c(s1.m_2.b, 1.0f), 12, 10)
                    val measurePolicy = c0.z_2.a(c0.j_2.c, s1.c_2.u, composer, 0)
                    val keyHash = impl.T.hashCode()
                    val localMap = impl.m()
                    val materialized = s1.a_2.c(composer, modifier)
                    val factory = s2.f_2.b
                    impl.c0()
                    if (impl.S) {
                        impl.l(factory)
                    } else {
                        impl.m0()
                    }
                    b1.u_2.F(composer, measurePolicy, s2.f_2.f)
                    b1.u_2.F(composer, localMap, s2.f_2.e)
                    b1.u_2.w(composer, keyHash, s2.f_2.g)
                    b1.u_2.B(composer, s2.f_2.h)
                    b1.u_2.F(composer, materialized, s2.f_2.d)
                    HintText("1. Выберите тариф и срок ниже — сумма к переводу видна здесь", composer, 6)
                    HintText("2. Переведите её по реквизитам ниже, указав в назначении код компании", composer, 6)
                    // The base URL is resolved on every pass through this body, not cached here.
                    HintText(
                        "3. Откройте " + resolveBaseUrl(composer) + " → «Тариф и оплата» и приложите квитанцию",
                        composer,
                        0,
                    )
                    val code = text
                    // An empty text shows no code card; the billing link still follows.
                    if (code.length > 0) {
                        // Each branch passes its own constant to Z.
                        impl.Z(-341570614)
                        RegistrationCodeCard(code, composer, 0)
                    } else {
                        impl.Z(-1998738103)
                    }
                    impl.q(false)
                    BillingLinkButton(composer, 0)
                    impl.q(true)
                } else {
                    impl.T()
                }
            }
            6 -> {
                p1 as c0.b0_2; val composer = p2 as b1.n_2; val flags = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(flags and 1, (flags and 0x11) != 16)) {
                    PlainText(text, null, composer, 0)
                } else {
                    impl.T()
                }
            }
            7 -> {
                p1 as e0.c_2; val composer = p2 as b1.n_2; val flags = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(flags and 1, (flags and 0x11) != 16)) {
                    navigationText(text, 0.0f, composer, 0, 2)
                } else {
                    impl.T()
                }
            }
            else -> {
                p1 as e0.c_2; val composer = p2 as b1.n_2; val flags = p3 as Int
                val impl = composer as b1.m0_2
                if (impl.Q(flags and 1, (flags and 0x11) != 16)) {
                    navigationText(text, 0.0f, composer, 0, 2)
                } else {
                    impl.T()
                }
            }
        }
        return Unit
    }
}
