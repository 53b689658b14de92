package fleet.plugins.vim.frontend

/**
 * Marks an engine call that the host does not support; the call does nothing instead of failing.
 */
fun TODOUNIT() {}

/**
 * Unsupported queries answer false, so the engine treats the feature as absent.
 */
fun TODOBOOL(): Boolean = false
