// Stand-in for the host editor's UI context (noria): the receiver its composables draw in.
package noria

object NoriaContext
