/*
 * Stand-in for the clip editor SDK's model classes (com.kwai.video.editorsdk2.model.nano.EditorSdk2),
 * which are not in src/main/java and no registry serves; the editor engine is not rebuilt.
 * AudioEffectParam is a plain holder of the audio-effect values that the project's sound-effect
 * models write into it, one property each, read back by its getters (ten of them also public
 * fields, which the old editor's AudioHelper reads and writes the nano way). VideoEditorProject (the edit
 * the preview player is given, a MessageNano; toByteArray/parseFrom and its wire form keep it as JSON), its assets (TrackAsset, AudioAsset, SubAsset, TimeRange,
 * AssetTransform: paths, ids, ranges and placement as the project's code sets them; AudioFilterParam:
 * a sound's voice change, effect and denoise switch), ExportOptions (the output's size and audio settings), EditorSdkError (an engine failure with its code and message),
 * YKitCutoutParam (a thumbnail request's cutout, handed on unread), PreviewPassedData and AnimatedSubAssetRenderData (what the renderer reports while playing) carry
 * only what the project's code reads.
 */
package com.kwai.video.editorsdk2.model.nano;

public final class EditorSdk2 {

    private EditorSdk2() {
    }

    public static final class AudioEffectParam {
        private float compressorAttackMs;
        private float compressorKneewidth;
        private float compressorReleaseMs;
        public float compressorGain;
        private float compressorRatio;
        public float compressorThreshold;
        private float deesserRatio;
        private float deesserThreshold;
        public float drylevel;
        public float earlylevel;
        private int echoBeatsPerMeasure;
        private int echoPingpong;
        private float echoWetGain;
        private int echobpm;
        private float echofeedbackdecay;
        private float echowetdecay;
        private int enableAutoMix;
        private int enableDeesser;
        private int enableEcho;
        private int enableEnsemble;
        private int enableEq;
        private int enableReverb;
        private int enableSaturation;
        private Float[] ensembleDelaytime;
        private Integer[] ensembleLfofreq;
        private Float[] ensembleRatio;
        private Float[] ensembleWidth;
        public Float[] equalizerGain;
        private Float[] equalizerProGain;
        private Float[] equalizersendtrackGain;
        private float maintrackGain;
        public float predelay;
        public float reverbDamping;
        private float reverbInputbandwidth;
        public float reverbSpace;
        public float reverbTime;
        private float saturationDriveLevel;
        private Float[] saturationEqualizerHcGain;
        private Float[] saturationEqualizerLhcGain;
        private float sendtrackGain;
        public float taillevel;

        public float compressorGain() {
            return compressorGain;
        }

        public float compressorThreshold() {
            return compressorThreshold;
        }

        public float drylevel() {
            return drylevel;
        }

        public float earlylevel() {
            return earlylevel;
        }

        public float predelay() {
            return predelay;
        }

        public float reverbDamping() {
            return reverbDamping;
        }

        public float reverbSpace() {
            return reverbSpace;
        }

        public float reverbTime() {
            return reverbTime;
        }

        public float sendtrackGain() {
            return sendtrackGain;
        }

        public float taillevel() {
            return taillevel;
        }

        /** The equalizer bands as a read-only array (empty when none are set). */
        public com.kwai.video.editorsdk2.model.ImmutableArray<Float> equalizerGain() {
            return new com.kwai.video.editorsdk2.model.ImmutableArray<>(
                    equalizerGain == null ? new Float[0] : equalizerGain);
        }

        public int equalizerGainSize() {
            return equalizerGain == null ? 0 : equalizerGain.length;
        }

        public Float equalizerGain(int index) {
            return equalizerGain[index];
        }

        public void equalizerGainSetItem(int index, float value) {
            equalizerGain[index] = value;
        }

        public float getCompressorAttackMs() {
            return compressorAttackMs;
        }

        public void setCompressorAttackMs(float value) {
            this.compressorAttackMs = value;
        }

        public float getCompressorKneewidth() {
            return compressorKneewidth;
        }

        public void setCompressorKneewidth(float value) {
            this.compressorKneewidth = value;
        }

        public float getCompressorReleaseMs() {
            return compressorReleaseMs;
        }

        public void setCompressorReleaseMs(float value) {
            this.compressorReleaseMs = value;
        }

        public float getCompressorGain() {
            return compressorGain;
        }

        public void setCompressorGain(float value) {
            this.compressorGain = value;
        }

