// Stand-in for the host editor's frontend settings (fleet.frontend.settings): values the user set,
// else each setting's default, observed by the UI.
package fleet.frontend.settings

import androidx.compose.runtime.mutableStateMapOf

class SettingKey<T>(val name: String, val default: T)

private val values = mutableStateMapOf<SettingKey<*>, Any?>()

@Suppress("UNCHECKED_CAST")
fun <T> queryFrontendSettings(key: SettingKey<T>): T = if (key in values) values[key] as T else key.default

fun <T> updateFrontendSettings(key: SettingKey<T>, value: T) {
  values[key] = value
}
