/*
 * Plain holder for one emoticon reaction: emoticon, url, packageId, whether the current user liked
 * it, the like count and the liking users' ids.
 */
package app.im.model;

public class EmoticonReaction {
    public String emoticon;
    public boolean liked;
    public int likeCount;
    public String[] likeUsers;
    public String packageId;
    public String url;

    public EmoticonReaction() {
    }

    public void setLikeUsers(String[] likeUsers) {
        this.likeUsers = likeUsers;
    }

    /**
     * likeUsers is not set here; callers fill it through setLikeUsers.
     */
    public EmoticonReaction(String emoticon, String url, boolean liked, int likeCount, String packageId) {
        this.emoticon = emoticon;
        this.url = url;
        this.liked = liked;
        this.likeCount = likeCount;
        this.packageId = packageId;
    }
}
