/*
 * Serializes an editor project and an accompanying TextMessage as a protocol-buffer nano message
 * with fields 1 and 2, each optional and written only when non-null. parseFrom creates a fresh
 * instance and lets the library drive mergeFrom, which hands off to readFrom. writeTo and
 * computeSerializedSize must cover the same fields under the same numbers, since the library sizes
 * a nested message before writing its bytes.
 */
package com.kwai.sun.hisense.ui.new_editor.model.project;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;

public final class ProjectMessage extends com.google.protobuf.nano.MessageNano {
    public TextMessage textMessage;
    public EditorSdk2.VideoEditorProject project;

    public ProjectMessage() {
        reset();
    }

    public ProjectMessage reset() {
        project = null;
        textMessage = null;
        // A negative cached size tells the library that the serialized length is stale and must be
        // recomputed.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (project != null) {
            output.writeMessage(1, project);
        }
        if (textMessage != null) {
            output.writeMessage(2, textMessage);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (project != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, project);
        }
        if (textMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, textMessage);
        }
        return size;
    }

    @Override
    public MessageNano mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        return readFrom(input);
    }

    public ProjectMessage readFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with the length-delimited wire type (1 << 3 | 2); reading into
                // an existing project merges a repeated occurrence instead of replacing it.
                case 10: {
                    if (project == null) {
                        project = new EditorSdk2.VideoEditorProject();
                    }
                    input.readMessage(project);
                    break;
                }
                // Tag 18 is field 2, also length-delimited (2 << 3 | 2).
                case 18: {
                    if (textMessage == null) {
                        textMessage = new TextMessage();
                    }
                    input.readMessage(textMessage);
                    break;
                }
                default: {
                    // Unknown fields are skipped so that data with extra fields still parses; a
                    // false result, meaning an end-group tag, stops reading.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static ProjectMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ProjectMessage(), data);
    }
}
