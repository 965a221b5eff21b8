/*
 * Checks, through a buffered stream, that a DEBUG Logger drops a TRACE record and writes each
 * other record as one line.
 */
package io.github.aldario.twig.logger

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals

class LoggerTest {

    @Test
    fun writesRecordsAtOrAboveItsLevelAndDropsTheRest() {
        val buffer = ByteArrayOutputStream()
        val logger = Logger(Level.DEBUG, PrintStream(buffer))
        logger.trace("dropped")
        logger.debug("started", Pair("port", 8080))
        // With no message, the line holds only the level name and the pairs.
        logger.warn(Pair("arg1", "a"), Pair("arg2", 7))
        assertEquals("DEBUG started port=8080\nWARN arg1=a arg2=7\n", buffer.toString())
    }
}