        public float getCompressorRatio() {
            return compressorRatio;
        }

        public void setCompressorRatio(float value) {
            this.compressorRatio = value;
        }

        public float getCompressorThreshold() {
            return compressorThreshold;
        }

        public void setCompressorThreshold(float value) {
            this.compressorThreshold = value;
        }

        public float getDeesserRatio() {
            return deesserRatio;
        }

        public void setDeesserRatio(float value) {
            this.deesserRatio = value;
        }

        public float getDeesserThreshold() {
            return deesserThreshold;
        }

        public void setDeesserThreshold(float value) {
            this.deesserThreshold = value;
        }

        public float getDrylevel() {
            return drylevel;
        }

        public void setDrylevel(float value) {
            this.drylevel = value;
        }

        public float getEarlylevel() {
            return earlylevel;
        }

        public void setEarlylevel(float value) {
            this.earlylevel = value;
        }

        public int getEchoBeatsPerMeasure() {
            return echoBeatsPerMeasure;
        }

        public void setEchoBeatsPerMeasure(int value) {
            this.echoBeatsPerMeasure = value;
        }

        public int getEchoPingpong() {
            return echoPingpong;
        }

        public void setEchoPingpong(int value) {
            this.echoPingpong = value;
        }

        public float getEchoWetGain() {
            return echoWetGain;
        }

        public void setEchoWetGain(float value) {
            this.echoWetGain = value;
        }

        public int getEchobpm() {
            return echobpm;
        }

        public void setEchobpm(int value) {
            this.echobpm = value;
        }

        public float getEchofeedbackdecay() {
            return echofeedbackdecay;
        }

        public void setEchofeedbackdecay(float value) {
            this.echofeedbackdecay = value;
        }

        public float getEchowetdecay() {
            return echowetdecay;
        }

        public void setEchowetdecay(float value) {
            this.echowetdecay = value;
        }

        public int getEnableAutoMix() {
            return enableAutoMix;
        }

        public void setEnableAutoMix(int value) {
            this.enableAutoMix = value;
        }

        public int getEnableDeesser() {
            return enableDeesser;
        }

        public void setEnableDeesser(int value) {
            this.enableDeesser = value;
        }

        public int getEnableEcho() {
            return enableEcho;
        }

        public void setEnableEcho(int value) {
            this.enableEcho = value;
        }

        public int getEnableEnsemble() {
            return enableEnsemble;
        }

        public void setEnableEnsemble(int value) {
            this.enableEnsemble = value;
        }

        public int getEnableEq() {
            return enableEq;
        }

        public void setEnableEq(int value) {
            this.enableEq = value;
        }

        public int getEnableReverb() {
            return enableReverb;
        }

        public void setEnableReverb(int value) {
            this.enableReverb = value;
        }

        public int getEnableSaturation() {
            return enableSaturation;
        }

        public void setEnableSaturation(int value) {
            this.enableSaturation = value;
        }

        public Float[] getEnsembleDelaytime() {
            return ensembleDelaytime;
        }

        public void setEnsembleDelaytime(Float[] value) {
            this.ensembleDelaytime = value;
        }

        public Integer[] getEnsembleLfofreq() {
            return ensembleLfofreq;
        }

        public void setEnsembleLfofreq(Integer[] value) {
            this.ensembleLfofreq = value;
        }

        public Float[] getEnsembleRatio() {
            return ensembleRatio;
        }

        public void setEnsembleRatio(Float[] value) {
            this.ensembleRatio = value;
        }

        public Float[] getEnsembleWidth() {
            return ensembleWidth;
        }

        public void setEnsembleWidth(Float[] value) {
            this.ensembleWidth = value;
        }

        public Float[] getEqualizerGain() {
            return equalizerGain;
        }

        public void setEqualizerGain(Float[] value) {
            this.equalizerGain = value;
        }

        public Float[] getEqualizerProGain() {
            return equalizerProGain;
        }

        public void setEqualizerProGain(Float[] value) {
            this.equalizerProGain = value;
        }

        public Float[] getEqualizersendtrackGain() {
            return equalizersendtrackGain;
        }

        public void setEqualizersendtrackGain(Float[] value) {
            this.equalizersendtrackGain = value;
        }

        public float getMaintrackGain() {
            return maintrackGain;
        }

        public void setMaintrackGain(float value) {
            this.maintrackGain = value;
        }

