// Stand-in for the host editor's OS info (fleet.util): read from this machine's os.name.
package fleet.util

class Os private constructor(name: String) {
  val isWindows = name.startsWith("Windows")
  val isMac = name.startsWith("Mac")
  val isLinux = name.startsWith("Linux")

  companion object {
    val INSTANCE: Os get() = Os(System.getProperty("os.name"))

    fun local(): Os = INSTANCE
  }
}
