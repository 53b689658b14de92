// Stand-in for the host editor's editor layouts and status bar (fleet.frontend.editor).
package fleet.frontend.editor

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import fleet.common.document.EditorEntity
import noria.NoriaContext

/** The layout of one editor in a view. */
class EditorLayoutEntity(override val eid: Int) : Entity {
  companion object : EntityType<EditorLayoutEntity>(EditorLayoutEntity::class, ::EditorLayoutEntity) {
    val EditorAttr: Required<EditorEntity> = requiredTransient("editor")
  }

  val editor: EditorEntity by EditorAttr
}

enum class WidgetGroup { LEFT }

/** Where a widget asks to be placed within its group. */
interface WidgetPlacement

interface StatusBarWidget {
  val id: String
  val widgetGroup: WidgetGroup
  val placementRequests: Set<WidgetPlacement>

  @Composable
  fun render(noriaContext: NoriaContext, editorEntity: EditorEntity?)
}

/** The widgets that plug-ins registered, in order. */
val statusBarWidgets = mutableStateListOf<StatusBarWidget>()

@Composable
fun NoriaContext.StatusBar(editorEntity: EditorEntity?) {
  Row {
    for (widget in statusBarWidgets) widget.render(this@StatusBar, editorEntity)
  }
}
