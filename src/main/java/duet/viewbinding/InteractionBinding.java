/*
 * Binds the views of the duet_fragment_room_interaction layout into twelve typed final fields: the
 * root plus eleven children. inflate builds the layout and passes its root to bind, which looks up
 * each child by ID in a fixed order and throws naming the first missing one. The constructor just
 * stores what it receives. Both static entry points first let PatchProxy return a ready result.
 */
package duet.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.ui.ui.editor.lyrics.view.CircleProgressBar;
import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

public final class InteractionBinding implements ViewBinding {
    /**
     * The same view that was given to bind, cast to ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout bonusGuideContainer;

    /**
     * Found by R.id.frame_gift_combo.
     */
    @NonNull
    public final RelativeLayout fenvaVoLayout;

    /**
     * Found by R.id.image_bonus_trigger.
     */
    @NonNull
    public final KwaiLottieAnimationView bonusTriggerLottie;

    /**
     * Found by R.id.image_live_room_gift_combo.
     */
    @NonNull
    public final KwaiImageView fenvaVoImage;

    /**
     * Found by R.id.image_praise_trigger; it is a FrameLayout despite the image prefix in the ID.
     */
    @NonNull
    public final FrameLayout praiseTriggerLayout;

    /**
     * Found by R.id.progress_live_room_gift_combo.
     */
    @NonNull
    public final CircleProgressBar fenvaVoProgress;

    /**
     * Found by R.id.text_gift_combo_counter.
     */
    @NonNull
    public final TextView fenvaVoCounter;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView praiseCountText;

    @NonNull
    public final TextView praiseTipsText;

    /**
     * Found by R.id.wave_praise.
     */
    @NonNull
    public final ImageView wavePraiseImage;

    /**
     * The arguments are positional and follow bind's lookup order. The two FrameLayouts share a
     * type, as do the four TextViews, so a swap among them compiles but wires the wrong views to
     * the fields.
     */
    public InteractionBinding(@NonNull ConstraintLayout constraintLayout,
                                        @NonNull FrameLayout frameLayout,
                                        @NonNull RelativeLayout relativeLayout,
                                        @NonNull KwaiLottieAnimationView kwaiLottieAnimationView,
                                        @NonNull KwaiImageView kwaiImageView,
                                        @NonNull FrameLayout frameLayout2,
                                        @NonNull CircleProgressBar circleProgressBar,
                                        @NonNull TextView textView,
                                        @NonNull TextView textView2,
                                        @NonNull TextView textView3,
                                        @NonNull TextView textView4, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.bonusGuideContainer = frameLayout;
        this.fenvaVoLayout = relativeLayout;
        this.bonusTriggerLottie = kwaiLottieAnimationView;
        this.fenvaVoImage = kwaiImageView;
        this.praiseTriggerLayout = frameLayout2;
        this.fenvaVoProgress = circleProgressBar;
        this.fenvaVoCounter = textView;
        this.giftNameText = textView2;
        this.praiseCountText = textView3;
        this.praiseTipsText = textView4;
        this.wavePraiseImage = imageView;
    }

    @NonNull
    public static InteractionBinding bind(@NonNull View view) {
        // A PatchProxy result other than the sentinel is returned in place of the lookup.
        Object applyOneRefs = PatchProxy.applyOneRefs(view, null, InteractionBinding.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (InteractionBinding) applyOneRefs;
        }
        // id is updated before each lookup, so the failure message names the first absent child.
        int id = R.id.frame_bonus_guide_container;
        FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildView(view, id);
        if (frameLayout != null) {
            id = R.id.frame_gift_combo;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildView(view, id);
            if (relativeLayout != null) {
                id = R.id.image_bonus_trigger;
                KwaiLottieAnimationView kwaiLottieAnimationView = (KwaiLottieAnimationView) ViewFinder.findChildView(view, id);
                if (kwaiLottieAnimationView != null) {
                    id = R.id.image_live_room_gift_combo;
                    KwaiImageView kwaiImageView = (KwaiImageView) ViewFinder.findChildView(view, id);
                    if (kwaiImageView != null) {
                        id = R.id.image_praise_trigger;
                        FrameLayout frameLayout2 = (FrameLayout) ViewFinder.findChildView(view, id);
                        if (frameLayout2 != null) {
                            id = R.id.progress_live_room_gift_combo;
                            CircleProgressBar circleProgressBar = (CircleProgressBar) ViewFinder.findChildView(view, id);
                            if (circleProgressBar != null) {
                                id = R.id.text_gift_combo_counter;
                                TextView textView = (TextView) ViewFinder.findChildView(view, id);
                                if (textView != null) {
                                    id = R.id.text_gift_name;
                                    TextView textView2 = (TextView) ViewFinder.findChildView(view, id);
                                    if (textView2 != null) {
                                        id = R.id.text_praise_count;
                                        TextView textView3 = (TextView) ViewFinder.findChildView(view, id);
                                        if (textView3 != null) {
                                            id = R.id.text_praise_tips;
                                            TextView textView4 = (TextView) ViewFinder.findChildView(view, id);
                                            if (textView4 != null) {
                                                id = R.id.wave_praise;
                                                ImageView imageView = (ImageView) ViewFinder.findChildView(view, id);
                                                if (imageView != null) {
                                                    // Reached only when all eleven children are found. A
                                                    // root that is not a ConstraintLayout makes this
                                                    // cast throw ClassCastException.
                                                    return new InteractionBinding((ConstraintLayout) view, frameLayout, relativeLayout, kwaiLottieAnimationView, kwaiImageView, frameLayout2, circleProgressBar, textView, textView2, textView3, textView4, imageView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if R.id.text_gift_name is missing, the seven earlier lookups have succeeded,
        // and the message ends with that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static InteractionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // applyThreeRefs is consulted only when isSupport returns true.
        if (PatchProxy.isSupport(InteractionBinding.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(layoutInflater, viewGroup, Boolean.valueOf(z), null, InteractionBinding.class, "2");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (InteractionBinding) applyThreeRefs;
            }
        }
        // attachToRoot is false, so inflate returns the inflated root that bind expects, while
        // viewGroup still supplies the layout params.
        View inflate = layoutInflater.inflate(R.layout.duet_fragment_room_interaction, viewGroup, false);
        // Passing true attaches the view to viewGroup by hand afterwards, so viewGroup must not be
        // null in that case.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
