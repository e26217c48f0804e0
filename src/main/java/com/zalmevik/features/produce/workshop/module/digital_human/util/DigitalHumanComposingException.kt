/*
 * Error raised for any failure while building or exporting the audio.
 */
package com.zalmevik.features.produce.workshop.module.digital_human.util

class DigitalHumanComposingException(message: String) : Exception(message)
