package app.actions

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.util.Base64
import app.mapping2.UserRole
import app.catalog.AccessoryDraft
import app.catalog.ColorDraft
import app.catalog.GlazingDraft
import app.catalog.HardwareDraft
import app.catalog.HardwareSetDraft
import app.catalog.ItemCategory
import app.catalog.MaterialDraft
import app.catalog.SandwichPanelDraft
import app.catalog.ServiceDraft
import app.sketch.CellWindowRow
import app.sketch.ChoiceEdit
import app.editor.CompositionUpdater
import app.sketch.FieldChoice
import app.sketch.FieldRowModel
import app.sketch.FillChoice
import app.sketch.FocusField
import app.editor.dispatchEdit
import app.session.SessionCodec
import app.session.SessionException
import app.session.SessionStore
import app.session.StoredSession
import app.settings.SettingsViewModel
import app.settings.TeamUiState
import com.welnomex.mobile.feature.catalog.data.PriceConflictItem
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import io.ktor.client.engine.okhttp.OkHttpEngineKt
import io.ktor.http.content.OutgoingContent
import java.security.KeyStore
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

@Suppress("UNCHECKED_CAST")
class DispatchLambda2(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    constructor(navigatorState: b5.m_2, popUpTo: b5.j_2, saveState: Boolean) : this(6, navigatorState, popUpTo)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val viewModel = first as CatalogViewModel
            val conflict = second as PriceConflictItem
            val flow = viewModel.syncStateFlow
            val role = viewModel.role
            // Does nothing while another conflict is being applied (applyingId set) or when the
            // role may not resolve prices.
            if ((role == UserRole.COMPANY_OWNER || role == UserRole.TECHNOLOGIST)
                && role != UserRole.SURVEYOR
                && flow.value.applyingId == null
            ) {
                // The applying id is set before launching, so a second tap before the coroutine
                // runs hits the guard above and is ignored.
                flow.update { it.copy(applyingId = conflict.materialId, error = null) }
                viewModel.scope.launch { viewModel.resolveWithSystemPrice(conflict) }
            }
            Unit
        }

        1 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        2 -> {
            val viewModel = first as CatalogViewModel
            val tab = (second as b1.f1_2).value as ItemCategory
            // Hidden tabs get no new-item editor. The exhaustive when means a new ItemCategory
            // needs its own default draft here.
            if (viewModel.isTabVisible(tab)) {
                viewModel.submitAction(
                    when (tab) {
                        ItemCategory.ACCESSORIES -> AccessoryEditState(null, AccessoryDraft("SILL", "", "", "", "", "", ""))
                        // The currency's decimal count is taken once, when the editor opens.
                        ItemCategory.SERVICES -> ServicePrice(null, ServiceDraft("", "", "FIXED"), viewModel.currency.value.decimals)
                        ItemCategory.SANDWICH_PANELS -> SandwichPanel(null, SandwichPanelDraft("", "24", "", ""))
                        ItemCategory.GLAZINGS -> GlazingEditState(
                            null,
                            GlazingDraft("", "", "1", "24", "", "NONE", "STANDARD", "", false, false, false, "", "SIMPLE", emptyMap()),
                        )
                        ItemCategory.COLORS -> ColorEditState(null, ColorDraft("", "", "WHITE", "", "WHITE", "", "", "", ""))
                        ItemCategory.MATERIALS -> MaterialState(null, MaterialDraft())
                        ItemCategory.HARDWARE -> HardwareEditState(
                            null,
                            HardwareDraft("", "", "", "TURN_TILT", "", "", "", false, "", ""),
                            emptyList(),
                        )
                        ItemCategory.HARDWARE_SETS -> HardwareSetEdit(null, HardwareSetDraft("", ""))
                    },
                )
            }
            Unit
        }

        3 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        4 -> {
            val owner = first as b1.j1_2
            val onIdle = second as b1.d2_2
            if ((owner.j as m1.a_2).get() == 0) {
                onIdle.invoke()
            }
            Unit
        }

        5 -> {
            // Visits every occupied slot of the set's control-byte table.
            val set = first as r.l0_2
            val visitor = second as b1.t_2
            val elements = set.b
            val metadata = set.a
            // Each long packs 8 one-byte slots, and element index is (i shl 3) + j.
            val lastIndex = metadata.size - 2
            if (lastIndex >= 0) {
                var i = 0
                while (true) {
                    var slot = metadata[i]
                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                        // bitCount is 8 for every word before lastIndex and 7 for the word at
                        // lastIndex, where the loop then stops.
                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                        for (j in 0 until bitCount) {
                            // Only a slot byte below 128 holds an element and is visited.
                            if ((slot and 0xFFL) < 128L) {
                                visitor.z(elements[(i shl 3) + j])
                            }
                            slot = slot shr 8
                        }
                        if (bitCount != 8) break
                    }
                    if (i == lastIndex) break
                    i++
                }
            }
            Unit
        }

        6 -> {
            val navigatorState = first as b5.m_2
            val popUpTo = second as b5.j_2
            // The back stack is rebuilt under the state's lock so no other update interleaves with
            // it.
            synchronized(navigatorState.a_3) {
                val backStack = navigatorState.b
                val kept = ArrayList<Any?>()
                // Keeps entries before popUpTo and drops it along with everything after it; if
                // popUpTo is absent, the whole stack is kept.
                for (entry in backStack.value as Iterable<*>) {
                    if ((entry as b5.j_2) == popUpTo) break
                    kept.add(entry)
                }
                backStack.value = kept
            }
            Unit
        }

        7 -> {
            val digits = first as kotlin.jvm.internal.Ref.IntRef
            val directive = second as bc.j_2
            "Only found " + digits.element + " digits in a row, but need to parse " + directive.b()
        }

        8 -> {
            (first as c.j_2).c = second as (() -> Unit)?
            Unit
        }

        9 -> {
            (first as c.m_2).d = second as ((Any?, Any?) -> Unit)?
            Unit
        }

        10 -> {
            (first as c5.r_2).e(second as b5.j_2, false)
            Unit
        }

        11 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        12 -> {
            val viewModel = first as SettingsViewModel
            val currentName = second as String
            val stateFlow = viewModel.state
            // The snapshot is taken before the busy flag is set, so submitRename gets the state as
            // it was on the tap.
            if (viewModel.canRename(currentName)) {
                val previous = stateFlow.value
                stateFlow.update { it.copy(renameBusy = true, error = null) }
                viewModel.scope.launch { viewModel.submitRename(previous) }
            }
            Unit
        }

        13 -> {
            (first as (Any?) -> Unit).invoke(second)
            Unit
        }

        14 -> {
            (first as (Any?) -> Unit).invoke((second as TeamUiState).seats)
            Unit
        }

        15 -> {
            val source = first as b1.b0_2
            val owner = second as f0.t_2
            val value = source.value as f0.g_2
            val bounds = b3.a_2(owner.d.f.value as fb.g_2, value)
            f0.h_2(owner, value, bounds)
        }

        16 -> {
            val store = first as SessionStore
            val stored = second as StoredSession
            // KeyPermanentlyInvalidatedException must stay caught before the generic Exception, or
            // an invalidated key would fail without the retry.
            val blob: ByteArray = try {
                SessionStore.encrypt(SessionStore.getOrCreateKey(), SessionCodec.encode(stored))
            } catch (e: KeyPermanentlyInvalidatedException) {
                // The key is no longer usable: delete it and retry once with a new one.
                val ks = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
                // Deleting the stale alias makes getOrCreateKey create a fresh key; the retry
                // happens once, and a second failure is wrapped as encrypt-retry.
                if (ks.containsAlias("welnomex.session.v1")) ks.deleteEntry("welnomex.session.v1")
                runCatching {
                    SessionStore.encrypt(SessionStore.getOrCreateKey(), SessionCodec.encode(stored))
                }.getOrElse { retryError ->
                    throw SessionException("encrypt-retry:${retryError::class.simpleName}", retryError)
                }
            } catch (e: Exception) {
                // Any other encryption or encoding failure is wrapped with its class name, and
                // nothing is written.
                throw SessionException("encrypt:${e::class.simpleName}", e)
            }

            // commit() writes synchronously and reports the result, which apply() would not;
            // NO_WRAP keeps the Base64 on one line.
            val committed = store.context.getSharedPreferences("welnomex_session", Context.MODE_PRIVATE).edit()
                .putString("blob", Base64.encodeToString(blob, Base64.NO_WRAP))
                .commit()

            // A failed write throws, so the caller never assumes a session was saved.
            if (!committed) throw SessionException("prefs-commit", null)
            Unit
        }

        17 -> g0.z0_2(first as p1.e_2, emptyMap(), second as p1.c_2)

        18 -> (first as c0.i2_2).b(second as p3.c_2) > 0

        19 -> {
            val edit = first as ChoiceEdit?
            val onEdit = second as (ChoiceEdit) -> Unit
            // A null edit is dropped without calling onEdit.
            if (edit != null) onEdit(edit)
            Unit
        }

        20 -> {
            dispatchEdit(first as CompositionUpdater, (second as FieldRowModel).remove)
            Unit
        }

        21 -> {
            dispatchEdit(first as CompositionUpdater, (second as FieldChoice).edit)
            Unit
        }

        22 -> {
            val updater = first as CompositionUpdater
            val field = second as FocusField
            updater.onCellWindowView.invoke(
                when (field.ordinal) {
                    // Only ordinal 1 maps to OPENING; ordinal 0 and any other value open MORE.
                    0 -> FocusField.MORE
                    1 -> FocusField.OPENING
                    else -> FocusField.MORE
                },
            )
            Unit
        }

        23 -> {
            val updater = first as CompositionUpdater
            val row = second as CellWindowRow
            updater.onCellWindowView.invoke(row.target)
            Unit
        }

        24 -> {
            dispatchEdit(first as CompositionUpdater, (second as FillChoice).edit)
            Unit
        }

        25 -> {
            (first as (Any?) -> Unit).invoke((second as SupportTicketListItem).id)
            Unit
        }

        26 -> {
            val firstCounter = first as b1.o1_2
            val secondCounter = second as b1.o1_2
            firstCounter.h(firstCounter.g() + 1)
            secondCounter.h(secondCounter.g() + 1)
            Unit
        }

        27 -> {
            val serialName = first as String
            val block = second as hc.f_2
            a.a_2.N(serialName, jc.c_2.k, emptyArray<SerialDescriptor>(), hc.e_2(block, 1))
        }

        28 -> (first as ib.q).b(second as CharSequence)

        else -> OkHttpEngineKt.a(first as oa.h_2, second as OutgoingContent)
    }
}
