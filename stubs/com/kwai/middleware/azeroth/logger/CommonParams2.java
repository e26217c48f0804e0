// Stand-in for the middleware SDK's per-event common params (outside code, not served): which SDK
// and sub-business sent an event and at what sample ratio. Built through builder().
package com.kwai.middleware.azeroth.logger;

public final class CommonParams2 {
    private final String mSdkName;
    private final String mSubBiz;
    private final float mSampleRatio;

    private CommonParams2(String sdkName, String subBiz, float sampleRatio) {
        mSdkName = sdkName;
        mSubBiz = subBiz;
        mSampleRatio = sampleRatio;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String sdkName() {
        return mSdkName;
    }

    public String subBiz() {
        return mSubBiz;
    }

    public float sampleRatio() {
        return mSampleRatio;
    }

    public static final class Builder {
        private String mSdkName = "";
        private String mSubBiz = "";
        private float mSampleRatio = 1.0F;

        public Builder sdkName(String sdkName) {
            mSdkName = sdkName;
            return this;
        }

        public Builder subBiz(String subBiz) {
            mSubBiz = subBiz;
            return this;
        }

        public Builder sampleRatio(float sampleRatio) {
            mSampleRatio = sampleRatio;
            return this;
        }

        public CommonParams2 build() {
            return new CommonParams2(mSdkName, mSubBiz, mSampleRatio);
        }
    }
}
