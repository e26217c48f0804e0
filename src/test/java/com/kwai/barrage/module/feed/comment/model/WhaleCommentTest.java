package com.kwai.barrage.module.feed.comment.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.kwai.sun.hisense.ui.mine.model.AuthorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import account.token.UserTokenManager;
import app.util6.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class WhaleCommentTest {
    @Before
    public void setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication(), true, "test", 1, "", "");
        UserTokenManager.getInstance().setUserId("me");
    }

    private static WhaleComment comment(String productUserId, String writerId) {
        WhaleComment comment = new WhaleComment();
        comment.setMProductUserId(productUserId);
        AuthorInfo writer = new AuthorInfo();
        writer.setId(writerId);
        comment.setMUser(writer);
        return comment;
    }

    @Test
    public void roleIsProductOwnerFirstThenCommentOwnerForTheSignedInUser() {
        assertEquals(WhaleComment.CommentRoleType.PRODUCT_OWNER, comment("me", "me").getCommentRoleType());
        assertEquals(WhaleComment.CommentRoleType.COMMENT_OWNER, comment("other", "me").getCommentRoleType());
        assertEquals(WhaleComment.CommentRoleType.NORMAL, comment("other", "third").getCommentRoleType());
    }

    @Test
    public void aReplyWithTheSameIdIsAddedOnceAndHangsUnderItsRoot() {
        WhaleRootComment root = new WhaleRootComment();
        WhaleComment reply = new WhaleComment();
        reply.setMCommentId(7L);
        WhaleComment sameId = new WhaleComment();
        sameId.setMCommentId(7L);

        root.addChildComment(reply);
        root.addChildComment(sameId);

        assertEquals(1, root.getChildComment().size());
        assertSame(root, reply.getMParent());
        assertEquals(null, sameId.getMParent());
    }
}
