// Stand-in for the vim engine's register group (com.maddyhome.idea.vim.register).
package com.maddyhome.idea.vim.register

open class VimRegisterGroupBase {
  /** The register a macro is being recorded into, or null when none is. */
  open var recordRegister: Char? = null

  // The engine follows the 'clipboard' option here; the stand-in has no options.
  protected fun initClipboardOptionListener() {}
}
