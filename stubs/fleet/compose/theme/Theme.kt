// Stand-in for the host editor's theme (fleet.compose.theme): one light theme of the keys the
// plug-in reads.
package fleet.compose.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import fleet.compose.theme.keys.TextStyleKeys
import fleet.compose.theme.keys.ThemeKeys
import noria.model.ThemeKey

class Theme(private val values: Map<ThemeKey<*>, Any>) {
  @Suppress("UNCHECKED_CAST")
  fun <T> get(key: ThemeKey<T>): T = values[key] as T? ?: error("no ${key.name} in the theme")
}

private val lightTheme = Theme(
  mapOf(
    ThemeKeys.textPrimary to Color(0xFF1E1F22),
    ThemeKeys.backgroundPrimary to Color(0xFFF7F8FA),
    TextStyleKeys.code to TextStyle(fontFamily = FontFamily.Monospace),
  )
)

@Composable
fun getTheme(): Theme = lightTheme
