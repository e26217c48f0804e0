package com.kuaishou.protobuf.kfs.feature;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessageV3;

public final class FeatureProto {

    public static Descriptors.FileDescriptor fileDescriptor;

    public static final Descriptors.Descriptor bytesListDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable bytesListFieldAccessorTable;

    public static final Descriptors.Descriptor floatListDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable floatListFieldAccessorTable;

    public static final Descriptors.Descriptor int64ListDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable int64ListFieldAccessorTable;

    public static final Descriptors.Descriptor metaInfoDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable metaInfoFieldAccessorTable;

    public static final Descriptors.Descriptor featureDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable featureFieldAccessorTable;

    public FeatureProto() {
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u0014ks_kfs_feature.proto\u0012\u0006ks.kfs\"\u001a\n\tBytesList\u0012\r\n\u0005value\u0018\u0001 \u0003(\f\"\u001e\n\tFloatList\u0012\u0011\n\u0005value\u0018\u0001 \u0003(\u0002B\u0002\u0010\u0001\"\u001e\n\tInt64List\u0012\u0011\n\u0005value\u0018\u0001 \u0003(\u0003B\u0002\u0010\u0001\"8\n\bMetaInfo\u0012\u000b\n\u0003fid\u0018\u0001 \u0001(\u0004\u0012\u0011\n\tdimension\u0018\u0002 \u0001(\u0005\u0012\f\n\u0004name\u0018\u0003 \u0001(\t\"\u00ac\u0001\n\u0007Feature\u0012'\n\nbytes_list\u0018\u0001 \u0001(\u000b2\u0011.ks.kfs.BytesListH\u0000\u0012'\n\nfloat_list\u0018\u0002 \u0001(\u000b2\u0011.ks.kfs.FloatListH\u0000\u0012'\n\nint64_list\u0018\u0003 \u0001(\u000b2\u0011.ks.kfs.Int64ListH\u0000\u0012\u001e\n\u0004meta\u0018\u0004 \u0001(\u000b2\u0010.ks.kfs.MetaInfoB\u0006\n\u0004kindB6\n!com.kuaishou.protobuf.kfs.featureB\fFeatureProtoP\u0001\u00f8\u0001\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor) {
                FeatureProto.setFileDescriptor(fileDescriptor);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        bytesListDescriptor = getFileDescriptor().getMessageTypes().get(0);
        String[] bytesVector = {"Value"};
        bytesListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(bytesListDescriptor, bytesVector);
        floatListDescriptor = getFileDescriptor().getMessageTypes().get(1);
        String[] floatVector = {"Value"};
        floatListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(floatListDescriptor, floatVector);
        int64ListDescriptor = getFileDescriptor().getMessageTypes().get(2);
        String[] int64Vector = {"Value"};
        int64ListFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(int64ListDescriptor, int64Vector);
        metaInfoDescriptor = getFileDescriptor().getMessageTypes().get(3);
        String[] metaVector = {"Fid", "Dimension", "Name"};
        metaInfoFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(metaInfoDescriptor, metaVector);
        featureDescriptor = getFileDescriptor().getMessageTypes().get(4);
        String[] featureVector = {"BytesList", "FloatList", "Int64List", "Meta", "Kind"};
        featureFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(featureDescriptor, featureVector);
    }
}
