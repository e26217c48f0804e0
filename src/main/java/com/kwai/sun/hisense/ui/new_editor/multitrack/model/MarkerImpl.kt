/*
 * Provides a concrete class that implements Marker and adds no members of its own.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.model

class MarkerImpl : Marker
