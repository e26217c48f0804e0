package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;
import com.selnovel.image.KwaiImageView;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;

import view.lookup.ViewBinding;

/** Binds the views of chirper_activity_create_chirp: the chirper, the description, the topics and the publish buttons. */
public final class ActivityCreateChirpBinding implements ViewBinding {
    @NonNull
    private final ViewGroup rootView;
    @NonNull
    public final CustomToolBar titleBar;
    @NonNull
    public final KwaiImageView imageChirperAvatar;
    @NonNull
    public final TextView textChirperName;
    @NonNull
    public final EditText editAdditionalDesc;
    @NonNull
    public final TextView textDescCount;
    @NonNull
    public final View linearChirpTopicSelected;
    @NonNull
    public final TextView textChirpTopicSelected;
    @NonNull
    public final View imageChirpTopicDelete;
    @NonNull
    public final View textChirpTopicEdit;
    @NonNull
    public final RecyclerView recyclerChirpTopic;
    @NonNull
    public final View textChirpCreate;
    @NonNull
    public final View textChirpCreateTop;

    private ActivityCreateChirpBinding(@NonNull ViewGroup rootView) {
        this.rootView = rootView;
        titleBar = rootView.findViewById(R.id.title_bar);
        imageChirperAvatar = rootView.findViewById(R.id.image_chirper_avatar);
        textChirperName = rootView.findViewById(R.id.text_chirper_name);
        editAdditionalDesc = rootView.findViewById(R.id.edit_additional_desc);
        textDescCount = rootView.findViewById(R.id.text_desc_count);
        linearChirpTopicSelected = rootView.findViewById(R.id.linear_chirp_topic_selected);
        textChirpTopicSelected = rootView.findViewById(R.id.text_chirp_topic_selected);
        imageChirpTopicDelete = rootView.findViewById(R.id.image_chirp_topic_delete);
        textChirpTopicEdit = rootView.findViewById(R.id.text_chirp_topic_edit);
        recyclerChirpTopic = rootView.findViewById(R.id.recycler_chirp_topic);
        textChirpCreate = rootView.findViewById(R.id.text_chirp_create);
        textChirpCreateTop = rootView.findViewById(R.id.text_chirp_create_top);
    }

    @NonNull
    @Override
    public ViewGroup getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCreateChirpBinding inflate(@NonNull LayoutInflater inflater) {
        return new ActivityCreateChirpBinding((ViewGroup) inflater.inflate(R.layout.chirper_activity_create_chirp, null, false));
    }
}
