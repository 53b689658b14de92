// Stand-in for the host editor's window management extensions (noria.windowManagement.extensions).
package noria.windowManagement.extensions

import noria.windowManagement.api.Clipboard
import noria.windowManagement.api.ClipboardContent
import noria.windowManagement.api.ClipboardFormat
import noria.windowManagement.api.ModifierKey
import noria.windowManagement.api.WindowManager

val ModifierKey.Companion.SHIFT get() = ModifierKey("Shift")
val ModifierKey.Companion.CONTROL get() = ModifierKey("Control")
val ModifierKey.Companion.ALT_OPTION get() = ModifierKey("Alt/Option")
val ModifierKey.Companion.ALT_GR get() = ModifierKey("AltGr")
val ModifierKey.Companion.COMMAND_WIN_SUPER get() = ModifierKey("Command/Win/Super")

val WindowManager.clipboard: Clipboard get() = systemClipboard

val Clipboard.TEXT get() = ClipboardFormat("text/plain")

val Clipboard.content: ClipboardContent? get() = stored
