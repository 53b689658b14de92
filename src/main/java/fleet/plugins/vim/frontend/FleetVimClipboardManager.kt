/*
 * Connects the Vim engine's clipboard reads and writes to the host window manager's clipboard,
 * wrapping plain strings as FleetVimCopiedText. Both the read and the write take the window
 * manager from the execution context, which must be a FleetExecutionContext. If that context has
 * no window manager, a read returns null and a write returns false. Transfer data is not kept:
 * collected text holds only its string, and preprocessing returns the text unchanged.
 */
package fleet.plugins.vim.frontend

import com.maddyhome.idea.vim.api.ExecutionContext
import com.maddyhome.idea.vim.api.VimClipboardManager
import com.maddyhome.idea.vim.api.VimEditor
import com.maddyhome.idea.vim.common.TextRange
import com.maddyhome.idea.vim.common.VimCopiedText
import fleet.frontend.clipboard.putToClipboard
import java.awt.datatransfer.Transferable
import kotlinx.coroutines.runBlocking
import noria.model.CommonDataKeys
import noria.windowManagement.extensions.TEXT
import noria.windowManagement.extensions.clipboard
import noria.windowManagement.extensions.content

class FleetVimClipboardManager : VimClipboardManager {
  /**
   * The editor, context and range are ignored, so only the given string is kept.
   */
  override fun collectCopiedText(editor: VimEditor, context: ExecutionContext, range: TextRange, text: String): VimCopiedText {
    return FleetVimCopiedText(text)
  }

  override fun dumbCopiedText(text: String): VimCopiedText {
    return FleetVimCopiedText(text)
  }

  override fun getClipboardContent(editor: VimEditor, context: ExecutionContext): VimCopiedText? {
    // The cast throws ClassCastException if a different ExecutionContext implementation is passed.
    val windowManager = (context as FleetExecutionContext).context[CommonDataKeys.windowManagerActionDataKey] ?: return null
    val clipboard = windowManager.clipboard
    // Gives null when the clipboard has no content or no text form of it.
    val clipboardContent = clipboard.content?.getForFormat(clipboard.TEXT) ?: return null
    return FleetVimCopiedText(clipboardContent)
  }

  override fun setClipboardContent(editor: VimEditor, context: ExecutionContext, textData: VimCopiedText): Boolean {
    val windowManager = (context as FleetExecutionContext).context[CommonDataKeys.windowManagerActionDataKey] ?: return false
    // runBlocking waits for the suspending clipboard write on the calling thread, so true is
    // returned only after putToClipboard has finished.
    runBlocking(vimPluginScope().coroutineContext) {
      windowManager.putToClipboard(textData.text)
    }
    return true
  }

  override fun getClipboardTextAndTransferableData(): Pair<String, List<Any?>>? {
    TODOUNIT()
    return null
  }

  override fun getPrimaryContent(editor: VimEditor, context: ExecutionContext): VimCopiedText? {
    TODOUNIT()
    return null
  }

  override fun getPrimaryTextAndTransferableData(): Pair<String, List<Any?>>? {
    TODOUNIT()
    return null
  }

  override fun getTransferableData(vimEditor: VimEditor, textRange: TextRange): List<Any?> {
    return listOf()
  }

  /**
   * Pasted text is returned exactly as it was copied, with no changes.
   */
  override fun preprocessText(vimEditor: VimEditor, textRange: TextRange, text: String, transferableData: List<*>): String {
    return text
  }

  override fun setClipboardText(text: String, rawText: String, transferableData: List<Any?>): Transferable? {
    TODOUNIT()
    return null
  }

  override fun setPrimaryContent(editor: VimEditor, context: ExecutionContext, textData: VimCopiedText): Boolean {
    return TODOBOOL()
  }

  override fun setPrimaryText(text: String, rawText: String, transferableData: List<Any?>): Transferable? {
    TODOUNIT()
    return null
  }
}