        public float getPredelay() {
            return predelay;
        }

        public void setPredelay(float value) {
            this.predelay = value;
        }

        public float getReverbDamping() {
            return reverbDamping;
        }

        public void setReverbDamping(float value) {
            this.reverbDamping = value;
        }

        public float getReverbInputbandwidth() {
            return reverbInputbandwidth;
        }

        public void setReverbInputbandwidth(float value) {
            this.reverbInputbandwidth = value;
        }

        public float getReverbSpace() {
            return reverbSpace;
        }

        public void setReverbSpace(float value) {
            this.reverbSpace = value;
        }

        public float getReverbTime() {
            return reverbTime;
        }

        public void setReverbTime(float value) {
            this.reverbTime = value;
        }

        public float getSaturationDriveLevel() {
            return saturationDriveLevel;
        }

        public void setSaturationDriveLevel(float value) {
            this.saturationDriveLevel = value;
        }

        public Float[] getSaturationEqualizerHcGain() {
            return saturationEqualizerHcGain;
        }

        public void setSaturationEqualizerHcGain(Float[] value) {
            this.saturationEqualizerHcGain = value;
        }

        public Float[] getSaturationEqualizerLhcGain() {
            return saturationEqualizerLhcGain;
        }

        public void setSaturationEqualizerLhcGain(Float[] value) {
            this.saturationEqualizerLhcGain = value;
        }

        public float getSendtrackGain() {
            return sendtrackGain;
        }

        public void setSendtrackGain(float value) {
            this.sendtrackGain = value;
        }

        public float getTaillevel() {
            return taillevel;
        }

        public void setTaillevel(float value) {
            this.taillevel = value;
        }

        /** Sets one band of the send-track equalizer, making the bands array as long as needed. */
        public void equalizersendtrackGainSetItem(int index, float value) {
            if (equalizersendtrackGain == null || equalizersendtrackGain.length <= index) {
                Float[] grown = new Float[index + 1];
                if (equalizersendtrackGain != null) {
                    System.arraycopy(equalizersendtrackGain, 0, grown, 0, equalizersendtrackGain.length);
                }
                for (int i = 0; i < grown.length; i++) {
                    if (grown[i] == null) {
                        grown[i] = 0f;
                    }
                }
                equalizersendtrackGain = grown;
            }
            equalizersendtrackGain[index] = value;
        }
    }

    /** An edit: its main track, its sounds and overlays, and the output size it asks for. */
    public static final class VideoEditorProject extends com.google.protobuf.nano.MessageNano {
        public TrackAsset[] trackAssets = new TrackAsset[0];
        public AudioAsset[] audioAssets = new AudioAsset[0];
        public SubAsset[] subAssets = new SubAsset[0];
        /** Stretches cut out of the timeline (seconds), none unless an edit sets them. */
        public TimeRange[] deletedRanges = new TimeRange[0];

        public com.kwai.video.editorsdk2.model.ImmutableArray<TimeRange> deletedRanges() {
            return new com.kwai.video.editorsdk2.model.ImmutableArray<>(deletedRanges);
        }

        public TimeRange deletedRanges(int index) {
            return deletedRanges[index];
        }
        public int projectOutputWidth;
        public int projectOutputHeight;
        public boolean externalFilterEnableScaleFbo;
        public Color marginColor;
        public Color paddingColor;

        public void setExternalFilterEnableScaleFbo(boolean value) {
            externalFilterEnableScaleFbo = value;
        }

        public void setMarginColor(Color value) {
            marginColor = value;
        }
        public boolean blurPaddingArea;
        public ColorFilterParam colorFilter;

        public void setPaddingColor(Color value) {
            paddingColor = value;
        }

        public void setBlurPaddingArea(boolean value) {
            blurPaddingArea = value;
        }

        public ColorFilterParam colorFilter() {
            return colorFilter;
        }

        public void setColorFilter(ColorFilterParam value) {
            colorFilter = value;
        }

        public int trackAssetsSize() {
            return trackAssets.length;
        }

        public TrackAsset trackAssets(int index) {
            return trackAssets[index];
        }

        public void setTrackAssets(TrackAsset[] value) {
            trackAssets = value;
        }

        public int audioAssetsSize() {
            return audioAssets.length;
        }

        public AudioAsset audioAssets(int index) {
            return audioAssets[index];
        }

