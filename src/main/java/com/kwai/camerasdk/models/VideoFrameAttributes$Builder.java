/*
 * Builds VideoFrameAttributes messages by forwarding each getter and mutator to the wrapped
 * message held in the inherited instance field. Every mutator first calls copyOnWrite, then calls
 * the matching package-private method on the message, then returns this so that calls can be
 * chained. Because of copyOnWrite, a message already returned by build() is not changed by later
 * edits to the builder. Getters read the current instance directly and never copy it. Presence and
 * default rules come from the message: the message-typed fields are present only while non-null,
 * and scalar fields count as unset only at their zero value.
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

public final class VideoFrameAttributes$Builder extends
        GeneratedMessageLite.Builder<VideoFrameAttributes, VideoFrameAttributes$Builder> implements
        VideoFrameAttributesOrBuilder
{
    /**
     * The builder starts out wrapping the frozen DEFAULT_INSTANCE, so the first mutator's
     * copyOnWrite must run before any field is touched, or the shared default would be altered.
     * Instances are made by newBuilder and by the NEW_BUILDER case of dynamicMethod.
     */
    VideoFrameAttributes$Builder()
    {
        super(VideoFrameAttributes.DEFAULT_INSTANCE);
    }

    public boolean hasTransform()
    {
        return instance.hasTransform();
    }

    public Transform getTransform()
    {
        return instance.getTransform();
    }

    /**
     * A null value throws NullPointerException. After this call hasTransform is true even if value
     * is an empty Transform, and writeTo then emits field 1.
     */
    public VideoFrameAttributes$Builder setTransform(Transform value)
    {
        copyOnWrite();
        instance.setTransform(value);
        return this;
    }

    /**
     * build() is called at once and its result is stored, so later edits to builderForValue do not
     * reach this message.
     */
    public VideoFrameAttributes$Builder setTransform(
            Transform$Builder builderForValue)
    {
        copyOnWrite();
        instance.setTransform(builderForValue);
        return this;
    }

    /**
     * With no transform stored, value itself is stored. With a non-default one, the fields of
     * value are merged into a copy. For example, if the stored transform sets one field and value
     * sets another, both are kept.
     */
    public VideoFrameAttributes$Builder mergeTransform(Transform value)
    {
        copyOnWrite();
        instance.mergeTransform(value);
        return this;
    }

    /**
     * Afterwards hasTransform is false and getTransform returns Transform.getDefaultInstance()
     * instead of null.
     */
    public VideoFrameAttributes$Builder clearTransform()
    {
        copyOnWrite();
        instance.clearTransform();
        return this;
    }

    /**
     * The wrapper stops callers from editing the instance's list directly, which would skip
     * copyOnWrite and could change a message that was already built.
     */
    public List<FaceData> getFacesList()
    {
        return Collections.unmodifiableList(
                instance.getFacesList());
    }

    public int getFacesCount()
    {
        return instance.getFacesCount();
    }

    public FaceData getFaces(int index)
    {
        return instance.getFaces(index);
    }

    /**
     * The index must already exist. With two faces, indices 0 and 1 are valid and setFaces(2, f)
     * fails; use addFaces to grow the list.
     */
    public VideoFrameAttributes$Builder setFaces(
            int index, FaceData value)
    {
        copyOnWrite();
        instance.setFaces(index, value);
        return this;
    }

    public VideoFrameAttributes$Builder setFaces(
            int index, FaceData$Builder builderForValue)
    {
        copyOnWrite();
        instance.setFaces(index, builderForValue);
        return this;
    }

    public VideoFrameAttributes$Builder addFaces(FaceData value)
    {
        copyOnWrite();
        instance.addFaces(value);
        return this;
    }

    /**
     * With two faces, index 2 appends and index 0 shifts the existing faces to positions 1 and 2.
     */
    public VideoFrameAttributes$Builder addFaces(
            int index, FaceData value)
    {
        copyOnWrite();
        instance.addFaces(index, value);
        return this;
    }

    public VideoFrameAttributes$Builder addFaces(
            FaceData$Builder builderForValue)
    {
        copyOnWrite();
        instance.addFaces(builderForValue);
        return this;
    }

    public VideoFrameAttributes$Builder addFaces(
            int index, FaceData$Builder builderForValue)
    {
        copyOnWrite();
        instance.addFaces(index, builderForValue);
        return this;
    }

    /**
     * The faces in values are appended after the existing ones. Writing the result emits one
     * field-2 entry per face, in list order.
     */
    public VideoFrameAttributes$Builder addAllFaces(
            Iterable<? extends FaceData> values)
    {
        copyOnWrite();
        instance.addAllFaces(values);
        return this;
    }

    /**
     * An empty list serializes to nothing, so a cleared list and a list never set parse back the
     * same way.
     */
    public VideoFrameAttributes$Builder clearFaces()
    {
        copyOnWrite();
        instance.clearFaces();
        return this;
    }

    /**
     * The faces after index move down by one. For example, removing index 0 from [a, b] leaves
     * [b].
     */
    public VideoFrameAttributes$Builder removeFaces(int index)
    {
        copyOnWrite();
        instance.removeFaces(index);
        return this;
    }

    /**
     * True once a MetaData has been set or merged, even an empty one, until clearMatadata runs.
     */
    public boolean hasMatadata()
    {
        return instance.hasMatadata();
    }

    public MetaData getMatadata()
    {
        return instance.getMatadata();
    }

    public VideoFrameAttributes$Builder setMatadata(MetaData value)
    {
        copyOnWrite();
        instance.setMatadata(value);
        return this;
    }

    public VideoFrameAttributes$Builder setMatadata(
            MetaData$Builder builderForValue)
    {
        copyOnWrite();
        instance.setMatadata(builderForValue);
        return this;
    }

    /**
     * This follows the same rule as mergeTransform: value is kept by reference when nothing, or
     * only the default, is stored.
     */
    public VideoFrameAttributes$Builder mergeMatadata(MetaData value)
    {
        copyOnWrite();
        instance.mergeMatadata(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearMatadata()
    {
        copyOnWrite();
        instance.clearMatadata();
        return this;
    }

    /**
     * Returns the raw stored number, which may have no ColorSpace constant. getColorSpace maps
     * such a number to UNRECOGNIZED.
     */
    public int getColorSpaceValue()
    {
        return instance.getColorSpaceValue();
    }

    /**
     * Any int is accepted without checking, and writeTo writes it unless it equals the number of
     * kBt601VideoRange.
     */
    public VideoFrameAttributes$Builder setColorSpaceValue(int value)
    {
        copyOnWrite();
        instance.setColorSpaceValue(value);
        return this;
    }

    public ColorSpace getColorSpace()
    {
        return instance.getColorSpace();
    }

    /**
     * A null value throws NullPointerException. Only value.getNumber() is stored.
     */
    public VideoFrameAttributes$Builder setColorSpace(ColorSpace value)
    {
        copyOnWrite();
        instance.setColorSpace(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearColorSpace()
    {
        copyOnWrite();
        instance.clearColorSpace();
        return this;
    }

    public boolean getFromFrontCamera()
    {
        return instance.getFromFrontCamera();
    }

    public VideoFrameAttributes$Builder setFromFrontCamera(boolean value)
    {
        copyOnWrite();
        instance.setFromFrontCamera(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearFromFrontCamera()
    {
        copyOnWrite();
        instance.clearFromFrontCamera();
        return this;
    }

    public int getDisplayLayoutOverrideValue()
    {
        return instance.getDisplayLayoutOverrideValue();
    }

    /**
     * Like setColorSpaceValue, this stores any int. The field is written only when it differs from
     * the number of LAYOUT_NONE.
     */
    public VideoFrameAttributes$Builder setDisplayLayoutOverrideValue(int value)
    {
        copyOnWrite();
        instance.setDisplayLayoutOverrideValue(value);
        return this;
    }

    public DisplayLayout getDisplayLayoutOverride()
    {
        return instance.getDisplayLayoutOverride();
    }

    public VideoFrameAttributes$Builder setDisplayLayoutOverride(DisplayLayout value)
    {
        copyOnWrite();
        instance.setDisplayLayoutOverride(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearDisplayLayoutOverride()
    {
        copyOnWrite();
        instance.clearDisplayLayoutOverride();
        return this;
    }

    public boolean getIsCaptured()
    {
        return instance.getIsCaptured();
    }

    public VideoFrameAttributes$Builder setIsCaptured(boolean value)
    {
        copyOnWrite();
        instance.setIsCaptured(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearIsCaptured()
    {
        copyOnWrite();
        instance.clearIsCaptured();
        return this;
    }

    public float getFov()
    {
        return instance.getFov();
    }

    public VideoFrameAttributes$Builder setFov(float value)
    {
        copyOnWrite();
        instance.setFov(value);
        return this;
    }

    /**
     * Resets the field to 0F, so writeTo leaves field 8 out and a parsed copy reads 0F.
     */
    public VideoFrameAttributes$Builder clearFov()
    {
        copyOnWrite();
        instance.clearFov();
        return this;
    }

    public boolean getIsArFrame()
    {
        return instance.getIsArFrame();
    }

    public VideoFrameAttributes$Builder setIsArFrame(boolean value)
    {
        copyOnWrite();
        instance.setIsArFrame(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearIsArFrame()
    {
        copyOnWrite();
        instance.clearIsArFrame();
        return this;
    }

    public boolean hasSystemArData()
    {
        return instance.hasSystemArData();
    }

    public SystemARData getSystemArData()
    {
        return instance.getSystemArData();
    }

    public VideoFrameAttributes$Builder setSystemArData(SystemARData value)
    {
        copyOnWrite();
        instance.setSystemArData(value);
        return this;
    }

    public VideoFrameAttributes$Builder setSystemArData(
            SystemARData$Builder builderForValue)
    {
        copyOnWrite();
        instance.setSystemArData(builderForValue);
        return this;
    }

    /**
     * When a non-default SystemARData is already stored, value is merged into a new copy of it.
     * Otherwise value is stored as is and sets presence bit 4.
     */
    public VideoFrameAttributes$Builder mergeSystemArData(SystemARData value)
    {
        copyOnWrite();
        instance.mergeSystemArData(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearSystemArData()
    {
        copyOnWrite();
        instance.clearSystemArData();
        return this;
    }

    public long getUserInfo()
    {
        return instance.getUserInfo();
    }

    /**
     * Zero is the unset value. With 0L, writeTo leaves field 11 out.
     */
    public VideoFrameAttributes$Builder setUserInfo(long value)
    {
        copyOnWrite();
        instance.setUserInfo(value);
        return this;
    }

    public VideoFrameAttributes$Builder clearUserInfo()
    {
        copyOnWrite();
        instance.clearUserInfo();
        return this;
    }

    public boolean hasBracketImageContext()
    {
        return instance.hasBracketImageContext();
    }

    public BracketImageContext getBracketImageContext()
    {
        return instance.getBracketImageContext();
    }

    /**
     * A null value throws from requireNonNull. The call sets presence bit 8, which both
     * hasBracketImageContext and writeTo test.
     */
    public VideoFrameAttributes$Builder setBracketImageContext(BracketImageContext value)
    {
        copyOnWrite();
        instance.setBracketImageContext(value);
        return this;
    }

    public VideoFrameSource getFrameSource()
    {
        return instance.getFrameSource();
    }

    /**
     * Stores value.getNumber() without a null check, so a null value throws NullPointerException.
     * Numbers that forNumber cannot map read back as UNRECOGNIZED.
     */
    public VideoFrameAttributes$Builder setFrameSource(VideoFrameSource value)
    {
        copyOnWrite();
        instance.setFrameSource(value);
        return this;
    }

    public int getFrameNumberKey()
    {
        return instance.getFrameNumberKey();
    }

    /**
     * Written as field 14 only when nonzero, so a key of 0 is indistinguishable from an unset one
     * after parsing.
     */
    public VideoFrameAttributes$Builder setFrameNumberKey(int value)
    {
        copyOnWrite();
        instance.setFrameNumberKey(value);
        return this;
    }

    public boolean getIsFirstFrame()
    {
        return instance.getIsFirstFrame();
    }

    public VideoFrameAttributes$Builder setIsFirstFrame(boolean value)
    {
        copyOnWrite();
        instance.setIsFirstFrame(value);
        return this;
    }

    public boolean getDump()
    {
        return instance.getDump();
    }

    public VideoFrameAttributes$Builder setDump(boolean value)
    {
        copyOnWrite();
        instance.setDump(value);
        return this;
    }

    /**
     * Written as int64 field 17 only when nonzero.
     */
    public long getCameraSessionId()
    {
        return instance.getCameraSessionId();
    }

    public VideoFrameAttributes$Builder setCameraSessionId(long value)
    {
        copyOnWrite();
        instance.setCameraSessionId(value);
        return this;
    }

    /**
     * Stored with no range check. A value of 0 is not serialized.
     */
    public VideoFrameAttributes$Builder setSourceId(int value)
    {
        copyOnWrite();
        instance.setSourceId(value);
        return this;
    }

    public int getImageKey()
    {
        return instance.getImageKey();
    }

    public VideoFrameAttributes$Builder setImageKey(int value)
    {
        copyOnWrite();
        instance.setImageKey(value);
        return this;
    }

    /**
     * The field starts as the empty string rather than null, and an empty value is not written.
     */
    public String getExtractFrameCharacteristic()
    {
        return instance.getExtractFrameCharacteristic();
    }

    public int getExtractFrameType()
    {
        // Returns the raw int stored for field 21. It is written only when nonzero.
        return instance.getExtractFrameType();
    }
}
