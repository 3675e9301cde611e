package app.remnants;

import java.util.Set;

public abstract class InventoryConstants {
    public static final fb.g_2 QUANTITY_RANGE = new fb.g_2(1, 100000, 1);
    /**
     * Set lookup uses equals, so a type name must match one of these exactly, case included.
     */
    public static final Set ALLOWED_TYPES = la.m_2.M0(new String[] { "PROFILE", "REINFORCEMENT", "GLAZING_BEAD" });

}
