package com.kuaishou.im.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import com.kuaishou.im.nano.ImBasic;

import java.io.IOException;

/**
 * Stand-in for the outside IM server's MessageProto protocol messages (part of the in-process IM SDK
 * stand-in), written as javanano messages with only the messages and fields that the SDK files
 * read or write. Field numbers are this stand-in's own, given in order of first use; no server
 * reads them.
 */
public interface MessageProto {

    public static final class Audio extends MessageNano {
        private static volatile Audio[] _emptyArray;

        public static Audio[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Audio[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long contentLength;
        public int duration;
        public int type;
        public String uri;

        public Audio() {
            clear();
        }

        public Audio clear() {
            contentLength = 0L;
            duration = 0;
            type = 0;
            uri = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (contentLength != 0L) {
                output.writeInt64(1, contentLength);
            }
            if (duration != 0) {
                output.writeInt32(2, duration);
            }
            if (type != 0) {
                output.writeInt32(3, type);
            }
            if (!uri.equals("")) {
                output.writeString(4, uri);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (contentLength != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, contentLength);
            }
            if (duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, duration);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, type);
            }
            if (!uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, uri);
            }
            return size;
        }

        @Override
        public Audio mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        contentLength = input.readInt64();
                        break;
                    case 16:
                        duration = input.readInt32();
                        break;
                    case 24:
                        type = input.readInt32();
                        break;
                    case 34:
                        uri = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Audio parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Audio(), data);
        }

        public static Audio parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Audio().mergeFrom(input);
        }
    }

    public static final class CsPickQuestionMessageContent extends MessageNano {
        private static volatile CsPickQuestionMessageContent[] _emptyArray;

        public static CsPickQuestionMessageContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CsPickQuestionMessageContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long questionId;
        public String text;
        public byte[] bizContent;

        public CsPickQuestionMessageContent() {
            clear();
        }

        public CsPickQuestionMessageContent clear() {
            questionId = 0L;
            text = "";
            bizContent = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (questionId != 0L) {
                output.writeInt64(1, questionId);
            }
            if (!text.equals("")) {
                output.writeString(2, text);
            }
            if (!java.util.Arrays.equals(bizContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, bizContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (questionId != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, questionId);
            }
            if (!text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, text);
            }
            if (!java.util.Arrays.equals(bizContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, bizContent);
            }
            return size;
        }

        @Override
        public CsPickQuestionMessageContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        questionId = input.readInt64();
                        break;
                    case 18:
                        text = input.readString();
                        break;
                    case 26:
                        bizContent = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CsPickQuestionMessageContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CsPickQuestionMessageContent(), data);
        }

        public static CsPickQuestionMessageContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CsPickQuestionMessageContent().mergeFrom(input);
        }
    }

    public static final class CsQuestionMessageContent extends MessageNano {
        private static volatile CsQuestionMessageContent[] _emptyArray;

        public static CsQuestionMessageContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new CsQuestionMessageContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String title;
        public CsQuestionMessageContent.CsQuestion[] question;
        public byte[] bizContent;

        public CsQuestionMessageContent() {
            clear();
        }

        public CsQuestionMessageContent clear() {
            title = "";
            question = CsQuestionMessageContent.CsQuestion.emptyArray();
            bizContent = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!title.equals("")) {
                output.writeString(1, title);
            }
            if (question != null) {
                for (int i = 0; i < question.length; i++) {
                    if (question[i] != null) {
                        output.writeMessage(2, question[i]);
                    }
                }
            }
            if (!java.util.Arrays.equals(bizContent, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, bizContent);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, title);
            }
            if (question != null) {
                for (int i = 0; i < question.length; i++) {
                    if (question[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(2, question[i]);
                    }
                }
            }
            if (!java.util.Arrays.equals(bizContent, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, bizContent);
            }
            return size;
        }

        @Override
        public CsQuestionMessageContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        title = input.readString();
                        break;
                    case 18: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                        int start = question == null ? 0 : question.length;
                        CsQuestionMessageContent.CsQuestion[] values = new CsQuestionMessageContent.CsQuestion[start + count];
                        if (start != 0) {
                            System.arraycopy(question, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new CsQuestionMessageContent.CsQuestion();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        question = values;
                        break;
                    }
                    case 26:
                        bizContent = input.readBytes();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static CsQuestionMessageContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new CsQuestionMessageContent(), data);
        }

        public static CsQuestionMessageContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new CsQuestionMessageContent().mergeFrom(input);
        }

        public static final class CsQuestion extends MessageNano {
            private static volatile CsQuestion[] _emptyArray;

            public static CsQuestion[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new CsQuestion[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public long questionId;
            public String text;
            public int actionType;
            public String actionUrl;
            public CsQuestionMessageContent.CsQuestion.DisplayInfo displayInfo;
            public byte[] bizHandleContent;

            public CsQuestion() {
                clear();
            }

            public CsQuestion clear() {
                questionId = 0L;
                text = "";
                actionType = 0;
                actionUrl = "";
                displayInfo = null;
                bizHandleContent = WireFormatNano.EMPTY_BYTES;
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (questionId != 0L) {
                    output.writeInt64(1, questionId);
                }
                if (!text.equals("")) {
                    output.writeString(2, text);
                }
                if (actionType != 0) {
                    output.writeInt32(3, actionType);
                }
                if (!actionUrl.equals("")) {
                    output.writeString(4, actionUrl);
                }
                if (displayInfo != null) {
                    output.writeMessage(5, displayInfo);
                }
                if (!java.util.Arrays.equals(bizHandleContent, WireFormatNano.EMPTY_BYTES)) {
                    output.writeBytes(6, bizHandleContent);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (questionId != 0L) {
                    size += CodedOutputByteBufferNano.computeInt64Size(1, questionId);
                }
                if (!text.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, text);
                }
                if (actionType != 0) {
                    size += CodedOutputByteBufferNano.computeInt32Size(3, actionType);
                }
                if (!actionUrl.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(4, actionUrl);
                }
                if (displayInfo != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(5, displayInfo);
                }
                if (!java.util.Arrays.equals(bizHandleContent, WireFormatNano.EMPTY_BYTES)) {
                    size += CodedOutputByteBufferNano.computeBytesSize(6, bizHandleContent);
                }
                return size;
            }

            @Override
            public CsQuestion mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int readTag = input.readTag();
                    switch (readTag) {
                        case 0:
                            return this;
                        case 8:
                            questionId = input.readInt64();
                            break;
                        case 18:
                            text = input.readString();
                            break;
                        case 24:
                            actionType = input.readInt32();
                            break;
                        case 34:
                            actionUrl = input.readString();
                            break;
                        case 42:
                            if (displayInfo == null) {
                                displayInfo = new CsQuestionMessageContent.CsQuestion.DisplayInfo();
                            }
                            input.readMessage(displayInfo);
                            break;
                        case 50:
                            bizHandleContent = input.readBytes();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            public static CsQuestion parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new CsQuestion(), data);
            }

            public static CsQuestion parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new CsQuestion().mergeFrom(input);
            }

            public static final class DisplayInfo extends MessageNano {
                private static volatile DisplayInfo[] _emptyArray;

                public static DisplayInfo[] emptyArray() {
                    if (_emptyArray == null) {
                        synchronized (InternalNano.LAZY_INIT_LOCK) {
                            if (_emptyArray == null) {
                                _emptyArray = new DisplayInfo[0];
                            }
                        }
                    }
                    return _emptyArray;
                }

                public String subTitle;
                public String iconUrl;
                public String darkIconUrl;

                public DisplayInfo() {
                    clear();
                }

                public DisplayInfo clear() {
                    subTitle = "";
                    iconUrl = "";
                    darkIconUrl = "";
                    cachedSize = -1;
                    return this;
                }

                @Override
                public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                    if (!subTitle.equals("")) {
                        output.writeString(1, subTitle);
                    }
                    if (!iconUrl.equals("")) {
                        output.writeString(2, iconUrl);
                    }
                    if (!darkIconUrl.equals("")) {
                        output.writeString(3, darkIconUrl);
                    }
                    super.writeTo(output);
                }

                @Override
                protected int computeSerializedSize() {
                    int size = super.computeSerializedSize();
                    if (!subTitle.equals("")) {
                        size += CodedOutputByteBufferNano.computeStringSize(1, subTitle);
                    }
                    if (!iconUrl.equals("")) {
                        size += CodedOutputByteBufferNano.computeStringSize(2, iconUrl);
                    }
                    if (!darkIconUrl.equals("")) {
                        size += CodedOutputByteBufferNano.computeStringSize(3, darkIconUrl);
                    }
                    return size;
                }

                @Override
                public DisplayInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
                    while (true) {
                        int readTag = input.readTag();
                        switch (readTag) {
                            case 0:
                                return this;
                            case 10:
                                subTitle = input.readString();
                                break;
                            case 18:
                                iconUrl = input.readString();
                                break;
                            case 26:
                                darkIconUrl = input.readString();
                                break;
                            default:
                                if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                    return this;
                                }
                                break;
                        }
                    }
                }

                public static DisplayInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                    return MessageNano.mergeFrom(new DisplayInfo(), data);
                }

                public static DisplayInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
                    return new DisplayInfo().mergeFrom(input);
                }
            }
        }
    }

    public static final class Emoticon extends MessageNano {
        private static volatile Emoticon[] _emptyArray;

        public static Emoticon[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Emoticon[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String id;
        public String packageId;
        public String name;
        public int type;
        public PicUrl[] bigUrl;
        public int width;
        public int height;
        public Emoticon.Code[] emoticonCode;

        public Emoticon() {
            clear();
        }

        public Emoticon clear() {
            id = "";
            packageId = "";
            name = "";
            type = 0;
            bigUrl = PicUrl.emptyArray();
            width = 0;
            height = 0;
            emoticonCode = Emoticon.Code.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!id.equals("")) {
                output.writeString(1, id);
            }
            if (!packageId.equals("")) {
                output.writeString(2, packageId);
            }
            if (!name.equals("")) {
                output.writeString(3, name);
            }
            if (type != 0) {
                output.writeInt32(4, type);
            }
            if (bigUrl != null) {
                for (int i = 0; i < bigUrl.length; i++) {
                    if (bigUrl[i] != null) {
                        output.writeMessage(5, bigUrl[i]);
                    }
                }
            }
            if (width != 0) {
                output.writeInt32(6, width);
            }
            if (height != 0) {
                output.writeInt32(7, height);
            }
            if (emoticonCode != null) {
                for (int i = 0; i < emoticonCode.length; i++) {
                    if (emoticonCode[i] != null) {
                        output.writeMessage(8, emoticonCode[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!id.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, id);
            }
            if (!packageId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, packageId);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, name);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, type);
            }
            if (bigUrl != null) {
                for (int i = 0; i < bigUrl.length; i++) {
                    if (bigUrl[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(5, bigUrl[i]);
                    }
                }
            }
            if (width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, width);
            }
            if (height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, height);
            }
            if (emoticonCode != null) {
                for (int i = 0; i < emoticonCode.length; i++) {
                    if (emoticonCode[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(8, emoticonCode[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public Emoticon mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        id = input.readString();
                        break;
                    case 18:
                        packageId = input.readString();
                        break;
                    case 26:
                        name = input.readString();
                        break;
                    case 32:
                        type = input.readInt32();
                        break;
                    case 42: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                        int start = bigUrl == null ? 0 : bigUrl.length;
                        PicUrl[] values = new PicUrl[start + count];
                        if (start != 0) {
                            System.arraycopy(bigUrl, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new PicUrl();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        bigUrl = values;
                        break;
                    }
                    case 48:
                        width = input.readInt32();
                        break;
                    case 56:
                        height = input.readInt32();
                        break;
                    case 66: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                        int start = emoticonCode == null ? 0 : emoticonCode.length;
                        Emoticon.Code[] values = new Emoticon.Code[start + count];
                        if (start != 0) {
                            System.arraycopy(emoticonCode, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new Emoticon.Code();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        emoticonCode = values;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Emoticon parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Emoticon(), data);
        }

        public static Emoticon parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Emoticon().mergeFrom(input);
        }

        public static final class Code extends MessageNano {
            private static volatile Code[] _emptyArray;

            public static Code[] emptyArray() {
                if (_emptyArray == null) {
                    synchronized (InternalNano.LAZY_INIT_LOCK) {
                        if (_emptyArray == null) {
                            _emptyArray = new Code[0];
                        }
                    }
                }
                return _emptyArray;
            }

            public String language;
            public String code;

            public Code() {
                clear();
            }

            public Code clear() {
                language = "";
                code = "";
                cachedSize = -1;
                return this;
            }

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!language.equals("")) {
                    output.writeString(1, language);
                }
                if (!code.equals("")) {
                    output.writeString(2, code);
                }
                super.writeTo(output);
            }

            @Override
            protected int computeSerializedSize() {
                int size = super.computeSerializedSize();
                if (!language.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(1, language);
                }
                if (!code.equals("")) {
                    size += CodedOutputByteBufferNano.computeStringSize(2, code);
                }
                return size;
            }

            @Override
            public Code mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int readTag = input.readTag();
                    switch (readTag) {
                        case 0:
                            return this;
                        case 10:
                            language = input.readString();
                            break;
                        case 18:
                            code = input.readString();
                            break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, readTag)) {
                                return this;
                            }
                            break;
                    }
                }
            }

            public static Code parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
                return MessageNano.mergeFrom(new Code(), data);
            }

            public static Code parseFrom(CodedInputByteBufferNano input) throws IOException {
                return new Code().mergeFrom(input);
            }
        }
    }

    public static final class File extends MessageNano {
        private static volatile File[] _emptyArray;

        public static File[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new File[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String uri;
        public String name;
        public String ext;
        public byte[] extra;
        public long contentLength;

        public File() {
            clear();
        }

        public File clear() {
            uri = "";
            name = "";
            ext = "";
            extra = WireFormatNano.EMPTY_BYTES;
            contentLength = 0L;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!uri.equals("")) {
                output.writeString(1, uri);
            }
            if (!name.equals("")) {
                output.writeString(2, name);
            }
            if (!ext.equals("")) {
                output.writeString(3, ext);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(4, extra);
            }
            if (contentLength != 0L) {
                output.writeInt64(5, contentLength);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, uri);
            }
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, name);
            }
            if (!ext.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, ext);
            }
            if (!java.util.Arrays.equals(extra, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(4, extra);
            }
            if (contentLength != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(5, contentLength);
            }
            return size;
        }

        @Override
        public File mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        uri = input.readString();
                        break;
                    case 18:
                        name = input.readString();
                        break;
                    case 26:
                        ext = input.readString();
                        break;
                    case 34:
                        extra = input.readBytes();
                        break;
                    case 40:
                        contentLength = input.readInt64();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static File parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new File(), data);
        }

        public static File parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new File().mergeFrom(input);
        }
    }

    public static final class Image extends MessageNano {
        private static volatile Image[] _emptyArray;

        public static Image[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Image[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long contentLength;
        public int height;
        public int width;
        public String uri;
        public Image originalImage;

        public Image() {
            clear();
        }

        public Image clear() {
            contentLength = 0L;
            height = 0;
            width = 0;
            uri = "";
            originalImage = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (contentLength != 0L) {
                output.writeInt64(1, contentLength);
            }
            if (height != 0) {
                output.writeInt32(2, height);
            }
            if (width != 0) {
                output.writeInt32(3, width);
            }
            if (!uri.equals("")) {
                output.writeString(4, uri);
            }
            if (originalImage != null) {
                output.writeMessage(5, originalImage);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (contentLength != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, contentLength);
            }
            if (height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, height);
            }
            if (width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, width);
            }
            if (!uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, uri);
            }
            if (originalImage != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, originalImage);
            }
            return size;
        }

        @Override
        public Image mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        contentLength = input.readInt64();
                        break;
                    case 16:
                        height = input.readInt32();
                        break;
                    case 24:
                        width = input.readInt32();
                        break;
                    case 34:
                        uri = input.readString();
                        break;
                    case 42:
                        if (originalImage == null) {
                            originalImage = new Image();
                        }
                        input.readMessage(originalImage);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Image parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Image(), data);
        }

        public static Image parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Image().mergeFrom(input);
        }
    }

    public static final class Media extends MessageNano {
        private static volatile Media[] _emptyArray;

        public static Media[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Media[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String name;
        public int pos;
        public String url;
        public Image image;
        public Audio audio;
        public Video video;
        public File file;
        public Emoticon emoticon;

        public Media() {
            clear();
        }

        public Media clear() {
            name = "";
            pos = 0;
            url = "";
            image = null;
            audio = null;
            video = null;
            file = null;
            emoticon = null;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) {
                output.writeString(1, name);
            }
            if (pos != 0) {
                output.writeInt32(2, pos);
            }
            if (!url.equals("")) {
                output.writeString(3, url);
            }
            if (image != null) {
                output.writeMessage(4, image);
            }
            if (audio != null) {
                output.writeMessage(5, audio);
            }
            if (video != null) {
                output.writeMessage(6, video);
            }
            if (file != null) {
                output.writeMessage(7, file);
            }
            if (emoticon != null) {
                output.writeMessage(8, emoticon);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, name);
            }
            if (pos != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, pos);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, url);
            }
            if (image != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(4, image);
            }
            if (audio != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(5, audio);
            }
            if (video != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(6, video);
            }
            if (file != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(7, file);
            }
            if (emoticon != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, emoticon);
            }
            return size;
        }

        @Override
        public Media mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        name = input.readString();
                        break;
                    case 16:
                        pos = input.readInt32();
                        break;
                    case 26:
                        url = input.readString();
                        break;
                    case 34:
                        if (image == null) {
                            image = new Image();
                        }
                        input.readMessage(image);
                        break;
                    case 42:
                        if (audio == null) {
                            audio = new Audio();
                        }
                        input.readMessage(audio);
                        break;
                    case 50:
                        if (video == null) {
                            video = new Video();
                        }
                        input.readMessage(video);
                        break;
                    case 58:
                        if (file == null) {
                            file = new File();
                        }
                        input.readMessage(file);
                        break;
                    case 66:
                        if (emoticon == null) {
                            emoticon = new Emoticon();
                        }
                        input.readMessage(emoticon);
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Media parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Media(), data);
        }

        public static Media parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Media().mergeFrom(input);
        }

        public Image getImage() {
            return image;
        }

        public Audio getAudio() {
            return audio;
        }

        public Video getVideo() {
            return video;
        }

        public File getFile() {
            return file;
        }

        public Emoticon getEmoticon() {
            return emoticon;
        }

        public boolean hasImage() {
            return image != null;
        }

        public Media setImage(Image value) {
            audio = null;
            video = null;
            file = null;
            emoticon = null;
            image = value;
            return this;
        }

        public boolean hasAudio() {
            return audio != null;
        }

        public Media setAudio(Audio value) {
            image = null;
            video = null;
            file = null;
            emoticon = null;
            audio = value;
            return this;
        }

        public boolean hasVideo() {
            return video != null;
        }

        public Media setVideo(Video value) {
            image = null;
            audio = null;
            file = null;
            emoticon = null;
            video = value;
            return this;
        }

        public boolean hasFile() {
            return file != null;
        }

        public Media setFile(File value) {
            image = null;
            audio = null;
            video = null;
            emoticon = null;
            file = value;
            return this;
        }

        public boolean hasEmoticon() {
            return emoticon != null;
        }

        public Media setEmoticon(Emoticon value) {
            image = null;
            audio = null;
            video = null;
            file = null;
            emoticon = value;
            return this;
        }
    }

    public static final class MultiMediaMessage extends MessageNano {
        private static volatile MultiMediaMessage[] _emptyArray;

        public static MultiMediaMessage[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new MultiMediaMessage[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Media[] media;
        public String text;
        public String extra;

        public MultiMediaMessage() {
            clear();
        }

        public MultiMediaMessage clear() {
            media = Media.emptyArray();
            text = "";
            extra = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (media != null) {
                for (int i = 0; i < media.length; i++) {
                    if (media[i] != null) {
                        output.writeMessage(1, media[i]);
                    }
                }
            }
            if (!text.equals("")) {
                output.writeString(2, text);
            }
            if (!extra.equals("")) {
                output.writeString(3, extra);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (media != null) {
                for (int i = 0; i < media.length; i++) {
                    if (media[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(1, media[i]);
                    }
                }
            }
            if (!text.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, text);
            }
            if (!extra.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, extra);
            }
            return size;
        }

        @Override
        public MultiMediaMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                        int start = media == null ? 0 : media.length;
                        Media[] values = new Media[start + count];
                        if (start != 0) {
                            System.arraycopy(media, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new Media();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        media = values;
                        break;
                    }
                    case 18:
                        text = input.readString();
                        break;
                    case 26:
                        extra = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static MultiMediaMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new MultiMediaMessage(), data);
        }

        public static MultiMediaMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new MultiMediaMessage().mergeFrom(input);
        }
    }

    public static final class PicUrl extends MessageNano {
        private static volatile PicUrl[] _emptyArray;

        public static PicUrl[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new PicUrl[0];
                    }
                }
            }
            return _emptyArray;
        }

        public String cdn;
        public String url;
        public String urlPattern;
        public String ip;

        public PicUrl() {
            clear();
        }

        public PicUrl clear() {
            cdn = "";
            url = "";
            urlPattern = "";
            ip = "";
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!cdn.equals("")) {
                output.writeString(1, cdn);
            }
            if (!url.equals("")) {
                output.writeString(2, url);
            }
            if (!urlPattern.equals("")) {
                output.writeString(3, urlPattern);
            }
            if (!ip.equals("")) {
                output.writeString(4, ip);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!cdn.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(1, cdn);
            }
            if (!url.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, url);
            }
            if (!urlPattern.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, urlPattern);
            }
            if (!ip.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, ip);
            }
            return size;
        }

        @Override
        public PicUrl mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        cdn = input.readString();
                        break;
                    case 18:
                        url = input.readString();
                        break;
                    case 26:
                        urlPattern = input.readString();
                        break;
                    case 34:
                        ip = input.readString();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static PicUrl parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PicUrl(), data);
        }

        public static PicUrl parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new PicUrl().mergeFrom(input);
        }
    }

    public static final class Video extends MessageNano {
        private static volatile Video[] _emptyArray;

        public static Video[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Video[0];
                    }
                }
            }
            return _emptyArray;
        }

        public long contentLength;
        public int height;
        public int width;
        public int duration;
        public String uri;
        public String coverUri;
        public int type;

        public Video() {
            clear();
        }

        public Video clear() {
            contentLength = 0L;
            height = 0;
            width = 0;
            duration = 0;
            uri = "";
            coverUri = "";
            type = 0;
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (contentLength != 0L) {
                output.writeInt64(1, contentLength);
            }
            if (height != 0) {
                output.writeInt32(2, height);
            }
            if (width != 0) {
                output.writeInt32(3, width);
            }
            if (duration != 0) {
                output.writeInt32(4, duration);
            }
            if (!uri.equals("")) {
                output.writeString(5, uri);
            }
            if (!coverUri.equals("")) {
                output.writeString(6, coverUri);
            }
            if (type != 0) {
                output.writeInt32(7, type);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (contentLength != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(1, contentLength);
            }
            if (height != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, height);
            }
            if (width != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(3, width);
            }
            if (duration != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, duration);
            }
            if (!uri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, uri);
            }
            if (!coverUri.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(6, coverUri);
            }
            if (type != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(7, type);
            }
            return size;
        }

        @Override
        public Video mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        contentLength = input.readInt64();
                        break;
                    case 16:
                        height = input.readInt32();
                        break;
                    case 24:
                        width = input.readInt32();
                        break;
                    case 32:
                        duration = input.readInt32();
                        break;
                    case 42:
                        uri = input.readString();
                        break;
                    case 50:
                        coverUri = input.readString();
                        break;
                    case 56:
                        type = input.readInt32();
                        break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static Video parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Video(), data);
        }

        public static Video parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Video().mergeFrom(input);
        }
    }

    public static final class VoiceCallMessageContent extends MessageNano {
        private static volatile VoiceCallMessageContent[] _emptyArray;

        public static VoiceCallMessageContent[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new VoiceCallMessageContent[0];
                    }
                }
            }
            return _emptyArray;
        }

        public int chatMode;
        public int callType;
        public String title;
        public int maxCount;
        public String roomId;
        public long startTimeMs;
        public long endTimeMs;
        public ImBasic.User host;
        public ImBasic.User fromUser;
        public int status;
        public ImBasic.User[] participant;

        public VoiceCallMessageContent() {
            clear();
        }

        public VoiceCallMessageContent clear() {
            chatMode = 0;
            callType = 0;
            title = "";
            maxCount = 0;
            roomId = "";
            startTimeMs = 0L;
            endTimeMs = 0L;
            host = null;
            fromUser = null;
            status = 0;
            participant = ImBasic.User.emptyArray();
            cachedSize = -1;
            return this;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (chatMode != 0) {
                output.writeInt32(1, chatMode);
            }
            if (callType != 0) {
                output.writeInt32(2, callType);
            }
            if (!title.equals("")) {
                output.writeString(3, title);
            }
            if (maxCount != 0) {
                output.writeInt32(4, maxCount);
            }
            if (!roomId.equals("")) {
                output.writeString(5, roomId);
            }
            if (startTimeMs != 0L) {
                output.writeInt64(6, startTimeMs);
            }
            if (endTimeMs != 0L) {
                output.writeInt64(7, endTimeMs);
            }
            if (host != null) {
                output.writeMessage(8, host);
            }
            if (fromUser != null) {
                output.writeMessage(9, fromUser);
            }
            if (status != 0) {
                output.writeInt32(10, status);
            }
            if (participant != null) {
                for (int i = 0; i < participant.length; i++) {
                    if (participant[i] != null) {
                        output.writeMessage(11, participant[i]);
                    }
                }
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (chatMode != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, chatMode);
            }
            if (callType != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(2, callType);
            }
            if (!title.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(3, title);
            }
            if (maxCount != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(4, maxCount);
            }
            if (!roomId.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(5, roomId);
            }
            if (startTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(6, startTimeMs);
            }
            if (endTimeMs != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(7, endTimeMs);
            }
            if (host != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, host);
            }
            if (fromUser != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(9, fromUser);
            }
            if (status != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(10, status);
            }
            if (participant != null) {
                for (int i = 0; i < participant.length; i++) {
                    if (participant[i] != null) {
                        size += CodedOutputByteBufferNano.computeMessageSize(11, participant[i]);
                    }
                }
            }
            return size;
        }

        @Override
        public VoiceCallMessageContent mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int readTag = input.readTag();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        chatMode = input.readInt32();
                        break;
                    case 16:
                        callType = input.readInt32();
                        break;
                    case 26:
                        title = input.readString();
                        break;
                    case 32:
                        maxCount = input.readInt32();
                        break;
                    case 42:
                        roomId = input.readString();
                        break;
                    case 48:
                        startTimeMs = input.readInt64();
                        break;
                    case 56:
                        endTimeMs = input.readInt64();
                        break;
                    case 66:
                        if (host == null) {
                            host = new ImBasic.User();
                        }
                        input.readMessage(host);
                        break;
                    case 74:
                        if (fromUser == null) {
                            fromUser = new ImBasic.User();
                        }
                        input.readMessage(fromUser);
                        break;
                    case 80:
                        status = input.readInt32();
                        break;
                    case 90: {
                        int count = WireFormatNano.getRepeatedFieldArrayLength(input, 90);
                        int start = participant == null ? 0 : participant.length;
                        ImBasic.User[] values = new ImBasic.User[start + count];
                        if (start != 0) {
                            System.arraycopy(participant, 0, values, 0, start);
                        }
                        for (int i = start; i < values.length; i++) {
                            values[i] = new ImBasic.User();
                            input.readMessage(values[i]);
                            if (i < values.length - 1) {
                                input.readTag();
                            }
                        }
                        participant = values;
                        break;
                    }
                    default:
                        if (!WireFormatNano.parseUnknownField(input, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        public static VoiceCallMessageContent parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VoiceCallMessageContent(), data);
        }

        public static VoiceCallMessageContent parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new VoiceCallMessageContent().mergeFrom(input);
        }
    }
}
