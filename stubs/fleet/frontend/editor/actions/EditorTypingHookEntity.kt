// Stand-in for the host editor's typing hooks (fleet.frontend.editor.actions).
package fleet.frontend.editor.actions

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType

/** A hook that sees typed text before the editor does. */
class EditorTypingHookEntity(override val eid: Int) : Entity {
  companion object : EntityType<EditorTypingHookEntity>(EditorTypingHookEntity::class, ::EditorTypingHookEntity) {
    val PriorityAttr: Required<Int> = requiredTransient("priority")
  }

  val priority: Int by PriorityAttr
}
