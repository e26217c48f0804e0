/*
 * Defines editor variants, each paired with a fixed version-name string held in a public field.
 */
package com.kwai.editor.utils;

public class AdvEditUtil {

    public enum EditorVersion {
        NORMAL("normal1"),
        V3_FULLSCREEN("fullScreen3"),
        ;

        public final String versionName;

        EditorVersion(String str) {
            versionName = str;
        }
    }

}