        public com.kwai.video.editorsdk2.model.ImmutableArray<TrackAsset> trackAssets() {
            return new com.kwai.video.editorsdk2.model.ImmutableArray<>(trackAssets);
        }

        public com.kwai.video.editorsdk2.model.ImmutableArray<AudioAsset> audioAssets() {
            return new com.kwai.video.editorsdk2.model.ImmutableArray<>(audioAssets);
        }

        public void setAudioAssets(AudioAsset[] value) {
            audioAssets = value;
        }

        public int projectOutputWidth() {
            return projectOutputWidth;
        }

        public void setProjectOutputWidth(int value) {
            projectOutputWidth = value;
        }

        public int projectOutputHeight() {
            return projectOutputHeight;
        }

        public void setProjectOutputHeight(int value) {
            projectOutputHeight = value;
        }

        /** Empties the project back to a new one's state. */
        public void clear() {
            trackAssets = new TrackAsset[0];
            audioAssets = new AudioAsset[0];
            subAssets = new SubAsset[0];
            projectOutputWidth = 0;
            projectOutputHeight = 0;
        }

        /**
         * The project's fields as UTF-8 JSON (the stand-in's wire form), read back by parseFrom. MessageNano's volatile
         * size cache is left out: it changes once the size is taken, and the bytes must keep the length they were sized at.
         */
        public byte[] toByteArray() {
            return new com.google.gson.GsonBuilder().excludeFieldsWithModifiers(java.lang.reflect.Modifier.STATIC,
                    java.lang.reflect.Modifier.TRANSIENT, java.lang.reflect.Modifier.VOLATILE).create().toJson(this)
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }

        /** As a MessageNano the project's wire form is the same JSON. */
        @Override
        protected int computeSerializedSize() {
            return toByteArray().length;
        }

        @Override
        public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output) throws java.io.IOException {
            output.writeRawBytes(toByteArray());
        }

