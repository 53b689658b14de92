package fleet.plugins.vim.frontend

import com.maddyhome.idea.vim.api.injector

import fleet.frontend.editor.statusBarWidgets
import fleet.frontend.settings.SettingKey
import fleet.kernel.plugins.Plugin
import fleet.kernel.plugins.PluginScope
import fleet.kernel.plugins.findPluginScope
import fleet.plugins.vim.frontend.ui.ShowCmdWidget

/**
 * The class the host loads: it hands the engine the plug-in's services and adds the showcmd widget
 * to the status bar.
 */
object VimPlugin : Plugin {
  override fun load(scope: PluginScope) {
    // Assigning here replaces any injector from an earlier load, along with its services and UI
    // state.
    injector = FleetVimInjector()
    statusBarWidgets += ShowCmdWidget()
  }
}

/**
 * The plug-in's scope, through which changes to the store are made.
 */
fun vimPluginScope(): PluginScope = VimPlugin.findPluginScope()

/** Off until the user turns Vim emulation on. */
val vimEmulationEnabled = SettingKey("vim.emulation.enabled", false)
