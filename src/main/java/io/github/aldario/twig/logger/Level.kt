package io.github.aldario.twig.logger

/**
 * Severity of a twig record, least severe first.
 */
enum class Level { TRACE, DEBUG, INFO, WARN, ERROR }
