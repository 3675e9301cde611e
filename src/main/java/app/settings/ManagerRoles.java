/*
 * Holds a fixed list of six roles in a set order. leadingRoles takes the first three of them:
 * COMPANY_OWNER, SALES_MANAGER and SURVEYOR.
 */
package app.settings;

import app.mapping2.UserRole;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class ManagerRoles {
    public static final List<UserRole> roles = CollectionsKt.listOf(new UserRole[]{UserRole.COMPANY_OWNER, UserRole.SALES_MANAGER, UserRole.SURVEYOR,
            UserRole.TECHNOLOGIST, UserRole.PRODUCTION_MANAGER, UserRole.WAREHOUSE_MANAGER});
    public static final List<UserRole> leadingRoles = CollectionsKt.take(ManagerRoles.roles, 3);
}
