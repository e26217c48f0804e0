/*
 * Holds the settings that describe one camera effect as a protobuf nano message, and converts them
 * to and from the protobuf wire format. clear() sets every field to its default. writeTo and
 * computeSerializedSize walk the fields in the same order and skip the same default values, so the
 * byte count the size method returns matches what writeTo emits. mergeFrom reads tags until the
 * input ends: scalar fields are overwritten, repeated string fields are appended to, nested
 * messages are merged into and map fields gain entries. The static parseFrom methods build a fresh
 * instance and feed it to mergeFrom. Each public serialization and parsing entry point first asks
 * PatchProxy for a result and, if one is given, returns that instead of running its own body.
 */
package com.kwai.camera.model.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Map;

public final class EffectDescription extends MessageNano {

    /**
     * Shared zero-length array, created on first use by emptyArray(). It is volatile, so a thread
     * that sees a non-null value also sees the fully built array.
     */
    public static volatile EffectDescription[] _emptyArray;
    /**
     * Uses double-checked locking on the library-wide InternalNano.LAZY_INIT_LOCK. The
     * unsynchronized test keeps the common path lock-free, and the second test inside the lock
     * stops two racing threads from each creating an array. Once it is set, every caller gets the
     * same instance.
     */
    public static EffectDescription[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EffectDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * On read, only 0, 1 and 2 are accepted. mergeFrom drops any other number and keeps the value
     * the field already had.
     */
    public int cameraFacing;
    /**
     * On read, only 0 to 3 are accepted. Other values are dropped without changing the field.
     */
    public int videoLength;
    public boolean eraseAudio;
    public boolean resetWhenRecord;
    public int androidFrameworkVersion;
    public boolean disableCustomBeautify;
    public boolean disableCustomMakeup;
    public boolean disableCustomColorFilter;
    public boolean needTouch;
    public boolean needSwipe;
    public boolean needPinch;
    public boolean orientationLocked;
    public boolean useLastFrameForCover;
    /**
     * Map fields stay null until an entry is read or a map is assigned. While null, writeTo and
     * computeSerializedSize skip them entirely.
     */
    public java.util.Map<String, String> localeTips;
    /**
     * Written only when its bit pattern differs from +0.0. So -0.0 and NaN are sent, but +0.0 is
     * treated as unset.
     */
    public double audioPosition;
    /**
     * Starts as the empty string, which writeTo treats as unset and does not write.
     */
    public String audioPath;
    public boolean needSwapFace;
    /**
     * Repeated string field 18. Null elements are skipped both when writing and when counting
     * size. Reading appends to the existing array rather than replacing it.
     */
    public String[] swapFaceEmbededImages;
    public boolean enableVideoStabilization;
    /**
     * Nested messages stay null until set or read. mergeFrom creates one on first sight and merges
     * any later occurrence of the same field into that instance.
     */
    public AdjustIntensityConfig adjustIntensityConfig;
    public CaptureOriginalConfig captureOriginalConfig;
    public LookupConfig lookupConfig;
    public java.util.Map<String, String> frontCameraLocaleTips;
    public java.util.Map<String, String> backCameraLocaleTips;
    public boolean effectHasAudio;
    /**
     * Repeated string field 26, with the same null-skipping and append-on-read rules as
     * swapFaceEmbededImages.
     */
    public String[] effects;
    /**
     * On read, only 0 to 3 are accepted. Other values leave the field as it was.
     */
    public int arSpec;
    /**
     * Compared by bit pattern like audioPosition: -0.0f and NaN are written, +0.0f is not.
     */
    public float giftDisplayTime;
    public java.util.Map<String, String> topic;
    public boolean isMemojiEffect;
    public String memojiStyleConfigJson;
    public boolean needLocation;
    public int activityId;
    /**
     * Repeated string field 35, handled the same way as the other two string arrays.
     */
    public String[] swapFaceEmbededIcon;
    public boolean disableBackgroundMusic;
    public boolean needMusicWave;
    public java.util.Map<String, String> customStickerJson;
    /**
     * On read, only 0 or 1 is accepted.
     */
    public int effectPerformance;

    /**
     * Starts from the defaults set by clear(), so a new instance produces no field bytes of its
     * own when written.
     */
    public EffectDescription() {
        clear();
    }

    /**
     * Resets each field to the value writeTo treats as absent: zero, false, the empty string, the
     * shared empty string array, or null for maps and messages. Setting cachedSize to -1 marks any
     * size MessageNano cached earlier as stale. Returns this instance.
     */
    public EffectDescription clear() {
        cameraFacing = 0;
        videoLength = 0;
        eraseAudio = false;
        resetWhenRecord = false;
        androidFrameworkVersion = 0;
        disableCustomBeautify = false;
        disableCustomMakeup = false;
        disableCustomColorFilter = false;
        needTouch = false;
        needSwipe = false;
        needPinch = false;
        orientationLocked = false;
        useLastFrameForCover = false;
        localeTips = null;
        audioPosition = 0D;
        audioPath = "";
        needSwapFace = false;
        swapFaceEmbededImages = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        enableVideoStabilization = false;
        adjustIntensityConfig = null;
        captureOriginalConfig = null;
        lookupConfig = null;
        frontCameraLocaleTips = null;
        backCameraLocaleTips = null;
        effectHasAudio = false;
        effects = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        arSpec = 0;
        giftDisplayTime = 0F;
        topic = null;
        isMemojiEffect = false;
        memojiStyleConfigJson = "";
        needLocation = false;
        activityId = 0;
        swapFaceEmbededIcon = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        disableBackgroundMusic = false;
        needMusicWave = false;
        customStickerJson = null;
        effectPerformance = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // When PatchProxy reports that it handled the call, the method returns at once and none of
        // the field writes below run.
        if (PatchProxy.applyVoidOneRefs(output, this, EffectDescription.class, "1")) {
            return;
        }
        // Each field is written only when it differs from its default, in ascending field-number
        // order. computeSerializedSize must use exactly the same conditions, or its precomputed
        // size will not match the bytes written here.
        if (this.cameraFacing != 0) {
            output.writeInt32(1, this.cameraFacing);
        }
        if (this.videoLength != 0) {
            output.writeInt32(2, this.videoLength);
        }
        if (this.eraseAudio) {
            output.writeBool(3, this.eraseAudio);
        }
        if (this.resetWhenRecord) {
            output.writeBool(4, this.resetWhenRecord);
        }
        if (this.androidFrameworkVersion != 0) {
            output.writeInt32(5, this.androidFrameworkVersion);
        }
        if (this.disableCustomBeautify) {
            output.writeBool(6, this.disableCustomBeautify);
        }
        if (this.disableCustomMakeup) {
            output.writeBool(7, this.disableCustomMakeup);
        }
        if (this.disableCustomColorFilter) {
            output.writeBool(8, this.disableCustomColorFilter);
        }
        if (this.needTouch) {
            output.writeBool(9, this.needTouch);
        }
        if (this.needSwipe) {
            output.writeBool(10, this.needSwipe);
        }
        if (this.needPinch) {
            output.writeBool(11, this.needPinch);
        }
        if (this.orientationLocked) {
            output.writeBool(12, this.orientationLocked);
        }
        if (this.useLastFrameForCover) {
            output.writeBool(13, this.useLastFrameForCover);
        }
        if (this.localeTips != null) {
            // Writes one entry record per map pair under field 14. The two equal type arguments
            // describe the key and the value, both String in the field declaration.
            InternalNano.serializeMapField(output, this.localeTips, 14, 9, 9);
        }
        // Comparing raw bits rather than using == makes -0.0 count as set, because its sign bit
        // differs from +0.0.
        if (Double.doubleToLongBits(this.audioPosition)
                != Double.doubleToLongBits(0D)) {
            output.writeDouble(15, this.audioPosition);
        }
        if (!this.audioPath.equals("")) {
            output.writeString(16, this.audioPath);
        }
        if (this.needSwapFace) {
            output.writeBool(17, this.needSwapFace);
        }
        // Each non-null element becomes its own tag-18 record. For example, an array of three
        // strings with one null writes two records.
        if (this.swapFaceEmbededImages != null && this.swapFaceEmbededImages.length > 0) {
            for (int i = 0; i < this.swapFaceEmbededImages.length; i++) {
                String element = this.swapFaceEmbededImages[i];
                if (element != null) {
                    output.writeString(18, element);
                }
            }
        }
        if (this.enableVideoStabilization) {
            output.writeBool(19, this.enableVideoStabilization);
        }
        if (this.adjustIntensityConfig != null) {
            // Written length-delimited: the nested message's size comes first, then its bytes.
            output.writeMessage(20, this.adjustIntensityConfig);
        }
        if (this.captureOriginalConfig != null) {
            output.writeMessage(21, this.captureOriginalConfig);
        }
        if (this.lookupConfig != null) {
            output.writeMessage(22, this.lookupConfig);
        }
        if (this.frontCameraLocaleTips != null) {
            InternalNano.serializeMapField(output, this.frontCameraLocaleTips, 23, 9, 9);
        }
        if (this.backCameraLocaleTips != null) {
            InternalNano.serializeMapField(output, this.backCameraLocaleTips, 24, 9, 9);
        }
        if (this.effectHasAudio) {
            output.writeBool(25, this.effectHasAudio);
        }
        if (this.effects != null && this.effects.length > 0) {
            for (int i = 0; i < this.effects.length; i++) {
                String element = this.effects[i];
                if (element != null) {
                    output.writeString(26, element);
                }
            }
        }
        if (this.arSpec != 0) {
            output.writeInt32(27, this.arSpec);
        }
        if (Float.floatToIntBits(this.giftDisplayTime)
                != Float.floatToIntBits(0F)) {
            output.writeFloat(28, this.giftDisplayTime);
        }
        // Field numbers jump from 28 to 30 here and from 35 to 37 further down. This class writes
        // and reads nothing for 29 or 36, so such tags reach the unknown-field branch of
        // mergeFrom.
        if (this.topic != null) {
            InternalNano.serializeMapField(output, this.topic, 30, 9, 9);
        }
        if (this.isMemojiEffect) {
            output.writeBool(31, this.isMemojiEffect);
        }
        if (!this.memojiStyleConfigJson.equals("")) {
            output.writeString(32, this.memojiStyleConfigJson);
        }
        if (this.needLocation) {
            output.writeBool(33, this.needLocation);
        }
        if (this.activityId != 0) {
            output.writeInt32(34, this.activityId);
        }
        if (this.swapFaceEmbededIcon != null && this.swapFaceEmbededIcon.length > 0) {
            for (int i = 0; i < this.swapFaceEmbededIcon.length; i++) {
                String element = this.swapFaceEmbededIcon[i];
                if (element != null) {
                    output.writeString(35, element);
                }
            }
        }
        if (this.disableBackgroundMusic) {
            output.writeBool(37, this.disableBackgroundMusic);
        }
        if (this.needMusicWave) {
            output.writeBool(38, this.needMusicWave);
        }
        if (this.customStickerJson != null) {
            InternalNano.serializeMapField(output, this.customStickerJson, 39, 9, 9);
        }
        if (this.effectPerformance != 0) {
            output.writeInt32(40, this.effectPerformance);
        }
        // Called last, so whatever the base class writes follows the declared fields.
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // A result other than the PatchProxyResult.class marker is taken as the size. Otherwise
        // the normal computation below runs.
        Object applyResult = PatchProxy.apply(null, this, EffectDescription.class, "2");
        if (applyResult != PatchProxyResult.class) {
            return ((Number) applyResult).intValue();
        }
        // Starts from the base class's own share, to match the super.writeTo call at the end of
        // writeTo.
        int size = super.computeSerializedSize();
        if (this.cameraFacing != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.cameraFacing);
        }
        if (this.videoLength != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.videoLength);
        }
        if (this.eraseAudio) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.eraseAudio);
        }
        if (this.resetWhenRecord) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.resetWhenRecord);
        }
        if (this.androidFrameworkVersion != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.androidFrameworkVersion);
        }
        if (this.disableCustomBeautify) {
            size += CodedOutputByteBufferNano.computeBoolSize(6, this.disableCustomBeautify);
        }
        if (this.disableCustomMakeup) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.disableCustomMakeup);
        }
        if (this.disableCustomColorFilter) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.disableCustomColorFilter);
        }
        if (this.needTouch) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.needTouch);
        }
        if (this.needSwipe) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.needSwipe);
        }
        if (this.needPinch) {
            size += CodedOutputByteBufferNano.computeBoolSize(11, this.needPinch);
        }
        if (this.orientationLocked) {
            size += CodedOutputByteBufferNano.computeBoolSize(12, this.orientationLocked);
        }
        if (this.useLastFrameForCover) {
            size += CodedOutputByteBufferNano.computeBoolSize(13, this.useLastFrameForCover);
        }
        // Uses the same field number and type arguments as the matching serializeMapField call in
        // writeTo.
        if (this.localeTips != null) {
            size += InternalNano.computeMapFieldSize(this.localeTips, 14, 9, 9);
        }
        // Must mirror the bit comparison in writeTo, or -0.0 would be written but not counted.
        if (Double.doubleToLongBits(this.audioPosition)
                != Double.doubleToLongBits(0D)) {
            size += CodedOutputByteBufferNano.computeDoubleSize(15, this.audioPosition);
        }
        if (!this.audioPath.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.audioPath);
        }
        if (this.needSwapFace) {
            size += CodedOutputByteBufferNano.computeBoolSize(17, this.needSwapFace);
        }
        // Each present element costs its length-prefixed body plus a two-byte tag. The tag for
        // field 18 is 146, which is at least 128, so its varint needs two bytes. For example,
        // elements "ab" and "c" give 3 + 2 data bytes plus 4 tag bytes, 9 in total.
        if (this.swapFaceEmbededImages != null && this.swapFaceEmbededImages.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.swapFaceEmbededImages.length; i++) {
                String element = this.swapFaceEmbededImages[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 2 * dataCount;
        }
        if (this.enableVideoStabilization) {
            size += CodedOutputByteBufferNano.computeBoolSize(19, this.enableVideoStabilization);
        }
        if (this.adjustIntensityConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(20, this.adjustIntensityConfig);
        }
        if (this.captureOriginalConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(21, this.captureOriginalConfig);
        }
        if (this.lookupConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(22, this.lookupConfig);
        }
        if (this.frontCameraLocaleTips != null) {
            size += InternalNano.computeMapFieldSize(this.frontCameraLocaleTips, 23, 9, 9);
        }
        if (this.backCameraLocaleTips != null) {
            size += InternalNano.computeMapFieldSize(this.backCameraLocaleTips, 24, 9, 9);
        }
        if (this.effectHasAudio) {
            size += CodedOutputByteBufferNano.computeBoolSize(25, this.effectHasAudio);
        }
        // Same rule: field 26 gives tag 210, also two varint bytes, so each non-null element adds
        // 2 to its length-prefixed size.
        if (this.effects != null && this.effects.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.effects.length; i++) {
                String element = this.effects[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 2 * dataCount;
        }
        if (this.arSpec != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(27, this.arSpec);
        }
        if (Float.floatToIntBits(this.giftDisplayTime)
                != Float.floatToIntBits(0F)) {
            size += CodedOutputByteBufferNano.computeFloatSize(28, this.giftDisplayTime);
        }
        if (this.topic != null) {
            size += InternalNano.computeMapFieldSize(this.topic, 30, 9, 9);
        }
        if (this.isMemojiEffect) {
            size += CodedOutputByteBufferNano.computeBoolSize(31, this.isMemojiEffect);
        }
        if (!this.memojiStyleConfigJson.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(32, this.memojiStyleConfigJson);
        }
        if (this.needLocation) {
            size += CodedOutputByteBufferNano.computeBoolSize(33, this.needLocation);
        }
        if (this.activityId != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(34, this.activityId);
        }
        // Field 35 gives tag 282, which still fits in two varint bytes, so the constant 2 per
        // element applies here too.
        if (this.swapFaceEmbededIcon != null && this.swapFaceEmbededIcon.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.swapFaceEmbededIcon.length; i++) {
                String element = this.swapFaceEmbededIcon[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 2 * dataCount;
        }
        if (this.disableBackgroundMusic) {
            size += CodedOutputByteBufferNano.computeBoolSize(37, this.disableBackgroundMusic);
        }
        if (this.needMusicWave) {
            size += CodedOutputByteBufferNano.computeBoolSize(38, this.needMusicWave);
        }
        if (this.customStickerJson != null) {
            size += InternalNano.computeMapFieldSize(this.customStickerJson, 39, 9, 9);
        }
        if (this.effectPerformance != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(40, this.effectPerformance);
        }
        // Equals the exact number of bytes writeTo emits, as long as both see the same field
        // values.
        return size;
    }

    @Override
    public EffectDescription mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // A result other than the marker is returned as the parsed message, and the stream is not
        // read here.
        Object applyResult = PatchProxy.applyOneRefs(input, this, EffectDescription.class, "3");
        if (applyResult != PatchProxyResult.class) {
            return (EffectDescription) applyResult;
        }
        // The factory supplies the map that mergeMapEntry fills when a map field is still null.
        MapFactories.MapFactory mapFactory =
          MapFactories.getMapFactory();
        while (true) {
            // Each tag is the field number shifted left by three bits plus the wire type. So case
            // 8 is field 1 as a varint, and case 114 is field 14 as a length-delimited entry (14 *
            // 8 + 2).
            int tag = input.readTag();
            switch (tag) {
                // A zero tag means the input is used up, which ends the message.
                case 0:
                    return this;
                default: {
                    // WireFormatNano skips tags it does not recognize. A false result, as for an
                    // end-group tag, stops parsing and returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    int rawValue = input.readInt32();
                    // Values outside 0 to 2 are consumed from the stream but discarded, so
                    // cameraFacing keeps its earlier value.
                    switch (rawValue) {
                      case 0:
                      case 1:
                      case 2:
                        this.cameraFacing = rawValue;
                        break;
                    }
                    break;
                }
                case 16: {
                    int rawValue = input.readInt32();
                    // Accepts 0 to 3. For example, a raw 5 is read and ignored.
                    switch (rawValue) {
                      case 0:
                      case 1:
                      case 2:
                      case 3:
                        this.videoLength = rawValue;
                        break;
                    }
                    break;
                }
                case 24: {
                    this.eraseAudio = input.readBool();
                    break;
                }
                case 32: {
                    this.resetWhenRecord = input.readBool();
                    break;
                }
                case 40: {
                    this.androidFrameworkVersion = input.readInt32();
                    break;
                }
                case 48: {
                    this.disableCustomBeautify = input.readBool();
                    break;
                }
                case 56: {
                    this.disableCustomMakeup = input.readBool();
                    break;
                }
                case 64: {
                    this.disableCustomColorFilter = input.readBool();
                    break;
                }
                case 72: {
                    this.needTouch = input.readBool();
                    break;
                }
                case 80: {
                    this.needSwipe = input.readBool();
                    break;
                }
                case 88: {
                    this.needPinch = input.readBool();
                    break;
                }
                case 96: {
                    this.orientationLocked = input.readBool();
                    break;
                }
                case 104: {
                    this.useLastFrameForCover = input.readBool();
                    break;
                }
                case 114: {
                    // Each tag-114 record carries one key/value entry, which is merged into
                    // localeTips. 10 and 18 are the entry's own key and value tags: field 1 and
                    // field 2 with wire type 2 (1 * 8 + 2 and 2 * 8 + 2).
                    this.localeTips = InternalNano.mergeMapEntry(input, this.localeTips, mapFactory, 9, 9, null, 10, 18);
                    break;
                }
                // 121 is field 15 with wire type 1, the fixed 64-bit form used for a double (15 *
                // 8 + 1).
                case 121: {
                    this.audioPosition = input.readDouble();
                    break;
                }
                case 130: {
                    this.audioPath = input.readString();
                    break;
                }
                case 136: {
                    this.needSwapFace = input.readBool();
                    break;
                }
                case 146: {
                    // Counts how many tag-146 records follow back to back, so the array grows once
                    // for the whole run rather than once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                    // New elements are appended after any existing ones, and a null array counts
                    // as empty.
                    int i = this.swapFaceEmbededImages == null ? 0 : this.swapFaceEmbededImages.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.swapFaceEmbededImages, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by readTag, which consumes the
                    // next tag-146 record. The last one is read without that call, so the outer
                    // loop reads the tag after the run. With two existing items and a run of
                    // three, newArray has five slots; indices 2 and 3 each consume a following
                    // tag, and index 4 ends the run.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.swapFaceEmbededImages = newArray;
                    break;
                }
                case 152: {
                    this.enableVideoStabilization = input.readBool();
                    break;
                }
                case 162: {
                    // Created only when absent, so repeated occurrences of field 20 are merged
                    // into one instance instead of replacing it.
                    if (this.adjustIntensityConfig == null) {
                        this.adjustIntensityConfig = new AdjustIntensityConfig();
                    }
                    input.readMessage(this.adjustIntensityConfig);
                    break;
                }
                case 170: {
                    if (this.captureOriginalConfig == null) {
                        this.captureOriginalConfig = new CaptureOriginalConfig();
                    }
                    input.readMessage(this.captureOriginalConfig);
                    break;
                }
                case 178: {
                    if (this.lookupConfig == null) {
                        this.lookupConfig = new LookupConfig();
                    }
                    input.readMessage(this.lookupConfig);
                    break;
                }
                case 186: {
                    // Same entry layout as localeTips, under tag 186 (field 23).
                    this.frontCameraLocaleTips = InternalNano.mergeMapEntry(input, this.frontCameraLocaleTips, mapFactory, 9, 9, null, 10, 18);
                    break;
                }
                case 194: {
                    this.backCameraLocaleTips = InternalNano.mergeMapEntry(input, this.backCameraLocaleTips, mapFactory, 9, 9, null, 10, 18);
                    break;
                }
                case 200: {
                    this.effectHasAudio = input.readBool();
                    break;
                }
                case 210: {
                    // Same run-counting and append logic as for field 18, here for tag 210.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 210);
                    int i = this.effects == null ? 0 : this.effects.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.effects, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.effects = newArray;
                    break;
                }
                case 216: {
                    int rawValue = input.readInt32();
                    // Accepts 0 to 3. Anything else is read and discarded.
                    switch (rawValue) {
                      case 0:
                      case 1:
                      case 2:
                      case 3:
                        this.arSpec = rawValue;
                        break;
                    }
                    break;
                }
                // 229 is field 28 with wire type 5, the fixed 32-bit form used for a float (28 * 8
                // + 5).
                case 229: {
                    this.giftDisplayTime = input.readFloat();
                    break;
                }
                case 242: {
                    this.topic = InternalNano.mergeMapEntry(input, this.topic, mapFactory, 9, 9, null, 10, 18);
                    break;
                }
                case 248: {
                    this.isMemojiEffect = input.readBool();
                    break;
                }
                case 258: {
                    this.memojiStyleConfigJson = input.readString();
                    break;
                }
                case 264: {
                    this.needLocation = input.readBool();
                    break;
                }
                case 272: {
                    this.activityId = input.readInt32();
                    break;
                }
                case 282: {
                    // Same run-counting and append logic, here for tag 282.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 282);
                    int i = this.swapFaceEmbededIcon == null ? 0 : this.swapFaceEmbededIcon.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.swapFaceEmbededIcon, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    this.swapFaceEmbededIcon = newArray;
                    break;
                }
                case 296: {
                    this.disableBackgroundMusic = input.readBool();
                    break;
                }
                case 304: {
                    this.needMusicWave = input.readBool();
                    break;
                }
                case 314: {
                    this.customStickerJson = InternalNano.mergeMapEntry(input, this.customStickerJson, mapFactory, 9, 9, null, 10, 18);
                    break;
                }
                case 320: {
                    int rawValue = input.readInt32();
                    // Only 0 and 1 are kept. Other values leave effectPerformance unchanged.
                    switch (rawValue) {
                      case 0:
                      case 1:
                        this.effectPerformance = rawValue;
                        break;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance through MessageNano.mergeFrom, which declares
     * InvalidProtocolBufferNanoException for input it cannot decode.
     */
    public static EffectDescription parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        Object applyResult = PatchProxy.applyOneRefs(data, null, EffectDescription.class, "4");
        if (applyResult != PatchProxyResult.class) {
            return (EffectDescription) applyResult;
        }
        return MessageNano.mergeFrom(new EffectDescription(), data);
    }

    /**
     * Reads from the stream's current position into a new instance, stopping at the first zero or
     * end-group tag, as mergeFrom does.
     */
    public static EffectDescription parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        Object applyResult = PatchProxy.applyOneRefs(input, null, EffectDescription.class, "5");
        if (applyResult != PatchProxyResult.class) {
            return (EffectDescription) applyResult;
        }
        return new EffectDescription().mergeFrom(input);
    }
}
