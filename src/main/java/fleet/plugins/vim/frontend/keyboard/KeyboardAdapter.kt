package fleet.plugins.vim.frontend.keyboard

import fleet.util.Os

import java.awt.event.InputEvent
import java.awt.event.KeyEvent

import noria.windowManagement.api.ModifierKey
import noria.windowManagement.api.ModifiersState
import noria.windowManagement.extensions.ALT_GR
import noria.windowManagement.extensions.ALT_OPTION
import noria.windowManagement.extensions.COMMAND_WIN_SUPER
import noria.windowManagement.extensions.CONTROL
import noria.windowManagement.extensions.SHIFT

/**
 * Compute the base modifiers state of the key
 */
fun KeyEvent.decodeModifiers(): ModifiersState {
  // For KEY_PRESSED events the key being pressed also counts as a held modifier,
  // so a freshly pressed modifier key shows up in the resulting state.
  val pressedKeyCode = if (this.id == KeyEvent.KEY_PRESSED) {
    // Raw VK_* code of the pressed key
    this.keyCode
  } else {
    // Other event types (typed, released) rely on modifiersEx alone, so a released modifier key is
    // not re-added here.
    null
  }
  val included = mutableSetOf<ModifierKey>()
  if ((this.modifiersEx and InputEvent.SHIFT_DOWN_MASK) != 0 || (pressedKeyCode == KeyEvent.VK_SHIFT)) {
    included += ModifierKey.SHIFT
  }
  if ((this.modifiersEx and InputEvent.CTRL_DOWN_MASK) != 0 || (pressedKeyCode == KeyEvent.VK_CONTROL)) {
    included += ModifierKey.CONTROL
  }
  if ((this.modifiersEx and InputEvent.ALT_DOWN_MASK) != 0 || (pressedKeyCode == KeyEvent.VK_ALT)) {
    included += ModifierKey.ALT_OPTION
  }
  if ((this.modifiersEx and InputEvent.META_DOWN_MASK) != 0 || pressedKeyCode in setOf(KeyEvent.VK_WINDOWS, KeyEvent.VK_META)) {
    included += ModifierKey.COMMAND_WIN_SUPER
  }
  // On macOS AltGraph is folded into ALT_OPTION, so the state never carries ALT_GR there;
  // elsewhere it stays distinct from plain Alt.
  if ((this.modifiersEx and InputEvent.ALT_GRAPH_DOWN_MASK) != 0 || (pressedKeyCode == KeyEvent.VK_ALT_GRAPH)) {
    if (Os.INSTANCE.isMac) {
      included += ModifierKey.ALT_OPTION
    }
    else {
      included += ModifierKey.ALT_GR
    }
  }
  // Built from a set, so a modifier reported both by mask and by key code appears once.
  return ModifiersState(included)
}
