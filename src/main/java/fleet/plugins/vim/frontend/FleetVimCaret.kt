/*
 * Connects an editor caret to the Vim engine's caret interface and keeps per-caret Vim state in a
 * database entity matched by caret id. Reading or writing the last column goes through
 * getOrCreateVimCaretEntity. That function first scans the existing entities and otherwise creates
 * one inside a plugin-scope change, blocking until it completes. Columns are counted in graphemes
 * from the start of the caret's line.
 */
package fleet.plugins.vim.frontend

import andel.editor.Caret
import andel.editor.substring
import andel.text.TextRange

import com.jetbrains.rhizomedb.DbContext
import com.maddyhome.idea.vim.api.SelectionType
import com.maddyhome.idea.vim.api.VimCaret
import com.maddyhome.idea.vim.common.LiveRange
import com.maddyhome.idea.vim.common.Offset

import fleet.common.document.multiCaretEntity
import fleet.kernel.transactor

import kotlinx.coroutines.runBlocking

internal fun getOrCreateVimCaretEntity(
  caret: Caret,
  editor: FleetMutableVimEditor,
): FleetVimCaretEntity? {
  // Lookup runs first so an existing entity for this caret id is reused; null only comes from
  // creation.
  return findVimCaretEntity(caret) ?: createVimCaretEntity(caret, editor)
}

private fun findVimCaretEntity(
  caret: Caret,
): FleetVimCaretEntity? {
  return FleetVimCaretEntity.all().firstOrNull { it.caretId == caret.caretId }
}

private fun createVimCaretEntity(
  caret: Caret,
  editor: FleetMutableVimEditor,
): FleetVimCaretEntity? {
  // With no multi-caret entity nothing is created, so the getter falls back to the current column
  // and the setter drops its value.
  val multiCaretEntity = editor.editorEntity?.multiCaretEntity ?: return null
  val pluginScope = vimPluginScope()

  // Blocks the calling thread until the change has run, so callers get the entity synchronously.
  return runBlocking {
    var vimCaretEntity: FleetVimCaretEntity? = null
    pluginScope.changeAsync {
      vimCaretEntity = FleetVimCaretEntity.new {
        it[FleetVimCaretEntity.CaretIdAttr] = caret.caretId
        it[FleetVimCaretEntity.LastVColAttr] = 0f
        it[FleetVimCaretEntity.VimInsertStartAttr] = null
        // The initial last selection is an empty character-wise range at the primary caret's
        // offset, not this caret's.
        it[FleetVimCaretEntity.VimLastSelectionInfoAttr] = editor.createSelection(
          LiveRange.create(editor.primaryCaret().offset.point, 0),
          SelectionType.CHARACTER_WISE
        )
        it[FleetVimCaretEntity.VimLastColumnAttr] = getColumn(caret.offset.point, editor)
        it[FleetVimCaretEntity.MultiCaretEntityAttr] = multiCaretEntity
      }
    }.join()
    // Make the state written by the change visible to the current thread.
    DbContext.threadBound.set(pluginScope.coroutineContext.transactor.dbState.value)
    vimCaretEntity!!
  }
}

internal fun getColumn(offset: Long, editor: FleetMutableVimEditor): Int {
  val line = editor.layout.linesCache.line(offset)
  val lineText = editor.text.substring(TextRange(line.from, line.to))
  // For a line starting at 10 and an offset of 14, graphemes are counted over the line's first 4
  // characters.
  return lineText.graphemeCount(0, offset.toInt() - line.from.toInt())
}

class FleetVimCaret(val caret: Caret, val editor: FleetMutableVimEditor) : VimCaret {
  override val offset: Offset get() = Offset(caret.offset.point.toInt())

  // Kept in the caret's entity so vertical moves return to it; with no entity it is the current column.
  override var vimLastColumn: Int
    get() = getOrCreateVimCaretEntity(caret, editor)?.vimLastColumn ?: getColumn(caret.offset.point, editor)
    set(value) {
      getOrCreateVimCaretEntity(caret, editor)?.vimLastColumn = value
    }
}
