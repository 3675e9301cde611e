/*
 * Runs one of four actions chosen by id on the receiver, which is cast to the type that id
 * expects; any other id does nothing. Id 0 confirms on DeletionScreens. Id 13 starts a tenant
 * settings save. Id 20 releases a dragged impost, turning its drag positions into weights on the
 * layout tree. Id 22 turns the selected cell into an inward-opening door. Ids 20 and 22 both end
 * in either applyPositionChange with the new root or showErrorMessage with the rejection. A
 * receiver of the wrong type for its id throws ClassCastException.
 */
package app.settings

import api.result.resolveSeries
import app.actions.AppActionCoroutine
import app.actions.UiHelpers
import app.actions.UiHelpers2
import app.geometry.Axis
import app.layout.CellKind
import app.layout.LayoutLeaf
import app.layout.LayoutPath
import app.layout.NotALeaf
import app.layout.OpeningDirection
import app.layout.PathNotFound
import app.layout.ProductType
import app.layout.Rejected
import app.layout.Updated
import app.mapping.ValueMapper
import app.resize.applyWeights
import app.shared.ComposeHelpers
import app.sketch.BoardComposables
import app.sketch.FocusField
import app.sketch.ProductConfiguratorViewModel
import app.support.AbstractEncoder
import kotlin.jvm.internal.j_2
import kotlinx.coroutines.launch

/**
 * The bodies of [ActionDispatcher2]'s ids 0, 13, 20 and 22, moved out unchanged: the account deletion's confirm on
 * DeletionScreens, declared nowhere; the settings save through AppActionCoroutine; the impost release and the door on
 * the board's layout helpers under other names. In the build, ids 13, 20 and 22 call the view models' own actions.
 * tools/left-out.txt says case by case what each needs.
 */
internal class ActionDispatcher2Rest(val receiver: Any?, val id: Int) {
    fun invoke() {
        when (this.id) {
            0 -> {
                (this.receiver as DeletionScreens).confirm()
            }

            13 -> {
                // isSaving is written into the state before the coroutine is launched, so the
                // screen shows the save at once. AppActionCoroutine (code 15) gets the snapshot
                // taken before that flag was set. Nothing happens when canSave() is false.
                val viewModel = this.receiver as TenantSettingsViewModel
                val state = viewModel.state
                val value = state.value
                if (value.canSave()) {
                    state.value = value.copy(isSaving = true)
                    viewModel.scope.launch(block = AppActionCoroutine(viewModel, value, null, 15))
                }
            }

            20 -> {
                val viewModel = this.receiver as ProductConfiguratorViewModel
                val state = viewModel.state
                val value = state.value
                val grab = value.grab
                val heightMm = value.heightMm
                val widthMm = value.widthMm
                // With no grab in progress nothing changes. When the band's node path can't be
                // parsed, only the grab is cleared.
                if (grab != null) {
                    val band = grab.band
                    val released = value.copy(grab = null)
                    val path = LayoutPath.parsePath(band.nodePath)
                    if (path == null) {
                        state.value = released
                    } else {
                        // The new weights come from the band, the recorded drag positions and a
                        // scale factor taken from the band and the product's width and height.
                        val weights = AbstractEncoder.distributeWeights(
                            band,
                            grab.dragPositions,
                            BoardComposables.computeScaleFactor(band, widthMm, heightMm)
                        )
                        // The weights go onto the tree of the released state, so the grab stays
                        // cleared whether the change is accepted or rejected.
                        val result = applyWeights(released.root, path, weights, released.productType)
                        when (result) {
                            is Updated -> {
                                val updated = released.copy(cellWindow = null)
                                val root = result.root
                                val axis = band.axis
                                // Columns measure along the width and rows along the height.
                                // Example: COLS, widthMm 1200, bounds.x 0.25, bounds.width 0.5
                                // gives startMm 300 and spanMm 600.
                                val extentMm = if (axis != Axis.COLS) heightMm else widthMm
                                val bounds = band.bounds
                                val extent = extentMm.toDouble()
                                val spanMm = (if (axis == Axis.COLS) bounds.width else bounds.height) * extent
                                val startMm = (if (axis == Axis.COLS) bounds.x else bounds.y) * extent
                                val totalWeight = la.n_2.k1(weights)
                                // Report old and new impost position in mm when the span is measurable.
                                val message = if (!(totalWeight <= 0.0) && !(spanMm <= 0.0)) {
                                    // Old position is measured from the band's start. In the
                                    // example above, position 0.5 gives 0.5 × 1200 − 300 = 300 mm.
                                    val fromMm = band.position * extent - startMm
                                    val toMm = la.n_2.k1(la.n_2.l1(band.index, weights)) / totalWeight * spanMm
                                    "Импост сдвинут: ${bb.a_2.o0(fromMm)} → ${bb.a_2.o0(toMm)} мм. Шаг 10 мм. В середине импост фиксируется."
                                } else {
                                    "Импост сдвинут."
                                }
                                // The state passed on has both grab and cellWindow cleared; the
                                // message reports the move.
                                viewModel.applyPositionChange(updated, root, message)
                            }

                            is Rejected -> viewModel.showErrorMessage(released, result)
                        }
                    }
                }
            }

            22 -> {
                val viewModel = this.receiver as ProductConfiguratorViewModel
                val value = viewModel.state.value
                val selected = value.selected
                // Without a selected cell nothing happens. A missing node gives PathNotFound, and
                // a node that is not a leaf gives NotALeaf.
                if (selected != null) {
                    val root = value.root
                    val productType = value.productType
                    val direction = OpeningDirection.IN
                    val node = ComposeHelpers.findNodeAt(root, selected)
                    val result = if (node == null) {
                        Rejected(PathNotFound(selected))
                    } else if (node !is LayoutLeaf) {
                        Rejected(NotALeaf(selected))
                    } else {
                        val kind = CellKind.DOOR
                        val opening = node.opening
                        // A TILT_AND_TURN opening becomes CASEMENT and any other opening is kept.
                        // The kind becomes DOOR and the direction IN.
                        UiHelpers2.resolveFileNode(
                            root,
                            selected,
                            node.copy(
                                opening = if (opening == ProductType.TILT_AND_TURN) ProductType.CASEMENT else opening,
                                kind = kind,
                                direction = direction
                            ),
                            productType
                        )
                    }
                    // On success the unchanged snapshot is committed with the new root and no
                    // message.
                    when (result) {
                        is Updated -> viewModel.applyPositionChange(value, result.root, null)
                        is Rejected -> viewModel.showErrorMessage(value, result)
                    }
                }
            }
        }
    }
}
