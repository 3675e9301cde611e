@file:JvmName("RoleTitles")

package app.ui.util

import app.mapping2.UserRole

/** A role's name in Russian (moved from AbstractValueDecoder); null reads as an undefined role. */
fun roleTitle(role: UserRole?): String = when (role) {
    null -> "\u0420\u043e\u043b\u044c \u043d\u0435 \u043e\u043f\u0440\u0435\u0434\u0435\u043b\u0435\u043d\u0430"
    UserRole.COMPANY_OWNER -> "\u0412\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438"
    UserRole.SALES_MANAGER -> "\u041c\u0435\u043d\u0435\u0434\u0436\u0435\u0440 \u043f\u043e \u043f\u0440\u043e\u0434\u0430\u0436\u0430\u043c"
    UserRole.TECHNOLOGIST -> "\u0422\u0435\u0445\u043d\u043e\u043b\u043e\u0433"
    UserRole.PRODUCTION_MANAGER -> "\u041d\u0430\u0447\u0430\u043b\u044c\u043d\u0438\u043a \u043f\u0440\u043e\u0438\u0437\u0432\u043e\u0434\u0441\u0442\u0432\u0430"
    UserRole.WAREHOUSE_MANAGER -> "\u041a\u043b\u0430\u0434\u043e\u0432\u0449\u0438\u043a"
    UserRole.SURVEYOR -> "\u0417\u0430\u043c\u0435\u0440\u0449\u0438\u043a"
}
