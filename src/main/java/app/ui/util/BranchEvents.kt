package app.ui.util

/**
 * The two outcomes of a yes/no branch that carries a value only on yes: Event2(data) for yes,
 * EmptyEvent for no. Callers tell them apart with `is` (visitor rows, visitor settings switch).
 */
object EmptyEvent

class Event2<out T>(val data: T)
