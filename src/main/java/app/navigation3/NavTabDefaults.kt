package app.navigation3

object NavTabDefaults {
    // Visibility threshold of 1 in both packed 32-bit halves.
    val fastSpec: u.b1_2 = u.b1_2(1.0f, 1500.0f, p3.l_2(1L and 0xffffffffL or (1L shl 32)))
    val defaultSpec: u.b1_2 = u.d_2.n(1.0f, 1500.0f, null, 4)

    fun createTabItem(index: Int): t.o0_2 {
        // The offset lambda returns fullWidth * index, so index 2 at width 400 gives 800 and index
        // 0 gives no offset.
        val slideOffset = a3.r_2(12, { fullWidth: Int -> fullWidth * index })
        return t.o0_2(t.w0_2(null, t.u0_2(slideOffset), null, null, 125))
    }

    fun createTabItemWide(index: Int): t.p0_2 {
        val slideOffset = a3.r_2(13, { fullWidth: Int -> fullWidth * index })
        return t.p0_2(t.w0_2(null, t.u0_2(slideOffset), null, null, 125))
    }

    /** True when the routes of both entries are found among [tabs]. */
    fun bothTabsPresent(bottomTabs: t.r_2, tabs: List<NavEntry>): Boolean {
        // Both casts throw unless each entry is a b5.j_2; a null route is still passed on to the
        // lookup.
        val firstRoute = (bottomTabs.b() as b5.j_2).j.j.e as String?
        val secondRoute = (bottomTabs.c() as b5.j_2).j.j.e as String?
        return findTabByRoute(firstRoute, tabs) != null && findTabByRoute(secondRoute, tabs) != null
    }
}
