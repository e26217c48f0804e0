package app.logging2

/** The level that Logger2.log writes a line at. */
enum class LogLevel {
    VERBOSE,
    INFO
}
