/*
 * Holds one nullable AuthorInfo behind a plain getter and setter. @Keep stops code shrinking from
 * removing or renaming the class and its members.
 */
package com.kwai.hisense.live.component.controller.model;

import androidx.annotation.Keep;

import com.zalmevik.framework.common.model.userinfo.AuthorInfo;

import org.jetbrains.annotations.Nullable;

@Keep
public final class LiveUserInfo {
    @Nullable
    public AuthorInfo userInfo;

    @Nullable
    public final AuthorInfo getUserInfo() {
        return userInfo;
    }

    public final void setUserInfo(@Nullable AuthorInfo authorInfo) {
        userInfo = authorInfo;
    }
}
