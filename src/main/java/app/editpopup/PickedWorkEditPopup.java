/*
 * A bottom-anchored popup that shows a feed item's cover and caption above a text box, and sends
 * the trimmed text to a ConfirmListener when send is tapped. The constructor inflates the layout
 * and calls initViews, which fills the view fields that show and bindFeed later use. show binds
 * the feed, then, only if the popup is hidden, places it at the bottom and raises the keyboard;
 * dismiss hides the keyboard before closing. initViews, dismiss, show, bindFeed and the outline
 * callback return early when their PatchProxy check returns true.
 */
package app.editpopup;

import android.content.Context;
import android.graphics.Outline;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.util8.AppContextHolder;
import display.ScreenUtils;

import com.selnovel.image.KwaiBindableImageView;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;

public class PickedWorkEditPopup extends PopupWindow {

    /**
     * Holds the item last bound by bindFeed; onSendClicked passes it back to the listener.
     */
    public FeedInfo feedInfo;
    public ConfirmListener listener;

    public EditText editText;
    public KwaiImageView coverImage;
    public TextView titleView;
    public View sendView;

    public PickedWorkEditPopup() {
        super();
        LayoutInflater inflater = (LayoutInflater) AppContextHolder.getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so the window's own width and height below decide
        // its size.
        View contentView = inflater.inflate(R.layout.pop_edit_picked_work, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable window lets the EditText take input, and outside touches close the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setAnimationStyle(R.style.bottom_window_anim);

        initViews();
    }

    private void onSendClicked(View view) {
        if (null != listener) {
            // Surrounding whitespace is trimmed, so text that is only spaces arrives as an empty
            // string.
            listener.onConfirm(feedInfo, editText.getText().toString().trim());
        }
        // Closes the popup even when no listener is set, and the overridden dismiss also hides the
        // keyboard.
        dismiss();
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, PickedWorkEditPopup.class, "4")) {
            return;
        }
        editText = (EditText) getContentView().findViewById(R.id.et_text);
        coverImage = (KwaiImageView) getContentView().findViewById(R.id.iv_cover);
        coverImage.setOutlineProvider(new ViewOutlineProvider() {  // an anonymous inner class with override method
            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                    return;
                }
                // Sets a rectangle the size of the view with 4dp rounded corners, which
                // setClipToOutline uses to round the cover image.
                outline.setRoundRect(0,
                        0,
                        view.getWidth(),
                        view.getHeight(),
                        ScreenUtils.dpToPx(4.0F));
            }
        });
        coverImage.setClipToOutline(true);
        titleView = (TextView) getContentView().findViewById(R.id.tv_title);
        sendView = getContentView().findViewById(R.id.tv_send);
        sendView.setOnClickListener(view -> onSendClicked(view));
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override  // android.widget.PopupWindow
    public void dismiss() {
        if (PatchProxy.applyVoid(null, this, PickedWorkEditPopup.class, "2")) {
            return;
        }
        // Hides the keyboard that show opened before the window closes.
        UiStringUtils.hideKeyboard(editText);
        super.dismiss();
    }

    public void show(final FeedInfo feedInfo, View parentView) {
        if (PatchProxy.applyVoidTwoRefs(feedInfo, parentView, this, PickedWorkEditPopup.class, "1")) {
            return;
        }
        bindFeed(feedInfo);
        // If the popup is already open, only the new feed is bound, and the position and keyboard
        // stay as they are.
        if (!isShowing()) {
            showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            // Focus goes to the text box first so the keyboard that opens next types into it.
            editText.requestFocus();
            UiStringUtils.showKeyboard(editText);
        }
    }

    public final void bindFeed(final FeedInfo feedInfo2) {
        if (PatchProxy.applyVoidOneRefs(feedInfo2, this, PickedWorkEditPopup.class, "3")) {
            return;
        }
        feedInfo = feedInfo2;
        // The placeholder appears until the thumbnail loads.
        coverImage.setPlaceHolderImage(R.drawable.music_default);
        ((KwaiBindableImageView) coverImage).bindThumbnail(feedInfo2.getThumbnailInfo(), 0);
        titleView.setText(feedInfo2.getCaption());
        // Clears text left from a previous feed so a reused popup starts empty.
        editText.setText("");
    }

    public interface ConfirmListener {
        void onConfirm(FeedInfo feedInfo, String comment);
    }
}
