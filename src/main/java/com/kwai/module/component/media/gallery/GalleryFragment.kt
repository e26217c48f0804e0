package com.kwai.module.component.media.gallery

/**
 * File-private, so this tag is visible only within this file.
 */
private const val FRAGMENT_FOLDER_TAG = "Dir"
