// Stand-in for the host editor's file addressing (fleet.api).
package fleet.api

typealias Os = fleet.util.Os

/** A path in the host's protocol form: '/'-separated on every OS. */
data class ProtocolPath(val path: String) {
  companion object {
    fun of(path: String, os: Os) = ProtocolPath(if (os.isWindows) path.replace('\\', '/') else path)
  }
}

data class FileAddress(val hostId: String, val path: ProtocolPath)
