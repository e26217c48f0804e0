/*
 * Base holder for chat message rows. It binds the time header or sender-change spacer, worked out
 * from the message and the one before it, and the multi-select checkbox driven by a ChatViewModel.
 * The view model comes from the item's context, so that context must be a ViewModelStoreOwner, and
 * rows under the same owner share one selection state. Subclasses override bindMessage, call super
 * first, then fill their own views.
 */
package app.im.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.framework.common.tools.hisense.util.util.DateUtils;
import com.kwai.hisense.features.social.im.ui.view.InterceptClickLinearLayout;
import com.kwai.hisense.features.social.im.util.ConversationUtil;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.sun.hisense.R;

import viewmodel.ChatViewModel;

public abstract class MessageViewHolder<T extends KwaiMsg> extends RecyclerView.ViewHolder {
    public ImageView selectView;
    public T message;
    public KwaiMsg previousMessage;
    public TextView timeView;
    public Space additionalSpace;
    public ChatViewModel viewModel;

    public MessageViewHolder(@NonNull View itemView) {
        super(itemView);
        viewModel = new ViewModelProvider(
                (ViewModelStoreOwner) itemView.getContext()).get(ChatViewModel.class);
        timeView = itemView.findViewById(R.id.tv_time);
        additionalSpace = itemView.findViewById(R.id.space_additional_space);
        selectView = itemView.findViewById(R.id.selelct_view);
    }

    public void bindMessage(T message, @Nullable KwaiMsg previousMessage, int position) {
        this.message = message;
        // Stored before the checks below, since shouldShowTime and isSenderChanged read this field
        // rather than a parameter.
        this.previousMessage = previousMessage;
        if (timeView != null) {
            boolean shouldShowTime = shouldShowTime(message, position);
            if (shouldShowTime) {
                timeView.setVisibility(View.VISIBLE);
                final long sentTime = message.getSentTime();
                String content = DateUtils.formatRelativeTime(sentTime);
                timeView.setText(content);
                if (additionalSpace != null) {
                    additionalSpace.setVisibility(View.GONE);
                }
            } else if (isSenderChanged(message, position)) {
                timeView.setVisibility(View.GONE);
                if (additionalSpace != null) {
                    additionalSpace.setVisibility(View.VISIBLE);
                }
            } else {
                timeView.setVisibility(View.GONE);
                if (additionalSpace != null) {
                    additionalSpace.setVisibility(View.GONE);
                }
            }
        }

        if (selectView != null) {
            // A null LiveData value counts as multi-select being off.
            if (viewModel.getMultiSelectMode().getValue() != null && viewModel.getMultiSelectMode().getValue()) {
                selectView.setVisibility(View.VISIBLE);
                if (ConversationUtil.isIgnoredMsg(message)) {
                    selectView.setEnabled(false);
                    // Ignored messages keep a visible but disabled checkbox and get no click
                    // handler, so they cannot be toggled.
                    itemView.setOnClickListener(null);
                } else {
                    selectView.setEnabled(true);
                    selectView.setSelected(viewModel.isMessageSelected(message));
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            viewModel.toggleSelectMessage(message);
                            selectView.setSelected(viewModel.isMessageSelected(message));
                        }
                    });
                }
                ((InterceptClickLinearLayout) itemView).setShouldIntercept(true);
            } else {
                selectView.setVisibility(View.GONE);
                // Cleared so a recycled row does not keep toggling selection after multi-select
                // ends.
                itemView.setOnClickListener(null);
                ((InterceptClickLinearLayout) itemView).setShouldIntercept(false);
            }
        }
    }

    public boolean isSenderChanged(KwaiMsg message, int position) {
        if (position == 0) {
            return false;
        }

        if (previousMessage == null) {
            return false;
        }

        return !TextUtils.equals(message.getSender(), previousMessage.getSender());
    }

    /**
     * Position 0 always shows a time, and message types 200 and 10 never show one elsewhere.
     * Otherwise a time shows when there is no previous message, when the previous one has type
     * 100000 or 1032, or when at least five minutes separate the two. Example: sent times 600000
     * and 899000 differ by 299000 ms, under 300000, so no time is shown.
     */
    public boolean shouldShowTime(KwaiMsg message, int position) {
        if (position == 0) {
            return true;
        }

        if (message.getMsgType() == 200 || message.getMsgType() == 10) {
            return false;
        }

        if (previousMessage == null) {
            return true;
        }

        if (previousMessage.getMsgType() == 100000 || previousMessage.getMsgType() == 1032) {
            return true;
        }

        return message.getSentTime() - previousMessage.getSentTime() >= 5 * 60 * 1000L;
    }

    /**
     * Data that is not a KwaiMsg is ignored without binding. The cast to T is unchecked.
     */
    public void bindObject(Object data, KwaiMsg previousData, int position) {
        if (data instanceof KwaiMsg) {
            bindMessage((T) data, previousData, position);
        }
    }

    public void onShown() {

    }

    public void onHidden() {

    }
}
