// Stand-in for the host editor's UI cells over the entity store (fleet.frontend.ui.db).
package fleet.frontend.ui.db

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/** The cell that [lookup] finds in the store, else the one [initializer] makes, kept across recompositions. */
@Composable
fun <T> dbCell(initializer: () -> T, lookup: () -> T?): T = remember { lookup() ?: initializer() }
