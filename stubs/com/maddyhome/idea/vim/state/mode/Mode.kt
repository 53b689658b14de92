// Stand-in for the vim engine's modes (com.maddyhome.idea.vim.state.mode): the two the plug-in uses.
package com.maddyhome.idea.vim.state.mode

/** A mode that the command line can return to once it closes. */
interface ReturnableFromCmd

sealed interface Mode {
  class NORMAL : Mode, ReturnableFromCmd {
    override fun toString() = "NORMAL"
  }

  data class CMD_LINE(val returnTo: ReturnableFromCmd) : Mode
}
