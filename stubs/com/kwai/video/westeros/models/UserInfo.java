/*
 * Stand-in for the Westeros effect SDK's user details (com.kwai.video.westeros.models.UserInfo), which no registry
 * serves: an immutable value made by its builder, the id and name an effect may show.
 */
package com.kwai.video.westeros.models;

public final class UserInfo {
    public final String userId;
    public final String userName;

    private UserInfo(Builder b) {
        userId = b.userId;
        userName = b.userName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String userId = "";
        private String userName = "";

        public Builder setUserId(String value) { userId = value; return this; }
        public Builder setUserName(String value) { userName = value; return this; }

        public UserInfo build() {
            return new UserInfo(this);
        }
    }
}
