// Stand-in for the vim engine's common types (com.maddyhome.idea.vim.common).
package com.maddyhome.idea.vim.common

data class Offset(val point: Int)

data class TextRange(val startOffset: Int, val endOffset: Int)

data class LiveRange(val startOffset: Int, val endOffset: Int) {
  companion object {
    fun create(startOffset: Int, endOffset: Int) = LiveRange(startOffset, endOffset)
  }
}

interface VimCopiedText {
  val text: String
  fun updateText(newText: String): VimCopiedText
}
