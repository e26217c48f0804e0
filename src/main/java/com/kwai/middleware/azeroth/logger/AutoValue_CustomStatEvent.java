package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * The value class that AutoValue generates for CustomStatEvent: key, value and commonParams are
 * required when autoBuild runs; biz and eventId may be null.
 */
public final class AutoValue_CustomStatEvent extends CustomStatEvent {

    private final String key;
    private final String value;
    @Nullable
    private final String biz;
    @Nullable
    private final String eventId;
    private final CommonParams2 commonParams;

    private AutoValue_CustomStatEvent(String key, String value, @Nullable String biz,
            @Nullable String eventId, CommonParams2 commonParams) {
        this.key = key;
        this.value = value;
        this.biz = biz;
        this.eventId = eventId;
        this.commonParams = commonParams;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public String value() {
        return value;
    }

    @Nullable
    @Override
    public String biz() {
        return biz;
    }

    @Nullable
    @Override
    public String eventId() {
        return eventId;
    }

    @Override
    public CommonParams2 commonParams() {
        return commonParams;
    }

    @Override
    public CustomStatEventBuilder toBuilder() {
        return new AutoValueCustomStatEventBuilder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CustomStatEvent)) {
            return false;
        }
        CustomStatEvent that = (CustomStatEvent) o;
        return key.equals(that.key()) && value.equals(that.value()) && Objects.equals(biz, that.biz())
                && Objects.equals(eventId, that.eventId()) && commonParams.equals(that.commonParams());
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, value, biz, eventId, commonParams);
    }

    @Override
    public String toString() {
        return "CustomStatEvent{key=" + key + ", value=" + value + ", biz=" + biz + ", eventId=" + eventId
                + ", commonParams=" + commonParams + "}";
    }

    static final class AutoValueCustomStatEventBuilder extends CustomStatEventBuilder {
        private String key;
        private String value;
        private String biz;
        private String eventId;
        private CommonParams2 commonParams;

        AutoValueCustomStatEventBuilder() {
        }

        private AutoValueCustomStatEventBuilder(CustomStatEvent source) {
            this.key = source.key();
            this.value = source.value();
            this.biz = source.biz();
            this.eventId = source.eventId();
            this.commonParams = source.commonParams();
        }

        @Override
        public CustomStatEventBuilder setCommonParams(CommonParams2 commonParams) {
            if (commonParams == null) {
                throw new NullPointerException("Null commonParams");
            }
            this.commonParams = commonParams;
            return this;
        }

        @Override
        public CustomStatEventBuilder setKey(String key) {
            if (key == null) {
                throw new NullPointerException("Null key");
            }
            this.key = key;
            return this;
        }

        @Override
        public CustomStatEventBuilder setValue(String value) {
            if (value == null) {
                throw new NullPointerException("Null value");
            }
            this.value = value;
            return this;
        }

        @Override
        public CustomStatEventBuilder setBiz(@Nullable String biz) {
            this.biz = biz;
            return this;
        }

        @Override
        public CustomStatEventBuilder setEventId(@Nullable String eventId) {
            this.eventId = eventId;
            return this;
        }

        @Override
        public CustomStatEvent autoBuild() {
            String missing = "";
            if (key == null) {
                missing += " key";
            }
            if (value == null) {
                missing += " value";
            }
            if (commonParams == null) {
                missing += " commonParams";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_CustomStatEvent(key, value, biz, eventId, commonParams);
        }
    }
}
