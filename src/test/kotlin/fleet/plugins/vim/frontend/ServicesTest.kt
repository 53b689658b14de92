/*
 * Tests the services that FleetVimInjector hands to the engine. These are the clipboard reached
 * through the window manager, the enable setting, system info, the register UI state, undo-group
 * keys, typing-hook order, and key modifier decoding. JUnit 5 makes a new instance for each test
 * by default, so each test gets its own opened file.
 */
package fleet.plugins.vim.frontend

import andel.undo.UndoGroupAttributes
import com.maddyhome.idea.vim.api.injector
import com.maddyhome.idea.vim.common.TextRange
import fleet.frontend.editor.actions.EditorTypingHookEntity
import fleet.frontend.settings.updateFrontendSettings
import fleet.plugins.vim.frontend.keyboard.decodeModifiers
import java.awt.Component
import java.awt.event.InputEvent
import java.awt.event.KeyEvent
import noria.model.ActionData
import noria.model.CommonDataKeys
import noria.windowManagement.api.ModifierKey
import noria.windowManagement.api.ModifiersState
import noria.windowManagement.api.WindowManager
import noria.windowManagement.extensions.ALT_GR
import noria.windowManagement.extensions.ALT_OPTION
import noria.windowManagement.extensions.CONTROL
import noria.windowManagement.extensions.SHIFT
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ServicesTest {
  private val editor = openEditor("text")

  @Test
  fun `clipboard keeps copied text through the window manager`() {
    val clipboard = injector.clipboardManager
    // The clipboard finds the window manager in the action data. The next test leaves it out, and
    // then set fails and get returns null.
    val context = FleetExecutionContext(ActionData(mapOf(CommonDataKeys.windowManagerActionDataKey to WindowManager())))
    // updateText returns new copied text, so "yank" is stored instead of the range's "text".
    val copied = clipboard.collectCopiedText(editor, context, TextRange(0, 4), "text").updateText("yank")
    assertTrue(clipboard.setClipboardContent(editor, context, copied))
    assertEquals("yank", clipboard.getClipboardContent(editor, context)?.text)
    // The primary selection is not kept: get returns null and set returns false.
    assertNull(clipboard.getPrimaryContent(editor, context))
    assertFalse(clipboard.setPrimaryContent(editor, context, clipboard.dumbCopiedText("p")))
  }

  @Test
  fun `clipboard without a window manager`() {
    assertFalse(injector.clipboardManager.setClipboardContent(editor, noActionData, FleetVimCopiedText("x")))
    assertNull(injector.clipboardManager.getClipboardContent(editor, noActionData))
  }

  @Test
  fun `enabler follows the setting and system info the machine`() {
    // This relies on the setting being off at the start. The test turns it off again so that later
    // tests start the same way.
    assertFalse(injector.enabler.isEnabled)
    updateFrontendSettings(vimEmulationEnabled, true)
    assertTrue(injector.enabler.isEnabled)
    updateFrontendSettings(vimEmulationEnabled, false)
    // Expects isXWindow to be true exactly when os.name starts with "Linux".
    assertEquals(System.getProperty("os.name").startsWith("Linux"), injector.systemInfoService.isXWindow())
  }

  @Test
  fun `recording register shows in the UI state`() {
    injector.registerGroup.recordRegister = 'q'
    assertEquals('q', injector.fleet().vimState.registerCharUI)
    injector.registerGroup.recordRegister = null
    assertNull(injector.fleet().vimState.registerCharUI)
  }

  @Test
  fun `undo keys merge by group and typing hooks sort by priority`() {
    // Key 7 becomes the merge key "vim.group.7", so groups with the same number undo as one step.
    // Equality by number makes two separate keys with the same number equal.
    val attributes = FleetVimUndoGroupKey(7).toAttributes()
    assertEquals(true, attributes[UndoGroupAttributes.includeIntoLog])
    assertEquals("vim.group.7", attributes[UndoGroupAttributes.mergeKey])
    assertEquals(FleetVimUndoGroupKey(7), FleetVimUndoGroupKey(7))
    val hooks = listOf(3, 1, 2).map { p -> EditorTypingHookEntity.new { it[EditorTypingHookEntity.PriorityAttr] = p } }
    // Hooks sort in ascending priority, so 3, 1, 2 becomes 1, 2, 3.
    assertEquals(listOf(1, 2, 3), hooks.sortedWith(PriorityComparator()).map { it.priority })
  }

  /**
   * Builds a bare AWT event with no char and decodes only its modifiers. The empty anonymous
   * component is there because the event needs a source.
   */
  private fun key(id: Int, modifiers: Int, code: Int) =
    KeyEvent(object : Component() {}, id, 0, modifiers, code, KeyEvent.CHAR_UNDEFINED).decodeModifiers()

  @Test
  fun `modifiers come from masks and from the pressed key`() {
    val masks = InputEvent.SHIFT_DOWN_MASK or InputEvent.CTRL_DOWN_MASK
    // Masks alone give Shift and Control, and the released A key adds nothing.
    assertEquals(ModifiersState(setOf(ModifierKey.SHIFT, ModifierKey.CONTROL)), key(KeyEvent.KEY_RELEASED, masks, KeyEvent.VK_A))
    // Pressing Alt adds ALT_OPTION from the key code even with no mask set, while releasing it
    // with no mask gives an empty set.
    assertEquals(ModifiersState(setOf(ModifierKey.ALT_OPTION)), key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_ALT))
    assertEquals(ModifiersState(emptySet()), key(KeyEvent.KEY_RELEASED, 0, KeyEvent.VK_ALT))
  }

  @Test
  fun `AltGr is its own modifier except on macOS`() {
    val osName = System.getProperty("os.name")
    // os.name is changed for this test and restored in finally, so later tests see the real OS.
    try {
      System.setProperty("os.name", "Linux")
      assertEquals(ModifiersState(setOf(ModifierKey.ALT_GR)), key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_ALT_GRAPH))
      System.setProperty("os.name", "Mac OS X")
      // On macOS, AltGr folds into ALT_OPTION.
      assertEquals(ModifiersState(setOf(ModifierKey.ALT_OPTION)), key(KeyEvent.KEY_PRESSED, 0, KeyEvent.VK_ALT_GRAPH))
    } finally {
      System.setProperty("os.name", osName)
    }
  }
}
