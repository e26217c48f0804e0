package app.veldetia;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwai.imsdk.msg.KwaiMsg;
import com.selnovel.image.KwaiImageView;

/**
 * Binds one kind of chat message into the content area of a chat row. ChatAdapter's row holder
 * creates one through ChatMsgHelper.createMsgPresenter, calls {@link #bind(KwaiMsg, int, int)} on
 * each bind and {@link #unbind()} when the row is hidden.
 *
 * <p>The bind steps narrow down: bind(msg, position, count) -> bind(msg, position) ->
 * bindMessage(msg, position) -> bind(msg), which keeps the message and hands it to bindData(msg).
 * A presenter overrides the step whose arguments it needs. The bound message is one field,
 * readable as message, msg or mMessage.
 */
public abstract class BaseMessageViewHolder<T extends KwaiMsg> {

    public final View itemView;

    public T message;

    /**
     * The row's sender avatar, handed in by ChatAdapter's row holder for the presenters whose
     * content goes with it (audio and ZaiZai cards); null for the others.
     */
    @Nullable
    public KwaiImageView rowAvatarView;

    public BaseMessageViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public void bind(T msg, int position, int count) {
        bind(msg, position);
    }

    public void bind(T msg, int position) {
        bindMessage(msg, position);
    }

    public void bindMessage(T msg, int position) {
        bind(msg);
    }

    public void bind(T msg) {
        message = msg;
        bindData(msg);
    }

    public void bindMessage(T msg) {
        bind(msg);
    }

    public void bindData(T msg) {
    }

    /** The row was hidden: each release hook runs once. */
    public void unbind() {
        onUnbind();
        onViewRecycled();
        release();
    }

    public void onUnbind() {
    }

    public void onViewRecycled() {
    }

    public void release() {
    }

    public void setAvatarView(@Nullable KwaiImageView avatarView) {
        this.rowAvatarView = avatarView;
    }

    public T getMsg() {
        return message;
    }

    public void setMsg(T msg) {
        message = msg;
    }

    public T getMMessage() {
        return message;
    }

    public void setMMessage(T msg) {
        message = msg;
    }
}
