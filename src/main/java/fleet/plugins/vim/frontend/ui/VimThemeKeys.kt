/*
 * Declares the colour theme keys for the Vim macro-recording tag and mode widget, and records
 * every key made through colorKey in one registry. Each key property calls colorKey while the
 * object initialises, so colorKeys lists all 21 keys once that finishes.
 */
package fleet.plugins.vim.frontend.ui

import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.toImmutableSet
import noria.model.ThemeKey

object VimThemeKeys {

  /**
   * Must stay declared above the key properties, since initialisers run in order and colorKey
   * would otherwise add to a set that does not exist yet.
   */
  private val _colorKeys: MutableSet<ThemeKey<Color>> = mutableSetOf()
  /**
   * Builds a new immutable snapshot on each read, so callers cannot change the registry through
   * it.
   */
  val colorKeys: Set<ThemeKey<Color>> get() = _colorKeys.toImmutableSet()

  /**
   * Creates the key and registers it as a side effect; calling it later adds to colorKeys too.
   */
  fun colorKey(name: String): ThemeKey<Color> = ThemeKey<Color>(name).also {
    _colorKeys.add(it)
  }


  val MacroRecordingBackground: ThemeKey<Color> = colorKey("vim.recordingTag.background")
  val MacroRecordingBorder: ThemeKey<Color> = colorKey("vim.recordingTag.border")
  val MacroRecordingText: ThemeKey<Color> = colorKey("vim.recordingTag.text")

  /**
   * Each mode gets a background, border and text key.
   */
  val ModeWidgetCommandBackground: ThemeKey<Color> = colorKey("vim.mode.cmdLine.background")
  val ModeWidgetCommandBorder: ThemeKey<Color> = colorKey("vim.mode.cmdLine.border")
  val ModeWidgetCommandText: ThemeKey<Color> = colorKey("vim.mode.cmdLine.text")

  val ModeWidgetInsertBackground: ThemeKey<Color> = colorKey("vim.mode.insert.background")
  val ModeWidgetInsertBorder: ThemeKey<Color> = colorKey("vim.mode.insert.border")
  val ModeWidgetInsertText: ThemeKey<Color> = colorKey("vim.mode.insert.text")

  val ModeWidgetNormalBackground: ThemeKey<Color> = colorKey("vim.mode.normal.background")
  val ModeWidgetNormalBorder: ThemeKey<Color> = colorKey("vim.mode.normal.border")
  val ModeWidgetNormalText: ThemeKey<Color> = colorKey("vim.mode.normal.text")

  val ModeWidgetReplaceBackground: ThemeKey<Color> = colorKey("vim.mode.replace.background")
  val ModeWidgetReplaceBorder: ThemeKey<Color> = colorKey("vim.mode.replace.border")
  val ModeWidgetReplaceText: ThemeKey<Color> = colorKey("vim.mode.replace.text")

  val ModeWidgetSelectBackground: ThemeKey<Color> = colorKey("vim.mode.select.background")
  val ModeWidgetSelectBorder: ThemeKey<Color> = colorKey("vim.mode.select.border")
  val ModeWidgetSelectText: ThemeKey<Color> = colorKey("vim.mode.select.text")

  val ModeWidgetVisualBackground: ThemeKey<Color> = colorKey("vim.mode.visual.background")
  val ModeWidgetVisualBorder: ThemeKey<Color> = colorKey("vim.mode.visual.border")
  val ModeWidgetVisualText: ThemeKey<Color> = colorKey("vim.mode.visual.text")
}
