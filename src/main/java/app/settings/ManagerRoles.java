package app.settings;

import app.mapping2.UserRole;

import java.util.List;

public abstract class ManagerRoles {
    /**
     * Fixed list of six roles, and its order matters to leadingRoles.
     */
    public static final List roles = la.m_2.c0(new UserRole[]{UserRole.COMPANY_OWNER, UserRole.SALES_MANAGER, UserRole.SURVEYOR,
            UserRole.TECHNOLOGIST, UserRole.PRODUCTION_MANAGER, UserRole.WAREHOUSE_MANAGER});
    /**
     * Derived from roles with the argument 3, so it depends on the order above.
     */
    public static final List leadingRoles = la.n_2.l1(3, ManagerRoles.roles);
}
