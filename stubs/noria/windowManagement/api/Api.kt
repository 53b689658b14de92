// Stand-in for the host editor's window management (noria.windowManagement.api): key modifiers and
// a window manager that holds the clipboard in memory.
package noria.windowManagement.api

data class ModifierKey(val name: String) {
  companion object
}

data class ModifiersState(val modifiers: Set<ModifierKey>)

data class ClipboardFormat(val mimeType: String)

class ClipboardContent(private val byFormat: Map<ClipboardFormat, String>) {
  fun getForFormat(format: ClipboardFormat): String? = byFormat[format]
}

class Clipboard {
  internal var stored: ClipboardContent? = null

  fun put(byFormat: Map<ClipboardFormat, String>) {
    stored = ClipboardContent(byFormat)
  }
}

class WindowManager {
  internal val systemClipboard = Clipboard()
}
