package nj;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.kwai.sun.hisense.R;
import com.zalmevik.features.social.chirper.module.detail.ui.SafeAppbarLayout;

import view.lookup.ViewBinding;

/** Binds the views of chirper_activity_feed_detail: the chirp over its comment list. */
public final class ChirpFeedDetailBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View layoutContent;
    @NonNull
    public final View commentCountBadge;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final SafeAppbarLayout slideLayout;
    @NonNull
    public final View touchInterceptor;
    @NonNull
    public final View backIcon;
    @NonNull
    public final NestedScrollView scrollView;

    private ChirpFeedDetailBinding(@NonNull View rootView) {
        this.rootView = rootView;
        layoutContent = rootView.findViewById(R.id.layout_content);
        commentCountBadge = rootView.findViewById(R.id.comment_count_badge);
        commentCountText = rootView.findViewById(R.id.comment_count_text);
        slideLayout = rootView.findViewById(R.id.slide_layout);
        touchInterceptor = rootView.findViewById(R.id.touch_interceptor);
        backIcon = rootView.findViewById(R.id.back_icon);
        scrollView = rootView.findViewById(R.id.scroll_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChirpFeedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return new ChirpFeedDetailBinding(inflater.inflate(R.layout.chirper_activity_feed_detail, null, false));
    }
}
