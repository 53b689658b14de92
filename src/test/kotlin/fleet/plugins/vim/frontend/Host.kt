package fleet.plugins.vim.frontend

import com.maddyhome.idea.vim.api.injector
import fleet.kernel.plugins.loadPlugin
import java.io.File
import noria.model.ActionData

/**
 * Carries no window manager, so clipboard calls made with it fail.
 */
val noActionData = FleetExecutionContext(ActionData(emptyMap()))

/** Loads the plug-in as the host does and opens a new file with [text] through the engine's file service. */
fun openEditor(text: String): FleetMutableVimEditor {
  // Every call loads the plug-in again, which replaces the injector.
  loadPlugin(VimPlugin)
  val file = File.createTempFile("vim", ".txt").apply { deleteOnExit(); writeText(text) }
  return injector.file.selectEditor("", file.path, null) as FleetMutableVimEditor
}
