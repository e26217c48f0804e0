/*
 * Immutable TaskEvent value class plus its mutable builder. The builder collects fields through
 * setters, then autoBuild checks the four required ones and passes all thirteen to the
 * constructor. toBuilder goes the other way, copying an event's fields into a fresh builder.
 * equals, hashCode and toString all walk the same thirteen fields in the same order, so a field
 * added to one of them must also be added to the others, to the builder fields and to the
 * builder's copy constructor.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;

import json.EventTag;

import java.util.Map;
import java.util.Objects;

/**
 * 任务事件
 */
public final class AutoValue_TaskEvent extends TaskEvent {

    public final String eventId;

    public final CommonParams2 commonParams;

    public final String action;

    public final String params;

    public final String type;

    public final String status;

    public final String operationType;

    public final String operationDirection;

    public final String sessionId;

    public final String extraMessage;

    /**
     * Stored as a primitive; the builder keeps a boxed Float instead, so that null can mean the
     * ratio was never set.
     */
    public final float ratio;

    public final String details;

    /**
     * Stored as given, not copied, so the map the builder held is the same map object this event
     * returns from entryTag().
     */
    public final Map<String, EventTag> entryTag;

    /**
     * The constructor checks nothing. eventId, commonParams and action must be non-null because
     * equals and hashCode call methods on them directly. autoBuild guarantees this, but a direct
     * caller must guarantee it itself.
     */
    public AutoValue_TaskEvent(String eventId, CommonParams2 commonParams, String action, @Nullable String params,
            @Nullable String type, @Nullable String status, @Nullable String operationType,
            @Nullable String operationDirection, @Nullable String sessionId, @Nullable String extraMessage, float ratio,
            @Nullable String details, @Nullable Map<String, EventTag> entryTag) {
        this.eventId = eventId;
        this.commonParams = commonParams;
        this.action = action;
        this.params = params;
        this.type = type;
        this.status = status;
        this.operationType = operationType;
        this.operationDirection = operationDirection;
        this.sessionId = sessionId;
        this.extraMessage = extraMessage;
        this.ratio = ratio;
        this.details = details;
        this.entryTag = entryTag;
    }

    @Override
    public String eventId() {
        return eventId;
    }

    @Override
    public CommonParams2 commonParams() {
        return commonParams;
    }

    @Override
    public String action() {
        return action;
    }

    @Override
    @Nullable
    public String params() {
        return params;
    }

    @Override
    @Nullable
    public String type() {
        return type;
    }

    @Override
    @Nullable
    public String status() {
        return status;
    }

    @Override
    @Nullable
    public String operationType() {
        return operationType;
    }

    @Override
    @Nullable
    public String operationDirection() {
        return operationDirection;
    }

    @Override
    @Nullable
    public String sessionId() {
        return sessionId;
    }

    @Override
    @Nullable
    public String extraMessage() {
        return extraMessage;
    }

    /**
     * The range annotation only documents the contract; whatever float was stored is returned
     * unchanged.
     */
    @Override
    @FloatRange(
            from = 0.0,
            to = 1.0
    )
    public float ratio() {
        return ratio;
    }

    @Override
    @Nullable
    public String details() {
        return details;
    }

    @Override
    @Nullable
    public Map<String, EventTag> entryTag() {
        return entryTag;
    }

