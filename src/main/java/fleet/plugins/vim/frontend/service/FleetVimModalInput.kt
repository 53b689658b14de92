package fleet.plugins.vim.frontend.service

import com.jetbrains.rhizomedb.delete
import com.maddyhome.idea.vim.api.VimModalInput
import com.maddyhome.idea.vim.key.interceptors.VimInputInterceptor

import fleet.frontend.ui.editor.VimCommandLineRenderer
import fleet.kernel.plugins.PluginScope
import fleet.plugins.vim.frontend.FleetMutableVimEditor

/**
 * Input the engine asks for one key at a time; its label is shown like a command line's.
 */
class FleetVimModalInput(
  val renderer: VimCommandLineRenderer,
  override val inputInterceptor: VimInputInterceptor<*>,
) : VimModalInput {
  /**
   * Deleting the renderer removes the label from the UI. The call returns once the store has
   * applied the deletion.
   */
  override fun close() = changeAndWait { renderer.delete() }
}

/**
 * Reuses the command-line renderer with empty text, so only the label shows.
 */
suspend fun createRenderer(scope: PluginScope, editor: FleetMutableVimEditor, label: String) =
  createCommandLineRenderer(scope, editor, label, "")
