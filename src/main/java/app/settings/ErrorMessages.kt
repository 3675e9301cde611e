package app.settings

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.platform.Platform
import app.platform.PlatformConstants

/** Перевод Failure в понятное пользователю сообщение; null — если общего сообщения нет. */
object ErrorMessages {
    /**
     * Network and auth failures are matched by type before any server code is read, so they always
     * get their own text. null for any other failure lets callers add a message that fits their
     * context.
     */
    fun toUserMessage(failure: Failure): String? = when (failure) {
        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
        is AuthFailure -> "Войдите в аккаунт снова"
        else -> if (errorCode(failure) == "SUBSCRIPTION_READ_ONLY") {
            // On iOS the read-only text leaves out the subscription prompt.
            if (PlatformConstants.platform == Platform.IOS) {
                "Изменение недоступно: аккаунт работает в режиме «только чтение»."
            } else {
                "Изменение недоступно: пробный период закончился, аккаунт работает в режиме " +
                    "«только чтение». Оформите подписку, чтобы продолжить редактирование."
            }
        } else {
            null
        }
    }

    /** Серверная ошибка валидации: [ServerFailure].statusCode 400/422 или code VALIDATION_ERROR. */
    fun isValidationError(failure: Failure): Boolean =
        httpStatus(failure) == 400 || httpStatus(failure) == 422 ||
            errorCode(failure) == "VALIDATION_ERROR"

    /**
     * Сообщение об ошибке повторной отправки приглашения: общее сообщение из [toUserMessage],
     * иначе — по коду INVITATION_NOT_PENDING и HTTP-статусам 404, 403, 429.
     */
    fun toInviteErrorMessage(failure: Failure): String =
        toUserMessage(failure)
            ?: when {
                // The code is checked before the statuses, so INVITATION_NOT_PENDING wins even
                // when it comes with 404 or 403.
                errorCode(failure) == "INVITATION_NOT_PENDING" ->
                    "Это приглашение уже не ожидает ответа — обновите список."
                // httpStatus is null for anything but ServerFailure, so such failures fall through
                // to the generic text.
                httpStatus(failure) == 404 ->
                    "Приглашение не найдено — возможно, оно уже обработано. Обновите список."
                httpStatus(failure) == 403 ->
                    "Отправлять приглашения повторно может только владелец компании."
                httpStatus(failure) == 429 ->
                    "Повторную отправку можно запросить не чаще раза в минуту. Подождите немного."
                else -> "Не удалось отправить приглашение повторно. Попробуйте ещё раз."
            }

    /** code серверной [ServerFailure] либо null. */
    fun errorCode(failure: Failure): String? = (failure as? ServerFailure)?.code

    /** HTTP-статус серверной [ServerFailure] либо null. */
    fun httpStatus(failure: Failure): Int? = (failure as? ServerFailure)?.statusCode

    /** Сообщение об ошибке отключения доступа сотруднику. */
    fun deactivate(failure: Failure): String = app.actions.StaffActionRouter(this, 26)(failure) as String

    /** Сообщение об ошибке смены роли. */
    fun changeRole(failure: Failure): String = app.actions.StaffActionRouter(this, 27)(failure) as String

    /** Сообщение об ошибке возврата доступа. */
    fun reactivate(failure: Failure): String = app.actions.StaffActionRouter(this, 28)(failure) as String
}
