/*
 * Stand-in for the analytics SDK's element event (com.kwai.kanas.interfaces.Element), which is not
 * in src/main/java and no registry serves: an element shown to the user. Its builder makes the
 * events that the project reports.
 */
package com.kwai.kanas.interfaces;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class Element {

    public abstract String eventId();

    public abstract String action();

    @Nullable
    public abstract String params();

    @Nullable
    public abstract String details();

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String eventId = "";
        private String action;
        private String params;
        private String details;

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder params(Bundle params) {
            this.params = BundleParams.toJson(params);
            return this;
        }

        public Builder params(String params) {
            this.params = params;
            return this;
        }

        public Builder details(String details) {
            this.details = details;
            return this;
        }

        public Element build() {
            if (action == null) {
                throw new IllegalArgumentException("an element needs an action");
            }
            final String eventId = this.eventId;
            final String action = this.action;
            final String params = this.params;
            final String details = this.details;
            return new Element() {
                @Override
                public String eventId() {
                    return eventId;
                }

                @Override
                public String action() {
                    return action;
                }

                @Override
                public String params() {
                    return params;
                }

                @Override
                public String details() {
                    return details;
                }
            };
        }
    }
}
