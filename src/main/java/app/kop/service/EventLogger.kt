/*
 * Records a named event with its parameters passed as one string.
 */
package app.kop.service

interface EventLogger {
  fun logEvent(event: String, params: String)
}
