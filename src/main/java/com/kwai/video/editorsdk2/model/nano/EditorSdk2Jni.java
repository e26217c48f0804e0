/*
 * EditorSdk2Jni is declared as an empty interface, with no members or constants.
 */
package com.kwai.video.editorsdk2.model.nano;

public interface EditorSdk2Jni {
}
