/*
 * Binds an audio chat message to its bubble. The constructor finds the views and, for a
 * FragmentActivity context, gets a shared AiVoicePlayerViewModel. bind sizes the bubble by
 * duration, shows the seconds, wires the click and long-press handlers to the listener and sets
 * the unread dot. Outside code can later change the dot and the play animation, and each public
 * method returns early when PatchProxy reports that it handled the call.
 */
package com.kwai.hisense.features.social.im.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.account.AccountHolder;
import app.chat.tracking.ImMessageActionListener;
import app.veldetia.BaseMessageViewHolder;
import app.util6.ClickThrottle;
import app.chat.AiVoicePlayerViewModel;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.imsdk.msg.AudioMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import display.ScreenUtils;

public class AudioMessagePresenter extends BaseMessageViewHolder<AudioMsg> {

    public ImMessageActionListener listener;
    public static final String AUDIO_TYPE_LISTENED = "listened";

    public TextView durationView;
    public View contentView;
    public View unreadDotView;
    public KwaiLottieAnimationView playAnimView;
    public static final int MAX_DURATION = 60;
    /**
     * The room beyond baseWidth: the screen's short side minus 216dp, handed out by duration in
     * bind.
     */
    public int maxExtraWidth =
            ScreenUtils.getScreenShortSide() - ScreenUtils.dpToPx(216.0F);
    public int baseWidth = ScreenUtils.dpToPx(80.0F);

    public AiVoicePlayerViewModel viewModel;


    public AudioMessagePresenter(View itemView, ImMessageActionListener listener) {
        super(itemView);
        contentView = itemView.findViewById(R.id.ll_content);
        durationView = itemView.findViewById(R.id.tv_duration);
        unreadDotView = itemView.findViewById(R.id.v_read_dot);
        playAnimView = itemView.findViewById(R.id.anim_play);
        this.listener = listener;

        if (itemView.getContext() instanceof FragmentActivity) {
            // The ViewModel is scoped to the activity, so all presenters in it share one instance;
            // with any other context it stays null, which is why onUnbind checks it.
            viewModel = new ViewModelProvider((FragmentActivity) itemView.getContext()).
                    get(AiVoicePlayerViewModel.class);
        }

    }

    @Override
    public void onUnbind() {
        if (PatchProxy.applyVoid(null, this, AudioMessagePresenter.class, "5")) {
            return;
        }
        if (viewModel != null && this.message.getId() == viewModel.getCurrentPosition()) {
            listener.onMessageResend(message);
        }
    }

    @Override
    public void bind(final AudioMsg msg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, AudioMessagePresenter.class, "1")) {
            return;
        }
        super.bind(msg);

        // Bubble width grows with the duration, capped at MAX_DURATION seconds
        float min = Math.min(msg.getAudioDuration() / (float) MAX_DURATION, 1.0f);
        // For example, a 30-second clip gives min 0.5 and a width of baseWidth plus half of
        // maxExtraWidth; 90 seconds is capped at 1.0, and 0 seconds leaves only baseWidth.
        contentView.getLayoutParams().width = (int) (baseWidth + maxExtraWidth * min);

        // Shows the duration followed by a double-quote sign, e.g. 12 becomes 12".
        durationView.setText(msg.getAudioDuration() + "\"");
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.applyVoidOneRefs(view, this, getClass(), "1")) {
                    return;
                }
                // A click that comes too soon after the previous one is dropped before it reaches
                // the listener.
                if (ClickThrottle.isShortInterval()) {
                    return;
                }
                listener.onMessageDelete(msg);
            }
        });

        contentView.setOnLongClickListener(view -> onItemLongClick(msg, view));
        // Only messages from other users can show the dot, and it stays visible until the audio
        // type is "listened"; the user's own messages never show it.
        if (!TextUtils.equals(msg.getSender(), AccountHolder.getUserId())) {
            unreadDotView.setVisibility(AUDIO_TYPE_LISTENED.equals(msg.getAudioType()) ? View.GONE : View.VISIBLE);
        } else {
            unreadDotView.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as bind, but the listened state comes from the caller instead of the
     * message's audio type.
     */
    public void updateUnreadDot(boolean isListened) {
        if (PatchProxy.isSupport(AudioMessagePresenter.class)
                && PatchProxy.applyVoidOneRefs(isListened, this, AudioMessagePresenter.class, "2")) {
            return;
        }
        if (!TextUtils.equals(message.getSender(), AccountHolder.getUserId())) {
            unreadDotView.setVisibility(isListened ? View.GONE : View.VISIBLE);
        } else {
            unreadDotView.setVisibility(View.GONE);
        }
    }

    public void startAnimation() {
        if (PatchProxy.applyVoid(null, this, AudioMessagePresenter.class, "3")) {
            return;
        }
        // Skipping when the animation is already running keeps repeated calls from restarting it.
        if (!playAnimView.isAnimating()) {
            playAnimView.playAnimation();
        }
    }

    public void stopAnimation() {
        if (PatchProxy.applyVoid(null, this, AudioMessagePresenter.class, "4")) {
            return;
        }
        playAnimView.cancelAnimation();
        // Resetting progress to 0 after cancelling leaves the icon on its first frame.
        playAnimView.setProgress(0);
    }

    private boolean onItemLongClick(AudioMsg audioMsg, View itemView) {
        listener.onMessageLongPress(itemView, audioMsg);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}
