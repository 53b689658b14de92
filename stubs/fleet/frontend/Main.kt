// Stand-in for the host editor application: the host id, and a main that does the host's part of
// starting the plug-in on one file and prints what the plug-in reports for it.
package fleet.frontend

import com.maddyhome.idea.vim.api.injector
import fleet.frontend.editor.statusBarWidgets
import fleet.frontend.settings.updateFrontendSettings
import fleet.kernel.plugins.loadPlugin
import fleet.plugins.vim.frontend.VimPlugin
import fleet.plugins.vim.frontend.vimEmulationEnabled
import java.io.File

class Application(val hostId: String)

val application = Application("local")

fun main(args: Array<String>) {
  loadPlugin(VimPlugin)
  updateFrontendSettings(vimEmulationEnabled, true)
  val path = File(args.single()).absolutePath
  val editor = injector.file.selectEditor("", path, null) ?: error("$path is not a text file")
  println("lines: ${editor.lineCount()}")
  println("caret column: ${editor.primaryCaret().vimLastColumn}")
  println("vim enabled: ${injector.enabler.isEnabled}")
  println("status bar widgets: ${statusBarWidgets.joinToString { it.id }}")
}
