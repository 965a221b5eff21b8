/*
 * Bridges SLF4J's Logger interface onto a twig Logger, so code written against SLF4J logs through
 * twig. Each logging call forwards to the twig method of the same level and reshapes its arguments
 * on the way. Each isXEnabled check compares twig's level with the matching Level constant. Both
 * kinds of call read the twig field, which initialiseTwig must set before the adapter is used.
 */
package io.github.aldario.twig.slf4j

import io.github.aldario.twig.logger.Level
import io.github.aldario.twig.logger.Logger
import org.slf4j.Marker

class Adapter : org.slf4j.Logger {

    /**
     * Set this through initialiseTwig before any other member is used. Because it is lateinit,
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var twig: Logger

    /**
     * Stores the twig logger that every call goes to; calling it again replaces the target for all
     * later calls.
     */
    fun initialiseTwig(twig: Logger) {
        this.twig = twig
    }

    /**
     * Each level's five plain overloads follow one pattern: a message or a single argument goes
     * through as is, and the rest become key-value pairs. Every nullable input is forced with !!,
     * so a null throws NullPointerException before twig is called.
     */
    override fun warn(msg: String?) = twig.warn(msg!!)
    override fun warn(format: String?, arg: Any?) = twig.warn(arg!!)
    /**
     * A leading empty string comes first, then the arguments keyed by their 1-based position. For
     * arguments (a, b, c), twig gets "", "1" to a, "2" to b and "3" to c; an empty vararg array
     * leaves only "".
     */
    override fun warn(format: String?, vararg arguments: Any?) = twig.warn("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    /**
     * Two arguments are keyed "arg1" and "arg2" rather than by position.
     */
    override fun warn(format: String?, arg1: Any?, arg2: Any?) = twig.warn(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    /**
     * The throwable is passed as the value of a "throwable" pair, so it must be non-null as well.
     */
    override fun warn(msg: String?, t: Throwable?) = twig.warn(msg!!, Pair("throwable", t!!))

    /**
     * These overloads forward exactly as the matching ones above without a Marker, so a call with
     * or without a marker reaches twig the same way.
     */
    override fun warn(marker: Marker?, msg: String?) = twig.warn(msg!!)
    override fun warn(marker: Marker?, format: String?, arg: Any?) = twig.warn(arg!!)
    override fun warn(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = twig.warn(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun warn(marker: Marker?, format: String?, vararg arguments: Any?) = twig.warn("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun warn(marker: Marker?, msg: String?, t: Throwable?) = twig.warn(msg!!, Pair("throwable", t!!))

    /**
     * Returns the runtime class name of the twig logger, so every adapter wrapping an instance of
     * the same class reports the same name.
     */
    override fun getName(): String? = twig.javaClass.name

    override fun info(msg: String?) = twig.info(msg!!)
    override fun info(format: String?, arg: Any?) = twig.info(arg!!)
    override fun info(format: String?, vararg arguments: Any?) = twig.info("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun info(format: String?, arg1: Any?, arg2: Any?) = twig.info(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun info(msg: String?, t: Throwable?) = twig.info(msg!!, Pair("throwable", t!!))

    override fun info(marker: Marker?, msg: String?) = twig.info(msg!!)
    override fun info(marker: Marker?, format: String?, arg: Any?) = twig.info(arg!!)
    override fun info(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = twig.info(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun info(marker: Marker?, format: String?, vararg arguments: Any?) = twig.info("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun info(marker: Marker?, msg: String?, t: Throwable?) = twig.info(msg!!, Pair("throwable", t!!))

    /**
     * Enabled when twig's level is at or below ERROR, as twig then writes error records; each
     * check below does the same for its own level.
     */
    override fun isErrorEnabled(): Boolean = twig.level <= Level.ERROR
    override fun isErrorEnabled(marker: Marker?): Boolean = twig.level <= Level.ERROR

    override fun error(msg: String?) = twig.error(msg!!)
    override fun error(format: String?, arg: Any?) = twig.error(arg!!)
    /**
     * Uses the same numbering as warn: with arguments (x, y), twig.error gets "", "1" to x and "2"
     * to y.
     */
    override fun error(format: String?, vararg arguments: Any?) = twig.error("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun error(format: String?, arg1: Any?, arg2: Any?) = twig.error(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun error(msg: String?, t: Throwable?) = twig.error(msg!!, Pair("throwable", t!!))

    override fun error(marker: Marker?, msg: String?) =  twig.error(msg!!)
    override fun error(marker: Marker?, format: String?, arg: Any?) = twig.error(arg!!)
    override fun error(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = twig.error(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun error(marker: Marker?, format: String?, vararg arguments: Any?) = twig.error("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun error(marker: Marker?, msg: String?, t: Throwable?) = twig.error(msg!!, Pair("throwable", t!!))

    /**
     * The debug methods below do not consult this check and always forward to twig, so callers
     * must use it themselves if they want to skip building arguments.
     */
    override fun isDebugEnabled(): Boolean = twig.level <= Level.DEBUG
    override fun isDebugEnabled(marker: Marker?): Boolean = twig.level <= Level.DEBUG

    override fun debug(msg: String?) = twig.debug(msg!!)
    override fun debug(format: String?, arg: Any?) = twig.debug(arg!!)
    override fun debug(format: String?, vararg arguments: Any?) = twig.debug("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun debug(format: String?, arg1: Any?, arg2: Any?) = twig.debug(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun debug(msg: String?, t: Throwable?) = twig.debug(msg!!, Pair("throwable", t!!))

    override fun debug(marker: Marker?, msg: String?) = twig.debug(msg!!)
    override fun debug(marker: Marker?, format: String?, arg: Any?) = twig.debug(arg!!)
    override fun debug(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = twig.debug(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun debug(marker: Marker?, format: String?, vararg arguments: Any?) = twig.debug("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun debug(marker: Marker?, msg: String?, t: Throwable?) = twig.debug(msg!!, Pair("throwable", t!!))

    override fun isInfoEnabled(): Boolean = twig.level <= Level.INFO
    override fun isInfoEnabled(marker: Marker?): Boolean = twig.level <= Level.INFO

    override fun trace(msg: String?) = twig.trace(msg!!)
    override fun trace(format: String?, arg: Any?) = twig.trace(arg!!)
    override fun trace(format: String?, vararg arguments: Any?) = twig.trace("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun trace(format: String?, arg1: Any?, arg2: Any?) = twig.trace(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    override fun trace(msg: String?, t: Throwable?) = twig.trace(msg!!, Pair("throwable", t!!))

    override fun trace(marker: Marker?, msg: String?) = twig.trace(msg!!)
    override fun trace(marker: Marker?, format: String?, arg: Any?) = twig.trace(arg!!)
    override fun trace(marker: Marker?, format: String?, arg1: Any?, arg2: Any?) = twig.trace(Pair("arg1", arg1!!), Pair("arg2", arg2!!))
    /**
     * With no arguments, only the empty leading value is passed; a null element in arguments
     * throws when its pair is built.
     */
    override fun trace(marker: Marker?, format: String?, vararg arguments: Any?) = twig.trace("", *arguments.mapIndexed { index, any -> (index + 1).toString() to any!! }.toTypedArray())
    override fun trace(marker: Marker?, msg: String?, t: Throwable?) = twig.trace(msg!!, Pair("throwable", t!!))

    override fun isWarnEnabled(): Boolean = twig.level <= Level.WARN
    override fun isWarnEnabled(marker: Marker?): Boolean = twig.level <= Level.WARN

    /**
     * Like every level check here, this reads twig.level afresh on each call rather than caching
     * it.
     */
    override fun isTraceEnabled(): Boolean = twig.level <= Level.TRACE
    override fun isTraceEnabled(marker: Marker?): Boolean = twig.level <= Level.TRACE
}
