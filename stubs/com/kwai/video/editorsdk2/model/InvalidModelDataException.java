/*
 * Stand-in for the editor SDK's model error (outside SDK, not served): a project's stored bytes
 * could not be read back into a model. The project being a MessageNano, it is the nano runtime's
 * parse error too (EditProjectActivity catches it under that name).
 */
package com.kwai.video.editorsdk2.model;

public class InvalidModelDataException extends com.google.protobuf.nano.InvalidProtocolBufferNanoException {
    public InvalidModelDataException(String message) {
        super(message);
    }
}
