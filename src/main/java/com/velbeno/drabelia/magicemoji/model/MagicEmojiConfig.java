package com.velbeno.drabelia.magicemoji.model;

import com.google.gson.a.c;
import com.google.gson.e;
import com.google.gson.n;
import com.google.gson.q;
import com.google.gson.s;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Effect configuration. Each field carries a key string, such as "reslist" for mItems. The raw
 * document can also be kept with setOriginalData and read one section at a time with getConfig.
 */
public class MagicEmojiConfig implements Serializable {
    public static final int DEFAULT_GIFT_DISPLAY_TIME = 5100;
    /**
     * Loop modes are LOOP_ALWAYS (1) and LOOP_ONCE (2). LOOP_ONCE is the starting value of
     * mAudioLoopMode here and in MagicEmojiConfig$AudioConfig.
     */
    public static final int LOOP_ONCE = 2;
    /**
     * DEFAULT_LOOKUP_ID is -1 and HAVE_NOT_LOOKUP_ID is -2. MagicEmojiConfig$LookupConfig.mId
     * starts at -2.
     */
    public static final int DEFAULT_LOOKUP_ID = -1;
    public static final int HAVE_NOT_LOOKUP_ID = -2;
    public static final int LOOP_ALWAYS = 1;
    /**
     * Has the same value as DEFAULT_LOOKUP_ID, so a bare -1 does not show which of the two is
     * meant.
     */
    public static final int STOP_AT_LAST_FRAME = -1;
    /**
     * Same value as in MagicEmojiConfig$Beautify and MagicEmojiConfig$MagicEmojiItem. Changing it
     * makes earlier serialized instances unreadable.
     */
    private static final long serialVersionUID = -3467331090557395647L;
    /**
     * Camera choices are 1 for front and 2 for back. MagicEmojiConfig$ToggleConfig.mCameraFacing
     * starts at 3, which is neither.
     */
    public static final int USE_BACK_CAMERA = 2;
    public static final int USE_FRONT_CAMERA = 1;
    @c(a = "camera")
    public MagicEmojiConfig$CameraConfig mCameraConfig;
    @c(a = "loop")
    public int mAudioLoopMode = LOOP_ONCE;
    @c(a = "audio")
    public String mAudioFileName;
    @c(a = "filters")
    public List<String> mFilterFileNames;
    @c(a = "beautify")
    public MagicEmojiConfig$Beautify mBeautify = new MagicEmojiConfig$Beautify();
    @c(a = "reslist")
    public List<MagicEmojiConfig$MagicEmojiItem> mItems = new ArrayList();
    @c(a = "lookup")
    public MagicEmojiConfig$LookupConfig mLookupConfig = new MagicEmojiConfig$LookupConfig();
    @c(a = "audio_filter")
    public MagicEmojiConfig$AudioConfig mAudioConfig;
    @c(a = "swap")
    public MagicEmojiConfig$SwapFaceConfig mSwapFaceConfig;
    @c(a = "swap_same")
    public MagicEmojiConfig$SwapSameFaceConfig mSwapSameFaceConfig;
    @c(a = "swap_pic")
    public MagicEmojiConfig$SwapPicConfig mSwapPicConfig;
    @c(a = "disableCustomBeautify")
    public boolean mDisableCustomBeautify;
    @c(a = "voiceChange")
    public MagicEmojiConfig$VoiceChangeConfig mVoiceChangeConfig;
    @c(a = "bodyclip")
    public q mBodyClipConfig;
    @c(a = "hairclip")
    public q mHairClipConfig;
    @c(a = "fakear")
    public q mFakeARConfig;
    @c(a = "makeup")
    public MagicEmojiConfig$MakeupConfig mMakeupConfig;
    @c(a = "substitution")
    public s mSubstitutionConfig;
    @c(a = "comprehensive")
    public s mComprehensiveConfig;
    @c(a = "flappy")
    public s mFlappy;
    @c(a = "disableCustomColorFilter")
    public boolean mDisableCustomColorFilter;
    @c(a = "smoothing")
    public MagicEmojiConfig$SmoothingConfig mSmoothingConfig;
    @c(a = "cover")
    public MagicEmojiConfig$CoverConfig mCoverConfig;
    @c(a = "delay")
    public MagicEmojiConfig$DelayConfig mDelayConfig;
    @c(a = "localeTips")
    public Map<String, String> mLocaleTips;
    @c(a = "frontCameraLocaleTips")
    public Map<String, String> mFrontCameraLocaleTips;
    @c(a = "backCameraLocaleTips")
    public Map<String, String> mBackCameraLocaleTips;
    @c(a = "maxFaceCount")
    public int mMaxFaceCount = 4;
    @c(a = "disableAutoFocus")
    public boolean mDisableAutoFocus = false;
    @c(a = "disableCustomMakeup")
    public boolean mDisableCustomMakeUp;
    @c(a = "requireFace")
    public boolean mRequireFaceTip = true;
    @c(a = "disableFaceDetect")
    public boolean mDisableFaceDetect;
    @c(a = "audioRecognization")
    public MagicEmojiConfig$AudioRecognitionConfig mAudioRecognitionConfig;
    @c(a = "erasure")
    public boolean mErasure = false;
    @c(a = "requireFaceProperty")
    public MagicEmojiConfig$FacePropertyConfig mRequireFaceProperty;
    @c(a = "detectMode")
    public String mDetectMode = "fast";
    @c(a = "preferCPUDeformVersion")
    public boolean mPreferCPUDeformVersion = false;
    @c(a = "disableAnimation2dEulerRotation")
    public boolean mDisableAnimation2dEulerRotation = false;
    @c(a = "cgeWrapperStrictMode")
    public int mCGEWrapperStrictMode = 1;
    @c(a = "giftDisplayTime")
    public int mGiftDisplayTime = DEFAULT_GIFT_DISPLAY_TIME;
    @c(a = "androidFrameworkVersion")
    @Deprecated
    public int mAndroidFrameworkVersion = 0;
    @c(a = "useSoftEncoding")
    public boolean mUseSoftEncoding = false;
    @c(a = "supportDynamicResolution")
    public boolean mSupportDynamicResolution = true;
    @c(a = "sky")
    public MagicEmojiConfig$SkyConfig mSkyConfig;
    @c(a = "skyclip")
    public q mSkyClipConfig;
    @c(a = "random")
    public EffectModel mTriggerActionConfig;
    @c(a = "useLastFrameForCover")
    public boolean mUseLastFrameForCover = false;
    @c(a = "paint")
    public MagicEmojiConfig$PaintConfig mPaintConfig;
    @c(a = "specialDeform")
    public s mFaceSpecialDeform;
    @c(a = "needTouch")
    public boolean mNeedTouch = false;
    @c(a = "distortion")
    public n mDistortionConfig;
    @c(a = "quad")
    public n mQuadConfig;
    @c(a = "stretch")
    public Map<String, List<Float>> mStretch;
    @c(a = "needSwipe")
    public boolean mNeedSwipe = false;
    @c(a = "needPinch")
    public boolean mNeedPinch = false;
    @c(a = "disableBackgroundMusic")
    public boolean mDisableBackgroundMusic = false;
    @c(a = "morph")
    public MagicEmojiConfig$MorphConfig mMorphConfig;
    @c(a = "total_time")
    public int mTotalTime = 11000;
    @c(a = "hand_gesture")
    public MagicEmojiConfig$HandGestureDetectConfig mHandGestureDetectConfig = new MagicEmojiConfig$HandGestureDetectConfig();
    @c(a = "pose_estimation")
    public MagicEmojiConfig$PoseEstimationConfig mPoseEstimationConfig = new MagicEmojiConfig$PoseEstimationConfig();
    @c(a = "orientationLocked")
    public boolean mOrientationLocked = false;
    @c(a = "videoLength")
    public String mVideoLength;
    @c(a = "resetWhenRecord")
    public boolean mResetWhenRecord = true;
    @c(a = "scriptCtr")
    public MagicEmojiConfig$ScriptManagerConfig mScriptManagerConfig;
    /**
     * Starts true, so ear detection stays disabled unless the flag is cleared.
     */
    @c(a = "disableEarDetect")
    public boolean mDisableEarDetect = true;
    @c(a = "useLegacyFilters")
    public boolean mUseLegacyFilters = false;
    @c(a = "morphex")
    public MagicEmojiConfig$MorphExConfig mMorphExConfig;
    @c(a = "hasAudio")
    public boolean mHasAudio = false;
    @c(a = "3d")
    public MagicEmojiConfig$ThreeDConfig m3dConfig;
    @c(a = "adjustFilterIntensity")
    public MagicEmojiConfig$AdjustFilterIntensityConfig mAdjustFilterIntensity = new MagicEmojiConfig$AdjustFilterIntensityConfig();
    @c(a = "imitate")
    public MagicEmojiConfig$ImitateConfig mImitateConfig;
    @c(a = "mask_lookup")
    public MagicEmojiConfig$MaskLookupConfig mMaskLookupConfig;
    @c(a = "face_shader")
    public MagicEmojiConfig$FaceShaderConfig mFaceShaderConfig;
    @c(a = "sprite_face")
    public s mSpriteFaceConfig;
    @c(a = "sprite_face_multiple")
    public s mSpriteFaceMultipleConfig;
    @c(a = "sprite_face_multiple_blend")
    public s mSpriteFaceMultipleBlendConfig;
    @c(a = "sprite_interchange")
    public s mSpriteInterChangeConfig;
    @c(a = "substitution_ext")
    public s mSubstitutionExtConfig;
    @c(a = "manager")
    public List<MagicEmojiConfig$ToggleConfig> mToggleConfigs;
    @c(a = "user_info")
    public MagicEmojiConfig$UserInfoConfig mUserInfoConfig;
    @c(a = "feedforward")
    public MagicEmojiConfig$FeedForwardConfig mfeedForwardConfig;
    /**
     * Has no key annotation and is set only through setOriginalData. It stays null until that
     * method is called.
     */
    private s mOriginalData;

    // Deserializes the raw JSON section stored under the given key.
    public <T> T getConfig(String str, Class<T> cls) {
        // Calling this before setOriginalData throws NullPointerException, because mOriginalData
        // is still null.
        return new e().a(this.mOriginalData.b(str), cls);
    }

    public s getOriginalData() {
        // Returns the held object itself, so changes made by the caller show up in later getConfig
        // calls.
        return this.mOriginalData;
    }

    public void setOriginalData(String str) {
        // Each call parses str again and replaces the previous value. The typed fields above are
        // not changed.
        this.mOriginalData = new e().a(str, s.class);
    }
}
