package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.kwai.sun.hisense.R;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;

import view.lookup.ViewBinding;

/** Binds the views of chirper_message_center: the title bar over the message list's frame. */
public final class ChirperMessageCenterBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final CustomToolBar titleBar;

    private ChirperMessageCenterBinding(@NonNull View rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ChirperMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
        return new ChirperMessageCenterBinding(inflater.inflate(R.layout.chirper_message_center, null, false));
    }
}
