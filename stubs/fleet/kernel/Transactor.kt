// Stand-in for the host editor's transactor (fleet.kernel): the coroutine context element that
// holds the entity store's state.
package fleet.kernel

import com.jetbrains.rhizomedb.DB
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow

class Transactor : AbstractCoroutineContextElement(Transactor) {
  companion object Key : CoroutineContext.Key<Transactor>

  val dbState = MutableStateFlow(DB.current)
}

val CoroutineContext.transactor: Transactor get() = this[Transactor] ?: error("no transactor in $this")
