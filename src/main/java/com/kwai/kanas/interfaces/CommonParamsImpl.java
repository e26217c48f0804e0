/*
 * Holds seven immutable logging parameters and a mutable Builder that assembles them. A caller
 * sets fields on the Builder and calls a(), which checks them and builds the value object;
 * toBuilder() goes the other way to make a changed copy. Equality and hashing read the other side
 * through the CommonParams accessors, so an instance can equal any CommonParams that carries the
 * same values. Most methods first ask PatchProxy for a result and return it when it is anything
 * other than the PatchProxyResult.class sentinel; only then does the local body run.
 */
package com.kwai.kanas.interfaces;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class CommonParamsImpl extends CommonParams {

    /**
     * Nullable, like subBizKey and h5Attr. The builder treats these three as optional and a()
     * never checks them.
     */
    public final String sdk;
    public final String subBizKey;
    public final boolean encrypt;
    public final boolean realtimeFlag;
    public final String h5Attr;
    public final String containerName;
    /**
     * Sampling ratio, annotated on its accessor as 0.0 to 1.0. Neither the constructor nor the
     * builder checks the range, so any float passed in is kept as given.
     */
    public final float ratio;

    /**
     * Stores the arguments as given, with no null checks. The builder's a() is the path that makes
     * sure containerName is non-null and that the four required values were set.
     */
    public CommonParamsImpl(
            @Nullable String sdkName,
            @Nullable String subBiz,
            boolean needEncrypt,
            boolean realtime,
            @Nullable String h5ExtraAttr,
            String container,
            float sampleRatio) {
        this.sdk = sdkName;
        this.subBizKey = subBiz;
        this.encrypt = needEncrypt;
        this.realtimeFlag = realtime;
        this.h5Attr = h5ExtraAttr;
        this.containerName = container;
        this.ratio = sampleRatio;
    }

    @Nullable
    @Override
    public String sdkName() {
        return sdk;
    }

    @Nullable
    @Override
    public String subBiz() {
        return subBizKey;
    }

    @Override
    public boolean needEncrypt() {
        return encrypt;
    }

    @Override
    public boolean realtime() {
        return realtimeFlag;
    }

    @Nullable
    @Override
    public String h5ExtraAttr() {
        return h5Attr;
    }

    @Override
    public String container() {
        return containerName;
    }

    @Override
    @FloatRange(from = 0.0, to = 1.0)
    public float sampleRatio() {
        return ratio;
    }

    @Override
    public String toString() {
        // If PatchProxy returns anything other than the PatchProxyResult.class sentinel, that
        // object replaces the computed string. The same guard opens equals, hashCode and
        // toBuilder, each with its own key string.
        Object apply = PatchProxy.apply(null, this, CommonParamsImpl.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // Null optional fields print as the text null, for example sdkName=null.
        return "CommonParams{"
                + "sdkName=" + sdk
                + ", subBiz=" + subBizKey
                + ", needEncrypt=" + encrypt
                + ", realtime=" + realtimeFlag
                + ", h5ExtraAttr=" + h5Attr
                + ", container=" + containerName
                + ", sampleRatio=" + ratio
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, CommonParamsImpl.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (o == this) {
            return true;
        }
        // Accepts any CommonParams, not only this class, and reads the other object through its
        // accessors. Two different implementations holding equal values therefore compare equal.
        if (o instanceof CommonParams) {
            CommonParams that = (CommonParams) o;
            // Nullable strings are compared null-safely. containerName is used directly, since the
            // builder refuses a null container. The ratio is compared by bit pattern, so NaN
            // equals NaN while 0.0 and -0.0 differ, which matches hashCode.
            return ((this.sdk == null) ? (that.sdkName() == null) : this.sdk.equals(that.sdkName()))
                    && ((this.subBizKey == null) ? (that.subBiz() == null) : this.subBizKey.equals(that.subBiz()))
                    && (this.encrypt == that.needEncrypt())
                    && (this.realtimeFlag == that.realtime())
                    && ((this.h5Attr == null) ? (that.h5ExtraAttr() == null) : this.h5Attr.equals(that.h5ExtraAttr()))
                    && (this.containerName.equals(that.container()))
                    && (Float.floatToIntBits(this.ratio) == Float.floatToIntBits(that.sampleRatio()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, CommonParamsImpl.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Folds in each field in the same order equals compares them: multiply by 1000003, then
        // XOR the field's hash. Booleans add 1231 or 1237, as Boolean.hashCode does, and null
        // strings add 0. For example, the first step turns h from 1 into 1000003 before sdk's hash
        // is XORed in; int overflow in later steps just wraps.
        int h = 1;
        h *= 1000003;
        h ^= (this.sdk == null) ? 0 : this.sdk.hashCode();
        h *= 1000003;
        h ^= (this.subBizKey == null) ? 0 : this.subBizKey.hashCode();
        h *= 1000003;
        h ^= this.encrypt ? 1231 : 1237;
        h *= 1000003;
        h ^= this.realtimeFlag ? 1231 : 1237;
        h *= 1000003;
        h ^= (this.h5Attr == null) ? 0 : this.h5Attr.hashCode();
        h *= 1000003;
        h ^= this.containerName.hashCode();
        h *= 1000003;
        // Uses the raw float bits so the hash agrees with the bit-pattern comparison in equals.
        h ^= Float.floatToIntBits(this.ratio);
        return h;
    }

    @Override
    public CommonParams.Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, CommonParamsImpl.class, "4");
        if (apply != PatchProxyResult.class) {
            return (CommonParams.Builder) apply;
        }
        // Copies every current value into a new Builder, so later changes to the builder leave
        // this instance untouched.
        return new Builder(this);
    }

    /**
     * Mutable collector for CommonParamsImpl fields. Setters return this for chaining, and a()
     * reads the fields once at the end to build the immutable value.
     */
    public static final class Builder extends CommonParams.Builder {

        public String sdk;
        public String subBizKey;
        /**
         * The booleans and the ratio are boxed so that null can mean "not yet set". a() rejects
         * null for encrypt, realtimeFlag, containerName and ratio.
         */
        public Boolean encrypt;
        public Boolean realtimeFlag;
        public String h5Attr;
        public String containerName;
        public Float ratio;

        public Builder() {
        }

        /**
         * Reading primitives from source autoboxes them, so a builder made from an existing
         * instance already has every required field set. a() succeeds unless one of the public
         * fields is later set to null.
         */
        public Builder(CommonParams source) {
            this.sdk = source.sdkName();
            this.subBizKey = source.subBiz();
            this.encrypt = source.needEncrypt();
            this.realtimeFlag = source.realtime();
            this.h5Attr = source.h5ExtraAttr();
            this.containerName = source.container();
            this.ratio = source.sampleRatio();
        }

        @Override
        public CommonParams.Builder sdkName(@Nullable String sdkName) {
            this.sdk = sdkName;
            return this;
        }

        @Override
        public CommonParams.Builder subBiz(@Nullable String subBiz) {
            this.subBizKey = subBiz;
            return this;
        }

        @Override
        public CommonParams.Builder needEncrypt(boolean encrypt) {
            // Like realtime and sampleRatio, this setter consults PatchProxy only when
            // isSupport(Builder.class) is true. Otherwise it assigns the field directly.
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(encrypt, this, Builder.class, "1");
                if (apply != PatchProxyResult.class) {
                    return (CommonParams.Builder) apply;
                }
            }
            this.encrypt = encrypt;
            return this;
        }

        @Override
        public CommonParams.Builder realtime(boolean realtime) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(realtime, this, Builder.class, "2");
                if (apply != PatchProxyResult.class) {
                    return (CommonParams.Builder) apply;
                }
            }
            this.realtimeFlag = realtime;
            return this;
        }

        @Override
        public CommonParams.Builder h5ExtraAttr(@Nullable String h5ExtraAttr) {
            this.h5Attr = h5ExtraAttr;
            return this;
        }

        @Override
        public CommonParams.Builder container(String container) {
            Object apply = PatchProxy.applyOneRefs(container, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (CommonParams.Builder) apply;
            }
            // Container is the only string the builder requires. A null is rejected here, at set
            // time, rather than waited for in a().
            if (container == null) {
                throw new NullPointerException("Null container");
            }
            this.containerName = container;
            return this;
        }

        @Override
        public CommonParams.Builder sampleRatio(float sampleRatio) {
            if (PatchProxy.isSupport(Builder.class)) {
                Object apply = PatchProxy.applyOneRefs(sampleRatio, this, Builder.class, "4");
                if (apply != PatchProxyResult.class) {
                    return (CommonParams.Builder) apply;
                }
            }
            this.ratio = sampleRatio;
            return this;
        }

        @Override
        public CommonParams a() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (CommonParams) apply;
            }
            // Collects the names of all unset required fields before failing, so one exception
            // reports them together. For example, with needEncrypt and sampleRatio unset, the
            // message is "Missing required properties: needEncrypt sampleRatio".
            String missing = "";
            if (this.encrypt == null) {
                missing += " needEncrypt";
            }
            if (this.realtimeFlag == null) {
                missing += " realtime";
            }
            // Needed even though container() rejects null, because a Builder made with the no-arg
            // constructor may never have had container() called.
            if (this.containerName == null) {
                missing += " container";
            }
            if (this.ratio == null) {
                missing += " sampleRatio";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Unboxes the four required values into the constructor. The checks above ensure none
            // of them is null, so unboxing here cannot throw.
            return new CommonParamsImpl(
                    this.sdk,
                    this.subBizKey,
                    this.encrypt,
                    this.realtimeFlag,
                    this.h5Attr,
                    this.containerName,
                    this.ratio);
        }
    }

}
