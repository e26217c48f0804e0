/*
 * Codes the camera and edit modes as Ints.
 */
package com.kwai.camera.service

enum class WesterosTypeEnum(val value: Int) {
    WESTEROS_TYPE_CAMERA(0),
    WESTEROS_TYPE_EDIT(1),
    ;
    companion object {
        /**
         * Unmatched codes, for example 5, default to WESTEROS_TYPE_CAMERA.
         */
        fun fromValue(value: Int): WesterosTypeEnum = values().firstOrNull {
            it.value == value
        } ?: WESTEROS_TYPE_CAMERA
    }
}
