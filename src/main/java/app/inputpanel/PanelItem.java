/*
 * Base for input panel entries, each owning an optional content view and icon view. Subclasses
 * supply the panel type, a getLabelColor value and icon resource ids. applySelectedState sets the
 * content view's layout height to getLabelColor and shows the selected icon, while applyIconRes
 * shows the normal icon. Both skip any view that is null.
 */
package app.inputpanel;

import android.view.View;
import android.widget.ImageView;

import com.zalmevik.framework.common.tools.barrage.extension.ViewLayoutExtensionKt;
import com.kwai.hisense.features.social.im.util.PanelEnum;
import com.kwai.robust.PatchProxy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PanelItem {

    @Nullable
    public final View contentView;

    @Nullable
    public final ImageView iconView;

    @NotNull
    public PanelEnum getPanelType() {
        return PanelEnum.NONE;
    }

    public int getLabelColor() {
        return 0;
    }

    public int getSelectedIconResId() {
        return 0;
    }

    public int getIconResId() {
        return 0;
    }

    @Nullable
    public final View getContentView() {
        return contentView;
    }

    public PanelItem(@Nullable View contentView, @Nullable ImageView iconView) {
        this.contentView = contentView;
        this.iconView = iconView;
    }

    /**
     * Mask bits follow Kotlin's default-argument pattern: bit 1 replaces contentView with null,
     * bit 2 replaces iconView with null, and the marker is ignored. For example, mask 2 keeps
     * contentView and drops iconView.
     */
    public PanelItem(View contentView, ImageView iconView, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : contentView, (mask & 2) != 0 ? null : iconView);
    }

    public PanelItem() {
        // Mask 3 sets both bits, so both views end up null.
        this(null, null, 3, null);
    }

    public final void applySelectedState() {
        if (PatchProxy.applyVoid(null, this, PanelItem.class, "1")) {
            return;
        }
        View contentView = this.contentView;
        if (contentView != null) {
            ViewLayoutExtensionKt.setLayoutHeight(contentView, getLabelColor());
        }
        ImageView iconView = this.iconView;
        if (iconView != null) {
            iconView.setImageResource(getSelectedIconResId());
        }
    }

    public final void applyIconRes() {
        if (PatchProxy.applyVoid(null, this, PanelItem.class, "2")) {
            return;
        }
        ImageView iconView = this.iconView;
        if (iconView != null) {
            iconView.setImageResource(getIconResId());
        }
    }
}
