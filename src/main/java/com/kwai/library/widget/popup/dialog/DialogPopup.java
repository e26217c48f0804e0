/*
 * Builds a modal dialog on top of the Popup base: a Builder collects texts, icon, input, list and
 * listener settings, and create() hands it to a new DialogPopup. When the popup is created,
 * onPopupCreated runs the bind steps in a fixed order. Each step looks up one optional view by id
 * in the inflated layout and returns quietly if it is absent. Every registered decorator is
 * applied after binding, so it sees the bound views. Clicks go through onClick to the builder's
 * listeners and then dismiss or discard the popup, typed input re-checks whether the positive
 * button is enabled, and a keyboard listener registered while binding is removed in
 * onPopupDismiss.
 */
package com.kwai.library.widget.popup.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.library.widget.compatimageview.CompatImageView;
import com.kwai.library.widget.popup.common.Popup;
import com.kwai.library.widget.popup.common.KeyboardVisibilityUtils;
import com.kwai.library.widget.popup.common.PopupInterface;
import com.kwai.library.widget.popup.common.WidgetUtils;
import com.kwai.library.widget.popup.common.id.DIALOG_FT;
import com.kwai.library.widget.popup.common.id.DIALOG_TYPE;
import com.kwai.sun.hisense.R;
import com.smile.gifshow.annotation.api.annotation.API;
import com.smile.gifshow.annotation.api.annotation.APIAccessLevel;

import uiutil.DensityUtils;

import popup.decor.DialogDecorator;

import dialogapi.AudioHelper;
import dialogapi.IconSize;
import dialogapi.InputListener;
import dialogapi.SelectionListener;
import dialogapi.NsrViewConfigProvider;

import hierarchy.OverlayDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util8.DimenUtils;

@API(level = APIAccessLevel.PUBLIC)
public class DialogPopup extends Popup implements View.OnClickListener {

    /**
     * Set by bindInput from the layout and left null when the layout has no input view;
     * onPopupDismiss and notifyInputListener check for null before using it.
     */
    public EditText inputView;
    /**
     * Created in bindInput only when an input view exists; onPopupDismiss unregisters this same
     * instance, so it must not be replaced between the two.
     */
    public KeyboardVisibilityUtils.OnKeyboardVisibilityListener keyboardListener;

    public DialogPopup(Builder builder) {
        super(builder);
    }

    /**
     * Picks the single selection if it is 0 or more, otherwise the first entry of selectedIndices,
     * otherwise nothing. bindRecyclerView sorts that list first, so this is the smallest index:
     * with selectedIndex -1 and indices [5, 2], the list becomes [2, 5] and the list scrolls to 2.
     */
    public static void scrollToInitialPosition(Builder builder, RecyclerView list) {
        int selectedIndex = builder.selectedIndex;
        if (selectedIndex <= -1) {
            if (builder.selectedIndices.size() > 0) {
                selectedIndex = builder.selectedIndices.get(0);
            } else {
                selectedIndex = -1;
            }
        }
        if (selectedIndex < 0) {
            return;
        }

        final int position = selectedIndex;
        // The lambda needs an effectively final copy of the index, and post runs the scroll on a
        // later pass of the view's message queue.
        list.post(() -> scrollToItem(builder, position));
    }

    /**
     * layoutManager is never null here, because bindRecyclerView fills it in before it schedules
     * this call.
     */
    public static void scrollToItem(Builder builder, int position) {
        builder.layoutManager.scrollToPosition(position);
    }

    /**
     * Called by the input TextWatcher on every text change.
     */
    public static void onInputTextChanged(DialogPopup info, CharSequence text) {
        info.validatePositiveEnabled(text);
    }

    /**
     * Returns the same rootView as getRootContentView, so the show and hide handlers of the
     * keyboard listener move the same view.
     */
    public static View getKeyboardTargetView(DialogPopup info) {
        return info.rootView;
    }

    public static View getRootContentView(DialogPopup info) {
        return info.rootView;
    }

    /**
     * Runs when a delayed icon load comes due; the view is made visible at the same moment the URI
     * is set.
     */
    public static void showIconImage(CompatImageView image, Builder builder) {
        image.setVisibility(View.VISIBLE);
        image.setCompatImageUri(builder.iconUri);
    }

