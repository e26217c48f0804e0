// The light-hair effect config's reader interface, written from the getters that FMLightHairConfig and its
// Builder mark as overrides (as protoc gives it beside a message).
package com.kwai.video.westeros.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface FMLightHairConfigOrBuilder extends MessageLiteOrBuilder {
    String getTemplateResPath();

    ByteString getTemplateResPathBytes();

    String getHairSegResPath();

    ByteString getHairSegResPathBytes();

    String getDarkResPath();

    ByteString getDarkResPathBytes();

    String getLightResPath();

    ByteString getLightResPathBytes();

    String getColorLutPath();

    ByteString getColorLutPathBytes();

    float getIntensity();

    float getBoundingLeft();

    float getBoundingTop();

    float getBoundingWidth();

    float getBoundingHeight();
}
