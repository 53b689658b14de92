// Stand-in for the vim engine's service API (com.maddyhome.idea.vim.api): only what the plug-in calls
// or overrides. The engine itself is not rebuilt here.
package com.maddyhome.idea.vim.api

import com.maddyhome.idea.vim.common.LiveRange
import com.maddyhome.idea.vim.common.Offset
import com.maddyhome.idea.vim.common.TextRange
import com.maddyhome.idea.vim.common.VimCopiedText
import com.maddyhome.idea.vim.key.interceptors.VimInputInterceptor
import com.maddyhome.idea.vim.register.VimRegisterGroupBase
import com.maddyhome.idea.vim.state.mode.Mode
import java.awt.datatransfer.Transferable

/** The engine reaches the plug-in's services through this, once the plug-in has set it. */
lateinit var injector: VimInjector

abstract class VimInjector {
  abstract val clipboardManager: VimClipboardManager
  abstract val systemInfoService: SystemInfoService
  abstract val enabler: VimEnabler
  abstract val commandLine: VimCommandLineServiceBase
  abstract val file: VimFileBase
  abstract val modalInput: VimModalInputService
  abstract val registerGroup: VimRegisterGroupBase
  /**
   * The engine's own injector leaves the mark service for the implementation to supply. This stub
   * instead always builds its own VimMarkService.
   */
  val markService = VimMarkService()
}

/** Keeps the '<' and '>' marks of each editor; without a selection both stand at the caret. */
class VimMarkService {
  private val marks = HashMap<Pair<VimEditor, Char>, Int>()
  fun setVisualSelectionMarks(editor: VimEditor) {
    val offset = editor.primaryCaret().offset.point
    marks[editor to '<'] = offset
    marks[editor to '>'] = offset
  }
  fun getMark(editor: VimEditor, char: Char): Int? = marks[editor to char]
}

interface ExecutionContext

interface VimEditor {
  var mode: Mode
  fun primaryCaret(): VimCaret
  fun lineCount(): Int
}

interface VimCaret {
  val offset: Offset
  var vimLastColumn: Int
}

enum class SelectionType { CHARACTER_WISE }

data class SelectionInfo(val range: LiveRange, val type: SelectionType)

interface SystemInfoService {
  fun isWindows(): Boolean
  fun isXWindow(): Boolean
}

interface VimEnabler {
  val isEnabled: Boolean
}

interface VimClipboardManager {
  fun collectCopiedText(editor: VimEditor, context: ExecutionContext, range: TextRange, text: String): VimCopiedText
  fun dumbCopiedText(text: String): VimCopiedText
  fun getClipboardContent(editor: VimEditor, context: ExecutionContext): VimCopiedText?
  fun setClipboardContent(editor: VimEditor, context: ExecutionContext, textData: VimCopiedText): Boolean
  fun getClipboardTextAndTransferableData(): Pair<String, List<Any?>>?
  fun getPrimaryContent(editor: VimEditor, context: ExecutionContext): VimCopiedText?
  fun getPrimaryTextAndTransferableData(): Pair<String, List<Any?>>?
  fun getTransferableData(vimEditor: VimEditor, textRange: TextRange): List<Any?>
  fun preprocessText(vimEditor: VimEditor, textRange: TextRange, text: String, transferableData: List<*>): String
  fun setClipboardText(text: String, rawText: String, transferableData: List<Any?>): Transferable?
  fun setPrimaryContent(editor: VimEditor, context: ExecutionContext, textData: VimCopiedText): Boolean
  fun setPrimaryText(text: String, rawText: String, transferableData: List<Any?>): Transferable?
}

/** The ':' line: the engine reads its text and, when input is finished, hands it to inputProcessing. */
interface VimCommandLine {
  val label: String
  val text: String
  val finishOn: Char?
  val inputProcessing: ((String) -> Unit)?
  fun setText(string: String)
  fun close()
}

abstract class VimCommandLineServiceBase {
  abstract fun createPanel(editor: VimEditor, context: ExecutionContext, label: String, initText: String): VimCommandLine
  abstract fun createWithoutShortcuts(editor: VimEditor, context: ExecutionContext, label: String, initText: String): VimCommandLine
  abstract fun fullReset()
  abstract fun getActiveCommandLine(): VimCommandLine?
  abstract fun readInputAndProcess(
    vimEditor: VimEditor, context: ExecutionContext, prompt: String, finishOn: Char?, processing: (String) -> Unit,
  )
}

interface VimModalInput {
  val inputInterceptor: VimInputInterceptor<*>
  fun close()
}

interface VimModalInputService {
  fun create(editor: VimEditor, context: ExecutionContext, label: String, inputInterceptor: VimInputInterceptor<*>): VimModalInput
  fun getCurrentModalInput(): VimModalInput?
}

abstract class VimFileBase {
  abstract fun closeFile(editor: VimEditor, context: ExecutionContext)
  abstract fun closeFile(number: Int, context: ExecutionContext)
  abstract fun displayFileInfo(vimEditor: VimEditor, fullPath: Boolean)
  abstract fun displayLocationInfo(vimEditor: VimEditor)
  abstract fun getProjectId(project: Any): String
  abstract fun openFile(filename: String, context: ExecutionContext): Boolean
  abstract fun saveFile(editor: VimEditor, context: ExecutionContext)
  abstract fun saveFiles(editor: VimEditor, context: ExecutionContext)
  abstract fun selectEditor(projectId: String, documentPath: String, protocol: String?): VimEditor?
  abstract fun selectFile(count: Int, context: ExecutionContext): Boolean
  abstract fun selectNextFile(count: Int, context: ExecutionContext)
  abstract fun selectPreviousTab(context: ExecutionContext)
}
