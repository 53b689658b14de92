/*
 * Tells the Vim engine the host platform, treating Linux as the X Window case.
 */
package fleet.plugins.vim.frontend

import com.maddyhome.idea.vim.api.SystemInfoService

import fleet.util.Os

class FleetSystemInfoService : SystemInfoService {
  override fun isWindows(): Boolean = Os.INSTANCE.isWindows

  override fun isXWindow(): Boolean = Os.INSTANCE.isLinux
}
