package io.github.aldario.twig.logger

import java.io.PrintStream

/**
 * Writes each record at or above its level to out as one line: the level's name, the message when
 * there is one, then each pair as key=value, separated by spaces. Records below its level are dropped.
 */
class Logger(val level: Level, private val out: PrintStream = System.out) {

    fun trace(message: Any, vararg pairs: Pair<String, Any>) = write(Level.TRACE, message, pairs)
    fun trace(vararg pairs: Pair<String, Any>) = write(Level.TRACE, null, pairs)

    fun debug(message: Any, vararg pairs: Pair<String, Any>) = write(Level.DEBUG, message, pairs)
    fun debug(vararg pairs: Pair<String, Any>) = write(Level.DEBUG, null, pairs)

    fun info(message: Any, vararg pairs: Pair<String, Any>) = write(Level.INFO, message, pairs)
    fun info(vararg pairs: Pair<String, Any>) = write(Level.INFO, null, pairs)

    fun warn(message: Any, vararg pairs: Pair<String, Any>) = write(Level.WARN, message, pairs)
    fun warn(vararg pairs: Pair<String, Any>) = write(Level.WARN, null, pairs)

    fun error(message: Any, vararg pairs: Pair<String, Any>) = write(Level.ERROR, message, pairs)
    fun error(vararg pairs: Pair<String, Any>) = write(Level.ERROR, null, pairs)

    private fun write(at: Level, message: Any?, pairs: Array<out Pair<String, Any>>) {
        // Levels compare by declaration order, so reordering Level changes what is dropped.
        // listOfNotNull leaves out a null message, so info(Pair("port", 8080)) writes "INFO
        // port=8080" with one space.
        if (at >= level) out.println((listOfNotNull(at.name, message) + pairs.map { "${it.first}=${it.second}" }).joinToString(" "))
    }
}
