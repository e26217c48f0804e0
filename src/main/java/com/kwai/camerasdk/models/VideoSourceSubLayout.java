package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.GeneratedMessageLite$MethodToInvoke;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ai;
import com.google.protobuf.fj;
import com.google.protobuf.gs;
import com.google.protobuf.gy;
import com.google.protobuf.gz;
import com.google.protobuf.ke;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Wire message for one sub-layout: a layout index enum, a viewport given as four floats, and an
 * int rotation. The setters are package-private, so code outside this package changes values only
 * through VideoSourceSubLayout$Builder.
 */
public final class VideoSourceSubLayout extends GeneratedMessageLite<VideoSourceSubLayout, VideoSourceSubLayout$Builder> implements VideoSourceSubLayoutOrBuilder {
    public static final int LAYOUT_INDEX_FIELD_NUMBER = 1;
    private static volatile ke<VideoSourceSubLayout> PARSER;
    /**
     * Every parseFrom and newBuilder starts from this instance, and the static block makes it
     * immutable, so it must never be changed directly.
     */
    static final VideoSourceSubLayout DEFAULT_INSTANCE = new VideoSourceSubLayout();
    private int layoutIndex_;
    private int rotation_;
    private float viewportHeight_;
    private float viewportWidth_;
    private float viewportX_;
    private float viewportY_;

    private VideoSourceSubLayout() {
    }

    public int getLayoutIndexValue() {
        return this.layoutIndex_;
    }

    /**
     * Numbers this enum does not know map to UNRECOGNIZED instead of null. getLayoutIndexValue
     * still returns the raw number, so an unknown value is kept in the field.
     */
    public SubLayoutIndex getLayoutIndex() {
        SubLayoutIndex result = SubLayoutIndex.forNumber(this.layoutIndex_);
        return result == null ? SubLayoutIndex.UNRECOGNIZED : result;
    }

    final void setLayoutIndexValue(int value) {
        this.layoutIndex_ = value;
    }

    /**
     * A null enum throws NullPointerException and leaves the field unchanged. To store a number
     * the enum does not know, use setLayoutIndexValue.
     */
    final void setLayoutIndex(SubLayoutIndex value) {
        if (value != null) {
            this.layoutIndex_ = value.getNumber();
            return;
        }
        throw new NullPointerException();
    }

    final void clearLayoutIndex() {
        this.layoutIndex_ = 0;
    }

    public static final int VIEWPORT_X_FIELD_NUMBER = 2;

    public float getViewportX() {
        return this.viewportX_;
    }

    final void setViewportX(float value) {
        this.viewportX_ = value;
    }

    final void clearViewportX() {
        this.viewportX_ = 0.0f;
    }

    public static final int VIEWPORT_Y_FIELD_NUMBER = 3;

    public float getViewportY() {
        return this.viewportY_;
    }

    final void setViewportY(float value) {
        this.viewportY_ = value;
    }

    final void clearViewportY() {
        this.viewportY_ = 0.0f;
    }

    public static final int VIEWPORT_WIDTH_FIELD_NUMBER = 4;

    public float getViewportWidth() {
        return this.viewportWidth_;
    }

    final void setViewportWidth(float value) {
        this.viewportWidth_ = value;
    }

    final void clearViewportWidth() {
        this.viewportWidth_ = 0.0f;
    }

    public static final int VIEWPORT_HEIGHT_FIELD_NUMBER = 5;

    public float getViewportHeight() {
        return this.viewportHeight_;
    }

    final void setViewportHeight(float value) {
        this.viewportHeight_ = value;
    }

    final void clearViewportHeight() {
        this.viewportHeight_ = 0.0f;
    }

    public static final int ROTATION_FIELD_NUMBER = 6;

    public int getRotation() {
        return this.rotation_;
    }

    final void setRotation(int value) {
        this.rotation_ = value;
    }

    final void clearRotation() {
        this.rotation_ = 0;
    }

