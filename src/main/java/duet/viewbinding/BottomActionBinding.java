/*
 * Binds the views of the duet_fragment_room_bottom_action layout into typed final fields. inflate
 * builds the layout and passes its root to bind, which finds each required child by ID in a fixed
 * order and throws naming the first one that is absent. The constructor only stores the references
 * it receives. bind and inflate first let PatchProxy return a ready result.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

public final class BottomActionBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Found by R.id.gift_send_recharge_package_tips_placeholder.
     */
    @NonNull
    public final TextView giftRechargeTipsText;

    /**
     * Found by R.id.image_live_room_gift_entry.
     */
    @NonNull
    public final KwaiLottieAnimationView giveGiftLottie;

    @NonNull
    public final ImageView micStatusImage;

    @NonNull
    public final FrameLayout giftListLayout;

    @NonNull
    public final LinearLayout actionListLayout;

    /**
     * Found by R.id.progress_live_room_gift_entry.
     */
    @NonNull
    public final CircleProgressBar giveGiftProgress;

    @NonNull
    public final TextView commentText;

    /**
     * Found by R.id.v_operation.
     */
    @NonNull
    public final ConstraintLayout operationLayout;

    /**
     * The arguments are positional and follow bind's lookup order. The two TextViews share a type,
     * so swapping them still compiles but wires the wrong views.
     */
    public BottomActionBinding(@NonNull ConstraintLayout constraintLayout,
                               @NonNull TextView giftRechargeTipsText,
                               @NonNull KwaiLottieAnimationView giveGiftLottie,
                               @NonNull ImageView micStatusImage,
                               @NonNull FrameLayout giftListLayout,
                               @NonNull LinearLayout actionListLayout,
                               @NonNull CircleProgressBar giveGiftProgress,
                               @NonNull TextView commentText,
                               @NonNull ConstraintLayout operationLayout) {
        this.rootView = constraintLayout;
        this.giftRechargeTipsText = giftRechargeTipsText;
        this.giveGiftLottie = giveGiftLottie;
        this.micStatusImage = micStatusImage;
        this.giftListLayout = giftListLayout;
        this.actionListLayout = actionListLayout;
        this.giveGiftProgress = giveGiftProgress;
        this.commentText = commentText;
        this.operationLayout = operationLayout;
    }

    @NonNull
    public static BottomActionBinding bind(@NonNull View view) {
        // A PatchProxy result other than the sentinel replaces the whole lookup.
        Object applyOneRefs = PatchProxy.applyOneRefs(view, null, BottomActionBinding.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (BottomActionBinding) applyOneRefs;
        }
        // id is reassigned before every lookup, so when a lookup fails it holds the ID of the
        // first missing child.
        int id = R.id.gift_send_recharge_package_tips_placeholder;
        TextView textView = (TextView) ViewFinder.findChildView(view, id);
        if (textView != null) {
            id = R.id.image_live_room_gift_entry;
            KwaiLottieAnimationView kwaiLottieAnimationView = (KwaiLottieAnimationView) ViewFinder.findChildView(view, id);
            if (kwaiLottieAnimationView != null) {
                id = R.id.image_live_room_mic_status;
                ImageView imageView = (ImageView) ViewFinder.findChildView(view, id);
                if (imageView != null) {
                    id = R.id.layout_gift_list;
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(view, id);
                    if (frameLayout != null) {
                        id = R.id.linear_live_room_bottom_action_list;
                        LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildView(view, id);
                        if (linearLayout != null) {
                            id = R.id.progress_live_room_gift_entry;
                            CircleProgressBar circleProgressBar = (CircleProgressBar) ViewFinder.findChildView(view, id);
                            if (circleProgressBar != null) {
                                id = R.id.text_live_room_bottom_action_comment;
                                TextView textView2 = (TextView) ViewFinder.findChildView(view, id);
                                if (textView2 != null) {
                                    id = R.id.v_operation;
                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(view, id);
                                    if (constraintLayout != null) {
                                        // Reached only when all eight children exist. The root
                                        // must itself be a ConstraintLayout, or this cast throws
                                        // ClassCastException.
                                        return new BottomActionBinding((ConstraintLayout) view, textView, kwaiLottieAnimationView, imageView, frameLayout, linearLayout, circleProgressBar, textView2, constraintLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if R.id.layout_gift_list is absent, the three earlier lookups have succeeded,
        // and the message ends with that ID's resource name in the form getResourceName returns.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BottomActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // applyThreeRefs is consulted only when isSupport returns true.
        if (PatchProxy.isSupport(BottomActionBinding.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(inflater, viewGroup, Boolean.valueOf(z), null, BottomActionBinding.class, "2");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (BottomActionBinding) applyThreeRefs;
            }
        }
        // attachToRoot is false, so inflate returns the layout's own root, which bind needs;
        // viewGroup still supplies the layout params.
        View inflate = inflater.inflate(R.layout.duet_fragment_room_bottom_action, viewGroup, false);
        // Passing true attaches the view to viewGroup by hand afterwards, so viewGroup must be
        // non-null in that case.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same root view that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
