/*
 * Base for gallery view models: it holds the media list and the selected-media map, while each
 * subclass supplies the LiveData that publishes mediaList and decides how loadNextPage fills it.
 */
package album;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zalmevik.component.album.model.BaseGalleryMedia;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * 图库视图模型
 */
public abstract class GalleryViewModel extends ViewModel {

    /**
     * Selected items keyed by each item's hashCode(); the subclasses fill it from the launching
     * Intent and pass it to their loader.
     */
    @NotNull
    public HashMap<Integer, BaseGalleryMedia> selectedMedia = new HashMap<>();
    @NotNull
    public final ArrayList<BaseGalleryMedia> mediaList = new ArrayList<>();

    @NotNull
    public final HashMap<Integer, BaseGalleryMedia> getSelectedMedia() {
        return selectedMedia;
    }

    @NotNull
    public final ArrayList<BaseGalleryMedia> getMediaList() {
        return mediaList;
    }

    @NotNull
    public abstract MutableLiveData<ArrayList<BaseGalleryMedia>> getMediaLiveData();

    public abstract void loadNextPage();

}
