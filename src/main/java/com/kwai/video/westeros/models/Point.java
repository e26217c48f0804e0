package com.kwai.video.westeros.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Point extends GeneratedMessageLite<Point, Point$Builder> implements PointOrBuilder {
    public static final int X_FIELD_NUMBER = 1;
    public static final int Y_FIELD_NUMBER = 2;
    static final Point DEFAULT_INSTANCE = new Point();
    private static volatile Parser<Point> PARSER;
    private float x_;
    private float y_;

    private int memoizedSerializedSize = -1;

    private Point() {
    }

    public float getX() {
        return this.x_;
    }

    final void setX(float value) {
        this.x_ = value;
    }

    final void clearX() {
        this.x_ = 0.0F;
    }

    public float getY() {
        return this.y_;
    }

    final void setY(float value) {
        this.y_ = value;
    }

    final void clearY() {
        this.y_ = 0.0F;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        if (this.x_ != 0.0F) {
            output.writeFloat(1, this.x_);
        }
        if (this.y_ != 0.0F) {
            output.writeFloat(2, this.y_);
        }
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (this.x_ != 0.0F) {
            size = 0 + CodedOutputStream.computeFloatSize(1, this.x_);
        }
        if (this.y_ != 0.0F) {
            size += CodedOutputStream.computeFloatSize(2, this.y_);
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    public static Point parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Point parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (Point) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Point parseFrom(InputStream input) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point parseDelimitedFrom(InputStream input) throws IOException {
        return (Point) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Point) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point parseFrom(CodedInputStream input) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Point parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (Point) parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Point$Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static Point$Builder newBuilder(Point prototype) {
        return (Point$Builder) (DEFAULT_INSTANCE.createBuilder(prototype));
    }

    @Override

    protected final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {

    
    switch (method) {

    
    
    case NEW_MUTABLE_INSTANCE:

    
    
    
    return new Point();

    
    
    case NEW_BUILDER:

    
    
    
    return new Point$Builder();

    
    
    // The runtime merges, parses and makes immutable from this field table, which protoc

    
    
    // gives for the fields and numbers that writeTo uses.

    
    
    case BUILD_MESSAGE_INFO:

    
    
    
    Object[] objects = new Object[] {"x_", "y_"};

    
    
    
    String info = "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0001\u0002\u0001";

    
    
    
    return newMessageInfo(DEFAULT_INSTANCE, info, objects);

    
    
    case GET_DEFAULT_INSTANCE:

    
    
    
    return DEFAULT_INSTANCE;

    
    
    case GET_PARSER:

    
    
    
    if (PARSER == null) {

    
    
    
    
    synchronized (Point.class) {

    
    
    
    
    
    if (PARSER == null) {

    
    
    
    
    
    
    PARSER = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);

    
    
    
    
    
    }

    
    
    
    
    }

    
    
    
    }

    
    
    
    return PARSER;

    
    
    // No field is required, so the message is always initialized.

    
    
    case GET_MEMOIZED_IS_INITIALIZED:

    
    
    
    return (byte) 1;

    
    
    case SET_MEMOIZED_IS_INITIALIZED:

    
    
    
    return null;

    
    
    default:

    
    
    
    throw new UnsupportedOperationException();

    
    }

    }

    static {
        registerDefaultInstance(Point.class, DEFAULT_INSTANCE);
    }

    public static Point getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<Point> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
