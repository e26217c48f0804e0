/*
 * The error used when the wait for a network times out, recording whether Wi-Fi was required.
 */
package com.kwai.sun.hisense.ui.new_editor.multitrack.infrastructure

class NoNetworkException(val wifiOnLy: Boolean) : Exception()
