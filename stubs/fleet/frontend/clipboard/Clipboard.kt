// Stand-in for the host editor's clipboard actions (fleet.frontend.clipboard).
package fleet.frontend.clipboard

import noria.windowManagement.api.WindowManager
import noria.windowManagement.extensions.TEXT
import noria.windowManagement.extensions.clipboard

suspend fun WindowManager.putToClipboard(text: String) {
  clipboard.put(mapOf(clipboard.TEXT to text))
}