    /**
     * Each field is written only when it differs from its default, so an all-default message
     * writes nothing. The float checks use !=, so -0.0f counts as zero and is omitted, while NaN
     * is written. These conditions must match getSerializedSize field by field.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
        // clearLayoutIndex and VISIT treat 0 as unset. They agree with this check only while
        // kLayoutIndexCamera has number 0.
        if (this.layoutIndex_ != SubLayoutIndex.kLayoutIndexCamera.getNumber()) {
            output.e(1, this.layoutIndex_);
        }
        if (this.viewportX_ != 0.0f) {
            output.a(2, this.viewportX_);
        }
        if (this.viewportY_ != 0.0f) {
            output.a(3, this.viewportY_);
        }
        if (this.viewportWidth_ != 0.0f) {
            output.a(4, this.viewportWidth_);
        }
        if (this.viewportHeight_ != 0.0f) {
            output.a(5, this.viewportHeight_);
        }
        if (this.rotation_ != 0) {
            output.c(6, this.rotation_);
        }
    }

    /**
     * memoizedSerializedSize holds -1 until the first call, and after that the cached total is
     * returned. Fields must therefore not change once the size has been taken. Example: with only
     * viewportX set the size is 5 bytes, one tag byte (21) plus a four-byte float.
     */
    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int result = 0;
        if (this.layoutIndex_ != SubLayoutIndex.kLayoutIndexCamera.getNumber()) {
            result = 0 + CodedOutputStream.i(1, this.layoutIndex_);
        }
        if (this.viewportX_ != 0.0f) {
            result += CodedOutputStream.b(2, this.viewportX_);
        }
        if (this.viewportY_ != 0.0f) {
            result += CodedOutputStream.b(3, this.viewportY_);
        }
        if (this.viewportWidth_ != 0.0f) {
            result += CodedOutputStream.b(4, this.viewportWidth_);
        }
        if (this.viewportHeight_ != 0.0f) {
            result += CodedOutputStream.b(5, this.viewportHeight_);
        }
        if (this.rotation_ != 0) {
            result += CodedOutputStream.g(6, this.rotation_);
        }
        this.memoizedSerializedSize = result;
        return result;
    }

    public static VideoSourceSubLayout parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(ByteBuffer data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(ByteString data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static VideoSourceSubLayout parseFrom(byte[] data, fj extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(InputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseFrom(InputStream input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoSourceSubLayout parseDelimitedFrom(InputStream input) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseDelimitedFrom(InputStream input, fj extensionRegistry) throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static VideoSourceSubLayout parseFrom(ai input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static VideoSourceSubLayout parseFrom(ai input, fj extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * A builder starts from DEFAULT_INSTANCE. The overload with a prototype then merges the
     * prototype's values on top.
     */
    public static VideoSourceSubLayout$Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    public static VideoSourceSubLayout$Builder newBuilder(VideoSourceSubLayout prototype) {
        return ((VideoSourceSubLayout$Builder) DEFAULT_INSTANCE.toBuilder()).mergeFrom(prototype);
    }

    protected final Object dynamicMethod(GeneratedMessageLite$MethodToInvoke method, Object arg0, Object arg1) {
        boolean hasRotation = false;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new VideoSourceSubLayout();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new VideoSourceSubLayout$Builder();
            case VISIT:
                gz visitor = (gz) arg0;
                VideoSourceSubLayout other = (VideoSourceSubLayout) arg1;
                // Presence is judged by a non-default value, so a field explicitly set to 0 or
                // 0.0f counts as absent to the visitor.
                this.layoutIndex_ = visitor.a(this.layoutIndex_ != 0, this.layoutIndex_, other.layoutIndex_ != 0, other.layoutIndex_);
                this.viewportX_ = visitor.a(this.viewportX_ != 0.0f, this.viewportX_, other.viewportX_ != 0.0f, other.viewportX_);
                this.viewportY_ = visitor.a(this.viewportY_ != 0.0f, this.viewportY_, other.viewportY_ != 0.0f, other.viewportY_);
                this.viewportWidth_ = visitor.a(this.viewportWidth_ != 0.0f, this.viewportWidth_, other.viewportWidth_ != 0.0f, other.viewportWidth_);
                this.viewportHeight_ = visitor.a(this.viewportHeight_ != 0.0f, this.viewportHeight_, other.viewportHeight_ != 0.0f, other.viewportHeight_);
                int thisRotation = this.rotation_;
                if (this.rotation_ != 0) {
                    hasRotation = true;
                }
                this.rotation_ = visitor.a(hasRotation, thisRotation, other.rotation_ != 0, other.rotation_);
                if (visitor == gy.a) {
                    return this;
                }
                return this;
            // Reads tags until tag 0, which means end of input. Each tag is the field number << 3
            // | wire type. 8 is field 1 as a varint. 21, 29, 37 and 45 are fields 2 to 5 as 32-bit
            // floats, for example 2<<3|5 = 21. 48 is field 6 as a varint. A field that appears
            // again overwrites the earlier value.
            case MERGE_FROM_STREAM:
                ai input = (ai) arg0;
                fj extensionRegistry = (fj) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.layoutIndex_ = input.n();
                                break;
                            case 21:
                                this.viewportX_ = input.c();
                                break;
                            case 29:
                                this.viewportY_ = input.c();
                                break;
                            case 37:
                                this.viewportWidth_ = input.c();
                                break;
                            case 45:
                                this.viewportHeight_ = input.c();
                                break;
                            case 48:
                                this.rotation_ = input.m();
                                break;
                            default:
                                // Tags not listed above go to input.b, and a false result ends the
                                // loop.
                                if (input.b(tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Parse failures leave wrapped in RuntimeException, with this partly
                        // filled message attached. Plain IOExceptions are turned into
                        // InvalidProtocolBufferException first.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // falls through to return the default instance
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked locking: PARSER is volatile, and the local copy avoids a second
                // volatile read on the common path. Only one parser is ever stored, even when
                // several threads make the first call at once.
                ke<VideoSourceSubLayout> parser = PARSER;
                if (parser == null) {
                    synchronized (VideoSourceSubLayout.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new gs<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static VideoSourceSubLayout getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ke<VideoSourceSubLayout> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        // Freezes the shared default before any caller can obtain it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