        @Override
        public VideoEditorProject mergeFrom(com.google.protobuf.nano.CodedInputByteBufferNano input)
                throws java.io.IOException {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            while (!input.isAtEnd()) {
                bytes.write(input.readRawByte());
            }
            try {
                VideoEditorProject read = parseFrom(bytes.toByteArray());
                for (java.lang.reflect.Field field : VideoEditorProject.class.getDeclaredFields()) {
                    if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                        field.set(this, field.get(read));
                    }
                }
            } catch (com.kwai.video.editorsdk2.model.InvalidModelDataException | IllegalAccessException e) {
                throw new java.io.IOException(e.getMessage());
            }
            return this;
        }

        public static VideoEditorProject parseFrom(byte[] bytes)
                throws com.kwai.video.editorsdk2.model.InvalidModelDataException {
            try {
                VideoEditorProject project = new com.google.gson.Gson().fromJson(
                        new String(bytes, java.nio.charset.StandardCharsets.UTF_8), VideoEditorProject.class);
                if (project == null) {
                    throw new com.kwai.video.editorsdk2.model.InvalidModelDataException("empty project data");
                }
                return project;
            } catch (com.google.gson.JsonParseException e) {
                throw new com.kwai.video.editorsdk2.model.InvalidModelDataException(e.getMessage());
            }
        }
    }

    public static final class EditorSdkError {
        public int type;
        private final int code;
        private final String message;

        public EditorSdkError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int code() {
            return code;
        }

        public String message() {
            return message;
        }
    }

    public static final class PreviewPassedData {
    }

    public static final class AnimatedSubAssetRenderData {
    }

    /** A thumbnail request's cutout settings; the project's code only hands one on. */
    public static final class YKitCutoutParam {
    }

    /** A time span in seconds. */
    public static final class TimeRange {
        public double start;
        public double duration;

        public double start() {
            return start;
        }

        public void setStart(double value) {
            start = value;
        }

        public double duration() {
            return duration;
        }

        public void setDuration(double value) {
            duration = value;
        }
    }

    /** Where an asset sits in the frame: position and scale in percent, rotation in degrees. */
    public static final class AssetTransform implements Cloneable {
        public double positionX;
        public double positionY;
        public double scaleX;
        public double scaleY;
        public double rotate;
        public double opacity;
        public boolean flipX;
        public boolean flipY;

        public boolean flipX() {
            return flipX;
        }

        public void setFlipX(boolean value) {
            flipX = value;
        }

        public void setFlipY(boolean value) {
            flipY = value;
        }

        public void setRotate(double value) {
            rotate = value;
        }

        public void setPositionX(double value) {
            positionX = value;
        }

        public void setPositionY(double value) {
            positionY = value;
        }

        public void setScaleX(double value) {
            scaleX = value;
        }

        public void setScaleY(double value) {
            scaleY = value;
        }

        public double positionX() {
            return positionX;
        }

        public double positionY() {
            return positionY;
        }

        public double scaleX() {
            return scaleX;
        }

        public double scaleY() {
            return scaleY;
        }

        @Override
        public AssetTransform clone() {
            try {
                return (AssetTransform) super.clone();
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A colour lookup applied to the whole project: its kind, strength (0-100) and lookup images. */
    public static final class ColorFilterParam {
        public int type;
        public double intensity;
        public String[] resourceFiles = new String[0];

        public int type() {
            return type;
        }

        public double intensity() {
            return intensity;
        }

        public String[] resourceFiles() {
            return resourceFiles;
        }

        public int resourceFilesSize() {
            return resourceFiles.length;
        }
    }

    /** A blur of the current frame, drawn around the picture. */
    public static final class BlurOptions {
        public int type;
        public double gaussianBlurRadius;
        public double blackAlpha;

        public void setType(int value) {
            type = value;
        }

        public double gaussianBlurRadius() {
            return gaussianBlurRadius;
        }

        public void setGaussianBlurRadius(double value) {
            gaussianBlurRadius = value;
        }

        public void setBlackAlpha(double value) {
            blackAlpha = value;
        }
    }

    /** A picture drawn around the asset. */
    public static final class PaddingAreaImageOptions {
        public String path = "";

        public String path() {
            return path;
        }

        public void setPath(String value) {
            path = value;
        }
    }

    /** What fills the canvas around an asset: a blurred current frame, a picture or a colour. */
    public static final class PaddingAreaOptions {
        public boolean useCurrentFrame;
        public BlurOptions currentFrameBlurOptions;
        public PaddingAreaImageOptions image;
        public Color color;

        public void setUseCurrentFrame(boolean value) {
            useCurrentFrame = value;
        }

        public BlurOptions currentFrameBlurOptions() {
            return currentFrameBlurOptions;
        }

        public void setCurrentFrameBlurOptions(BlurOptions value) {
            currentFrameBlurOptions = value;
        }

        public PaddingAreaImageOptions image() {
            return image;
        }

        public void setImage(PaddingAreaImageOptions value) {
            image = value;
        }

        public Color color() {
            return color;
        }

        public void setColor(Color value) {
            color = value;
        }
    }

    /** What probing a media file found: its path, its container format and the comment it carries. */
    public static final class ProbedFile {
        public String path = "";
        public String formatName = "";
        public String videoComment = "";
        /** The file's length in seconds. */
        public double duration;
        /** The picture's size in pixels; 0 where the reader gives none. */
        public int width;
        public int height;

        public double duration() {
            return duration;
        }

        public String path() {
            return path;
        }

        public String formatName() {
            return formatName;
        }

        public String videoComment() {
            return videoComment;
        }
    }

    /** A video or picture on the project's main track. */
    public static final class TrackAsset implements Cloneable {
        public String assetPath = "";
        /** The sound kept for the asset when its picture was replaced; empty while it has none. */
        public String assetAudioPath = "";
        public long assetId;
        /** Set once the asset's file has been probed; null before. */
        public ProbedFile probedAssetFile;

        public ProbedFile probedAssetFile() {
            return probedAssetFile;
        }
        public double volume = 1;
        public double assetSpeed = 1;
        public TimeRange clippedRange;
        public TimeRange displayRange;
        public AssetTransform assetTransform;
        /** 0 until the app has placed the asset itself; 2 once it has set its own scale. */
        public int positioningMethod;
        public PaddingAreaOptions paddingAreaOptions;
        public AudioFilterParam audioFilterParam;

        public int positioningMethod() {
            return positioningMethod;
        }

        public void setPositioningMethod(int value) {
            positioningMethod = value;
        }

        public PaddingAreaOptions paddingAreaOptions() {
            return paddingAreaOptions;
        }

        public void setPaddingAreaOptions(PaddingAreaOptions value) {
            paddingAreaOptions = value;
        }

        public AudioFilterParam audioFilterParam() {
            return audioFilterParam;
        }

        public void setAudioFilterParam(AudioFilterParam value) {
            audioFilterParam = value;
        }

        public void setAssetSpeed(double value) {
            assetSpeed = value;
        }

        /** The asset's own turn in degrees, in quarter turns (-270 to 270). */
        public int rotationDeg;

        public int rotationDeg() {
            return rotationDeg;
        }

        public void setRotationDeg(int value) {
            rotationDeg = value;
        }

        public String assetPath() {
            return assetPath;
        }

        public void setAssetPath(String value) {
            assetPath = value;
        }

        public String assetAudioPath() {
            return assetAudioPath;
        }

        public void setAssetAudioPath(String value) {
            assetAudioPath = value;
        }

        public long assetId() {
            return assetId;
        }

        public void setAssetId(long value) {
            assetId = value;
        }

        public double volume() {
            return volume;
        }

        public void setVolume(double value) {
            volume = value;
        }

        public TimeRange clippedRange() {
            return clippedRange;
        }

        public void setClippedRange(TimeRange value) {
            clippedRange = value;
        }

        public TimeRange displayRange() {
            return displayRange;
        }

        public void setDisplayRange(TimeRange value) {
            displayRange = value;
        }

        /** A copy whose ranges and transform are copies too, so edits to one leave the other alone. */
        @Override
        public TrackAsset clone() {
            try {
                TrackAsset copy = (TrackAsset) super.clone();
                copy.clippedRange = copyOf(clippedRange);
                copy.displayRange = copyOf(displayRange);
                if (assetTransform != null) {
                    copy.assetTransform = (AssetTransform) assetTransform.clone();
                }
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        private static TimeRange copyOf(TimeRange range) {
            if (range == null) {
                return null;
            }
            TimeRange copy = new TimeRange();
            copy.start = range.start;
            copy.duration = range.duration;
            return copy;
        }

        public AssetTransform assetTransform() {
            return assetTransform;
        }

        public void setAssetTransform(AssetTransform value) {
            assetTransform = value;
        }
    }

    /** A sound laid over the project. */
    public static final class AudioAsset {
        public String assetPath = "";
        public long assetId;
        public double volume = 1;
        public boolean isRepeat;
        public int assetAudioFlag;
        public TimeRange clippedRange;
        public TimeRange displayRange;
        public AudioFilterParam audioFilterParam;
        public double assetFadeinDuration;
        public double assetFadeoutDuration;
        public double assetSpeed = 1;

        public void setAssetSpeed(double value) {
            assetSpeed = value;
        }

        public void setAssetFadeinDuration(double value) {
            assetFadeinDuration = value;
        }

        public void setAssetFadeoutDuration(double value) {
            assetFadeoutDuration = value;
        }

        public void setAssetAudioFlag(int value) {
            assetAudioFlag = value;
        }

        public AudioFilterParam audioFilterParam() {
            return audioFilterParam;
        }

        public void setAudioFilterParam(AudioFilterParam value) {
            audioFilterParam = value;
        }

        public String assetPath() {
            return assetPath;
        }

        public long assetId() {
            return assetId;
        }

        public void setAssetId(long value) {
            assetId = value;
        }

        public double volume() {
            return volume;
        }

        public void setVolume(double value) {
            volume = value;
        }

        public TimeRange clippedRange() {
            return clippedRange;
        }

        public void setClippedRange(TimeRange value) {
            clippedRange = value;
        }

        public TimeRange displayRange() {
            return displayRange;
        }

        public void setDisplayRange(TimeRange value) {
            displayRange = value;
        }
    }

    /** A sticker or text drawn over the project. */
    public static final class SubAsset {
        public String assetPath = "";
        public long assetId;
        public TimeRange displayRange;
        public AssetTransform assetTransform;
        /** The app's own tag for the asset, such as what kind of overlay it is. */
        public String opaque = "";
        public long dataId;
    }

    /** A time effect over the project (its type and id as the app sets them). */
    public static final class TimeEffectParam {
        public int timeEffectType;
        public long id;
    }

    /** A fraction, such as a frame rate of num/den. */
    public static final class Rational {
        public long num;
        public long den;
    }

    /** A colour with components from 0 to 1. */
    public static final class Color {
        public float red;
        public float green;
        public float blue;
        public float alpha;

        public float red() {
            return red;
        }

        public float green() {
            return green;
        }

        public float blue() {
            return blue;
        }

        public float alpha() {
            return alpha;
        }
    }

    /** How the project is to be written out; the stand-in engine writes nothing. */
    /** Whether an export may copy the source as it is when nothing needs re-encoding, up to maxBytes. */
    public static final class ProtoSkipTranscodeConfig {
        public boolean enabled;
        public boolean supportAdvancedColorspace;
        public long maxBytes;
    }

    public static final class ExportOptions {
        public int width;
        public int height;
        public String x264Preset = "";
        public String x264Params = "";
        public long videoBitrate;
        public int outputFormat;
        public ProtoSkipTranscodeConfig skipTranscodeConfig;
        public Rational videoFrameRate;
        public String audioProfile = "";
        public long audioBitrate;
        public int audioCutoff;
        public boolean discardVideoTrackInMediaFile;

        public void setAudioProfile(String value) {
            audioProfile = value;
        }

        public void setAudioBitrate(long value) {
            audioBitrate = value;
        }

        public int audioCutoff() {
            return audioCutoff;
        }

        public void setAudioCutoff(int value) {
            audioCutoff = value;
        }

        public long audioChannelLayout;
        public int audioSampleRate;

        public void setAudioChannelLayout(long value) {
            audioChannelLayout = value;
        }

        public void setAudioSampleRate(int value) {
            audioSampleRate = value;
        }

        public void setDiscardVideoTrackInMediaFile(boolean value) {
            discardVideoTrackInMediaFile = value;
        }

        public String comment = "";
        public String aigcInfo = "";

        public String comment() {
            return comment;
        }
        /** 0 lets the SDK pick the encoder; 1 is the software encoder. */
        public int videoEncoderType;

        public void setVideoFrameRate(Rational value) {
            videoFrameRate = value;
        }

        public void setComment(String value) {
            comment = value;
        }

        public void setAigcInfo(String value) {
            aigcInfo = value;
        }

        /** Bytes the export hides in the file for its maker to read back. */
        public byte[] hiddenUserInfo = new byte[0];

        public void setHiddenUserInfo(byte[] value) {
            hiddenUserInfo = value;
        }

        public void setWidth(int value) {
            width = value;
        }

        public void setHeight(int value) {
            height = value;
        }

        public int videoEncoderType() {
            return videoEncoderType;
        }

        public void setVideoEncoderType(int value) {
            videoEncoderType = value;
        }
    }

    /** How a sound is filtered: its voice change, its effect and whether noise is removed. */
    public static final class AudioFilterParam {
        public int audioChangeType;
        public int audioEffectType;
        public boolean enableDenoise;
        public String denoiseModelDir = "";
        public int qualityLevel;
        public int noiseLevel;
        public int dspPitch;
        public int pitch;
        public int timbre;
        public AudioEffectParam userDefineAudioEffectParam;

        public void setAudioChangeType(int value) {
            audioChangeType = value;
        }

        public void setAudioEffectType(int value) {
            audioEffectType = value;
        }

        public void setEnableDenoise(boolean value) {
            enableDenoise = value;
        }

        public void setDenoiseModelDir(String value) {
            denoiseModelDir = value;
        }

        public void setQualityLevel(int value) {
            qualityLevel = value;
        }

        public void setNoiseLevel(int value) {
            noiseLevel = value;
        }

        public void setDspPitch(int value) {
            dspPitch = value;
        }

        public void setPitch(int value) {
            pitch = value;
        }

        public int timbre() {
            return timbre;
        }

        public void setTimbre(int value) {
            timbre = value;
        }

        public AudioEffectParam userDefineAudioEffectParam() {
            return userDefineAudioEffectParam;
        }

        public void setUserDefineAudioEffectParam(AudioEffectParam value) {
            userDefineAudioEffectParam = value;
        }

        public int audioChangeType() {
            return audioChangeType;
        }

        public int audioEffectType() {
            return audioEffectType;
        }

        public boolean enableDenoise() {
            return enableDenoise;
        }
    }

    /** A span of the output that an export rendered (start and duration in seconds). */
    public static final class RenderRange {
        public double start;
        public double duration;
        public long assetId;
        public long startFrame;
        public long endFrame;
    }

    /** Where the engine finds its resources; the project sets the colour-filter folder. */
    public static final class ResourcePathConfig {
        public String colorFilterPath = "";
    }

    /** Which decoder the engine picks per stream; the stand-in holds no choices. */
    public static final class AndroidDecoderConfig {
        public String cvdType = "";
        public String cvdCacheOn = "";
        public String tvdType = "";
    }
}
