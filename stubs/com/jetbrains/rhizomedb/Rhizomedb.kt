// Stand-in for the host editor's entity store (com.jetbrains.rhizomedb): one in-memory table of
// entities and their attribute values, with no persistence, history or queries beyond a scan.
package com.jetbrains.rhizomedb

import kotlin.reflect.KClass
import kotlin.reflect.KProperty

interface Entity {
  val eid: Int
}

/** Marks a reference whose target's deletion is meant to delete this entity too. */
@Target(AnnotationTarget.PROPERTY)
annotation class CascadeDeleteBy

class DB {
  internal val entities = LinkedHashMap<Entity, MutableMap<String, Any?>>()
  private var lastEid = 0

  @Synchronized
  internal fun <E : Entity> add(constructor: (Int) -> E): E = constructor(++lastEid).also { entities[it] = HashMap() }

  companion object {
    /** The host's one store. */
    val current = DB()
  }
}

object DbContext {
  /** The store state that reads on this thread see. */
  val threadBound = ThreadLocal<DB>()
}

private fun valuesOf(entity: Entity) = DB.current.entities[entity] ?: error("$entity no longer exists")

fun Entity.exists(): Boolean = DB.current.entities.containsKey(this)

fun <E : Entity> E.takeIfExists(): E? = takeIf { it.exists() }

fun Entity.delete() {
  DB.current.entities.remove(this)
}

open class EntityType<E : Entity>(private val entityClass: KClass<E>, private val constructor: (Int) -> E) {
  open inner class Attribute<T>(val name: String) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(entity: Entity, property: KProperty<*>): T = valuesOf(entity)[name] as T
    operator fun setValue(entity: Entity, property: KProperty<*>, value: T) {
      valuesOf(entity)[name] = value
    }
  }

  inner class Required<T>(name: String) : Attribute<T>(name)
  inner class Optional<T>(name: String) : Attribute<T?>(name)

  class Builder internal constructor(private val values: MutableMap<String, Any?>) {
    operator fun <T> set(attribute: EntityType<*>.Attribute<T>, value: T) {
      values[attribute.name] = value
    }
  }

  // Transient attributes live only in memory, which is all this store has.
  fun <T> requiredTransient(name: String) = Required<T>(name)
  fun <T> optionalTransient(name: String) = Optional<T>(name)

  fun new(init: (Builder) -> Unit): E = DB.current.add(constructor).also { init(Builder(valuesOf(it))) }

  fun all(): List<E> = DB.current.entities.keys.filter { entityClass.isInstance(it) }.map { entityClass.java.cast(it) }
}
