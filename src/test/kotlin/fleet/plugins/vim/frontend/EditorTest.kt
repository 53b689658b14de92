/*
 * Tests the engine's view of a host file. It covers opening through the file service, caret
 * columns counted in graphemes, and the per-caret entity that keeps the last column. Each test
 * opens its own temp file with openEditor, which also loads the plug-in.
 */
package fleet.plugins.vim.frontend

import andel.editor.Caret
import andel.editor.CaretId
import andel.editor.CaretPosition
import andel.text.Text
import com.maddyhome.idea.vim.api.injector
import fleet.common.document.EditorEntity
import fleet.common.document.multiCaretEntity
import fleet.frontend.ui.editor.editorModel
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class EditorTest {
  @Test
  fun `selectEditor opens a file's text and no folder`() {
    val editor = openEditor("one\ntwo")
    assertEquals("one\ntwo", editor.text.toString())
    assertEquals(2, editor.lineCount())
    // A directory is not a file, so selectEditor returns null for it.
    assertNull(injector.file.selectEditor("", Files.createTempDirectory("vim").toString(), null))
  }

  @Test
  fun `column counts graphemes and is kept in one entity per caret`() {
    val editor = openEditor("ab\nxe\u0301y")
    val multiCaret = editor.editorEntity!!.multiCaretEntity!!
    // Offset 6 is just before 'y'. Line two starts at 3, after "ab\n", and 'x', 'e' and the
    // combining accent fill offsets 3 to 5, so the column is 2 graphemes rather than 3 chars.
    val caret = Caret(multiCaret.carets.single().caretId, CaretPosition(6))
    runBlocking { vimPluginScope().changeAsync { multiCaret.carets = listOf(caret) }.join() }
    assertEquals(2, editor.primaryCaret().vimLastColumn)
    editor.primaryCaret().vimLastColumn = 5
    // Two calls for the same caret return one entity, so setting the column reuses it rather than
    // adding another.
    assertSame(getOrCreateVimCaretEntity(caret, editor), getOrCreateVimCaretEntity(caret, editor))
    assertEquals(5, editor.primaryCaret().vimLastColumn)
  }

  @Test
  fun `an editor with no multi-caret entity gets no caret entity`() {
    // This only loads the plug-in so that the store and scope exist; the file it opens is not
    // used.
    openEditor("")
    val entity = EditorEntity.new { it[EditorEntity.TextAttr] = Text("x") }
    // This entity has no MultiCaretEntity, so there is nothing to attach a caret entity to.
    val editor = FleetMutableVimEditor(entity.editorModel(vimPluginScope(), false), null, null)
    assertNull(getOrCreateVimCaretEntity(Caret(CaretId(-1), CaretPosition(0)), editor))
  }
}
