/*
 * Reads the vimEmulationEnabled frontend setting again each time isEnabled is accessed.
 */
package fleet.plugins.vim.frontend

import com.maddyhome.idea.vim.api.VimEnabler
import fleet.frontend.settings.queryFrontendSettings

class FleetVimEnabler : VimEnabler {
  override val isEnabled: Boolean
    get() = queryFrontendSettings(vimEmulationEnabled)
}
