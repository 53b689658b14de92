// Stand-in for the host editor's theme keys (fleet.compose.theme.keys).
package fleet.compose.theme.keys

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import noria.model.ThemeKey

object ThemeKeys {
  val textPrimary = ThemeKey<Color>("text.primary")
  val backgroundPrimary = ThemeKey<Color>("background.primary")
}

object TextStyleKeys {
  val code = ThemeKey<TextStyle>("text.code")
}
