/*
 * Resolves a document path to a Vim editor. selectEditor builds a file address on this
 * application's host, navigates to it in the last focused window and waits for the resulting view.
 * It then checks that the view still exists and shows an editor layout, and wraps that layout's
 * editor model in a new FleetMutableVimEditor. If the view is missing or is not an editor, it
 * returns null.
 */
package fleet.plugins.vim.frontend.service

import com.jetbrains.rhizomedb.takeIfExists
import com.maddyhome.idea.vim.api.ExecutionContext
import com.maddyhome.idea.vim.api.VimEditor
import com.maddyhome.idea.vim.api.VimFileBase

import fleet.api.FileAddress
import fleet.api.Os
import fleet.api.ProtocolPath
import fleet.frontend.application
import fleet.frontend.editor.EditorLayoutEntity
import fleet.frontend.layout.ShowOpts
import fleet.frontend.layout.lastFocusedWindow
import fleet.frontend.navigation.navigate
import fleet.frontend.ui.editor.editorModel
import fleet.kernel.plugins.findPluginScope
import fleet.plugins.vim.frontend.FleetMutableVimEditor
import fleet.plugins.vim.frontend.VimPlugin

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class FleetVimFileService : VimFileBase() {

  override fun closeFile(editor: VimEditor, context: ExecutionContext) {
    TODO("Not yet implemented")
  }

  override fun closeFile(number: Int, context: ExecutionContext) {
    TODO("Not yet implemented")
  }

  override fun displayFileInfo(vimEditor: VimEditor, fullPath: Boolean) {
    TODO("Not yet implemented")
  }

  override fun displayLocationInfo(vimEditor: VimEditor) {
    TODO("Not yet implemented")
  }

  override fun getProjectId(project: Any): String {
    TODO("Not yet implemented")
  }

  override fun openFile(filename: String, context: ExecutionContext): Boolean {
    TODO("Not yet implemented")
  }

  override fun saveFile(editor: VimEditor, context: ExecutionContext) {
    TODO("Not yet implemented")
  }

  override fun saveFiles(editor: VimEditor, context: ExecutionContext) {
    TODO("Not yet implemented")
  }

  override fun selectEditor(projectId: String, documentPath: String, protocol: String?): VimEditor? {
    // The path is parsed with the local OS's rules; projectId and protocol are not used.
    val fileAddress = FileAddress(
      application.hostId,
      ProtocolPath.of(documentPath, Os.local())
    )
    // Navigation runs as a coroutine in the Vim plugin's scope, and runBlocking blocks the caller
    // until navigate returns the view entity, which may be null.
    val viewEntity = runBlocking {
      VimPlugin.findPluginScope().async {
        navigate(fileAddress, opts = ShowOpts(window = lastFocusedWindow()))
      }.await()
    }

    // takeIfExists gives null for an entity that has already been removed, so a view that closed
    // during navigation is ignored.
    val target = viewEntity?.takeIfExists()

    // Views whose user entity is not an EditorLayoutEntity produce null instead of an editor.
    val editorLayoutEntity = target?.userEntity as? EditorLayoutEntity ?: return null

    val editorEntity = editorLayoutEntity.editor
    // Each call builds a fresh editor model in the plugin scope with multi-line editing, rather
    // than reusing an existing wrapper.
    return FleetMutableVimEditor(editorEntity.editorModel(VimPlugin.findPluginScope(),
                                                          singleLineMode = false), null, null)
  }

  override fun selectFile(count: Int, context: ExecutionContext): Boolean {
    TODO("Not yet implemented")
  }

  override fun selectNextFile(count: Int, context: ExecutionContext) {
    TODO("Not yet implemented")
  }

  override fun selectPreviousTab(context: ExecutionContext) {
    TODO("Not yet implemented")
  }
}
