// Stand-in for the host editor's text specs (fleet.compose.theme.text): a font by family name,
// loaded from the fonts/ resources, and a line height as a ratio of its size.
package fleet.compose.theme.text

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.platform.Font
import androidx.compose.ui.unit.TextUnit

class FontSpec(val family: String, val size: TextUnit, val weight: Int)

class TextSpec(val font: FontSpec, val lineHeightRatio: Float) {
  fun toTextStyle() = TextStyle(
    fontFamily = FontFamily(Font("fonts/${font.family}.ttf", FontWeight(font.weight))),
    fontWeight = FontWeight(font.weight),
    fontSize = font.size,
    lineHeight = font.size * lineHeightRatio,
  )
}
