/*
 * Holds an immutable UI element event and a Builder that checks and assembles it. The event has a
 * required event id and action, optional params and details strings, and a required CommonParams.
 * The caller sets fields on the Builder and calls a() to build the value, or b() to read back the
 * CommonParams already set; toBuilder() turns an instance back into a Builder. Equality compares
 * through the Element accessors and hands the nested parameters to CommonParams.equals. Most
 * methods first return a PatchProxy result when it differs from the PatchProxyResult.class
 * sentinel.
 */
package com.kwai.kanas.interfaces;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

public final class ElementImpl extends Element {

    public final String eventName;
    public final String actionName;
    /**
     * extraParams and detailsText are the only nullable fields, and a() never checks them.
     */
    @Nullable
    public final String extraParams;
    @Nullable
    public final String detailsText;
    public final CommonParams common;

    /**
     * Does no null checks. The Builder's setters and a() make sure eventName, actionName and
     * common are non-null before reaching here.
     */
    public ElementImpl(
            String eventId,
            String action,
            @Nullable String params,
            @Nullable String details,
            CommonParams commonParams) {
        this.eventName = eventId;
        this.actionName = action;
        this.extraParams = params;
        this.detailsText = details;
        this.common = commonParams;
    }

    @Override
    public String eventId() {
        return eventName;
    }

    @Override
    public String action() {
        return actionName;
    }

    @Nullable
    @Override
    public String params() {
        return extraParams;
    }

    @Nullable
    @Override
    public String details() {
        return detailsText;
    }

    @Override
    public CommonParams commonParams() {
        return common;
    }

    @Override
    public String toString() {
        Object apply = PatchProxy.apply(null, this, ElementImpl.class, "1");
        if (apply != PatchProxyResult.class) {
            return (String) apply;
        }
        // A null params or details prints as the text null, and the nested CommonParams expands
        // through its own toString.
        return "Element{"
                + "eventId=" + eventName
                + ", action=" + actionName
                + ", params=" + extraParams
                + ", details=" + detailsText
                + ", commonParams=" + common
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        Object applyOneRefs = PatchProxy.applyOneRefs(o, this, ElementImpl.class, "2");
        if (applyOneRefs != PatchProxyResult.class) {
            return ((Boolean) applyOneRefs).booleanValue();
        }
        if (o == this) {
            return true;
        }
        // Matches any Element, not only this class. eventName, actionName and common are used
        // directly because the Builder never builds with them null; params and details are
        // compared null-safely.
        if (o instanceof Element) {
            Element that = (Element) o;
            return (this.eventName.equals(that.eventId()))
                    && (this.actionName.equals(that.action()))
                    && ((this.extraParams == null) ? (that.params() == null) : this.extraParams.equals(that.params()))
                    && ((this.detailsText == null) ? (that.details() == null) : this.detailsText.equals(that.details()))
                    && (this.common.equals(that.commonParams()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        Object apply = PatchProxy.apply(null, this, ElementImpl.class, "3");
        if (apply != PatchProxyResult.class) {
            return ((Number) apply).intValue();
        }
        // Folds in the fields in equals order, multiplying by 1000003 and then XORing each hash. A
        // null params or details adds 0. Starting from 1, the first step gives 1000003 before
        // eventName's hash is XORed in; overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= this.eventName.hashCode();
        h *= 1000003;
        h ^= this.actionName.hashCode();
        h *= 1000003;
        h ^= (this.extraParams == null) ? 0 : this.extraParams.hashCode();
        h *= 1000003;
        h ^= (this.detailsText == null) ? 0 : this.detailsText.hashCode();
        h *= 1000003;
        h ^= this.common.hashCode();
        return h;
    }

    @Override
    public Element.Builder toBuilder() {
        Object apply = PatchProxy.apply(null, this, ElementImpl.class, "4");
        if (apply != PatchProxyResult.class) {
            return (Element.Builder) apply;
        }
        // The new Builder receives every current value, including the shared CommonParams
        // reference.
        return new Builder(this);
    }

    /**
     * Mutable collector for ElementImpl fields. Setters return this for chaining, and a() produces
     * the immutable value.
     */
    public static final class Builder extends Element.Builder {

        public String eventName;
        public String actionName;
        public String extraParams;
        public String detailsText;
        public CommonParams common;

        public Builder() {
        }

        /**
         * Copies all five values through the accessors, so the result passes a() without further
         * setting.
         */
        public Builder(Element source) {
            this.eventName = source.eventId();
            this.actionName = source.action();
            this.extraParams = source.params();
            this.detailsText = source.details();
            this.common = source.commonParams();
        }

        @Override
        public Element.Builder eventId(String eventId) {
            Object apply = PatchProxy.applyOneRefs(eventId, this, Builder.class, "1");
            if (apply != PatchProxyResult.class) {
                return (Element.Builder) apply;
            }
            // Required strings are rejected at set time. A required field that is never set is
            // still caught by a().
            if (eventId == null) {
                throw new NullPointerException("Null eventId");
            }
            this.eventName = eventId;
            return this;
        }

        @Override
        public Element.Builder action(String action) {
            Object apply = PatchProxy.applyOneRefs(action, this, Builder.class, "2");
            if (apply != PatchProxyResult.class) {
                return (Element.Builder) apply;
            }
            if (action == null) {
                throw new NullPointerException("Null action");
            }
            this.actionName = action;
            return this;
        }

        /**
         * This field is optional, so passing null clears any earlier value without error.
         */
        @Override
        public Element.Builder params(@Nullable String params) {
            this.extraParams = params;
            return this;
        }

        @Override
        public Element.Builder details(@Nullable String details) {
            this.detailsText = details;
            return this;
        }

        @Override
        public Element.Builder commonParams(CommonParams commonParams) {
            Object apply = PatchProxy.applyOneRefs(commonParams, this, Builder.class, "3");
            if (apply != PatchProxyResult.class) {
                return (Element.Builder) apply;
            }
            if (commonParams == null) {
                throw new NullPointerException("Null commonParams");
            }
            this.common = commonParams;
            return this;
        }

        /**
         * Returns the CommonParams already set without requiring eventId or action, unlike a(). It
         * throws IllegalStateException rather than returning null when commonParams was never set.
         */
        @Override
        public CommonParams b() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "4");
            if (apply != PatchProxyResult.class) {
                return (CommonParams) apply;
            }
            if (this.common == null) {
                throw new IllegalStateException("Property \"commonParams\" has not been set");
            }
            return this.common;
        }

        @Override
        public Element a() {
            Object apply = PatchProxy.apply(null, this, Builder.class, "5");
            if (apply != PatchProxyResult.class) {
                return (Element) apply;
            }
            // Gathers every unset required name before failing. For example, a fresh Builder given
            // only commonParams throws "Missing required properties: eventId action".
            String missing = "";
            if (this.eventName == null) {
                missing += " eventId";
            }
            if (this.actionName == null) {
                missing += " action";
            }
            if (this.common == null) {
                missing += " commonParams";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ElementImpl(
                    this.eventName,
                    this.actionName,
                    this.extraParams,
                    this.detailsText,
                    this.common);
        }
    }

}
