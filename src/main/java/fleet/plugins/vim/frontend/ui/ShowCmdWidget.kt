/*
 * Shows the Vim keys typed but not yet handled as a status bar widget on the left group. render
 * first checks the frontend Vim setting, then reads the shared Vim state from the injector. Text
 * appears only when that state's showCmdUI flag is set and its key buffer is non-null; a private
 * composable shortens the text and draws it with the primary text color.
 */
package fleet.plugins.vim.frontend.ui

import com.maddyhome.idea.vim.api.injector

import fleet.common.document.EditorEntity
import fleet.compose.theme.getTheme
import fleet.compose.theme.components.UiText
import fleet.compose.theme.keys.ThemeKeys
import fleet.compose.theme.text.FontSpec
import fleet.compose.theme.text.TextSpec
import fleet.frontend.editor.StatusBarWidget
import fleet.frontend.editor.WidgetGroup
import fleet.frontend.editor.WidgetPlacement
import fleet.frontend.settings.queryFrontendSettings
import fleet.plugins.vim.frontend.fleet
import fleet.plugins.vim.frontend.vimEmulationEnabled

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import noria.NoriaContext

internal class ShowCmdWidget : StatusBarWidget {
    override val id = "vim-unhandled-keys"

    override val widgetGroup: WidgetGroup = WidgetGroup.LEFT

    override val placementRequests: Set<WidgetPlacement> = emptySet()

    @Composable
    override fun render(noriaContext: NoriaContext, editorEntity: EditorEntity?) {
        // Returning here skips any read of the injector's Vim state while emulation is off.
        if (!queryFrontendSettings(vimEmulationEnabled)) return

        val fleetVimState = injector.fleet().vimState

        if (fleetVimState.showCmdUI) {
            // A null unhandledKeysUI ends render with nothing drawn, the same as showCmdUI being
            // false.
            noriaContext.ShowCmdWidget(fleetVimState.unhandledKeysUI ?: return)
        }
    }

    /**
     * A 12-character input such as abcdefghijkl shows as the ellipsis plus cdefghijkl, 11
     * characters in all, while 10 or fewer are shown unchanged.
     */
    @Composable
    private fun NoriaContext.ShowCmdWidget(content: String) {
        // At most last 10 chars
        val trimmed = if (content.length <= 10) content else "\u2026" + content.takeLast(10)
        UiText(
            text = trimmed,
            color = getTheme().get(ThemeKeys.textPrimary),
            textSpec = vimWidgetTextSpec(),
        )
    }
}

/**
 * Builds a new TextSpec on every call, so each render of the widget gets its own instance.
 */
fun vimWidgetTextSpec(): TextSpec = TextSpec(
    FontSpec("Inter", 12.sp, FontWeight.Medium.weight), 1.3333334f
)
