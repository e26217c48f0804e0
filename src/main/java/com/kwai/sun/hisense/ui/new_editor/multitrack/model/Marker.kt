/*
 * Declares an empty marker interface that other types can implement.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

interface Marker
