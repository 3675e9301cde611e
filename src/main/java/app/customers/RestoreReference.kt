package app.customers

import kotlin.jvm.internal.FunctionReferenceImpl

/** The reference `viewModel::restore` the card's actions hold: brings the customer back from the archive. */
class RestoreReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @Suppress("UNUSED_PARAMETER") unused: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? = (boundReceiver as CustomerDetailViewModel).restore()
}
