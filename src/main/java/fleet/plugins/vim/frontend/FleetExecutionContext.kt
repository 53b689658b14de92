package fleet.plugins.vim.frontend

import com.maddyhome.idea.vim.api.ExecutionContext

import noria.model.ActionData

/**
 * The engine's context for a command: the host's data for the action that started it.
 */
class FleetExecutionContext(val context: ActionData) : ExecutionContext
