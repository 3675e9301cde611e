package app.ui3;

import app.navigation3.RouteSerializerFactory;

public abstract class ContentLayouts {
    public static final b1.x_2 LocalContentPadding;

    static {
        RouteSerializerFactory routeSerializerFactory = new RouteSerializerFactory(18);
        LocalContentPadding = new b1.x_2(routeSerializerFactory);
    }

    public static final s1.p_2 contentModifier() {
        // The 840 here matches the width cap used in WelnoMexWindowSize.
        return c0.a2_2.c(c0.a2_2.l(s1.m_2.b, 0.0f, 840, 1), 1.0f);
    }
}
