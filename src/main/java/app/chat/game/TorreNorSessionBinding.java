/*
 * Wraps the chat game session layout: it inflates the layout resource, finds each required child
 * view by id and keeps them as final fields, so callers reach views without repeating lookups.
 * inflate hands off to inflateAttached with no parent. inflateAttached inflates the layout and may
 * attach the root. Both end in bind, which builds an instance only when every child is found. Each
 * static entry point first asks PatchProxy, and when that returns anything other than the
 * PatchProxyResult.class marker, the returned object is used as the binding and the normal path is
 * skipped.
 */
package app.chat.game;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import view.lookup.ViewBinding;
import view.lookup.ViewFinder;

import com.zalmevik.framework.common.ui.ui.view.KwaiLottieAnimationView;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

/**
 * Implements ViewBinding, so getRoot returns the same ConstraintLayout that bind received. All
 * eighteen fields are set once in the constructor and, being final, are never reassigned.
 */
public final class TorreNorSessionBinding implements ViewBinding {
    @NonNull
    public final TextView buttonSendMessage;
    /**
     * Bound to the view with id constraint_game_info, so the field name does not match the id.
     */
    @NonNull
    public final ConstraintLayout layoutGameInfo;
    /**
     * Bound to the view with id constraint_input.
     */
    @NonNull
    public final ConstraintLayout layoutInput;
    @NonNull
    public final EditText editInput;
    @NonNull
    public final ImageView imageAiTips;
    /**
     * Typed as the framework animation view, so the view with id image_anim must be of that class,
     * or bind fails with a ClassCastException.
     */
    @NonNull
    public final KwaiLottieAnimationView imageAnim;
    @NonNull
    public final ImageView imageFinish;
    @NonNull
    public final ImageView imageMore;
    /**
     * Bound to the view with id progress_happiness_progress.
     */
    @NonNull
    public final ProgressBar progressHappiness;
    @NonNull
    public final RecyclerView recyclerMessageList;
    @NonNull
    public final TextView textHappinessTips;
    @NonNull
    public final TextView textRoundInfo;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final TextView textTopicDesc;
    @NonNull
    public final TextView textTopicTitle;
    @NonNull
    public final ConstraintLayout toolBar;
    /**
     * Typed as plain View, so bind accepts a view of any class under view_anim_mask.
     */
    @NonNull
    public final View viewAnimMask;
    /**
     * The inflated layout root itself rather than a child; bind casts whatever root it is given to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Parameters are positional, with rootView first and the rest in field order, so bind must
     * pass the found views in exactly this order. Swapping two views of the same type, such as two
     * TextViews, still compiles but binds the wrong widgets.
     */
    public TorreNorSessionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonSendMessage,
                                  @NonNull ConstraintLayout layoutGameInfo, @NonNull ConstraintLayout layoutInput,
                                  @NonNull EditText editInput, @NonNull ImageView imageAiTips,
                                  @NonNull KwaiLottieAnimationView imageAnim, @NonNull ImageView imageFinish,
                                  @NonNull ImageView imageMore, @NonNull ProgressBar progressHappiness,
                                  @NonNull RecyclerView recyclerMessageList, @NonNull TextView textHappinessTips,
                                  @NonNull TextView textRoundInfo, @NonNull TextView textTitle,
                                  @NonNull TextView textTopicDesc, @NonNull TextView textTopicTitle,
                                  @NonNull ConstraintLayout toolBar, @NonNull View viewAnimMask) {
        this.rootView = rootView;
        this.buttonSendMessage = buttonSendMessage;
        this.layoutGameInfo = layoutGameInfo;
        this.layoutInput = layoutInput;
        this.editInput = editInput;
        this.imageAiTips = imageAiTips;
        this.imageAnim = imageAnim;
        this.imageFinish = imageFinish;
        this.imageMore = imageMore;
        this.progressHappiness = progressHappiness;
        this.recyclerMessageList = recyclerMessageList;
        this.textHappinessTips = textHappinessTips;
        this.textRoundInfo = textRoundInfo;
        this.textTitle = textTitle;
        this.textTopicDesc = textTopicDesc;
        this.textTopicTitle = textTopicTitle;
        this.toolBar = toolBar;
        this.viewAnimMask = viewAnimMask;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container. When
     * PatchProxy gives no result, this is the same as inflateAttached(inflater, null, false).
     */
    @NonNull
    public static TorreNorSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // PatchProxy is asked first with the inflater and key "1". Any result other than the
        // PatchProxyResult.class marker is cast and returned unchanged.
        Object applyOneRefs = PatchProxy.applyOneRefs(inflater, null, TorreNorSessionBinding.class, "1");
        if (applyOneRefs != PatchProxyResult.class) {
            return (TorreNorSessionBinding) applyOneRefs;
        }
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static TorreNorSessionBinding inflateAttached(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Unlike inflate and bind, this checks isSupport before applying. The boolean is boxed
        // because applyThreeRefs takes only object arguments.
        if (PatchProxy.isSupport(TorreNorSessionBinding.class)) {
            Object applyThreeRefs = PatchProxy.applyThreeRefs(inflater, parent, Boolean.valueOf(attachToParent), null, TorreNorSessionBinding.class, "2");
            if (applyThreeRefs != PatchProxyResult.class) {
                return (TorreNorSessionBinding) applyThreeRefs;
            }
        }
        // attachToRoot is always false here, so inflate returns the layout's own root rather than
        // parent. parent is still passed so the root receives layout params generated for it.
        View root = inflater.inflate(R.layout.torrenor_activity_chat_game_session, parent, false);
        // Attaching happens by hand after inflation, so the root is added as the last child of
        // parent and bind still receives the layout root rather than the container.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root inflated by other code. Each call repeats all seventeen child lookups
     * and returns a new instance, so no binding is cached.
     */
    @NonNull
    public static TorreNorSessionBinding bind(@NonNull View rootView) {
        Object applyOneRefs = PatchProxy.applyOneRefs(rootView, null, TorreNorSessionBinding.class, "3");
        if (applyOneRefs != PatchProxyResult.class) {
            return (TorreNorSessionBinding) applyOneRefs;
        }
        // i holds the id of the view looked up last, for the error message
        int i = R.id.button_send_message;
        // Lookups run in a fixed order and stop at the first null result, which counts as missing.
        // A found view of another class than the cast expects throws ClassCastException and never
        // reaches the error at the end.
        TextView buttonSendMessage = (TextView) ViewFinder.findChildView(rootView, i);
        if (buttonSendMessage != null) {
            i = R.id.constraint_game_info;
            ConstraintLayout layoutGameInfo = (ConstraintLayout) ViewFinder.findChildView(rootView, i);
            if (layoutGameInfo != null) {
                i = R.id.constraint_input;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildView(rootView, i);
                if (constraintLayout != null) {
                    i = R.id.edit_input;
                    EditText editText = (EditText) ViewFinder.findChildView(rootView, i);
                    if (editText != null) {
                        i = R.id.image_ai_tips;
                        ImageView imageAiTips = (ImageView) ViewFinder.findChildView(rootView, i);
                        if (imageAiTips != null) {
                            i = R.id.image_anim;

                            KwaiLottieAnimationView imageAnim = (KwaiLottieAnimationView) ViewFinder.findChildView(rootView, i);
                            if (imageAnim != null) {
                                i = R.id.image_finish;
                                ImageView imageFinish = (ImageView) ViewFinder.findChildView(rootView, i);
                                if (imageFinish != null) {
                                    i = R.id.image_more;
                                    ImageView imageMore = (ImageView) ViewFinder.findChildView(rootView, i);
                                    if (imageMore != null) {
                                        i = R.id.progress_happiness_progress;
                                        ProgressBar progressBar = (ProgressBar) ViewFinder.findChildView(rootView, i);
                                        if (progressBar != null) {
                                            i = R.id.recycler_message_list;
                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, i);
                                            if (recyclerView != null) {
                                                i = R.id.text_happiness_tips;
                                                TextView textHappinessTips = (TextView) ViewFinder.findChildView(rootView, i);
                                                if (textHappinessTips != null) {
                                                    i = R.id.text_round_info;
                                                    TextView textView = (TextView) ViewFinder.findChildView(rootView, i);
                                                    if (textView != null) {
                                                        i = R.id.text_title;
                                                        TextView textView2 = (TextView) ViewFinder.findChildView(rootView, i);
                                                        if (textView2 != null) {
                                                            i = R.id.text_topic_desc;
                                                            TextView textView3 = (TextView) ViewFinder.findChildView(rootView, i);
                                                            if (textView3 != null) {
                                                                i = R.id.text_topic_title;
                                                                TextView textView4 = (TextView) ViewFinder.findChildView(rootView, i);
                                                                if (textView4 != null) {
                                                                    i = R.id.tool_bar;
                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildView(rootView, i);
                                                                    if (constraintLayout2 != null) {
                                                                        i = R.id.view_anim_mask;
                                                                        View viewAnimMask = ViewFinder.findChildView(rootView, i);
                                                                        if (viewAnimMask != null) {
                                                                            // Reached only when all seventeen children were
                                                                            // found. The root is cast to ConstraintLayout only
                                                                            // here, so a root of another class fails with
                                                                            // ClassCastException even when every child exists.
                                                                            return new TorreNorSessionBinding((ConstraintLayout) rootView, buttonSendMessage, layoutGameInfo, constraintLayout, editText, imageAiTips, imageAnim, imageFinish, imageMore, progressBar, recyclerView, textHappinessTips, textView, textView2, textView3, textView4, constraintLayout2, viewAnimMask);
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
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing view, and later views are never looked up. Example: if
        // edit_input is missing while the four views before it exist, i still holds
        // R.id.edit_input. The message then ends with that id's full resource name, in
        // package:type/entry form.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
