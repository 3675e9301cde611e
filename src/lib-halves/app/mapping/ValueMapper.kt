// Library cases cut out of src/main/java/app/mapping/ValueMapper.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
            0 -> IntValue(o as Int)
            1 -> {
                // The list must hold at least two elements: index 0 feeds
                // StateSavers.indexSaver.restore and index 1 must be a Boolean.
                val list = o as List<Any?>
                val first = list[0]
                // A stored `false` marks a missing value, as does null
                val index = if (first == false || first == null) null else StateSavers.indexSaver.restore(first)
                IndexState(index!!.value, (list[1] as Boolean?)!!)
            }
            2 -> app.state.Index(o as Int)
// ...
            11 -> {
                val list = o as List<*>
                // Both elements are read as any Number and narrowed with toInt, so a stored Long
                // or Double is accepted too, and 2.9 becomes 2.
                LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
// ...
            13 -> SavedStateViewModel((o as CreationExtras).createSavedStateHandle())
            14 -> {
                val destination = o as NavDestination
                // A parent is returned only when this destination is the parent's start
                // destination; a destination with no parent, or one that is not the start, gives
                // null.
                destination.parent?.takeIf { it.startDestinationId == destination.id }
            }
            15 -> {
                val destination = o as NavDestination
                destination.parent?.takeIf { it.startDestinationId == destination.id }
            }
            16 -> (o as NavDestination).id
            /**
             * Cases 17 and 21 only set one flag on the builder they receive, and then return Unit.
             */
            17 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            18 -> {
                val list = o as List<*>
                // This case reads the same two-Number layout as case 11 and narrows each element
                // with toInt.
                LazyGridState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
// ...
            21 -> {
                (o as JsonBuilder).ignoreUnknownKeys = false
                Unit
            }
            /**
             * The Int is turned into lowercase hex and only the last two characters are kept: 255
             * gives "ff", 4096 gives "1000" and then "00", 10 gives just "a", and -1 gives "-1".
             */
            22 -> (o as Int).toString(16).takeLast(2)

// ...
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import app.navigation2.SavedStateViewModel
