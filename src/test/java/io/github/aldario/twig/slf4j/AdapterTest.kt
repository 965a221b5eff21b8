/*
 * Checks the slf4j Adapter by using initialiseTwig to point it at a Logger that writes into a
 * shared buffer, then comparing the buffered lines. The tests expect slf4j format arguments to
 * become twig pairs rather than being put into the format. One argument replaces the message. Two
 * become arg1 and arg2 with no message. More are keyed by position after an empty message. A
 * throwable becomes a throwable pair. Marker overloads and level checks are expected to follow the
 * same Logger.
 */
package io.github.aldario.twig.slf4j

import io.github.aldario.twig.logger.Level
import io.github.aldario.twig.logger.Logger
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import org.slf4j.helpers.BasicMarkerFactory

class AdapterTest {

    private val buffer = ByteArrayOutputStream()
    private val adapter = Adapter()

    /**
     * Initialises the adapter before running log, so each call writes through a Logger at the
     * given level. The buffer is never cleared here, so a second call returns both outputs unless
     * it is reset first.
     */
    private fun written(level: Level = Level.TRACE, log: (org.slf4j.Logger) -> Unit): String {
        adapter.initialiseTwig(Logger(level, PrintStream(buffer)))
        log(adapter)
        return buffer.toString()
    }

    @Test
    fun failsBeforeInitialiseTwigAndForwardsAfterIt() {
        assertFailsWith<UninitializedPropertyAccessException> { adapter.info("early") }
        assertEquals("INFO ready\n", written { it.info("ready") })
    }

    @Test
    fun logsAtEachLevelAndRejectsNull() {
        val out = written {
            it.trace("t")
            it.debug("d")
            it.info("i")
            it.warn("w")
            it.error("e")
        }
        assertEquals("TRACE t\nDEBUG d\nINFO i\nWARN w\nERROR e\n", out)
        // Both a null message and a null format argument are expected to throw.
        assertFailsWith<NullPointerException> { adapter.warn(null as String?) }
        assertFailsWith<NullPointerException> { adapter.info("{} {}", "a", null) }
    }

    @Test
    fun oneArgumentIsLoggedAsTheMessage() =
        assertEquals("WARN a\n", written { it.warn("value {}", "a") })

    @Test
    fun twoArgumentsArePairedWithoutMessage() =
        assertEquals("INFO arg1=a arg2=7\n", written { it.info("{} {}", "a", 7) })

    @Test
    fun moreArgumentsAreKeyedByPosition() =
        assertEquals("DEBUG  1=a 2=7 3=true\n", written { it.debug("{} {} {}", "a", 7, true) })

    @Test
    fun throwableTravelsAsPair() =
        assertEquals("ERROR failed throwable=java.lang.IllegalStateException: boom\n",
            written { it.error("failed", IllegalStateException("boom")) })

    @Test
    fun markerOverloadsWriteTheSameRecords() {
        val marker = BasicMarkerFactory().getMarker("audit")
        val boom = IllegalStateException("boom")
        val plain = written {
            it.trace("m")
            it.trace("{}", "a")
            it.trace("{} {}", "a", 7)
            it.trace("{}", "a", 7, true)
            it.trace("m", boom)
        }
        // Clears the first run so the marked output is compared on its own.
        buffer.reset()
        val marked = written {
            it.trace(marker, "m")
            it.trace(marker, "{}", "a")
            it.trace(marker, "{} {}", "a", 7)
            it.trace(marker, "{}", "a", 7, true)
            it.trace(marker, "m", boom)
        }
        assertEquals(plain, marked)
    }

    @Test
    fun nameIsTheTwigLoggerClass() {
        written { }
        assertEquals("io.github.aldario.twig.logger.Logger", adapter.name)
    }

    @Test
    fun levelChecksFollowWhatTwigWritesAtDebug() {
        val marker = BasicMarkerFactory().getMarker("audit")
        written(Level.DEBUG) { }
        val checks = with(adapter) {
            listOf(isErrorEnabled, isErrorEnabled(marker), isWarnEnabled, isWarnEnabled(marker), isInfoEnabled,
                isInfoEnabled(marker), isDebugEnabled, isDebugEnabled(marker), isTraceEnabled, isTraceEnabled(marker))
        }
        // At DEBUG, the eight error-to-debug checks are true and only the two trace checks are
        // false.
        assertEquals(List(8) { true } + false + false, checks)
    }
}
