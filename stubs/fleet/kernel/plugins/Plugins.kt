// Stand-in for the host editor's plug-in loading (fleet.kernel.plugins): each loaded plug-in gets a
// coroutine scope of its own, in which it changes the entity store.
package fleet.kernel.plugins

import fleet.kernel.Transactor
import fleet.kernel.transactor
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

interface Plugin {
  fun load(scope: PluginScope)
}

class PluginScope : CoroutineScope {
  override val coroutineContext = SupervisorJob() + Dispatchers.Default + Transactor()

  /** Runs [change] against the entity store, in this scope. */
  fun changeAsync(change: () -> Unit): Job = launch { synchronized(coroutineContext.transactor) { change() } }
}

private val scopes = ConcurrentHashMap<Plugin, PluginScope>()

fun Plugin.findPluginScope(): PluginScope = scopes[this] ?: error("$this is not loaded")

/** Loads [plugin] once; loading it again keeps the first scope. */
fun loadPlugin(plugin: Plugin) {
  if (scopes.putIfAbsent(plugin, PluginScope()) == null) plugin.load(plugin.findPluginScope())
}
