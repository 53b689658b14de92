/*
 * Defines the database entity that holds one caret's Vim state: its caret id, last column,
 * optional insert start, vertical column and last selection. Entities are created in
 * FleetVimCaret.kt and found by scanning all of them for a matching caret id. Each one references
 * the editor's multi-caret entity.
 */
package fleet.plugins.vim.frontend

import andel.editor.CaretId

import com.jetbrains.rhizomedb.CascadeDeleteBy
import com.jetbrains.rhizomedb.Entity
import com.jetbrains.rhizomedb.EntityType
import com.maddyhome.idea.vim.api.SelectionInfo
import com.maddyhome.idea.vim.common.LiveRange

import fleet.common.document.MultiCaretEntity

class FleetVimCaretEntity(override val eid: Int) : Entity {
  companion object : EntityType<FleetVimCaretEntity>(FleetVimCaretEntity::class, ::FleetVimCaretEntity) {
    /**
     * Lookups compare this value with the editor caret's id, so it should be unique among
     * entities.
     */
    var CaretIdAttr: Required<CaretId> = requiredTransient("caretId")
    var LastVColAttr: Optional<Float> = optionalTransient("LastVCol")
    var VimLastColumnAttr: Required<Int> = requiredTransient("vimLastColumn")
    var VimInsertStartAttr: Optional<LiveRange> = optionalTransient("vimInsertStart")
    var VimLastSelectionInfoAttr: Required<SelectionInfo> = requiredTransient("vimLastSelectionInfo")
    var MultiCaretEntityAttr: Required<MultiCaretEntity> = requiredTransient("Entity")
  }

  val caretId: CaretId by CaretIdAttr
  var lastVCol: Float? by LastVColAttr
  var vimLastColumn: Int by VimLastColumnAttr
  var vimInsertStart: LiveRange? by VimInsertStartAttr
  var vimLastSelectionInfo: SelectionInfo by VimLastSelectionInfoAttr

  /**
   * Deleting the multi-caret entity deletes this entity too, removing the Vim state with it.
   */
  @CascadeDeleteBy
  val multiCaretEntity: MultiCaretEntity by MultiCaretEntityAttr
}
