package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.sun.hisense.R;

import view.lookup.ViewBinding;

/** Binds the views of chirp_publish_progress: one publish task's progress row. */
public final class ChirpPublishProgressBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView tvProgress;

    private ChirpPublishProgressBinding(@NonNull View rootView) {
        this.rootView = rootView;
        progressBar = rootView.findViewById(R.id.progress_bar);
        tvProgress = rootView.findViewById(R.id.tv_progress);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the row into parent (added to it when attachToParent) and binds it. */
    @NonNull
    public static ChirpPublishProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        View root = inflater.inflate(R.layout.chirp_publish_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChirpPublishProgressBinding(root);
    }
}
