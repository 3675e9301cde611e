/*
 * Holds the edit-form fields with saving, error and saved flags. It checks whether the fields may
 * be saved and, if not, which single message explains why.
 */
package app.customers

import app.util.nameLength

public data class EditingState(
    val fields: CustomerEditFields,
    val saving: Boolean,
    val error: String?,
    val saved: Boolean,
) : ContactState {
    public fun isValid(): Boolean {
        if (this.saving) {
            return false
        }
        if (this.saved) {
            return false
        }
        // After the saving and saved guards, the last and first names must have a nameLength
        // within CustomerLimits.limits, and the phone must be at most 30.
        return (nameLength(this.fields.lastName) in CustomerLimits.limits).let {
            if (!it) return@let it
            if (nameLength(this.fields.firstName) in CustomerLimits.limits)
                (nameLength(this.fields.phone) <= 30)
            else
                false
        }
    }

    public fun validationError(): String? {
        if (this.saving) {
            return null
        }
        if (this.saved) {
            return null
        }
        val value = this.fields.lastName
        val value1 = this.fields.firstName
        // The checks run in order and the first failure wins: blank last name, its length, blank
        // first name, its length, then a phone over 30. With both names blank, the last-name
        // message is returned.
        return when {
            value.isNotBlank() -> when {
                nameLength(value) !in CustomerLimits.limits -> "Фамилия — не длиннее 100 знаков"
                value1.isNotBlank() -> when {
                    nameLength(value1) !in CustomerLimits.limits -> "Имя — не длиннее 100 знаков"
                    nameLength(this.fields.phone) > 30 -> "Телефон — не длиннее 30 знаков"
                    else -> null
                }
                else -> "Введите имя клиента, чтобы сохранить"
            }
            else -> "Введите фамилию клиента, чтобы сохранить"
        }
    }

    override fun toString(): String =
        "Editing(fields=$fields, saving=$saving, error=$error, saved=$saved)"
}
