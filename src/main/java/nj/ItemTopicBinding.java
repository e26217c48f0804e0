package nj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import view.lookup.ViewBinding;

/** Binds the views of chirper_item_topic: one topic chip of the chirp topic list. */
public final class ItemTopicBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final TextView tvTopic;

    private ItemTopicBinding(@NonNull View rootView) {
        this.rootView = rootView;
        tvTopic = rootView.findViewById(R.id.tv_topic);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.chirper_item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemTopicBinding(root);
    }
}
