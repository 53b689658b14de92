// Stand-in for the host editor's focus modifiers (fleet.compose.foundation).
package fleet.compose.foundation

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged

/** Takes focus when first shown. */
fun Modifier.autoFocus(): Modifier = composed {
  val requester = remember { FocusRequester() }
  LaunchedEffect(requester) { requester.requestFocus() }
  focusRequester(requester)
}

/** Calls [onFocusLost] when focus leaves, not before it was ever had. */
fun Modifier.onFocusLost(onFocusLost: () -> Unit): Modifier = composed {
  val hadFocus = remember { booleanArrayOf(false) }
  onFocusChanged {
    if (hadFocus[0] && !it.hasFocus) onFocusLost()
    hadFocus[0] = it.hasFocus
  }
}
