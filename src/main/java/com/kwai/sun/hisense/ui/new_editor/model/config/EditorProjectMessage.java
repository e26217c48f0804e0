/*
 * Holds an editor project and a text message as fields 1 and 2 of a protobuf-nano message, and
 * serializes each one only when it is non-null. Parsing reads tags until the input ends, fills or
 * merges into the two fields, and skips any other field. parseFrom builds a fresh instance and
 * merges a whole byte array into it.
 */
package com.kwai.sun.hisense.ui.new_editor.model.config;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;

import java.io.IOException;

public final class EditorProjectMessage extends MessageNano
{


    public EditorSdk2.VideoEditorProject project;
    public TextMessage meta;

    public EditorProjectMessage()
    {
        reset();
    }

    public EditorProjectMessage reset()
    {
        project = null;
        meta = null;
        // Minus one marks the cached serialized size as stale, so it is recomputed the next time
        // it is requested.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException
    {
        if (project != null)
        {
            output.writeMessage(1, project);
        }
        if (meta != null)
        {
            output.writeMessage(2, meta);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        // This must mirror the field order and null checks in writeTo, or the length prefix
        // written for this message will not match its bytes.
        if (project != null)
        {
            size += CodedOutputByteBufferNano.computeMessageSize(1, project);
        }
        if (meta != null)
        {
            size += CodedOutputByteBufferNano.computeMessageSize(2, meta);
        }
        return size;
    }

    @Override
    public EditorProjectMessage mergeFrom(CodedInputByteBufferNano input) throws IOException
    {
        while (true)
        {
            int tag = input.readTag();
            switch (tag)
            {
                // Tag 0 is returned when the input is exhausted, which ends the message.
                case 0:
                    return this;
                default:
                {
                    if (!WireFormatNano.parseUnknownField(input, tag))
                    {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). An existing project is reused,
                // so repeated occurrences merge into it.
                case 10:
                {
                    if (project == null)
                    {
                        project = new EditorSdk2.VideoEditorProject();
                    }
                    input.readMessage(project);
                    break;
                }
                // Tag 18 is field 2 with wire type 2 (2 << 3 | 2). It merges into an existing meta
                // the same way.
                case 18:
                {
                    if (meta == null)
                    {
                        meta = new TextMessage();
                    }
                    input.readMessage(meta);
                    break;
                }
            }
        }
    }

    public static EditorProjectMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new EditorProjectMessage(), data);
    }
}
