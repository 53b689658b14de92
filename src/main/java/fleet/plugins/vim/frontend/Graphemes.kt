package fleet.plugins.vim.frontend

import java.text.BreakIterator

/**
 * Number of grapheme clusters between two char offsets, so "e\u0301" counts once.
 */
fun String.graphemeCount(from: Int, to: Int): Int {
  val iterator = BreakIterator.getCharacterInstance()
  iterator.setText(substring(from, to))
  var count = 0
  while (iterator.next() != BreakIterator.DONE) count++
  return count
}
