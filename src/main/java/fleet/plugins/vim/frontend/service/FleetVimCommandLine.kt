/*
 * Backs the engine's command line with a renderer entity in the host's store, and builds that
 * entity. Reads of label and text go straight to the entity. Writes and closing run as a store
 * change on the plug-in scope and block until the change is applied, so the engine's next read
 * sees its own edit. createCommandLineRenderer is the suspending path used to open a line, and
 * changeAndWait is the blocking path used for engine calls.
 */
package fleet.plugins.vim.frontend.service

import com.jetbrains.rhizomedb.delete
import com.maddyhome.idea.vim.api.VimCommandLine
import com.maddyhome.idea.vim.api.VimEditor

import fleet.frontend.ui.editor.VimCommandLineRenderer
import fleet.kernel.plugins.PluginScope
import fleet.plugins.vim.frontend.FleetMutableVimEditor
import fleet.plugins.vim.frontend.vimPluginScope

import kotlinx.coroutines.runBlocking

/**
 * The label and text live in the renderer entity, where the UI shows them; closing deletes it.
 */
class FleetVimCommandLine(
  val renderer: VimCommandLineRenderer,
  val editor: VimEditor,
  override val finishOn: Char?,
  override val inputProcessing: ((String) -> Unit)?,
) : VimCommandLine {
  override val label: String get() = renderer.label
  override val text: String get() = renderer.text

  override fun setText(string: String) = changeAndWait { renderer.text = string }

  override fun close() = changeAndWait { renderer.delete() }
}

/**
 * This blocks the calling thread until the change has been applied to the store.
 */
internal fun changeAndWait(change: () -> Unit) = runBlocking { vimPluginScope().changeAsync(change).join() }

suspend fun createCommandLineRenderer(
  scope: PluginScope,
  editor: FleetMutableVimEditor,
  label: String,
  initText: String,
): VimCommandLineRenderer {
  // The entity can only be made inside the change lambda, so it is lateinit here. The join makes
  // sure it is assigned before the return reads it.
  lateinit var renderer: VimCommandLineRenderer
  scope.changeAsync {
    renderer = VimCommandLineRenderer.new {
      it[VimCommandLineRenderer.EditorAttr] = editor.editorEntity
      it[VimCommandLineRenderer.LabelAttr] = label
      it[VimCommandLineRenderer.TextAttr] = initText
    }
  }.join()
  return renderer
}
