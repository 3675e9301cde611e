package app.ui2

import app.customers.CustomersViewModel

/** The customers list's "Архив" / "← Активные" tap: shows the other list ([archiveMode]: the archive is shown now). */
class ArchiveToggle(
    private val viewModel: CustomersViewModel,
    private val archiveMode: Boolean,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() = viewModel.setArchived(!archiveMode)
}
