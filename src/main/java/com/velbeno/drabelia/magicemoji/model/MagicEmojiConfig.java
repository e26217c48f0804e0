/*
 * Top-level description of one magic emoji effect, bound from JSON by Gson through the
 * SerializedName keys. Typed blocks map to the nested config classes in this package, while looser
 * blocks stay as JsonElement or JsonObject so other code can read them later. Beautify, the item
 * list, lookup, hand gesture, pose estimation and filter intensity are built with the object, so
 * they are non-null when their keys are absent; every other block stays null. setOriginalData
 * keeps a parsed copy of the whole JSON so that getConfig can later bind any top-level key to a
 * class on demand, which means setOriginalData must run before getConfig.
 */
package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MagicEmojiConfig implements Serializable {
    /**
     * The default for mGiftDisplayTime.
     */
    public static final int DEFAULT_GIFT_DISPLAY_TIME = 5100;
    /**
     * Also the default loop mode of AudioConfig.
     */
    public static final int LOOP_ONCE = 2;
    public static final int DEFAULT_LOOKUP_ID = -1;
    /**
     * Matches the -2 default of LookupConfig.mId.
     */
    public static final int HAVE_NOT_LOOKUP_ID = -2;
    public static final int LOOP_ALWAYS = 1;
    public static final int STOP_AT_LAST_FRAME = -1;
    private static final long serialVersionUID = -3467331090557395647L;
    /**
     * ToggleConfig's camera field defaults to 3, which is neither of these values.
     */
    public static final int USE_BACK_CAMERA = 2;
    public static final int USE_FRONT_CAMERA = 1;
    @SerializedName("camera")
    public MagicEmojiConfig$CameraConfig mCameraConfig;
    /**
     * This top-level loop mode and audio name are read apart from the AudioConfig held under
     * audio_filter, which has keys of the same names.
     */
    @SerializedName("loop")
    public int mAudioLoopMode = LOOP_ONCE;
    @SerializedName("audio")
    public String mAudioFileName;
    @SerializedName("filters")
    public List<String> mFilterFileNames;
    @SerializedName("beautify")
    public MagicEmojiConfig$Beautify mBeautify = new MagicEmojiConfig$Beautify();
    /**
     * When reslist is present, Gson replaces this list with one it builds from the declared
     * element type, so each element is a MagicEmojiItem.
     */
    @SerializedName("reslist")
    public List<MagicEmojiConfig$MagicEmojiItem> mItems = new ArrayList();
    /**
     * Built at construction, so its id is -2 unless the JSON supplies a lookup block with an id.
     */
    @SerializedName("lookup")
    public MagicEmojiConfig$LookupConfig mLookupConfig = new MagicEmojiConfig$LookupConfig();
    @SerializedName("audio_filter")
    public MagicEmojiConfig$AudioConfig mAudioConfig;
    @SerializedName("swap")
    public MagicEmojiConfig$SwapFaceConfig mSwapFaceConfig;
    @SerializedName("swap_same")
    public MagicEmojiConfig$SwapSameFaceConfig mSwapSameFaceConfig;
    @SerializedName("swap_pic")
    public MagicEmojiConfig$SwapPicConfig mSwapPicConfig;
    @SerializedName("disableCustomBeautify")
    public boolean mDisableCustomBeautify;
    @SerializedName("voiceChange")
    public MagicEmojiConfig$VoiceChangeConfig mVoiceChangeConfig;
    /**
     * JsonElement and JsonObject fields keep their block unparsed; getConfig can bind the same key
     * to a class later.
     */
    @SerializedName("bodyclip")
    public JsonElement mBodyClipConfig;
    @SerializedName("hairclip")
    public JsonElement mHairClipConfig;
    @SerializedName("fakear")
    public JsonElement mFakeARConfig;
    @SerializedName("makeup")
    public MagicEmojiConfig$MakeupConfig mMakeupConfig;
    @SerializedName("substitution")
    public JsonObject mSubstitutionConfig;
    @SerializedName("comprehensive")
    public JsonObject mComprehensiveConfig;
    @SerializedName("flappy")
    public JsonObject mFlappy;
    @SerializedName("disableCustomColorFilter")
    public boolean mDisableCustomColorFilter;
    @SerializedName("smoothing")
    public MagicEmojiConfig$SmoothingConfig mSmoothingConfig;
    @SerializedName("cover")
    public MagicEmojiConfig$CoverConfig mCoverConfig;
    @SerializedName("delay")
    public MagicEmojiConfig$DelayConfig mDelayConfig;
    @SerializedName("localeTips")
    public Map<String, String> mLocaleTips;
    @SerializedName("frontCameraLocaleTips")
    public Map<String, String> mFrontCameraLocaleTips;
    @SerializedName("backCameraLocaleTips")
    public Map<String, String> mBackCameraLocaleTips;
    /**
     * Default 4.
     */
    @SerializedName("maxFaceCount")
    public int mMaxFaceCount = 4;
    @SerializedName("disableAutoFocus")
    public boolean mDisableAutoFocus = false;
    @SerializedName("disableCustomMakeup")
    public boolean mDisableCustomMakeUp;
    /**
     * Defaults to true, so leaving requireFace out keeps it on.
     */
    @SerializedName("requireFace")
    public boolean mRequireFaceTip = true;
    @SerializedName("disableFaceDetect")
    public boolean mDisableFaceDetect;
    @SerializedName("audioRecognization")
    public MagicEmojiConfig$AudioRecognitionConfig mAudioRecognitionConfig;
    @SerializedName("erasure")
    public boolean mErasure = false;
    @SerializedName("requireFaceProperty")
    public MagicEmojiConfig$FacePropertyConfig mRequireFaceProperty;
    /**
     * Default fast, unlike the normal default in PoseEstimationConfig.
     */
    @SerializedName("detectMode")
    public String mDetectMode = "fast";
    @SerializedName("preferCPUDeformVersion")
    public boolean mPreferCPUDeformVersion = false;
    @SerializedName("disableAnimation2dEulerRotation")
    public boolean mDisableAnimation2dEulerRotation = false;
    /**
     * Defaults to 1.
     */
    @SerializedName("cgeWrapperStrictMode")
    public int mCGEWrapperStrictMode = 1;
    @SerializedName("giftDisplayTime")
    public int mGiftDisplayTime = DEFAULT_GIFT_DISPLAY_TIME;
    @SerializedName("androidFrameworkVersion")
    @Deprecated
    public int mAndroidFrameworkVersion = 0;
    @SerializedName("useSoftEncoding")
    public boolean mUseSoftEncoding = false;
    @SerializedName("supportDynamicResolution")
    public boolean mSupportDynamicResolution = true;
    @SerializedName("sky")
    public MagicEmojiConfig$SkyConfig mSkyConfig;
    @SerializedName("skyclip")
    public JsonElement mSkyClipConfig;
    @SerializedName("random")
    public JsonElement mTriggerActionConfig;
    @SerializedName("useLastFrameForCover")
    public boolean mUseLastFrameForCover = false;
    @SerializedName("paint")
    public MagicEmojiConfig$PaintConfig mPaintConfig;
    @SerializedName("specialDeform")
    public JsonObject mFaceSpecialDeform;
    @SerializedName("needTouch")
    public boolean mNeedTouch = false;
    @SerializedName("distortion")
    public JsonElement mDistortionConfig;
    @SerializedName("quad")
    public JsonElement mQuadConfig;
    /**
     * Each key maps to a list of boxed Float values, and a missing stretch block leaves the map
     * null.
     */
    @SerializedName("stretch")
    public Map<String, List<Float>> mStretch;
    @SerializedName("needSwipe")
    public boolean mNeedSwipe = false;
    @SerializedName("needPinch")
    public boolean mNeedPinch = false;
    @SerializedName("disableBackgroundMusic")
    public boolean mDisableBackgroundMusic = false;
    @SerializedName("morph")
    public MagicEmojiConfig$MorphConfig mMorphConfig;
    /**
     * Default 11000.
     */
    @SerializedName("total_time")
    public int mTotalTime = 11000;
    @SerializedName("hand_gesture")
    public MagicEmojiConfig$HandGestureDetectConfig mHandGestureDetectConfig = new MagicEmojiConfig$HandGestureDetectConfig();
    @SerializedName("pose_estimation")
    public MagicEmojiConfig$PoseEstimationConfig mPoseEstimationConfig = new MagicEmojiConfig$PoseEstimationConfig();
    @SerializedName("orientationLocked")
    public boolean mOrientationLocked = false;
    @SerializedName("videoLength")
    public String mVideoLength;
    /**
     * Defaults to true, unlike most flags here.
     */
    @SerializedName("resetWhenRecord")
    public boolean mResetWhenRecord = true;
    @SerializedName("scriptCtr")
    public MagicEmojiConfig$ScriptManagerConfig mScriptManagerConfig;
    /**
     * Defaults to true, like resetWhenRecord.
     */
    @SerializedName("disableEarDetect")
    public boolean mDisableEarDetect = true;
    @SerializedName("useLegacyFilters")
    public boolean mUseLegacyFilters = false;
    @SerializedName("morphex")
    public MagicEmojiConfig$MorphExConfig mMorphExConfig;
    @SerializedName("hasAudio")
    public boolean mHasAudio = false;
    @SerializedName("3d")
    public MagicEmojiConfig$ThreeDConfig m3dConfig;
    @SerializedName("adjustFilterIntensity")
    public MagicEmojiConfig$AdjustFilterIntensityConfig mAdjustFilterIntensity = new MagicEmojiConfig$AdjustFilterIntensityConfig();
    @SerializedName("imitate")
    public MagicEmojiConfig$ImitateConfig mImitateConfig;
    @SerializedName("mask_lookup")
    public MagicEmojiConfig$MaskLookupConfig mMaskLookupConfig;
    @SerializedName("face_shader")
    public MagicEmojiConfig$FaceShaderConfig mFaceShaderConfig;
    @SerializedName("sprite_face")
    public JsonObject mSpriteFaceConfig;
    @SerializedName("sprite_face_multiple")
    public JsonObject mSpriteFaceMultipleConfig;
    @SerializedName("sprite_face_multiple_blend")
    public JsonObject mSpriteFaceMultipleBlendConfig;
    @SerializedName("sprite_interchange")
    public JsonObject mSpriteInterChangeConfig;
    @SerializedName("substitution_ext")
    public JsonObject mSubstitutionExtConfig;
    /**
     * Each element is one ToggleConfig, and the list is null if manager is absent.
     */
    @SerializedName("manager")
    public List<MagicEmojiConfig$ToggleConfig> mToggleConfigs;
    @SerializedName("user_info")
    public MagicEmojiConfig$UserInfoConfig mUserInfoConfig;
    @SerializedName("feedforward")
    public MagicEmojiConfig$FeedForwardConfig mfeedForwardConfig;
    /**
     * Has no SerializedName and is assigned only by setOriginalData in this class.
     */
    private JsonObject mOriginalData;

    // Deserializes the raw JSON section stored under the given key.
    public <T> T getConfig(String str, Class<T> cls) {
        // Throws NullPointerException if setOriginalData has not run, because mOriginalData is
        // then null. A missing key makes get return null, and Gson returns null for a null
        // element, so the caller gets null rather than an exception. A new Gson is built on every
        // call. Example: getConfig("sky", MagicEmojiConfig$SkyConfig.class) builds a fresh
        // SkyConfig apart from mSkyConfig.
        return new Gson().fromJson(this.mOriginalData.get(str), cls);
    }

    public JsonObject getOriginalData() {
        // Returns the stored object itself, so changes a caller makes show up in later getConfig
        // calls.
        return this.mOriginalData;
    }

    public void setOriginalData(String str) {
        // Replaces any earlier data. A null string leaves mOriginalData null, after which
        // getConfig fails. If the JSON is malformed, Gson throws before the assignment, so the old
        // value stays.
        this.mOriginalData = new Gson().fromJson(str, JsonObject.class);
    }
}
