/*
 * Renders a custom message that holds a title and a list of strings as a numbered list of tappable
 * rows. Tapping a row sends that row's text, without its number, as a new text message to the
 * bound message's target. onBind sets the title first and then rebuilds the rows inside a
 * container. That container is inflated from a view stub on first use and kept in customView for
 * later binds. message and listener are supplied from outside, and the title view and stub come
 * from the generated view binding.
 */
package com.valtalix.im.message.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kwai.common.util.CollectionUtils;
import com.kwai.imsdk.msg.CustomMsg;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.imsdk.msg.TextMsg;
import com.kwai.module.component.im.R;
import com.kwai.module.component.im.R2;
import com.smile.gifmaker.mvps.presenter.PresenterV2;
import com.smile.gifshow.annotation.inject.ObjectsByTagProvider;
import com.valtalix.im.message.model.CustomMsgModel;
import com.valtalix.im.message.utils.MsgFactory;
import com.zalmevik.component.component.emoji.widget.EmojiTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgHyperLinksPresenter extends PresenterV2 implements ObjectsByTagProvider {

    KwaiMsg message;

    OnMsgOperationListener listener;

    @BindView(R2.id.message_hype_links)
    EmojiTextView mHypeLinksView;

    @BindView(R2.id.message_custom_vs)
    ViewStub mMessageCustomVS;

    /**
     * Holds the inflated stub content; it stays null until the first bind that has at least one
     * link.
     */
    View customView;

    @Override
    public Map<Class, Object> getObjectsByTag(String tag) {
        Map<Class, Object> objectMap = new HashMap<>();
        if (tag.equals("injector")) {
            objectMap.put(MsgHyperLinksPresenter.class, new MsgHyperLinksInjector());
        } else {
            objectMap.put(MsgHyperLinksPresenter.class, null);
        }
        return objectMap;
    }

    @Override
    protected void onBind() {
        if (message == null || !(message instanceof CustomMsg)) {
            return;
        }

        CustomMsg customMsg = (CustomMsg) message;
        // A payload that is not a CustomMsgModel is skipped entirely, so neither the title nor the
        // rows change.
        if (customMsg.getCustomContent() instanceof CustomMsgModel) {
            final CustomMsgModel<List<String>> customMsgModel = (CustomMsgModel<List<String>>) customMsg.getCustomContent();
            if (customMsgModel == null) {
                return;
            }
            showTitle(customMsgModel);
            renderLinks(customMsgModel);
        }
    }

    private void renderLinks(CustomMsgModel<List<String>> customMsgModel) {
        // A null or empty list clears any items from an earlier bind and returns.
        if (CollectionUtils.isEmpty(customMsgModel.data)) {
            if (customView != null) {
                ((ViewGroup) customView.findViewById(R.id.frame_item_custom)).removeAllViews();
            }
            return;
        }

        if (mMessageCustomVS == null) {
            return;
        }

        if (customView == null) {
            // A view stub removes itself from its parent when inflated and cannot be inflated
            // again, so later binds reuse the stored view.
            customView = mMessageCustomVS.inflate();
        }

        final ViewGroup viewGroup = customView.findViewById(R.id.frame_item_custom);
        // Clearing first keeps rows from an earlier message from piling up when the presenter is
        // rebound.
        viewGroup.removeAllViews();

        final int size = customMsgModel.data.size();
        for (int i = 0; i < size; i++) {
            final String item = customMsgModel.data.get(i);
            // Rows are numbered from 1, so the list ["Hi", "Bye"] shows "1.Hi" and "2.Bye".
            final View createdView = createLinkItem(viewGroup.getContext(), (i + 1) + "." + item);
            final LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            viewGroup.addView(createdView, linearLayoutParam);
        }
    }

    private void showTitle(CustomMsgModel<List<String>> customMsgModel) {
        // A null or empty title becomes an empty string, so a reused view never keeps an earlier
        // message's title.
        String title = TextUtils.isEmpty(customMsgModel.title) ? "" : customMsgModel.title;
        mHypeLinksView.setText(title);
    }

    /**
     * Builds one row. The numbered label is stored as a view tag under R.id.item_custom, and the
     * click handler reads it back from the clicked view.
     */
    private View createLinkItem(Context context, String item) {
        final View view = View.inflate(context, R.layout.item_hyper_links, null);
        view.setTag(R.id.item_custom, item);
        final View.OnClickListener buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tagObj = v.getTag(R.id.item_custom);
                if (tagObj == null || !(tagObj instanceof String)) {
                    return;
                }

                // strip the "n." numbering prefix before sending the question
                String tagText = (String) tagObj;
                // Only the first dot and what precedes it are removed: "2.Price vs. cost" sends
                // "Price vs. cost".
                int index = tagText.indexOf(".");
                if (index != -1) {
                    tagText = tagText.substring(index + 1);
                }

                // Nothing is sent without both a listener and a bound message. The new message
                // reuses the bound message's target type and target.
                if (listener != null && message != null) {
                    TextMsg textMsg = MsgFactory.createTextMsg(message.getTargetType(), message.getTarget(), tagText);
                    listener.onSendMessage(textMsg);
                }
            }
        };
        view.setOnClickListener(buttonClickListener);

        ((TextView) view.findViewById(R.id.tv_question)).setText(item);
        return view;
    }
}
