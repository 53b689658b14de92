/*
 * Vim register group that copies every change to the recording register into Fleet's Vim state, so
 * the UI can show it, and attaches the clipboard option listener when constructed.
 */
package fleet.plugins.vim.frontend.service

import com.maddyhome.idea.vim.api.injector
import com.maddyhome.idea.vim.register.VimRegisterGroupBase

import fleet.plugins.vim.frontend.fleet

class FleetVimRegisterService : VimRegisterGroupBase() {
  init {
    initClipboardOptionListener()
  }

  override var recordRegister: Char?
    get() = super.recordRegister
    set(value) {
      super.recordRegister = value
      // This runs after the base update, so the UI gets the same value as the engine, null
      // included.
      injector.fleet().vimState.registerCharUI = value
    }
}
