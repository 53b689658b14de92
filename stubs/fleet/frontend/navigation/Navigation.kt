// Stand-in for the host editor's navigation (fleet.frontend.navigation): opens a local file from
// disk in an editor with one caret at its start.
package fleet.frontend.navigation

import andel.editor.Caret
import andel.editor.CaretId
import andel.editor.CaretPosition
import andel.text.Text
import com.jetbrains.rhizomedb.Entity
import fleet.api.FileAddress
import fleet.common.document.EditorEntity
import fleet.common.document.MultiCaretEntity
import fleet.frontend.editor.EditorLayoutEntity
import fleet.frontend.layout.ShowOpts
import fleet.frontend.layout.ViewEntity
import java.io.File
import java.util.concurrent.atomic.AtomicLong

private val lastCaretId = AtomicLong()

suspend fun navigate(address: FileAddress, opts: ShowOpts): ViewEntity? {
  val file = File(address.path.path)
  val shown: Entity? = if (file.isFile) {
    val editor = EditorEntity.new { it[EditorEntity.TextAttr] = Text(file.readText()) }
    MultiCaretEntity.new {
      it[MultiCaretEntity.EditorAttr] = editor
      it[MultiCaretEntity.CaretsAttr] = listOf(Caret(CaretId(lastCaretId.incrementAndGet()), CaretPosition(0)))
    }
    EditorLayoutEntity.new { it[EditorLayoutEntity.EditorAttr] = editor }
  } else null
  return ViewEntity.new {
    it[ViewEntity.WindowAttr] = opts.window
    it[ViewEntity.UserEntityAttr] = shown
  }
}
