// Stand-in for the host editor's themed components (fleet.compose.theme.components), drawn plainly
// with Compose.
package fleet.compose.theme.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import fleet.compose.theme.getTheme
import fleet.compose.theme.keys.ThemeKeys
import fleet.compose.theme.text.TextSpec
import noria.model.ThemeKey

@Composable
fun UiText(
  text: String,
  modifier: Modifier = Modifier,
  color: Color = Color.Unspecified,
  textSpec: TextSpec? = null,
  textStyle: ThemeKey<TextStyle>? = null,
  background: Color = Color.Transparent,
) {
  val theme = getTheme()
  val style = textSpec?.toTextStyle() ?: textStyle?.let { theme.get(it) } ?: TextStyle.Default
  BasicText(
    text,
    modifier.background(background),
    style.copy(color = color.takeOrElse { theme.get(ThemeKeys.textPrimary) }),
  )
}

@Composable
fun HorizontalSeparator(modifier: Modifier = Modifier) {
  Box(modifier.height(1.dp).background(getTheme().get(ThemeKeys.textPrimary).copy(alpha = 0.2f)))
}
