/*
 * Shows Vim output text below a full-width separator as a vertically scrollable column. Each line
 * is padded and stretched to the panel's width.
 */
package fleet.plugins.vim.frontend.ui

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import fleet.compose.theme.components.HorizontalSeparator
import fleet.compose.theme.components.UiText

import noria.NoriaContext

@Composable
fun NoriaContext.VimOutputPanel(
  lines: List<String>,
  inputText: String?,
) {
    // The remembered scroll state keeps the scroll position across recompositions while the lines
    // change.
    val scrollState = rememberScrollState()
    HorizontalSeparator(Modifier.fillMaxWidth())
    Column(Modifier.verticalScroll(scrollState)) {
      // Each string becomes one text row, and an empty list leaves only the separator.
      for (line in lines) {
        UiText(
          text = line,
          modifier =
            Modifier.padding(
                horizontal = 6.dp,
                vertical = 2.dp,
              )
              .fillMaxWidth(),
        )
      }

      if (inputText != null) {
      }
    }
}
