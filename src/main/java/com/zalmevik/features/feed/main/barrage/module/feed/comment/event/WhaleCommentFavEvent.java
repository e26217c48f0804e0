/*
 * A mutable event pairing a long id with a favourite flag; both fields are public, so they can
 * change without the setters.
 */
package com.zalmevik.features.feed.main.barrage.module.feed.comment.event;

public final class WhaleCommentFavEvent {

    public long id;
    public boolean isFav;

    public WhaleCommentFavEvent(long id, boolean fav) {
        this.id = id;
        this.isFav = fav;
    }

    public final long getId() {
        return id;
    }

    public final boolean isFav() {
        return isFav;
    }

    public final void setFav(boolean isFav) {
        this.isFav = isFav;
    }

    public final void setId(long id) {
        this.id = id;
    }
}
