// Stand-in for the host editor's UI model (noria.model): action data keys and theme keys.
package noria.model

import noria.windowManagement.api.WindowManager

data class ThemeKey<T>(val name: String)

class DataKey<T>(val name: String)

/** What an action gets from where it was invoked, by key. */
class ActionData(private val values: Map<DataKey<*>, Any>) {
  @Suppress("UNCHECKED_CAST")
  operator fun <T> get(key: DataKey<T>): T? = values[key] as T?
}

object CommonDataKeys {
  val windowManagerActionDataKey = DataKey<WindowManager>("windowManager")
}
