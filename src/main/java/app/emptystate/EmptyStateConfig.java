/*
 * Holds process-wide default styling for the empty-state widget as resource ids, text and numbers.
 * It starts from built-in dimension and color resources and overrides them from the theme that
 * WidgetThemeManager reports for KwaiEmptyStateView. The single instance is created lazily through
 * a holder class, and its constructor reads every supported theme attribute once; loadAttributes
 * can later reread the three color attributes against another context. Both loaders stop early
 * when the theme id is -1, leaving the current values. A value of -1 in the button, font and style
 * fields means no resource has been set.
 */
package app.emptystate;

import android.content.Context;
import android.content.res.TypedArray;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;

import com.kwai.library.widget.emptyview.KwaiEmptyStateView;
import com.kwai.library.widget.protocol.WidgetThemeManager;
import com.kwai.sun.hisense.R;

import app.util4.ResourceUtils2;
public class EmptyStateConfig {

    /**
     * The JVM initializes this class only on first access, so the config and its theme lookup are
     * built lazily and exactly once, even with concurrent callers.
     */
    public static class InstanceHolder {
        public static final EmptyStateConfig INSTANCE = new EmptyStateConfig();

        public static EmptyStateConfig getInstance() {
            return INSTANCE;
        }
    }

    public static EmptyStateConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Field initializers run before the constructor body, so themeId and all defaults below are in
     * place when loadDefaultAttributes reads them.
     */
    public final int themeId = WidgetThemeManager.INSTANCE.findThemeId(KwaiEmptyStateView.class.getName());
    @DimenRes
    public int iconWidth = R.dimen.widget_emptyview_icon_size;
    @DimenRes
    public int iconHeight = R.dimen.widget_emptyview_icon_size;
    @ColorRes
    public int buttonTextColor = -1;
    @ColorRes
    public int descTextColor = R.color.widget_emptyview_desc;
    @ColorRes
    public int messageColor = R.color.widget_emptyview_minor;
    @ColorRes
    public int networkTextColor = R.color.widget_emptyview_link;
    @DimenRes
    public int titleTopMargin = R.dimen.widget_emptyview_title_top_margin;
    @DimenRes
    public int titleMarginHorizontal = R.dimen.widget_emptyview_title_margin_hor;
    @DimenRes
    public int titleSize = R.dimen.widget_emptyview_text_size_18;
    @DimenRes
    public int messageTopMargin = R.dimen.widget_emptyview_minor_top;
    @DimenRes
    public int messageSize = R.dimen.widget_emptyview_text_size_15;
    @DimenRes
    public int buttonTopMargin = R.dimen.widget_emptyview_button_top_margin;
    /**
     * A plain count of lines, not a resource id.
     */
    public int titleMaxLines = 10;
    @DrawableRes
    public int buttonBackground = -1;
    public String descText = null;
    public String buttonText = null;
    @StyleRes
    public int titleFont = -1;
    @StyleRes
    public int buttonStyle = -1;
    @StyleRes
    public int messageFont = -1;
    @StyleRes
    public int networkTextFont = -1;

    private EmptyStateConfig() {
        loadDefaultAttributes();
    }

    public final void loadDefaultAttributes() {
        if (themeId == -1) {
            return;
        }
        // Uses the context from ResourceUtils2 because this runs from the constructor, which has
        // no context argument.
        TypedArray typedArray = ResourceUtils2.getContext().obtainStyledAttributes(
                themeId, R.styleable.KwaiEmptyStateView);

        // Each getResourceId call passes the current field as its default, so an attribute the
        // theme leaves out keeps the built-in value instead of being cleared.
        buttonBackground = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_buttonBackground, buttonBackground);
        // getString has no default here, so when the theme omits the attribute the text becomes
        // null.
        descText = typedArray.getString(R.styleable.KwaiEmptyStateView_emptyStatusDesc);
        buttonText = typedArray.getString(R.styleable.KwaiEmptyStateView_emptyStatusButton);

        buttonTextColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_buttonTextColor, buttonTextColor);
        // The description color comes first from the descTextColor attribute, then falls back to
        // titleColor; with neither present it keeps R.color.widget_emptyview_desc.
        if (typedArray.hasValue(R.styleable.KwaiEmptyStateView_descTextColor)) {
            descTextColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_descTextColor, descTextColor);
        } else {
            if (typedArray.hasValue(R.styleable.KwaiEmptyStateView_titleColor)) {
                descTextColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_titleColor, descTextColor);
            }
        }

        messageColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_messageColor, messageColor);

        networkTextColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_networkTextColor, networkTextColor);

        titleMaxLines = typedArray.getInt(R.styleable.KwaiEmptyStateView_titleMaxLines, titleMaxLines);

        iconWidth = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_emptyIconWidth, iconWidth);
        iconHeight = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_emptyIconHeight, iconHeight);

        titleTopMargin = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_titleTopMargin, titleTopMargin);
        titleMarginHorizontal = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_titleMarginHor, titleMarginHorizontal);
        titleSize = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_titleSize, titleSize);

        messageTopMargin = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_messageTopMargin, messageTopMargin);
        messageSize = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_messageSize, messageSize);

        buttonTopMargin = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_buttonTopMargin, buttonTopMargin);
        buttonStyle = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_emptyButtonStyle, buttonStyle);

        titleFont = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_titleFont, titleFont);
        messageFont = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_messageFont, messageFont);
        networkTextFont = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_networkTextFont, networkTextFont);

        // TypedArray instances are pooled and must be recycled once read, and no value may be read
        // from this one after this call.
        typedArray.recycle();
    }

    /**
     * Rereads only buttonTextColor, descTextColor and messageColor against the given context, for
     * example one with a different theme applied. The dimensions, texts and fonts keep the values
     * set by the constructor. Because the current values serve as defaults, attributes the context
     * lacks leave earlier results in place.
     */
    public void loadAttributes(Context context) {
        if (themeId == -1) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(
                themeId, R.styleable.KwaiEmptyStateView);

        buttonTextColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_buttonTextColor, buttonTextColor);
        if (typedArray.hasValue(R.styleable.KwaiEmptyStateView_descTextColor)) {
            descTextColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_descTextColor, descTextColor);
        } else {
            if (typedArray.hasValue(R.styleable.KwaiEmptyStateView_titleColor)) {
                descTextColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_titleColor, descTextColor);
            }
        }

        messageColor = typedArray.getResourceId(R.styleable.KwaiEmptyStateView_messageColor, messageColor);

        typedArray.recycle();
    }
}
