/*
 * Creates and tracks the Vim modal input prompt. create builds a renderer synchronously, pairs it
 * with the given input interceptor and remembers the result. getCurrentModalInput hands back that
 * instance only while its renderer entity still exists, and returns null otherwise.
 */
package fleet.plugins.vim.frontend.service

import com.jetbrains.rhizomedb.exists
import com.maddyhome.idea.vim.api.ExecutionContext
import com.maddyhome.idea.vim.api.VimEditor
import com.maddyhome.idea.vim.api.VimModalInput
import com.maddyhome.idea.vim.api.VimModalInputService
import com.maddyhome.idea.vim.key.interceptors.VimInputInterceptor

import fleet.plugins.vim.frontend.FleetMutableVimEditor
import fleet.plugins.vim.frontend.vimPluginScope

import kotlinx.coroutines.runBlocking

class FleetVimModalInputService : VimModalInputService {

  private var currentModalInput: FleetVimModalInput? = null

  override fun create(editor: VimEditor, context: ExecutionContext, label: String, inputInterceptor: VimInputInterceptor<*>): VimModalInput {
    val fleetEditor = editor as FleetMutableVimEditor
    val vimPluginScope = vimPluginScope()
    val modalInput = FleetVimModalInput(
      runBlocking(vimPluginScope.coroutineContext) {
        createRenderer(vimPluginScope, fleetEditor, label)
      },
      inputInterceptor,
    )
    // A new prompt replaces the previous one, so only the latest is ever reported.
    currentModalInput = modalInput
    return modalInput
  }

  override fun getCurrentModalInput(): VimModalInput? {
    val modalInput = currentModalInput
    return when (modalInput?.renderer?.exists() == true) {
      true -> modalInput
      else -> null
    }
  }

}
