/*
 * Stand-in for the editor SDK's model error (outside SDK, not served): a project's stored bytes
 * could not be read back into a model.
 */
package com.kwai.video.editorsdk2.model;

public class InvalidModelDataException extends Exception {
    public InvalidModelDataException(String message) {
        super(message);
    }
}
