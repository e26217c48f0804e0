/*
 * Shows a list of sound effects, each an IntTriple of image resource, name string resource and
 * filter value, and applies the selected one to the PreviewPlayer's project. A tap on a row's
 * preview only records the selection and rebinds every row. The effect is applied from bind when
 * the selected row is bound, and appliedPosition limits this to one application per selection.
 * Applying either opens SoundMixActivity for the special entry or rewrites the first track's audio
 * filter through AudioHelper and refreshes the player.
 */
package com.kwai.sun.hisense.ui.editor.soundEffect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.soundEffect.AudioHelper;
import com.kwai.sun.hisense.ui.editor.soundEffect.SoundMixActivity;
import com.kwai.sun.hisense.ui.model.IntTriple;
import app.font2.FontManager;
import app.util6.JsonUtils;
import com.kwai.video.editorsdk2.PreviewPlayer;

import java.util.ArrayList;
import java.util.List;

public class SonorityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Owned by the adapter and filled by copying in setData, so later changes to the caller's list
   * are not seen here.
   */
  private List<IntTriple> items = new ArrayList<>();
  private PreviewPlayer previewPlayer;
  /**
   * Starts at 0, so the first row is selected and its effect is applied the first time that row is
   * bound.
   */
  int selectedPosition=0;
  /**
   * Position whose effect was last applied, or -1 before any application or after a tap asks for
   * the effect to be applied again.
   */
  private int appliedPosition = -1;

  public SonorityAdapter(PreviewPlayer previewPlayer) {
    this.previewPlayer = previewPlayer;
  }

  /**
   * Clears and refills the list in place, and a null data leaves it empty; no notify call is made
   * here, so the caller refreshes the view.
   */
  public void setData(List<IntTriple> data) {
    if (items != null) {
      items.clear();
    }
    if (data != null) {
      items.addAll(data);
    }
  }

  public int getSelectedPosition() {
    return selectedPosition;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = null;
    try {
      view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_soundeffect, parent, false);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return new ItemViewHolder(view);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
    itemViewHolder.bind(items.get(position), position);
  }

  @Override public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  final void applyEffect(Context context, int position, IntTriple item) {
    if (previewPlayer == null || previewPlayer.mProject == null) {
      return;
    }

    // The special entry opens SoundMixActivity instead of applying a filter. The project goes in
    // the extra as JSON, the form SoundMixActivity reads. The activity starts
    // with request code 11, and only when the context is an Activity.
    if (item!= null && item.second ==(R.string.sound_effect_special)){//特殊处理
      Intent intent = new Intent(context, SoundMixActivity.class);
      intent.putExtra("project", JsonUtils.toJson(previewPlayer.mProject));
      if (context instanceof Activity) {
        ((Activity)context).startActivityForResult(intent,11);
      }
      return;
    }

    // Only trackAssets[0] is read and rewritten, so a project with no tracks is left unchanged.
    if (previewPlayer.mProject.trackAssets.length == 0) {
      return;
    }

    // The first track's current change type and denoise flag are passed back unchanged, defaulting
    // to 0 and false when it has no filter, together with item.third.
    int audioChangeType =
      previewPlayer.mProject.trackAssets[0].audioFilterParam != null ? previewPlayer.mProject.trackAssets[0].audioFilterParam.audioChangeType : 0;
    boolean enableDenoise =
      previewPlayer.mProject.trackAssets[0].audioFilterParam != null ? previewPlayer.mProject.trackAssets[0].audioFilterParam.enableDenoise : false;

    AudioHelper.createAudioFilterParam(previewPlayer.mProject, audioChangeType, item.third, enableDenoise);
    // Any failure while the player reloads the project is rethrown as an unchecked exception.
    try {
      previewPlayer.updateProject();
    } catch (Exception e) {
      throw new RuntimeException("Unexpected loadProject IOException", e);
    }
  }

  /**
   * position and item record the last bind, so clickItem and applyEffect act on the row currently
   * shown.
   */
  public class ItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.preview) ImageView imageView;
    @BindView(R.id.name) TextView textView;
    @BindView(R.id.cancel)
    TextView mCancelView;
    int position;
    IntTriple item;

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    /**
     * Example: a tap on row 3 sets selectedPosition to 3 and appliedPosition to -1; the rebind of
     * row 3 then sets appliedPosition to 3 and applies the effect, and later rebinds skip it. A
     * second tap on the same row applies it again.
     */
    @OnClick(R.id.preview) public void clickItem() {
      selectedPosition = position;
      appliedPosition = -1;
      notifyDataSetChanged();
    }

    public void bind(IntTriple item, int position) {
      imageView.setImageResource(item.first);
      textView.setText(item.second);
      textView.setTypeface(FontManager.getOswaldMediumFor(itemView.getContext()));
      this.position = position;
      this.item = item;

      // applyEffect runs once per selection on the bind of the selected row, not on later rebinds,
      // and it uses the item stored just above.
      if (position == selectedPosition) {//当前选中
        // Puts the pivot at the bottom edge of the image; getHeight() is 0 until the view has been
        // laid out.
        imageView.setPivotY(imageView.getHeight());
        mCancelView.setVisibility(View.VISIBLE);
        if (appliedPosition != selectedPosition) {
          appliedPosition = selectedPosition;
          applyEffect(itemView.getContext(),selectedPosition, this.item);
        }
      } else {//非选中
        // The last row's name is blanked only while it is unselected; once selected it shows
        // item.second.
        if (position == getItemCount() - 1) {//最后一个不显示名称
          textView.setText("");
        }
        mCancelView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
