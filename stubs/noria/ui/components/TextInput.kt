// Stand-in for the host editor's text input (noria.ui.components), drawn plainly with Compose's
// BasicTextField.
package noria.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class TextInputStateColors(val background: Color, val containerBackground: Color, val hint: Color)

data class TextInputColors(
  val default: TextInputStateColors,
  val hovered: TextInputStateColors,
  val disabled: TextInputStateColors,
  val focused: TextInputStateColors,
)

enum class TextInputTextStyle { Default, Code }

class TextInputStyle(
  val colors: TextInputColors,
  val shape: Shape,
  val padding: PaddingValues,
  val bordered: Boolean,
  val minWidth: Dp,
  val minHeight: Dp,
  val textStyle: TextInputTextStyle,
)

/** The field's text, and what it calls with each edit. */
class TextInputModel(val text: MutableState<String>, val onChange: (String) -> Unit)

@Composable
fun defaultTextInputColors() = TextInputColors(
  default = TextInputStateColors(Color.White, Color.White, Color.Gray),
  hovered = TextInputStateColors(Color(0xFFF0F0F0), Color.White, Color.Gray),
  disabled = TextInputStateColors(Color(0xFFE0E0E0), Color(0xFFE0E0E0), Color.DarkGray),
  focused = TextInputStateColors(Color.White, Color(0xFFDDE8FF), Color.Gray),
)

@Composable
fun defaultTextInputStyle() = TextInputStyle(
  defaultTextInputColors(), RoundedCornerShape(4.dp), PaddingValues(6.dp), true, 40.dp, 24.dp, TextInputTextStyle.Default,
)

@Composable
fun TextInput(model: TextInputModel, modifier: Modifier = Modifier, style: TextInputStyle = defaultTextInputStyle()) {
  var focused by remember { mutableStateOf(false) }
  val colors = if (focused) style.colors.focused else style.colors.default
  BasicTextField(
    value = model.text.value,
    onValueChange = {
      model.text.value = it
      model.onChange(it)
    },
    modifier = modifier
      .onFocusChanged { focused = it.isFocused }
      .background(colors.containerBackground, style.shape)
      .then(if (style.bordered) Modifier.border(1.dp, Color.Gray, style.shape) else Modifier)
      .sizeIn(style.minWidth, style.minHeight)
      .padding(style.padding)
      .background(colors.background.takeOrElse { Color.Transparent }),
    textStyle = if (style.textStyle == TextInputTextStyle.Code) TextStyle(fontFamily = FontFamily.Monospace) else TextStyle.Default,
    singleLine = true,
  )
}
