// Stand-in for the host editor's undo groups (andel.undo): a group's attributes by key.
package andel.undo

class UndoGroupAttributes private constructor(private val values: Map<Key<*>, Any?>) {
  class Key<T>(val name: String)

  fun <T> with(key: Key<T>, value: T) = UndoGroupAttributes(values + (key to value))

  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: Key<T>): T? = values[key] as T?

  companion object {
    /** Whether the group shows in the undo log. */
    val includeIntoLog = Key<Boolean>("includeIntoLog")
    /** Groups with equal merge keys undo as one. */
    val mergeKey = Key<Any>("mergeKey")

    fun <T> with(key: Key<T>, value: T) = UndoGroupAttributes(emptyMap()).with(key, value)
  }
}

interface UndoGroupKey {
  fun toAttributes(): UndoGroupAttributes
}
