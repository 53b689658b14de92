package fleet.plugins.vim.frontend.ui

import com.maddyhome.idea.vim.api.VimEditor
import com.maddyhome.idea.vim.api.injector

import fleet.plugins.vim.frontend.service.FleetVimCommandLine

/**
 * Puts what the user types into the active command line of [owningEditor], where the engine reads it.
 */
fun inputEditHandler(owningEditor: VimEditor): (String) -> Unit = { text ->
  (injector.commandLine.getActiveCommandLine() as? FleetVimCommandLine)?.takeIf { it.editor == owningEditor }?.setText(text)
}
