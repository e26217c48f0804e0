/*
 * Names two sides, LEFT and RIGHT, with INVALID when neither applies.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack

enum class ClipDirection{
    LEFT,RIGHT,INVALID
}
