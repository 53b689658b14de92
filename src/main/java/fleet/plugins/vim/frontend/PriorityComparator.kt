/*
 * Implements Comparator for typing hooks by passing each hook's priority to compareValues.
 */
package fleet.plugins.vim.frontend

import fleet.frontend.editor.actions.EditorTypingHookEntity

// Orders typing hooks by ascending priority.
class PriorityComparator : Comparator<EditorTypingHookEntity> {
  override fun compare(a: EditorTypingHookEntity, b: EditorTypingHookEntity): Int {
    return compareValues(a.priority, b.priority)
  }
}
