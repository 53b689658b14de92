/*
 * Tests the status-bar showcmd widget, the output panel and the list of theme colour keys. The
 * showcmd test drives the widget only through FleetVimState and the enable setting, which are both
 * read by the widget.
 */
package fleet.plugins.vim.frontend.ui

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.runComposeUiTest
import com.maddyhome.idea.vim.api.injector
import fleet.frontend.editor.StatusBar
import fleet.frontend.settings.updateFrontendSettings
import fleet.plugins.vim.frontend.fleet
import fleet.plugins.vim.frontend.openEditor
import fleet.plugins.vim.frontend.vimEmulationEnabled
import noria.NoriaContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

@OptIn(ExperimentalTestApi::class)
class WidgetsTest {
  @Test
  fun `showcmd widget shows the last 10 unhandled keys while Vim is on`() = runComposeUiTest {
    openEditor("")
    val state = injector.fleet().vimState
    updateFrontendSettings(vimEmulationEnabled, true)
    // The widget shows keys only while showCmdUI is true and Vim emulation is on.
    state.showCmdUI = true
    state.unhandledKeysUI = "d2"
    setContent { NoriaContext.StatusBar(null) }
    onNodeWithText("d2").assertExists()
    state.unhandledKeysUI = "abcdefghijkl"
    // Twelve keys are cut to the last ten behind an ellipsis, so "abcdefghijkl" shows as
    // "…cdefghijkl".
    onNodeWithText("\u2026cdefghijkl").assertExists()
    updateFrontendSettings(vimEmulationEnabled, false)
    // Turning Vim off hides the widget, so no node contains the keys at all.
    onAllNodesWithText("cdefghijkl", substring = true).assertCountEquals(0)
  }

  @Test
  fun `output panel shows its lines`() = runComposeUiTest {
    setContent { NoriaContext.VimOutputPanel(listOf("first", "second"), null) }
    onNodeWithText("first").assertExists()
    onNodeWithText("second").assertExists()
  }

  @Test
  fun `all vim colour keys are registered`() {
    // This counts every key. Adding or removing a colour key means updating 21, and the expected
    // last key too if it changes.
    assertEquals(21, VimThemeKeys.colorKeys.size)
    assertEquals(VimThemeKeys.ModeWidgetVisualText, VimThemeKeys.colorKeys.last())
  }
}
