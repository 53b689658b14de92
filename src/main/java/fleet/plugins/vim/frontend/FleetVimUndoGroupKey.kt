/*
 * Turns a Vim group id into undo attributes that are logged and merged under the key
 * vim.group.<id>.
 */
package fleet.plugins.vim.frontend

import andel.undo.UndoGroupAttributes
import andel.undo.UndoGroupKey

data class FleetVimUndoGroupKey(val groupId: Any?) : UndoGroupKey {
  override fun toAttributes(): UndoGroupAttributes {
    return UndoGroupAttributes
      .with(UndoGroupAttributes.includeIntoLog, true)
      .with(UndoGroupAttributes.mergeKey, "vim.group.$groupId")
  }
}
