/*
 * Holds an immutable custom statistic event and a Builder that checks and assembles it. The event
 * has an optional event id, a CommonParams object and a required key/value pair. A caller fills
 * the Builder and calls a(), which fails and names every missing required property; toBuilder()
 * turns an event back into a Builder for a changed copy. Equality and hashing hand the nested
 * object to CommonParams, so two events match only when their common parameters also match. Most
 * methods return a PatchProxy-supplied result whenever it differs from the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.kanas.interfaces;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class CustomStatEventImpl extends CustomStatEvent {

    @Nullable
    public final String eventName;
    /**
     * Stores the caller's CommonParams by reference. In CommonParamsImpl all of its fields are
     * final.
     */
    public final CommonParams common;
    public final String statKey;
    public final String statValue;

    /**
     * Does no null checks. The Builder's a() is what makes sure common, statKey and statValue are
     * set.
     */
    public CustomStatEventImpl(
            @Nullable String eventId,
            CommonParams commonParams,
            String key,
            String value) {
        this.eventName = eventId;
        this.common = commonParams;
        this.statKey = key;
        this.statValue = value;
    }

    @Nullable
    @Override
    public String eventId() {
        return eventName;
    }

    @Override
    public CommonParams commonParams() {
        return common;
    }

    @Override
    public String key() {
        return statKey;
    }

    @Override
    public String value() {
        return statValue;
    }

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, CustomStatEventImpl.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // The nested CommonParams prints through its own toString, so for CommonParamsImpl the
        // output contains a full CommonParams{...} block.
        return "CustomStatEvent{"
                + "eventId=" + eventName
                + ", commonParams=" + common
                + ", key=" + statKey
                + ", value=" + statValue
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, CustomStatEventImpl.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (o == this) {
            return true;
        }
        // Accepts any CustomStatEvent and compares through its accessors. Only eventName is
        // compared null-safely; the other three are used directly because a() refuses to build
        // without them.
        if (o instanceof CustomStatEvent) {
            CustomStatEvent that = (CustomStatEvent) o;
            return ((this.eventName == null) ? (that.eventId() == null) : this.eventName.equals(that.eventId()))
                    && (this.common.equals(that.commonParams()))
                    && (this.statKey.equals(that.key()))
                    && (this.statValue.equals(that.value()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, CustomStatEventImpl.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Uses the same scheme as CommonParamsImpl, multiply by 1000003 then XOR, in equals order.
        // The nested params add their own hashCode, so equal events share a hash.
        int h = 1;
        h *= 1000003;
        h ^= (this.eventName == null) ? 0 : this.eventName.hashCode();
        h *= 1000003;
        h ^= this.common.hashCode();
        h *= 1000003;
        h ^= this.statKey.hashCode();
        h *= 1000003;
        h ^= this.statValue.hashCode();
        return h;
    }

    @Override
    public CustomStatEvent.Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, CustomStatEventImpl.class, "4");
        if (apply != PatchProxyResult.class) {
            return (CustomStatEvent.Builder) apply;
        }
        // The new Builder shares the same CommonParams reference rather than rebuilding it.
        return new Builder(this);
    }

    public static final class Builder extends CustomStatEvent.Builder {

        public String eventName;
        public CommonParams common;
        public String statKey;
        public String statValue;

        public Builder() {
        }

        /**
         * Copies each accessor result, including a null eventId, so a builder made this way passes
         * a() without further setting.
         */
        public Builder(CustomStatEvent source) {
            this.eventName = source.eventId();
            this.common = source.commonParams();
            this.statKey = source.key();
            this.statValue = source.value();
        }

        /**
         * The event id is the only field allowed to be null, so this setter has neither a null
         * check nor a PatchProxy guard.
         */
        @Override
        public CustomStatEvent.Builder eventId(@Nullable String eventId) {
            this.eventName = eventId;
            return this;
        }

        @Override
        public CustomStatEvent.Builder commonParams(CommonParams commonParams) {
            Object apply = PatchProxy.applyOneRefs(commonParams, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (CustomStatEvent.Builder) apply;
            }
            // Rejecting null here makes a null commonParams fail at the call that supplied it,
            // with its own message, rather than later in a().
            if (commonParams == null) {
                throw new NullPointerException("Null commonParams");
            }
            this.common = commonParams;
            return this;
        }

        @Override
        public CustomStatEvent.Builder key(String key) {
            Object apply = PatchProxy.applyOneRefs(key, this, Builder.class, "2");
            if (apply != PatchProxyResult.class) {
                return (CustomStatEvent.Builder) apply;
            }
            if (key == null) {
                throw new NullPointerException("Null key");
            }
            this.statKey = key;
            return this;
        }

        @Override
        public CustomStatEvent.Builder value(String value) {
            Object apply = PatchProxy.applyOneRefs(value, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (CustomStatEvent.Builder) apply;
            }
            if (value == null) {
                throw new NullPointerException("Null value");
            }
            this.statValue = value;
            return this;
        }

        @Override
        public CustomStatEvent a() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (CustomStatEvent) apply;
            }
            // Reports every missing required field in one message. For example, a fresh Builder
            // with only key set fails with "Missing required properties: commonParams value".
            // These checks are needed because the no-arg constructor leaves every field null.
            String missing = "";
            if (this.common == null) {
                missing += " commonParams";
            }
            if (this.statKey == null) {
                missing += " key";
            }
            if (this.statValue == null) {
                missing += " value";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CustomStatEventImpl(
                    this.eventName,
                    this.common,
                    this.statKey,
                    this.statValue);
        }
    }

}
