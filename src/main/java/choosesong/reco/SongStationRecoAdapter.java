/*
 * RecyclerView adapter that shows MusicComplaint items, binding each item's music field to a
 * SongStationItemHolder. The constructor's type value picks two strings through resolveKeys: a
 * page key and a source tag, and both are handed to every holder created. setData replaces the
 * list, appendItems adds to its end with a range insert, and clearItems empties it. getDataList
 * exposes the same backing list for scroll-based logging.
 */
package choosesong.reco;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.music.MusicComplaint;

import com.zalmevik.features.choosesong.module.songstation.ui.SongStationItemHolder;
import com.zalmevik.framework.common.ui.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import com.trello.rxlifecycle3.LifecycleProvider;

/**
 * 功能描述：选歌页电台
 * <p>
 */

public class SongStationRecoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
  AutoLogLinearLayoutOnScrollListener.DataListProvider<MusicComplaint> {

  public final Context context;
  /**
   * Selects the keys in resolveKeys: 2 and 0 each have their own pair, and every other value falls
   * to the reco pair.
   */
  public final int type;
  public LifecycleProvider<FragmentEvent> lifecycleProvider;

  /**
   * Mutated in place, and getDataList returns this same instance, so changes made elsewhere
   * without a notify call leave the RecyclerView out of step.
   */
  public final List<MusicComplaint> mDataList = new ArrayList<>();

  /**
   * Set as a side effect of resolveKeys in the constructor; changing it later only affects holders
   * created afterwards.
   */
  public String sourceTag;
  public final String pageKey;

  /**
   * Resets to zero items and redraws everything with a full data-set change.
   */
  public void clearItems() {
    if (PatchProxy.applyVoid((Object[]) null, this, SongStationRecoAdapter.class, "3")) {
      return;
    }
    mDataList.clear();
    notifyDataSetChanged();
  }

  public void appendItems(List<MusicComplaint> MusicComplaintList) {
    if (PatchProxy.applyVoidOneRefs(MusicComplaintList, this, SongStationRecoAdapter.class, "2")) {
      return;
    } else if (MusicComplaintList == null || MusicComplaintList.isEmpty()) {
      return;
    } else {
      // Example: with 10 items present and 5 appended, the insert is reported at positions 10 to
      // 14.
      int offsetPositionStart = mDataList.size();
      this.mDataList.addAll(MusicComplaintList);
      notifyItemRangeInserted(offsetPositionStart, MusicComplaintList.size());
    }
  }

  /**
   * Returns the page key and also sets sourceTag: type 2 gives ordered_acc with selected_acc, type
   * 0 gives acc_recommand with hot_acc, and anything else gives acc_reco with reco_acc.
   */
  public final String resolveKeys() {
    if (type == 2) {
      this.sourceTag = "selected_acc";
      return "ordered_acc";
    } else if (type == 0) {
      this.sourceTag = "hot_acc";
      return "acc_recommand";
    } else {
      this.sourceTag = "reco_acc";
      return "acc_reco";
    }
  }

  /**
   * Unlike appendItems, a null or empty list is accepted and leaves the adapter empty; the full
   * refresh runs in every case.
   */
  public void setData(List<MusicComplaint> componentList) {
    if (PatchProxy.applyVoidOneRefs(componentList, this, SongStationRecoAdapter.class, "1")) {
      return;
    }
    this.mDataList.clear();
    if (componentList != null && !componentList.isEmpty()) {
      this.mDataList.addAll(componentList);
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    if (PatchProxy.isSupport(SongStationRecoAdapter.class)) {
      Object result = PatchProxy.applyOneRefs(position, this, SongStationRecoAdapter.class, "4");
      if (result != PatchProxyResult.class) {
        return ((Number) result).intValue();
      }
    }
    // The view type comes from each item's mode field.
    return mDataList.get(position).mode;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
    if ((PatchProxy.isSupport(SongStationRecoAdapter.class) && PatchProxy.applyVoidTwoRefs(holder, position, this, SongStationRecoAdapter.class, "6"))) {
      return;
    } else if (holder instanceof SongStationItemHolder) {
      MusicComplaint vo = this.mDataList.get(position);
      ((SongStationItemHolder) holder).bindMusicInfo(vo.music);
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(SongStationRecoAdapter.class)) {
      Object result = PatchProxy.applyTwoRefs(parent, viewType, this, SongStationRecoAdapter.class, "5");
      if (result != PatchProxyResult.class) {
        return (RecyclerView.ViewHolder) result;
      }
    }
    // Every view type inflates the same layout; viewType is not read here.
    return new SongStationItemHolder(LayoutInflater.from(this.context)
      .inflate(R.layout.choose_song_item_reco_net_music, parent, false), this.lifecycleProvider,
      this.sourceTag, this.pageKey, this.type);
  }

  @Override
  public int getItemCount() {
    Object result = PatchProxy.apply((Object[]) null, this, SongStationRecoAdapter.class, "7");
    if (result != PatchProxyResult.class) {
      return ((Number) result).intValue();
    }
    // The count follows mDataList unless PatchProxy supplies a value.
    return mDataList.size();
  }

  @Override
  public List<MusicComplaint> getDataList() {
    return mDataList;
  }

  public SongStationRecoAdapter(Context context,
    LifecycleProvider<FragmentEvent> lifecycleProvider,
    int type) {
    this.context = context;
    this.lifecycleProvider = lifecycleProvider;
    this.type = type;
    // resolveKeys runs after type is assigned because the keys depend on it; before that
    // assignment the int field still holds 0, which would pick the hot pair.
    this.pageKey = resolveKeys();
  }

}
