// Stand-in for the host editor's editor model and the vim input row's entity (fleet.frontend.ui.editor).
package fleet.frontend.ui.editor

import andel.editor.Caret
import andel.text.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.common.document.EditorEntity
import fleet.common.document.multiCaretEntity
import kotlinx.coroutines.CoroutineScope

class Line(val from: Long, val to: Long)

/** Finds line bounds in the text; a line ends before its '\n'. */
class LinesCache(private val text: Text) {
  val lineCount: Int get() = text.toString().count { it == '\n' } + 1

  fun line(offset: Long): Line {
    val chars = text.toString()
    val from = chars.lastIndexOf('\n', offset.toInt() - 1) + 1
    val to = chars.indexOf('\n', offset.toInt()).takeIf { it >= 0 } ?: chars.length
    return Line(from.toLong(), to.toLong())
  }
}

class Layout(text: Text) {
  val linesCache = LinesCache(text)
}

class EditorModel(val editorEntity: EditorEntity, val singleLineMode: Boolean) {
  val text: Text get() = editorEntity.text
  val layout: Layout get() = Layout(text)
  val carets: List<Caret> get() = editorEntity.multiCaretEntity?.carets.orEmpty()
}

fun EditorEntity.editorModel(scope: CoroutineScope, singleLineMode: Boolean) = EditorModel(this, singleLineMode)

/** The vim command line or modal input shown under an editor: its label and the typed text. */
class VimCommandLineRenderer(override val eid: Int) : Entity {
  companion object : EntityType<VimCommandLineRenderer>(VimCommandLineRenderer::class, ::VimCommandLineRenderer) {
    val EditorAttr: Optional<EditorEntity> = optionalTransient("editor")
    val LabelAttr: Required<String> = requiredTransient("label")
    val TextAttr: Required<String> = requiredTransient("text")
    val TextInputStateAttr: Optional<MutableState<String>> = optionalTransient("textInputState")
  }

  val editor: EditorEntity? by EditorAttr
  val label: String by LabelAttr
  var text: String by TextAttr
  private var textInputState: MutableState<String>? by TextInputStateAttr

  /** The input field's state starts from the text and is kept here, so a re-shown field keeps it. */
  val textInputStateInitializer: () -> MutableState<String>
    get() = { mutableStateOf(text).also { textInputState = it } }

  fun textInputStateLookup(): () -> MutableState<String>? = { textInputState }
}
