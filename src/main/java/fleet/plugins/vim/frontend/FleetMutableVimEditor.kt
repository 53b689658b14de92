package fleet.plugins.vim.frontend

import andel.text.Text

import com.maddyhome.idea.vim.api.SelectionInfo
import com.maddyhome.idea.vim.api.SelectionType
import com.maddyhome.idea.vim.api.VimCommandLine
import com.maddyhome.idea.vim.api.VimEditor
import com.maddyhome.idea.vim.common.LiveRange
import com.maddyhome.idea.vim.state.mode.Mode

import fleet.common.document.EditorEntity
import fleet.frontend.ui.editor.EditorModel
import fleet.frontend.ui.editor.Layout

/**
 * The engine's editor over the host's editor model. owningEditor and commandLine are set only for the
 * text field of a command line; a file's editor has neither.
 */
class FleetMutableVimEditor(
  val editorModel: EditorModel,
  val owningEditor: VimEditor?,
  val commandLine: VimCommandLine?,
) : VimEditor {
  /**
   * Each wrapper keeps its own mode, so a new wrapper over the same editor model starts in Normal
   * mode.
   */
  override var mode: Mode = Mode.NORMAL()

  val editorEntity: EditorEntity? get() = editorModel.editorEntity
  val text: Text get() = editorModel.text
  val layout: Layout get() = editorModel.layout

  /**
   * first() fails when the model has no carets. Only the first caret is the engine's primary
   * caret.
   */
  override fun primaryCaret() = FleetVimCaret(editorModel.carets.first(), this)

  override fun lineCount() = layout.linesCache.lineCount

  fun createSelection(range: LiveRange, type: SelectionType) = SelectionInfo(range, type)
}
