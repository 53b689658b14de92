// Stand-in for the host editor's text model (andel.text): the document text as one string.
package andel.text

class Text(internal val chars: String) {
  val length: Long get() = chars.length.toLong()
  override fun toString() = chars
}

data class TextRange(val from: Long, val to: Long)
