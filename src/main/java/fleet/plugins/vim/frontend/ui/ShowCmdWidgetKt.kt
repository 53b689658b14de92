@file:JvmName("ShowCmdWidgetKt")

package fleet.plugins.vim.frontend.ui

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import fleet.compose.theme.text.FontSpec
import fleet.compose.theme.text.TextSpec

/**
 * The 1.3333334f second argument is 4/3; at 12.sp that ratio gives 16.
 */
fun vimWidgetTextSpec(): TextSpec { return TextSpec(
      FontSpec("Inter", 12.sp, FontWeight.Medium.weight), 1.3333334f
    ) }
