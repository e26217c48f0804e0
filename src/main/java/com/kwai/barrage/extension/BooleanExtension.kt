package com.kwai.barrage.extension

// Runs the block on the value when it is not null and tells whether it did
inline fun <reified T> T?.isNotNull(block: T.() -> Unit = {}): Boolean =
    if (!this.isNull()) {
        // This is non-null here; with the default empty block the call only tests for null.
        block.invoke(this!!)
        true
    } else {
        false
    }

fun <T> T?.isNull(): Boolean {
    return this == null
}
