/*
 * Task that adds one liked comment id to the store and persists it.
 */
package com.kwai.sun.hisense.ui.comment;

import com.velbeno.utility.task.BaseTask;

class SaveLikesTask extends BaseTask {
    final CommentLikeStore owner;
    final String commentId;

    SaveLikesTask(CommentLikeStore owner, String commentId) {
        this.owner = owner;
        this.commentId = commentId;
    }

    @Override
    protected void execute() {
        // Add comes before persist so the written list includes the new id; failures are printed
        // and swallowed.
        try {
            owner.addDraft(commentId);
            owner.persistDrafts();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
