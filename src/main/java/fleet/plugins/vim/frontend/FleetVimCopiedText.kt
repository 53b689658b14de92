/*
 * Holds copied text that cannot change, so an update builds a new instance instead of changing
 * this one.
 */
package fleet.plugins.vim.frontend

import com.maddyhome.idea.vim.common.VimCopiedText

class FleetVimCopiedText(override val text: String) : VimCopiedText {
  override fun updateText(newText: String): VimCopiedText {
    return FleetVimCopiedText(newText)
  }
}
