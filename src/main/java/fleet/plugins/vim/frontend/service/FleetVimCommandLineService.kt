/*
 * Creates and tracks the Vim command-line panel. createPanel and readInputAndProcess both go
 * through createCommandLine, which builds a renderer by blocking on the plugin scope, wraps it in
 * a FleetVimCommandLine and stores it as the current one. readInputAndProcess first moves the
 * editor into command-line mode and passes a callback for the typed input, while createPanel
 * passes none. getActiveCommandLine returns the stored instance only while its renderer entity
 * still exists.
 */
package fleet.plugins.vim.frontend.service

import com.jetbrains.rhizomedb.exists
import com.maddyhome.idea.vim.api.ExecutionContext
import com.maddyhome.idea.vim.api.VimCommandLine
import com.maddyhome.idea.vim.api.VimCommandLineServiceBase
import com.maddyhome.idea.vim.api.VimEditor
import com.maddyhome.idea.vim.api.injector
import com.maddyhome.idea.vim.state.mode.Mode
import com.maddyhome.idea.vim.state.mode.ReturnableFromCmd

import fleet.plugins.vim.frontend.FleetMutableVimEditor
import fleet.plugins.vim.frontend.vimPluginScope

import kotlinx.coroutines.runBlocking

class FleetVimCommandLineService : VimCommandLineServiceBase() {

  /**
   * Nothing here clears this field, so getActiveCommandLine decides whether it is stale by
   * checking the renderer.
   */
  private var currentCommandLine: FleetVimCommandLine? = null

  override fun createPanel(editor: VimEditor, context: ExecutionContext, label: String, initText: String): VimCommandLine {
    return createCommandLine(editor, label, initText, finishOn = null, null)
  }

  @Deprecated("Please use ModalInputService.create()")
  override fun createWithoutShortcuts(
    editor: VimEditor,
    context: ExecutionContext,
    label: String,
    initText: String
  ): VimCommandLine {
    TODO("should be removed from engine")
  }

  override fun fullReset() {
  }

  override fun getActiveCommandLine(): VimCommandLine? {
    val commandLine = currentCommandLine
    // A null command line or null renderer makes the comparison false, as does a renderer whose
    // entity no longer exists; each of these cases returns null.
    return when (commandLine?.renderer?.exists() == true) {
      true -> commandLine
      else -> null
    }
  }

  override fun readInputAndProcess(
    vimEditor: VimEditor,
    context: ExecutionContext,
    prompt: String,
    finishOn: Char?,
    processing: (String) -> Unit
  ) {
    val mode = vimEditor.mode

    // Only modes that implement ReturnableFromCmd are accepted; any other mode throws
    // IllegalStateException before the marks or the mode are touched.
    if (mode !is ReturnableFromCmd) error("Cannot enable cmd mode from current mode $mode")

    // The marks are recorded while the editor is still in its original mode, before the mode
    // switches below.
    injector.markService.setVisualSelectionMarks(vimEditor)
    vimEditor.mode = Mode.NORMAL()
    // The original mode is kept inside CMD_LINE so it can be returned to later.
    vimEditor.mode = Mode.CMD_LINE(mode)

    createCommandLine(vimEditor, prompt, "", finishOn, processing)
  }

  private fun createCommandLine(
    editor: VimEditor,
    label: String,
    initText: String,
    finishOn: Char?,
    inputProcessing: ((String) -> Unit)?
  ): VimCommandLine {
    val fleetEditor = editor as FleetMutableVimEditor
    val pluginScope = vimPluginScope()
    // runBlocking holds the calling thread until the renderer has been created.
    val commandLine = FleetVimCommandLine(
      runBlocking { createCommandLineRenderer(pluginScope, fleetEditor, label, initText) },
      fleetEditor,
      finishOn,
      inputProcessing
    )
    currentCommandLine = commandLine
    return commandLine
  }

}