    /**
     * Prints every field in declaration order inside "TaskEvent{...}"; string concatenation
     * renders null fields as "null".
     */
    @Override
    public String toString() {
        return "TaskEvent{"
                + "eventId=" + eventId + ", "
                + "commonParams=" + commonParams + ", "
                + "action=" + action + ", "
                + "params=" + params + ", "
                + "type=" + type + ", "
                + "status=" + status + ", "
                + "operationType=" + operationType + ", "
                + "operationDirection=" + operationDirection + ", "
                + "sessionId=" + sessionId + ", "
                + "extraMessage=" + extraMessage + ", "
                + "ratio=" + ratio + ", "
                + "details=" + details + ", "
                + "entryTag=" + entryTag
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an event always equals itself without any field comparison.
        if (o == this) {
            return true;
        }
        // Any TaskEvent subtype qualifies, and the other side is read through its accessors rather
        // than its fields.
        if (o instanceof TaskEvent) {
            TaskEvent that = (TaskEvent) o;
            // Required fields are compared directly and optional ones null-safely. ratio is
            // compared by its bit pattern via Float.floatToIntBits, so NaN equals NaN while 0.0f
            // and -0.0f (bits 0 and 0x80000000) differ, matching what hashCode mixes in.
            return this.eventId.equals(that.eventId())
                    && this.commonParams.equals(that.commonParams())
                    && this.action.equals(that.action())
                    && (this.params == null ? that.params() == null : this.params.equals(that.params()))
                    && (this.type == null ? that.type() == null : this.type.equals(that.type()))
                    && (this.status == null ? that.status() == null : this.status.equals(that.status()))
                    && (this.operationType == null ? that.operationType() == null : this.operationType.equals(that.operationType()))
                    && (this.operationDirection == null ? that.operationDirection() == null : this.operationDirection.equals(that.operationDirection()))
                    && (this.sessionId == null ? that.sessionId() == null : this.sessionId.equals(that.sessionId()))
                    && (this.extraMessage == null ? that.extraMessage() == null : this.extraMessage.equals(that.extraMessage()))
                    && Float.floatToIntBits(this.ratio) == Float.floatToIntBits(that.ratio())
                    && (this.details == null ? that.details() == null : this.details.equals(that.details()))
                    && (this.entryTag == null ? that.entryTag() == null : this.entryTag.equals(that.entryTag()));
        }
        // Anything that is not a TaskEvent, including null, fails the instanceof test and lands
        // here.
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in the order equals uses, multiplies by 1000003 and then
        // XORs in the field's hash, using 0 for a null optional field; int overflow simply wraps.
        // For example, an eventId of "a" (hash 97) turns 1000003 into 1000003 ^ 97 = 999970 before
        // the next multiply.
        int h = 1;
        h *= 1000003;
        h ^= this.eventId.hashCode();
        h *= 1000003;
        h ^= this.commonParams.hashCode();
        h *= 1000003;
        h ^= this.action.hashCode();
        h *= 1000003;
        h ^= (params == null) ? 0 : this.params.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : this.type.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : this.status.hashCode();
        h *= 1000003;
        h ^= (operationType == null) ? 0 : this.operationType.hashCode();
        h *= 1000003;
        h ^= (operationDirection == null) ? 0 : this.operationDirection.hashCode();
        h *= 1000003;
        h ^= (sessionId == null) ? 0 : this.sessionId.hashCode();
        h *= 1000003;
        h ^= (extraMessage == null) ? 0 : this.extraMessage.hashCode();
        h *= 1000003;
        // Mixes in the same raw bits that equals compares, so two equal events hash equally even
        // when both ratios are NaN.
        h ^= Float.floatToIntBits(this.ratio);
        h *= 1000003;
        h ^= (details == null) ? 0 : this.details.hashCode();
        h *= 1000003;
        h ^= (entryTag == null) ? 0 : this.entryTag.hashCode();
        return h;
    }

    @Override
    public TaskEventBuilder toBuilder() {
        // The copy constructor takes every field, so a builder made from an existing event already
        // passes autoBuild's required checks and only the changed fields need setting.
        return new AutoValueTaskEventBuilder(this);
    }

