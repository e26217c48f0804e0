package com.kwai.emotionsdk.bean;

import java.util.List;

/**
 * One emotion of a package: its id, the codes typed for it, its business type and, for emotions
 * bundled with the app, the drawable that shows it.
 */
public class EmotionInfo {
    public String mId;
    public List<EmotionCode> mEmotionCode;
    public int mBizType;
    public int localRes;

    /** The text codes of one emotion, such as "[乖巧]". */
    public static class EmotionCode {
        public List<String> mCode;
    }
}