    /**
     * A non-zero gravity always wins. With 0, the layout's gravity stays unless the text wraps
     * past three lines: five lines become LEFT|CENTER_VERTICAL and two lines stay as laid out. The
     * line count is only known after layout, which is why bindContent defers this call.
     */
    public static void applyContentGravity(int gravity, TextView content) {
        if (gravity != 0) {
            content.setGravity(gravity);
        } else {
            if (content.getLineCount() > 3) {
                content.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Handler for the clear button. Setting empty text fires the TextWatcher, which hides the
     * button again and re-checks the positive button. Focus and the keyboard are restored so the
     * user can type at once.
     */
    private void clearInput(View v) {
        inputView.setText("");
        inputView.requestFocus();
        WidgetUtils.showKeyboard(inputView);
    }

    /**
     * bindInput picks the delay: 100 ms when the popup has its own window, 0 otherwise.
     */
    private void showInputKeyboard(long delay) {
        WidgetUtils.showKeyboardDelayed(inputView, delay);
    }

    /**
     * Passes the field's current text. onClick calls this only when notifyOnInputChange is false,
     * since otherwise the listener already got every change.
     */
    public final void notifyInputListener() {
        Builder builder = getBuilder();
        if (builder.inputListener != null && inputView != null) {
            builder.inputListener.onInput(this, inputView, inputView.getText());
        }
    }

    /**
     * Sorts the builder's own list in place, so the listener gets the indices in ascending order
     * and the builder keeps that order afterwards.
     */
    public final void notifyItemsSelected() {
        Builder builder = getBuilder();
        if (builder.multiSelectListener == null) return;

        Collections.sort(builder.selectedIndices);
        builder.multiSelectListener.onMultiSelection(this, builder.selectedIndices);
    }

    /**
     * onClick passes a null view. selectedIndex can be -1 when nothing has been chosen.
     */
    public final void notifyOptionSelected(@Nullable View v) {
        Builder builder = getBuilder();
        if (builder.positionClickListener == null) return;

        builder.positionClickListener.onSelection(this, v, builder.selectedIndex);
    }

    /**
     * The back key never dismisses this dialog.
     */
    @Override
    public boolean isBackPressDismissible() {
        return false;
    }

    /**
     * Cleanup runs only when bindInput found an input view, because only then were the listener
     * and the keyboard set up.
     */
    @Override
    public void onPopupDismiss() {
        if (inputView != null) {
            KeyboardVisibilityUtils.unregisterListener(getActivity().getWindow(), keyboardListener);
            WidgetUtils.hideKeyboard(inputView.getWindowToken());
        }
    }

    /**
     * bindButtons runs before bindInput, so the positive button already has its text and
     * visibility when bindInput first validates the input.
     */
    @Override
    public void onPopupCreated(@Nullable Bundle savedInstanceState) {
        bindTitle();
        bindTitleTip();
        bindContent();
        bindDetail();
        bindButtons();
        bindIconView();
        bindInput();
        bindRecyclerView();

        // Decorators run in the order addConfigurator added them, and they run after all binding,
        // so they can override any bound view.
        for (DialogDecorator<DialogPopup> configurator : getBuilder().decorators) {
            configurator.apply(this);
        }
    }

    /**
     * Popup keeps the builder typed as its own base Builder; the cast holds because the only
     * constructor takes a DialogPopup.Builder.
     */
    @NonNull
    public Builder getBuilder() {
        //noinspection ConstantConditions
        return (Builder) builder;
    }

    /**
     * A resource id of 0 means no radius and gives 0 without a resource lookup; any other id is
     * resolved to pixels.
     */
    public final float getDimensionOrZero(@DimenRes int ref) {
        return ref == 0 ? 0 : rootView.getResources().getDimension(ref);
    }

    /**
     * The tip icon needs a non-empty title, a non-zero iconRes and an ImageView in the layout. The
     * click listener and the spacer view are each applied only when present.
     */
    public final void bindTitleTip() {
        Builder builder = getBuilder();
        CharSequence title = builder.getTitle();
        int iconRes = builder.getIconRes();
        if (TextUtils.isEmpty(title) || iconRes == 0) {
            return;
        }

        View v = findViewById(R.id.widget_popup_title_tip);

        if (!(v instanceof ImageView)) {
            return;
        }

        ImageView iv = (ImageView) v;

        iv.setImageResource(iconRes);
        iv.setVisibility(View.VISIBLE);
        View.OnClickListener clickListener = builder.getClickListener();
        if (null != clickListener) {
            iv.setOnClickListener(clickListener);
        }

        v = findViewById(R.id.widget_popup_title_space);
        if (null != v) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A builder title always wins. Without one, text already set in the layout decides visibility,
     * so default layout text stays shown; the content, detail and button steps follow the same
     * rule.
     */
    public final void bindTitle() {

        TextView title = (TextView) findViewById(R.id.title);
        if (title == null) {
            return;
        }

        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.title)) {
            title.setText(builder.title);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * contentVisible false hides the view before any text is looked at. LinkMovementMethod lets
     * link spans in the content take taps.
     */
    public final void bindContent() {

        TextView content = (TextView) findViewById(R.id.content);
        if (content == null) {
            return;
        }

        Builder builder = getBuilder();
        if (!builder.contentVisible) {
            content.setVisibility(View.GONE);
            return;
        }
        if (!TextUtils.isEmpty(builder.content)) {
            content.setText(builder.content);
            content.setMovementMethod(LinkMovementMethod.getInstance());
            content.setVisibility(View.VISIBLE);
        } else {
            content.setVisibility(TextUtils.isEmpty(content.getText()) ? View.GONE : View.VISIBLE);
        }

        // Copied into a final local so the deferred lambda can capture it.
        final int contentGravity = builder.contentGravity;
        WidgetUtils.runAfterLayout(content, () -> applyContentGravity(contentGravity, content));
    }

    public final void bindDetail() {

        TextView detail = (TextView) findViewById(R.id.detail);
        if (detail == null) {
            return;
        }

        Builder builder = getBuilder();
        if (!TextUtils.isEmpty(builder.detail)) {
            detail.setText(builder.detail);
            detail.setVisibility(View.VISIBLE);
        } else {
            detail.setVisibility(TextUtils.isEmpty(detail.getText()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * A text button gets this class as its click listener only when it ends up visible. The close
     * button always gets the listener, even while GONE, and its visibility comes from iconVisible.
     */
    public final void bindButtons() {

        Builder builder = getBuilder();

        TextView positive = (TextView) findViewById(R.id.positive);
        if (positive != null) {
            if (!TextUtils.isEmpty(builder.positiveText)) {
                positive.setText(builder.positiveText);
                positive.setVisibility(View.VISIBLE);
            } else {
                positive.setVisibility(TextUtils.isEmpty(positive.getText()) ? View.GONE : View.VISIBLE);
            }
            if (positive.getVisibility() == View.VISIBLE) {
                positive.setOnClickListener(this);
            }
        }

        TextView negative = (TextView) findViewById(R.id.negative);
        if (negative != null) {
            if (!TextUtils.isEmpty(builder.negativeText)) {
                negative.setText(builder.negativeText);
                negative.setVisibility(View.VISIBLE);
            } else {
                negative.setVisibility(TextUtils.isEmpty(negative.getText()) ? View.GONE : View.VISIBLE);
            }
            if (negative.getVisibility() == View.VISIBLE) {
                negative.setOnClickListener(this);
            }
        }

        View close = findViewById(R.id.close);
        if (close != null) {
            close.setVisibility(builder.iconVisible ? View.VISIBLE : View.GONE);
            close.setOnClickListener(this);
        }
    }

    /**
     * A custom iconView takes the placeholder's slot in its parent. Otherwise a CompatImageView
     * placeholder is configured from the builder, and a placeholder of any other type is left as
     * it is.
     */
    public final void bindIconView() {
        View v = findViewById(R.id.icon);
        if (v == null) {
            return;
        }

        final Builder builder = getBuilder();
        if (builder.iconView != null) {
            swapView(v, builder.iconView);
        } else if (v instanceof CompatImageView) {
            bindIcon((CompatImageView) v, builder);
        }
    }

    /**
     * A missing layout manager is created and stored back in the builder, because scrollToItem
     * later reads it from there.
     */
    public final void bindRecyclerView() {

        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_view);
        if (list == null) {
            return;
        }

        final Builder builder = getBuilder();
        if (builder.layoutManager != null) {
            list.setLayoutManager(builder.layoutManager);
        } else {
            builder.layoutManager = new LinearLayoutManager(getActivity());
            list.setLayoutManager(builder.layoutManager);
        }

        // Sorted here so scrollToInitialPosition and later listeners see ascending indices.
        Collections.sort(builder.selectedIndices);

        list.setAdapter(builder.adapter);
        // The initial scroll waits for layout and is then posted once more.
        WidgetUtils.runAfterLayout(list, () -> scrollToInitialPosition(builder, list));
    }

    /**
     * The replacement gets the same child index and LayoutParams, so it sits where the original
     * was. It returns without change if origin has no ViewGroup parent or is not found. target
     * must not have a parent already, since ViewGroup.addView rejects such a view.
     */
    public final void swapView(View origin, View target) {

        ViewParent parent = origin.getParent();
        if (!(parent instanceof ViewGroup)) {
            return;
        }

        ViewGroup parentViewGroup = (ViewGroup) parent;
        final int position = parentViewGroup.indexOfChild(origin);
        if (position == -1) {
            return;
        }

        final ViewGroup.LayoutParams params = origin.getLayoutParams();

        parentViewGroup.removeView(origin);
        parentViewGroup.addView(target, position, params);
    }

    /**
     * Order of image sources: iconDrawable first, then iconUri, then whatever drawable the layout
     * already holds. Corners whose dimen id is 0 stay square.
     */
    public final void bindIcon(CompatImageView icon, Builder builder) {
        icon.setCornerRadius(getDimensionOrZero(builder.iconTopLeftRadius),
                getDimensionOrZero(builder.iconTopRightRadius),
                getDimensionOrZero(builder.iconBottomRightRadius),
                getDimensionOrZero(builder.iconBottomLeftRadius));

        icon.setCompatScaleType(builder.iconScaleType);

        // -1 means no placeholder; when one is set, the same drawable also serves as the failure
        // image.
        if (builder.iconPlaceholderRes != -1) {
            icon.getHierarchy().setPlaceholderImage(builder.iconPlaceholderRes);
            icon.getHierarchy().setFailureImage(builder.iconPlaceholderRes);
        }

        ViewGroup.LayoutParams params = icon.getLayoutParams();
        IconSize size = builder.iconSize;
        if (size != null && params != null) {
            params.width = size.getWidth();
            params.height = builder.iconSize.getHeight();
            // When both sides wrap content the image is capped at 120 dp wide by 96 dp high.
            // Otherwise a positive aspect ratio is applied, and 0 or less leaves the fixed size
            // alone.
            if (builder.iconSize.getWidth() == ViewGroup.LayoutParams.WRAP_CONTENT && builder.iconSize.getHeight() == ViewGroup.LayoutParams.WRAP_CONTENT) {
                icon.setMaxHeight(DimenUtils.dpToPx(96));
                icon.setMaxWidth(DimenUtils.dpToPx(120));
            } else if (builder.iconSize.getAspectRatio() > 0) {
                icon.setAspectRatio(builder.iconSize.getAspectRatio());
            }
            icon.setLayoutParams(params);
        }

        if (builder.iconDrawable != null) {
            icon.setImageDrawable(builder.iconDrawable);
            icon.setScaleType(builder.iconScaleType);
            icon.setVisibility(View.VISIBLE);
        } else if (builder.iconUri != null) {
            // Clears any earlier drawable and turns off the fade. With delayIconLoad the URI is
            // set 150 ms later, and until then the view keeps the visibility it had.
            icon.setImageDrawable(null);
            icon.getHierarchy().setFadeDuration(0);
            if (builder.delayIconLoad) {
                icon.postDelayed(() -> showIconImage(icon, builder), 150);
            } else {
                icon.setCompatImageUri(builder.iconUri);
                icon.setVisibility(View.VISIBLE);
            }
        } else {
            // With no builder source, the icon stays visible only if the view already holds a
            // drawable; an OverlayDrawable also needs a controller. A plain drawable from XML
            // stays shown, and no drawable gives GONE.
            Drawable drawable = icon.getDrawable();
            boolean hasIcon = false;
            if (drawable != null) {
                hasIcon = (!(drawable instanceof OverlayDrawable) || icon.getController() != null);
            }
            icon.setVisibility(hasIcon ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The hint and text replace layout values only when they are non-empty, and the cursor is put
     * after the preset text.
     */
    public final void bindInput() {

        inputView = (EditText) findViewById(R.id.input);
        if (inputView == null) {
            return;
        }

        final Builder builder = getBuilder();

        if (!TextUtils.isEmpty(builder.inputHint)) {
            inputView.setHint(builder.inputHint);
        }

        if (!TextUtils.isEmpty(builder.inputText)) {
            inputView.setText(builder.inputText);
            inputView.setSelection(builder.inputText.length());
        }

        final View clearButton = findViewById(R.id.input_clear);
        final boolean hasClear = builder.clearButtonVisible && clearButton != null;

        // The clear button starts visible only if the field already has text. Right padding of 30
        // dp keeps typed text clear of the button.
        if (hasClear) {
            if (!TextUtils.isEmpty(inputView.getText().toString())) {
                clearButton.setVisibility(View.VISIBLE);
            }
            inputView.setPadding(inputView.getPaddingLeft(), inputView.getPaddingTop(), DensityUtils.dpToPx(getActivity(), 30), inputView.getPaddingBottom());
            clearButton.setOnClickListener(this::clearInput);
        }

        inputView.setMaxLines(builder.inputMaxLines);

        // -1 keeps the input type from the layout.
        final int type = builder.inputType;
        if (type != -1) {
            inputView.setInputType(type);
            // The visible-password variation (0x90) also contains the password bit (0x80), so that
            // variation is excluded before the mask test. Any other type with that bit, such as
            // a web password (0xe0), gets masked input.
            if ((type & InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                    && (type & InputType.TYPE_TEXT_VARIATION_PASSWORD) == InputType.TYPE_TEXT_VARIATION_PASSWORD) {
                inputView.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }

        // The first check runs only when a length bound is set. Without one, the positive button
        // keeps its layout state until the first text change.
        if (builder.inputMinLength > 0 || builder.inputMaxLength > 0) {
            validatePositiveEnabled(inputView.getText());
        }

        // On every change the watcher re-checks the positive button, forwards the text when
        // per-change notification is on, and shows the clear button only while there is text.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onInputTextChanged(DialogPopup.this, s);
                if (builder.notifyOnInputChange && builder.inputListener != null) {
                    builder.inputListener.onInput(DialogPopup.this, inputView, s);
                }

                if (hasClear) {
                    if (TextUtils.isEmpty(s)) {
                        clearButton.setVisibility(View.GONE);
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Registered in bindInput and dropped in onPopupDismiss. Show and hide both act on rootView,
        // so hide resets exactly the offset that show applied, e.g. an 800px keyboard gives -400
        // and then back to 0.
        keyboardListener = new KeyboardVisibilityUtils.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow(int height) {
                // Lift the dialog by half the keyboard height
                getKeyboardTargetView(DialogPopup.this)
                        .setTranslationY(-(height >> 1));
            }

            @Override
            public void onKeyboardHide(int height) {
                getRootContentView(DialogPopup.this).setTranslationY(0);
            }
        };

        // With its own window the popup listens on its own decor view and shows the keyboard after
        // 100 ms; otherwise it uses the activity's decor view with no delay.
        View targetView;
        long delay;

        if (this.builder.hasOwnWindow()) {
            targetView = this.decorView; // Popup 框架内的 DecorView
            delay = 100L;
        } else {
            targetView = getActivity().getWindow().getDecorView(); // Activity 的 DecorView
            delay = 0L;
        }
        KeyboardVisibilityUtils.registerListener(targetView, keyboardListener);

        // Waits for the field's layout before asking for the keyboard.
        WidgetUtils.runAfterLayout(
                inputView,
                () -> showInputKeyboard(delay));
    }

    /**
     * The first failing check disables the button. With min 2, max 5 and empty input allowed, ""
     * fails the minimum, "abc" enables the button and "abcdef" fails the maximum. A bound of 0 or
     * less sets no limit, and empty text skips the maximum check.
     */
    public final void validatePositiveEnabled(CharSequence text) {

        TextView positive = (TextView) findViewById(R.id.positive);
        if (positive == null) {
            return;
        }

        final Builder builder = getBuilder();

        if (TextUtils.isEmpty(text) && !builder.allowEmptyInput) {
            positive.setEnabled(false);
            return;
        }

        if (builder.inputMinLength > 0 && (TextUtils.isEmpty(text) || text.length() < builder.inputMinLength)) {
            positive.setEnabled(false);
            return;
        }

        if (builder.inputMaxLength > 0 && !TextUtils.isEmpty(text) && text.length() > builder.inputMaxLength) {
            positive.setEnabled(false);
            return;
        }

        positive.setEnabled(true);
    }

    /**
     * Positive runs its listener, then the selection and input callbacks unless their flags turn
     * them off, then dismiss(4). Negative and close run their listener and then discard(3). Both
     * steps only happen when dismissOnClick is true.
     */
    @Override
    public final void onClick(View view) {
        Builder builder = getBuilder();

        final int id = view.getId();
        if (id == R.id.positive) {
            if (builder.positiveListener != null) {
                builder.positiveListener.onClick(this, view);
            }
            if (!builder.autoDismissOption) {
                notifyOptionSelected(null);
            }
            if (!builder.autoDismissSelect) {
                notifyItemsSelected();
            }
            if (!builder.notifyOnInputChange) {
                notifyInputListener();
            }
            if (builder.dismissOnClick) {
                dismiss(4);
            }
        } else if (view.getId() == R.id.negative) {
            if (builder.negativeListener != null) {
                builder.negativeListener.onClick(this, view);
            }
            if (builder.dismissOnClick) {
                discard(3);
            }
        } else if (view.getId() == R.id.close) {
            if (builder.closeListener != null) {
                builder.closeListener.onClick(this, view);
            }
            if (builder.dismissOnClick) {
                discard(3);
            }
        }
    }

    /**
     * The fields are public and also have fluent setters. Each setter's generic return is an
     * unchecked cast to the caller's Builder subtype, so naming the wrong subtype fails with a
     * ClassCastException where the result is used.
     */
    @API(level = APIAccessLevel.PUBLIC)
    public static class Builder extends Popup.Builder {

        @Nullable
        public View.OnClickListener clickListener;
        @DrawableRes
        public int iconRes;

        public AudioHelper positiveListener;
        public CharSequence positiveText;
        public AudioHelper negativeListener;
        public CharSequence negativeText;
        public AudioHelper closeListener;
        /**
         * When false, clicks still run the listeners but leave the dialog open.
         */
        public boolean dismissOnClick = true;
        public CharSequence title;
        public CharSequence detail;
        public CharSequence content;
        public boolean contentVisible = true;
        public SelectionListener positionClickListener;
        public SelectionListener secondaryClickListener;
        public NsrViewConfigProvider multiSelectListener;
        /**
         * Set by create to the popup it built last.
         */
        public DialogPopup dialog;

        public List<DialogDecorator<DialogPopup>> decorators = new ArrayList<>();

        public View iconView;
        public Drawable iconDrawable;
        public Uri iconUri;
        @DimenRes
        public int iconTopLeftRadius;
        @DimenRes
        public int iconTopRightRadius;
        @DimenRes
        public int iconBottomRightRadius;
        @DimenRes
        public int iconBottomLeftRadius;
        public IconSize iconSize; // Size for Image
        public boolean delayIconLoad = false;
        public ImageView.ScaleType iconScaleType = ImageView.ScaleType.FIT_CENTER;
        /**
         * -1 means no placeholder and no failure image.
         */
        @DrawableRes
        public int iconPlaceholderRes = -1;
        /**
         * Read only by bindButtons; bindIconView ignores it.
         */
        public boolean iconVisible = true; // 控制显示关闭按钮

        public CharSequence inputText;
        public CharSequence inputHint;
        public boolean clearButtonVisible;
        /**
         * bindInput and validatePositiveEnabled treat 0 or less as no limit, and the same holds
         * for inputMinLength.
         */
        public int inputMaxLength; /* Default for No limit */
        public int inputMinLength;
        public boolean notifyOnInputChange;
        public InputListener inputListener;
        /**
         * -1 leaves the layout's input type unchanged.
         */
        public int inputType = -1;
        public int inputMaxLines = 1;
        public int contentGravity;
        /**
         * When false, empty text disables the positive button whatever the length bounds are.
         */
        public boolean allowEmptyInput = true;

        /**
         * When true, a positive click skips the option callback; autoDismissSelect does the same
         * for the multi-selection callback.
         */
        public boolean autoDismissOption;
        public boolean autoDismissSelect;
        public int mMaxCount;

        public List<CharSequence> items;
        public RecyclerView.Adapter adapter;
        public RecyclerView.LayoutManager layoutManager;

        /**
         * -1 means no single selection; scrollToInitialPosition then falls back to
         * selectedIndices.
         */
        public int selectedIndex = -1;
        public List<Integer> selectedIndices = new ArrayList<>();

        /**
         * Excludes other popups of the same type. The background is black at alpha (int) (255 *
         * 0.3f), which truncates 76.5 to 76.
         */
        @Deprecated
        public Builder(@NonNull Activity activity) {
            super(activity);
            popupType = "popup_type_dialog";
            excludedType = PopupInterface.Excluded.SAME_TYPE;
            backgroundDrawable = new ColorDrawable(Color.BLACK);
            backgroundDrawable.setAlpha((int) (255 * 0.3f));

            applyCountText = DialogDefaults.defaultApplyCountText();
            joinLeftText = DialogDefaults.defaultJoinLeftText();
        }

        /**
         * Same defaults as the deprecated constructor, and it also passes the ft, type and context
         * values to the base builder.
         */
        public Builder(@NonNull Activity activity, DIALOG_FT dialogFt, DIALOG_TYPE dialogType, String context) {
            super(activity, dialogFt, dialogType, context);
            popupType = "popup_type_dialog";
            excludedType = PopupInterface.Excluded.SAME_TYPE;
            backgroundDrawable = new ColorDrawable(Color.BLACK);
            backgroundDrawable.setAlpha((int) (255 * 0.3f));

            applyCountText = DialogDefaults.defaultApplyCountText();
            joinLeftText = DialogDefaults.defaultJoinLeftText();
        }

        /**
         * The new popup is kept in dialog as well as returned.
         */
        @Override
        public DialogPopup create() {
            dialog = new DialogPopup(this);
            return dialog;
        }

        /**
         * Configurators are applied in this order after all binding in onPopupCreated.
         */
        public <T extends Builder> T addConfigurator(@NonNull DialogDecorator<DialogPopup> configurator) {
            decorators.add(configurator);
            return (T) this;
        }

        public CharSequence getContent() {
            return content;
        }

        public CharSequence getNegativeText() {
            return negativeText;
        }

        public CharSequence getPositiveText() {
            return positiveText;
        }

        @Nullable
        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        @DrawableRes
        public int getIconRes() {
            return iconRes;
        }

        public CharSequence getTitle() {
            return title;
        }

        public <T extends Builder> T setNegativeListener(@NonNull AudioHelper negativeListener) {
            this.negativeListener = negativeListener;
            return (T) this;
        }

        public <T extends Builder> T setPositiveListener(@NonNull AudioHelper positiveListener) {
            this.positiveListener = positiveListener;
            return (T) this;
        }

        public <T extends Builder> T setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return (T) this;
        }

        public <T extends Builder> T setContentGravity(int gravity) {
            contentGravity = gravity;
            return (T) this;
        }

        public <T extends Builder> T setContent(@NonNull CharSequence content) {
            this.content = content;
            return (T) this;
        }

        /**
         * Resolves the drawable at once through the activity's resources and stores it as
         * iconDrawable; the iconRes field used by the title tip does not change.
         */
        public <T extends Builder> T setIconResId(@DrawableRes int iconRes) {
            return setIconDrawable(activity.getResources().getDrawable(iconRes));
        }

        /**
         * A drawable set here takes precedence over iconUri in bindIcon.
         */
        public <T extends Builder> T setIconDrawable(@NonNull Drawable drawable) {
            this.iconDrawable = drawable;
            return (T) this;
        }

        public <T extends Builder> T setNegativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return (T) this;
        }

        public <T extends Builder> T setPositiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return (T) this;
        }

        /**
         * Controls only the close button's visibility.
         */
        public <T extends Builder> T setIconVisible(boolean iconVisible) {
            this.iconVisible = iconVisible;
            return (T) this;
        }

        public <T extends Builder> T setTitle(@NonNull CharSequence title) {
            this.title = title;
            return (T) this;
        }

        /** With false, the content text view stays hidden whatever content is set. */
        public <T extends Builder> T setContentVisible(boolean contentVisible) {
            this.contentVisible = contentVisible;
            return (T) this;
        }
    }
}
