/*
 * Stand-in for the maker's sign-in SDK request (com.kwai.auth.login.kwailogin.KwaiAuthRequest), not
 * served by any registry: what a sign-in asks for, built with its Builder.
 */
package com.kwai.auth.login.kwailogin;

public class KwaiAuthRequest {
    public final String state;
    public final String authMode;
    public final int loginType;
    public final String[] platforms;

    KwaiAuthRequest(Builder builder) {
        this.state = builder.state;
        this.authMode = builder.authMode;
        this.loginType = builder.loginType;
        this.platforms = builder.platforms;
    }

    public static class Builder {
        String state;
        String authMode;
        int loginType;
        String[] platforms = new String[0];

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setAuthMode(String authMode) {
            this.authMode = authMode;
            return this;
        }

        public Builder setLoginType(int loginType) {
            this.loginType = loginType;
            return this;
        }

        public Builder setPlatformArray(String[] platforms) {
            this.platforms = platforms;
            return this;
        }

        public KwaiAuthRequest build() {
            return new KwaiAuthRequest(this);
        }
    }
}
