/*
 * Wraps one string as field 1 of a protobuf-nano message. The string is written only when it is
 * not empty, and it is read back from tag 10 while other fields are skipped.
 */
package com.kwai.sun.hisense.ui.new_editor.model.config;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TextMessage extends MessageNano
{

    public String text;

    public TextMessage()
    {
        reset();
    }

    public TextMessage reset()
    {
        // The empty string is the unset default, which both writeTo and computeSerializedSize
        // omit.
        text = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException
    {
        if (!(text.equals("")))
        {
            output.writeString(1, text);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        // Uses the same condition as writeTo, so the computed size matches the bytes written.
        if (!text.equals(""))
        {
            size += CodedOutputByteBufferNano.computeStringSize(1, text);
        }
        return size;
    }

    @Override
    public TextMessage mergeFrom(
            CodedInputByteBufferNano input) throws IOException
    {
        while (true)
        {
            int tag = input.readTag();
            switch (tag)
            {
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
                case 10:
                {
                    // Tag 10 is field 1 as a length-delimited string. A later occurrence replaces
                    // the earlier value rather than merging with it.
                    text = input.readString();
                    break;
                }
            }
        }
    }

}
