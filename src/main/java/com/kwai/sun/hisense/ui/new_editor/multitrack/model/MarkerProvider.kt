/*
 * Exposes one shared top-level MarkerImpl instance, which JVM callers reach through the
 * MarkerProvider class.
 */
@file:JvmName("MarkerProvider")

package com.kwai.sun.hisense.ui.new_editor.multitrack.model

val INSTANCE = MarkerImpl()
