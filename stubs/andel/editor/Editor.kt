// Stand-in for the host editor's carets and text access (andel.editor).
package andel.editor

import andel.text.Text
import andel.text.TextRange

data class CaretId(val id: Long)

data class CaretPosition(val point: Long)

data class Caret(val caretId: CaretId, val offset: CaretPosition)

fun Text.substring(range: TextRange): String = chars.substring(range.from.toInt(), range.to.toInt())
