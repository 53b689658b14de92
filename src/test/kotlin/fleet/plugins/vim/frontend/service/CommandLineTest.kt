/*
 * Tests the command-line and modal-input services end to end. It covers creating a panel and
 * typing into its field, reading one line of input, refusing a mode that cannot be returned to,
 * and how long a modal input stays current. The Compose test runs the real input field against the
 * command line's renderer entity.
 */
package fleet.plugins.vim.frontend.service

import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.runComposeUiTest
import com.maddyhome.idea.vim.api.injector
import com.maddyhome.idea.vim.key.interceptors.VimInputInterceptor
import com.maddyhome.idea.vim.state.mode.Mode
import fleet.plugins.vim.frontend.noActionData
import fleet.plugins.vim.frontend.openEditor
import fleet.plugins.vim.frontend.ui.VimInputField
import noria.NoriaContext
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

@OptIn(ExperimentalTestApi::class)
class CommandLineTest {
  @Test
  fun `input field shows the panel and types into the command line`() = runComposeUiTest {
    val editor = openEditor("text")
    val commandLine = injector.commandLine.createPanel(editor, noActionData, ":", "s/a") as FleetVimCommandLine
    setContent { NoriaContext.VimInputField(commandLine.renderer, editor) {} }
    onNodeWithText(":").assertExists()
    // The test expects the field's cursor at the start, so "b" lands before "s/a". The active
    // command line then holds the field's new text, "bs/a".
    onNodeWithText("s/a").performTextInput("b")
    assertEquals("bs/a", injector.commandLine.getActiveCommandLine()!!.text)
  }

  @Test
  fun `readInputAndProcess prompts in CMD_LINE and hands on the typed text`() {
    val editor = openEditor("text")
    var processed: String? = null
    injector.commandLine.readInputAndProcess(editor, noActionData, "input: ", null) { processed = it }
    // Opening the prompt puts the editor in CMD_LINE with NORMAL as the mode to return to. It also
    // sets the '<' mark at the caret, offset 0.
    assertInstanceOf(Mode.NORMAL::class.java, (editor.mode as Mode.CMD_LINE).returnTo)
    assertEquals(0, injector.markService.getMark(editor, '<'))
    val commandLine = injector.commandLine.getActiveCommandLine()!!
    assertEquals("input: ", commandLine.label)
    commandLine.setText("42")
    // The test calls inputProcessing itself, as the engine would when input finishes. After close,
    // no command line is active.
    commandLine.inputProcessing!!(commandLine.text)
    commandLine.close()
    assertEquals("42", processed)
    assertNull(injector.commandLine.getActiveCommandLine())
  }

  @Test
  fun `readInputAndProcess refuses a mode it can't return to`() {
    val editor = openEditor("text")
    // CMD_LINE is not ReturnableFromCmd, so a prompt opened from it would have no mode to return
    // to. The service throws IllegalStateException instead.
    editor.mode = Mode.CMD_LINE(Mode.NORMAL())
    assertThrows<IllegalStateException> { injector.commandLine.readInputAndProcess(editor, noActionData, ":", null) {} }
  }

  @Test
  fun `modal input is current until closed`() {
    // An interceptor with no members is enough for the service to create the input and track it.
    val input = injector.modalInput.create(openEditor("text"), noActionData, "f", object : VimInputInterceptor<Unit> {})
    assertSame(input, injector.modalInput.getCurrentModalInput())
    input.close()
    assertNull(injector.modalInput.getCurrentModalInput())
  }
}
