package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;

import view.lookup.ViewBinding;

/** Binds the views of chirper_activity_follow: the title bar and the empty page's refresh button. */
public final class ChirperFollowBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolBar toolbarTitle;
    @NonNull
    public final View btnRefresh;

    private ChirperFollowBinding(@NonNull View rootView) {
        this.rootView = rootView;
        toolbarTitle = rootView.findViewById(R.id.toolbar_title);
        btnRefresh = rootView.findViewById(R.id.btn_refresh);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChirperFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return new ChirperFollowBinding(inflater.inflate(R.layout.chirper_activity_follow, null, false));
    }
}
