/*
 * Draws the Vim command line as a label followed by one text field on a single strip of the
 * theme's primary background. The field's text state is held in a database-backed cell, and the
 * renderer supplies both how that state is created and how it is found. Edits go to a handler
 * built for the owning editor. The field asks for focus when shown and runs the caller's callback
 * once focus leaves. Styling starts from the default text input colors and clears the field's own
 * background, so label and field read as one band.
 */
package fleet.plugins.vim.frontend.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.maddyhome.idea.vim.api.VimEditor

import fleet.compose.foundation.autoFocus
import fleet.compose.foundation.onFocusLost
import fleet.compose.theme.getTheme
import fleet.compose.theme.components.UiText
import fleet.compose.theme.keys.ThemeKeys
import fleet.compose.theme.keys.TextStyleKeys
import fleet.frontend.ui.db.dbCell
import fleet.frontend.ui.editor.VimCommandLineRenderer

import noria.NoriaContext
import noria.ui.components.TextInput
import noria.ui.components.TextInputModel
import noria.ui.components.TextInputStyle
import noria.ui.components.TextInputTextStyle
import noria.ui.components.defaultTextInputColors
import noria.ui.components.defaultTextInputStyle

@Composable
fun NoriaContext.VimInputField(
  vimCommandLineRenderer: VimCommandLineRenderer,
  owningEditor: VimEditor,
  onFocusLost: () -> Unit,
) {
    // The renderer's initializer and lookup decide where this text lives; this function only binds
    // the cell to the input.
    val textInputState = dbCell(
      initializer = vimCommandLineRenderer.textInputStateInitializer,
      lookup = vimCommandLineRenderer.textInputStateLookup(),
    )
    val style = defaultTextInputStyle()
    val defaultColors = defaultTextInputColors()
    val theme = getTheme()
    val backgroundColor = theme.get(ThemeKeys.backgroundPrimary)
    // Default, hovered and focused states get an unspecified background, so the primary-colored
    // container shows through. Disabled uses its own background for both layers. The focused state
    // borrows the disabled hint color, and the field has square corners with padding only at its
    // end.
    val tightStyle = TextInputStyle(
          colors = defaultColors.copy(
            default =
              defaultColors.default.copy(
                background = Color.Unspecified,
                containerBackground = backgroundColor,
              ),
            hovered =
              defaultColors.hovered.copy(
                background = Color.Unspecified,
                containerBackground = backgroundColor,
              ),
            disabled =
              defaultColors.disabled.copy(
                background = defaultColors.disabled.background,
                containerBackground = defaultColors.disabled.background,
              ),
            focused =
              defaultColors.focused.copy(
                background = Color.Unspecified,
                containerBackground = backgroundColor,
                hint = defaultColors.disabled.hint,
              ),
          ),
          shape = RoundedCornerShape(0.dp),
          padding = PaddingValues(end = 6.dp),
          false,
          style.minWidth,
          style.minHeight,
          textStyle = TextInputTextStyle.Code,
        )
    // The Row repeats the primary background so the gap left by the label's start padding matches
    // the field.
    Row(
      Modifier.padding(0.dp)
        .background(color = backgroundColor),
    ) {
      UiText(
        text = vimCommandLineRenderer.label,
        textStyle = TextStyleKeys.code,
        background = backgroundColor,
        modifier = Modifier.padding(start = 6.dp),
      )
      // Changes go through the handler built for owningEditor, and onFocusLost hands control back
      // to the caller when the field loses focus.
      TextInput(
        model = TextInputModel(text =
          textInputState,
          onChange = inputEditHandler(owningEditor),
        ),
        modifier = Modifier.padding().autoFocus().onFocusLost(onFocusLost),
        style = tightStyle,
      )
    }
}
