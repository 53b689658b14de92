/*
 * Builds the set of services that the engine reaches through its global injector, plus the UI
 * state the widgets read. Each service is created once, when the injector is constructed, so every
 * engine call sees the same instance. fleet() casts the global injector back to this class so code
 * can reach vimState.
 */
package fleet.plugins.vim.frontend

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.maddyhome.idea.vim.api.VimInjector

import fleet.plugins.vim.frontend.service.FleetVimCommandLineService
import fleet.plugins.vim.frontend.service.FleetVimFileService
import fleet.plugins.vim.frontend.service.FleetVimModalInputService
import fleet.plugins.vim.frontend.service.FleetVimRegisterService

class FleetVimInjector : VimInjector() {
  override val clipboardManager = FleetVimClipboardManager()
  override val systemInfoService = FleetSystemInfoService()
  override val enabler = FleetVimEnabler()
  override val commandLine = FleetVimCommandLineService()
  override val file = FleetVimFileService()
  override val modalInput = FleetVimModalInputService()
  override val registerGroup = FleetVimRegisterService()
  /**
   * This is not an engine service, so only code that goes through fleet() can see it.
   */
  val vimState = FleetVimState()
}

/**
 * What the UI shows of the engine's state; kept in Compose state so the widgets follow each change.
 */
class FleetVimState {
  var registerCharUI: Char? by mutableStateOf(null)
  var showCmdUI: Boolean by mutableStateOf(false)
  var unhandledKeysUI: String? by mutableStateOf(null)
}

/**
 * This fails with ClassCastException when the injector that was set is any other VimInjector.
 */
fun VimInjector.fleet(): FleetVimInjector = this as FleetVimInjector
