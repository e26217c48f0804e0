/*
 * Stand-in for the analytics SDK's page description (com.kwai.kanas.interfaces.Page), which is not
 * in src/main/java and no registry serves.
 */
package com.kwai.kanas.interfaces;

import android.os.Bundle;

public final class Page {
    public final String name;
    public final Bundle params;
    public final String identity;

    private Page(Builder builder) {
        this.name = builder.name;
        this.params = builder.params;
        this.identity = builder.identity;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String name;
        private Bundle params;
        private String identity;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder params(Bundle params) {
            this.params = params;
            return this;
        }

        public Builder identity(String identity) {
            this.identity = identity;
            return this;
        }

        public Page build() {
            if (name == null) {
                throw new IllegalArgumentException("a page needs a name");
            }
            return new Page(this);
        }
    }
}
