/*
 * Immutable message model that pairs a user, a comment text and an action info object. All three
 * are set once in the constructor, any of them may be null, and the getters return them unchanged.
 */
package com.kwai.hisense.live.data.model.message;

import com.zalmevik.framework.common.model.ktv.IxreNixUser;
import com.zalmevik.framework.common.model.modules.middleware.model.IModel;
import com.kwai.hisense.live.data.model.KtvActionInfo;

import org.jetbrains.annotations.Nullable;

public final class CommentMessageRemindModel extends IModel {
    @Nullable
    public final KtvActionInfo actionInfo;
    @Nullable
    public final String content;
    @Nullable
    public final IxreNixUser user;

    /**
     * Stores the references as given, with no copying or null checks. Only the references are
     * final, so the objects they point to can still change.
     */
    public CommentMessageRemindModel(@Nullable IxreNixUser user, @Nullable String content, @Nullable KtvActionInfo actionInfo) {
        this.user = user;
        this.content = content;
        this.actionInfo = actionInfo;
    }

    @Nullable
    public final KtvActionInfo getActionInfo() {
        return this.actionInfo;
    }

    @Nullable
    public final String getContent() {
        return this.content;
    }

    @Nullable
    public final IxreNixUser getUser() {
        return this.user;
    }
}
