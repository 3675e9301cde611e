package app.ui2

import app.customers.CustomersViewModel

/** The customers list header's archive link: switches the list to the other of active and archived customers. */
class ArchiveToggle(
    private val viewModel: CustomersViewModel,
    private val archived: Boolean,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.setArchived(!archived)
    }
}
