/*
 * Editor panel that shows lookup-table color filters in a horizontal list and applies the chosen
 * one to the shared preview player. onCreateView binds views, takes the player from callerContext,
 * and starts a background thread that loads KSLookupFilterConfig and then builds the list on the
 * UI thread. Tapping an item stores its index in selectedIndex, rebinds the old and new rows, and
 * writes the matching EditorSdk2 color filter into the player's project. Cancel sets the index to
 * -1 and clears the filter. getFilterId reports the selected lookup ID for callers.
 */
package com.kwai.sun.hisense.ui.editor.filter;

import android.graphics.Rect;
import android.os.Bundle;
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
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.ui.editor.BaseEditorFragment;
import com.kwai.sun.hisense.ui.launcher.GlideHolder;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterConfig;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterHelper;
import com.kwai.sun.hisense.ui.record.filter.KSLookupFilterItem;
import com.kwai.sun.hisense.ui.view.NpaLinearLayoutManager;
import com.kwai.video.editorsdk2.EditorSdk2Utils;
import com.kwai.video.editorsdk2.PreviewPlayer;
import com.kwai.video.editorsdk2.model.nano.EditorSdk2;
import app.util8.ThreadUtils2;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class EditorFilterFragment extends BaseEditorFragment {

  /**
   * Read once, when the class is initialised, from the application's string-array resource.
   */
  public static final String[] FILTERS = HisenseApplication.getInstance().getResources()
      .getStringArray(R.array.filters_array);
  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  /**
   * Taken from callerContext in bindPlayer. applyFilter assumes it is non-null.
   */
  PreviewPlayer player;
  /**
   * Written on the loader thread and read on the UI thread after setupRecycler is posted.
   */
  KSLookupFilterConfig filterConfig;
  FilterAdapter adapter;
  /**
   * -1 means no filter is selected. Otherwise it is an index into the adapter's items.
   */
  int selectedIndex = -1;
  private NpaLinearLayoutManager layoutManager;
  private View rootView;

  protected int getLayout() {
    return R.layout.fragment_filter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The inflated view is cached, so recreating the view reuses it. Binding, player lookup and
    // config loading still run on every call.
    if (rootView == null) {
      rootView = inflater.inflate(getLayout(), container, false);
    }
    ButterKnife.bind(this, rootView);
    bindPlayer();
    loadFilterConfig();
    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Must run on the UI thread after filterConfig is set. The adapter, layout manager and
   * decoration are created only once, and later calls just refresh the list.
   */
  final void setupRecycler() {
    if (adapter == null) {
      adapter = new FilterAdapter();
      // setData copies the items into the adapter's own list, so this is the only point where
      // config items reach the list.
      adapter.setData(filterConfig.items);
      layoutManager = new NpaLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);

      mRecyclerView.setLayoutManager(layoutManager);
      mRecyclerView.setAdapter(adapter);
      mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
          int itemPosition = parent.getChildAdapterPosition(view);
          outRect.left = UIUtil.dip2px(getContext(), 5);
          outRect.right = UIUtil.dip2px(getContext(), 5);
          // Items get 5dp on each side, and the list ends get 15dp. Example: with 10 items, item 9
          // has left 5dp and right 15dp, and a single item gets 15dp on both sides.
          if (itemPosition == adapter.getItemCount() - 1) {
            outRect.right = UIUtil.dip2px(getContext(), 15);
          }
          if (itemPosition == 0) {
            outRect.left = UIUtil.dip2px(getContext(), 15);
          }
        }
      });
      // Lets up to 30 rows of view type 0, the only type this adapter uses, wait for reuse.
      mRecyclerView.getRecycledViewPool().setMaxRecycledViews(0, 30);
    }
    adapter.notifyDataSetChanged();
  }

  public int getFilterId() {
    int filterId = 0;
    if (filterConfig != null && filterConfig.items != null) {
      // Returns 0 when no config is loaded or nothing valid is selected; otherwise it returns the
      // selected item's lookupID.
      if (selectedIndex >= 0 && selectedIndex < filterConfig.items.size()) {
        filterId = filterConfig.items.get(selectedIndex).lookupID;
      }
    }
    return filterId;
  }

  private void bindPlayer() {
    if (callerContext != null) {
      player = callerContext.getPreviewPlayer();
    }
  }

  /**
   * Returns null for a null item, which applyFilter uses to clear the project's filter.
   */
  public static EditorSdk2.ColorFilterParam getColorFilter(KSLookupFilterItem item) {
    if (item == null) {
      return null;
    }
    // Filter type is chosen by dimension first (4 → 7, 16 → 8, 8 → 2). Only if none of these match
    // does type 1 give 9; anything else gives 0.
    int filterType = 0;
    if (item.dimension == 4) {
      filterType = 7;
    } else if (item.dimension == 16) {
      filterType = 8;
    } else if (item.dimension == 8) {
      filterType = 2;
    } else if (item.type == 1) {
      filterType = 9;
    }

    // A lookupID of -1 forces type 0 whatever the dimension. The intensity is scaled by 100, so an
    // intensity of 0.8 is passed as 80.
    return EditorSdk2Utils.createColorFilterParam(item.lookupID == -1 ? 0 : filterType,
        item.intensity * 100,
        item.lookupPaths.toArray(new String[item.lookupPaths.size()]));
  }


  /**
   * Example: index -1 makes getItem return null, so colorFilter becomes null and updateProject
   * shows the unfiltered video.
   */
  private void applyFilter(int index) {

    KSLookupFilterItem filterItem = adapter.getItem(index);
    player.mProject.colorFilter = getColorFilter(filterItem);
    try {
      player.updateProject();
    } catch (Exception e) {
      // Any failure from updateProject is rethrown unchecked, so a failed update ends the click
      // with an exception instead of being ignored.
      throw new RuntimeException("Unexpected loadProject IOException", e);
    }
  }

  private void loadFilterConfig() {
    (new Thread(new Runnable() {
      public void run() {
        filterConfig =
            new KSLookupFilterConfig(HisenseApplication.getInstance(),
                KSLookupFilterHelper.getLookupRootSourcePath(HisenseApplication.getInstance()));
        ThreadUtils2.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            setupRecycler();
          }
        });
      }
    })).start();
  }

  public class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<KSLookupFilterItem> items = new ArrayList<>();

    public void setData(List<KSLookupFilterItem> data) {
      // Clears before adding, so repeated calls replace the list instead of adding to it. A null
      // argument leaves the list empty.
      if (items != null) {
        items.clear();
      }
      if (data != null) {
        items.addAll(data);
      }
    }

    public KSLookupFilterItem getItem(int index) {
      // Out-of-range indexes, including -1, return null instead of throwing.
      return index >= 0 && index < getItemCount() ? items.get(index) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

      View layoutView = null;
      try {
        layoutView = LayoutInflater.from(getContext())
            .inflate(R.layout.list_item_filter, parent, false);

      } catch (Exception e) {
        e.printStackTrace();
      }
      // If inflation fails, the exception is printed and the holder is created with a null view.
      return new ItemViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
      // The row's position is passed so that click handlers know which item they belong to.
      itemViewHolder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
      return items == null ? 0 : items.size();
    }
  }

  public class ItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.preview)
    ImageView imageView;
    @BindView(R.id.name)
    TextView textView;
    @BindView(R.id.cancel)
    TextView mCancelView;
    @BindView(R.id.fill)
    View mFill;

    int position;

    @OnClick(R.id.preview)
    public void clickItem() {
      // Both the previous and the new row are rebound, so only one row shows the selected style.
      int lastSelectIndex = selectedIndex;
      selectedIndex = position;
      adapter.notifyItemChanged(lastSelectIndex);
      adapter.notifyItemChanged(selectedIndex);
      applyFilter(position);
    }

    @OnClick(R.id.cancel)
    public void cancelItem() {
      // Only the previously selected row needs to be rebound, because no row is selected now.
      int lastSelectIndex = selectedIndex;
      selectedIndex = -1;
      adapter.notifyItemChanged(lastSelectIndex);
      applyFilter(-1);
    }

    public ItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(KSLookupFilterItem item, int position) {
      // A static placeholder is shown first. Glide then loads the same drawable through
      // FilterPostProcessor for this item and position.
      imageView.setImageResource(R.drawable.filter);
      textView.setText(item.nickname);
      this.position = position;

      GlideHolder.getRequestManager(getContext()).load(Integer.valueOf(R.drawable.filter))
          .transform(new FilterPostProcessor(item, position))
          .into(imageView);

      // The selected row shows the fill and the cancel label in place of the name; other rows hide
      // the fill and show the name.
      if (position == selectedIndex) {
        imageView.setPivotY(imageView.getHeight());
        mFill.setVisibility(View.VISIBLE);
        mCancelView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.INVISIBLE);
      } else {
        mFill.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        mCancelView.setVisibility(View.INVISIBLE);
      }
    }
  }
}
