package utils.ext

/** The decimal number in this text, or defaultValue when the text is null or no number. */
fun String?.toIntOrDefault(defaultValue: Int): Int = this?.trim()?.toIntOrNull() ?: defaultValue
