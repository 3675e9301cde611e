package orders;

import fb.g_2;

public abstract class LoadCallbacks {
    /**
     * One instance built at class load and shared by every user.
     */
    public static final g_2 defaultRange = new g_2(1, 300, 1);
}
