// Stand-in for the host editor's document entities (fleet.common.document).
package fleet.common.document

import andel.editor.Caret
import andel.text.Text
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType

class EditorEntity(override val eid: Int) : Entity {
  companion object : EntityType<EditorEntity>(EditorEntity::class, ::EditorEntity) {
    val TextAttr: Required<Text> = requiredTransient("text")
  }

  var text: Text by TextAttr
}

/** The carets of one editor. */
class MultiCaretEntity(override val eid: Int) : Entity {
  companion object : EntityType<MultiCaretEntity>(MultiCaretEntity::class, ::MultiCaretEntity) {
    val EditorAttr: Required<EditorEntity> = requiredTransient("editor")
    val CaretsAttr: Required<List<Caret>> = requiredTransient("carets")
  }

  val editor: EditorEntity by EditorAttr
  var carets: List<Caret> by CaretsAttr
}

val EditorEntity.multiCaretEntity: MultiCaretEntity?
  get() = MultiCaretEntity.all().firstOrNull { it.editor == this }
