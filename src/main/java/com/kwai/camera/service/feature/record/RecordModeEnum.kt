/*
 * Lists record modes, each keyed by an integer value; only FREE, mapped to 0, is defined.
 */
package com.kwai.camera.service.feature.record

enum class RecordModeEnum(val value: Int) {
    FREE(0);

    companion object {

    }
}
