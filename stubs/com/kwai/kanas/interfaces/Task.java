/*
 * Stand-in for the analytics SDK's task event (com.kwai.kanas.interfaces.Task), which is not in
 * src/main/java and no registry serves: an action the user took, with its type and parameters.
 */
package com.kwai.kanas.interfaces;

import android.os.Bundle;

public final class Task {
    public final String action;
    public final int type;
    public final int operationType;
    public final String params;

    private Task(Builder builder) {
        this.action = builder.action;
        this.type = builder.type;
        this.operationType = builder.operationType;
        this.params = builder.params;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String action;
        private int type;
        private int operationType;
        private String params;

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder operationType(int operationType) {
            this.operationType = operationType;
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

        public Task build() {
            if (action == null) {
                throw new IllegalArgumentException("a task needs an action");
            }
            return new Task(this);
        }
    }
}