    /**
     * Fields start null and hold whatever the setters or the copy constructor put there until
     * autoBuild reads them.
     */
    public static final class AutoValueTaskEventBuilder extends TaskEventBuilder {
        public String eventId;
        public CommonParams2 commonParams;
        public String action;
        public String params;
        public String type;
        public String status;
        public String operationType;
        public String operationDirection;
        public String sessionId;
        public String extraMessage;
        /**
         * Boxed so that null marks a ratio that was never set, which autoBuild reports as missing.
         */
        public Float ratio;
        public String details;
        public Map<String, EventTag> entryTag;
        /**
         * Leaves every field null. TaskEvent.builder fills in defaults right after this, but a
         * caller using this constructor alone must set eventId, commonParams, action and ratio
         * before autoBuild.
         */
        public AutoValueTaskEventBuilder() {
        }
        /**
         * Reads the source through its accessors, so any TaskEvent works as a source. ratio is
         * autoboxed, and the entryTag map is shared with the source rather than copied.
         */
        public AutoValueTaskEventBuilder(TaskEvent source) {
            this.eventId = source.eventId();
            this.commonParams = source.commonParams();
            this.action = source.action();
            this.params = source.params();
            this.type = source.type();
            this.status = source.status();
            this.operationType = source.operationType();
            this.operationDirection = source.operationDirection();
            this.sessionId = source.sessionId();
            this.extraMessage = source.extraMessage();
            this.ratio = source.ratio();
            this.details = source.details();
            this.entryTag = source.entryTag();
        }
        @Override
        public TaskEventBuilder setEventId(String eventId) {
            // The eventId, commonParams and action setters reject null at once with a
            // NullPointerException whose message is, for example, "Null eventId", so a bad value
            // surfaces at the call rather than at autoBuild.
            this.eventId = Objects.requireNonNull(eventId, "Null eventId");
            return this;
        }
        @Override
        public TaskEventBuilder setCommonParams(CommonParams2 commonParams) {
            this.commonParams = Objects.requireNonNull(commonParams, "Null commonParams");
            return this;
        }
        @Override
        public TaskEventBuilder setAction(String action) {
            this.action = Objects.requireNonNull(action, "Null action");
            return this;
        }
        @Override
        public TaskEventBuilder setParams(@Nullable String params) {
            this.params = params;
            return this;
        }
        @Override
        public TaskEventBuilder setType(String type) {
            this.type = type;
            return this;
        }
        @Override
        public TaskEventBuilder setStatus(String status) {
            this.status = status;
            return this;
        }
        @Override
        public TaskEventBuilder setOperationType(String operationType) {
            this.operationType = operationType;
            return this;
        }
        @Override
        public TaskEventBuilder setOperationDirection(String operationDirection) {
            this.operationDirection = operationDirection;
            return this;
        }
        @Override
        public TaskEventBuilder setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }
        @Override
        public TaskEventBuilder setExtraMessage(@Nullable String extraMessage) {
            this.extraMessage = extraMessage;
            return this;
        }
        @Override
        public TaskEventBuilder setRatio(float ratio) {
            // The float is autoboxed, so after any call ratio counts as set, including 0 or a
            // value outside the range declared on ratio(); no range check happens here.
            this.ratio = ratio;
            return this;
        }
        @Override
        public TaskEventBuilder setDetails(@Nullable String details) {
            this.details = details;
            return this;
        }
        @Override
        public TaskEventBuilder setEntryTag(Map<String, EventTag> entryTag) {
            this.entryTag = entryTag;
            return this;
        }
        /**
         * Returns the map object the builder currently holds, or null, so a caller can see tags
         * set earlier or copied from an event by toBuilder.
         */
        @Override
        @Nullable
        public Map<String, EventTag> getEntryTag() {
            return entryTag;
        }
        @Override
        public TaskEvent autoBuild() {
            // Collects the names of unset required properties in a fixed order. A builder missing
            // action and ratio throws IllegalStateException with "Missing required properties:
            // action ratio". Optional fields may stay null.
            String missing = "";
            if (this.eventId == null) {
                missing += " eventId";
            }
            if (this.commonParams == null) {
                missing += " commonParams";
            }
            if (this.action == null) {
                missing += " action";
            }
            if (this.ratio == null) {
                missing += " ratio";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // ratio is unboxed only here, after the null check above has ruled out a
            // NullPointerException from unboxing.
            return new AutoValue_TaskEvent(
                    this.eventId,
                    this.commonParams,
                    this.action,
                    this.params,
                    this.type,
                    this.status,
                    this.operationType,
                    this.operationDirection,
                    this.sessionId,
                    this.extraMessage,
                    this.ratio,
                    this.details,
                    this.entryTag);
        }
    }

}
