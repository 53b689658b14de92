// Stand-in for the host editor's windows and views (fleet.frontend.layout).
package fleet.frontend.layout

import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType

class WindowEntity(override val eid: Int) : Entity {
  companion object : EntityType<WindowEntity>(WindowEntity::class, ::WindowEntity)
}

/** A view shown in a window; userEntity is what it shows, none for a folder. */
class ViewEntity(override val eid: Int) : Entity {
  companion object : EntityType<ViewEntity>(ViewEntity::class, ::ViewEntity) {
    val WindowAttr: Optional<WindowEntity> = optionalTransient("window")
    val UserEntityAttr: Optional<Entity> = optionalTransient("userEntity")
  }

  val window: WindowEntity? by WindowAttr
  val userEntity: Entity? by UserEntityAttr
}

class ShowOpts(val window: WindowEntity?)

/** The newest window stands for the focused one; the first call opens one. */
fun lastFocusedWindow(): WindowEntity = WindowEntity.all().lastOrNull() ?: WindowEntity.new {}
