/*
 * Holds one mutable Long cursor value that starts at zero.
 */
package com.kwai.sun.hisense.ui.feed.model.cursor

class FeedCursorHolder {
    var cursor: Long = 0
}
