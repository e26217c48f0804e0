/*
 * Shows a full-width popup listing media folders, each row with a thumbnail of its first item, its
 * name, its item count and a check mark on the current folder. The owner supplies folders through
 * setDirs, may move the mark with setSelectedDir, and learns the user's choice through
 * IDirSelectListener. Tapping a row always closes the popup; the listener fires only when the
 * tapped folder is a different object from the one already marked.
 */
package com.kwai.sun.hisense.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.download.ImageLoader;
import com.kwai.sun.hisense.util.loader.MediaFolder;
import com.kwai.sun.hisense.util.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LocalImageDirPopWindow extends PopupWindow {

  private DirAdapter dirAdapter;
  private IDirSelectListener dirSelectListener;

  /**
   * Inflates the list layout with no parent, since the popup owns the content view, and attaches
   * the adapter once; later data arrives through setDirs.
   */
  public LocalImageDirPopWindow(Activity context, int heightDP) {
    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.pop_local_dir_select, null);

    setContentView(view);
    setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    setHeight(heightDP);

    // Being focusable lets the back key dismiss the popup, and outside-touchable lets a tap
    // outside the list dismiss it.
    setFocusable(true);
    setOutsideTouchable(true);
    update();

    // A fully transparent background draws nothing behind the list; on older platform versions,
    // outside-touch dismissal also relies on some background being set.
    setBackgroundDrawable(new ColorDrawable(0x00000000));

    RecyclerView recyclerView = (RecyclerView) view.findViewById(com.kwai.hisense.R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    dirAdapter = new DirAdapter();
    recyclerView.setAdapter(dirAdapter);
  }

  public void setDirSelectListener(IDirSelectListener listener) {
    dirSelectListener = listener;
  }

  /**
   * The list is stored by reference, not copied, so changes made to it later show only after
   * another setDirs or setSelectedDir call.
   */
  public void setDirs(List<MediaFolder> dirs, MediaFolder selectedDir) {
    dirAdapter.setDirs(dirs, selectedDir);
  }

  public void setSelectedDir(MediaFolder selectedDir) {
    dirAdapter.setSelectedDir(selectedDir);
  }

  public interface IDirSelectListener {

    void onDirSelected(MediaFolder dir);
  }

  /**
   * Selection is tracked by object identity, so selectedDir must be the same instance as an entry
   * in dirs for its check mark to show.
   */
  private class DirAdapter extends RecyclerView.Adapter {

    private List<MediaFolder> dirs = new ArrayList<>();
    private MediaFolder selectedDir;
    private int thumbSize = ScreenUtils.dpToPx(2.0F);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p0, int p1) {
      return createDirHolder(p0, p1);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      bindDir((DirViewHolder) holder, position);
    }

    public DirViewHolder createDirHolder(ViewGroup parent, int viewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_image_dir, parent, false);
      return new DirViewHolder(view);
    }

    public void bindDir(DirViewHolder holder, int position) {
      final MediaFolder dir = dirs.get(position);
      ImageLoader.loadResizedImage(holder.thumbView, 0, dir.firstPath, thumbSize, thumbSize);
      holder.dirNameView.setText(dir.displayName);
      holder.countView.setText("(" + dir.count + ")");
      holder.checkView.setVisibility(selectedDir == dir ? View.VISIBLE : View.GONE);
      // The click listener is reset on every bind because a recycled row may now show a different
      // folder.
      holder.itemView.setOnClickListener(v -> onDirClick(dir, v));
    }

    private void onDirClick(MediaFolder dir, View v) {
      dismiss();
      // With no listener set, the stored selection is not updated either. Re-tapping the already
      // marked folder only closes the popup.
      if (dirSelectListener != null && selectedDir != dir) {
        selectedDir = dir;
        dirSelectListener.onDirSelected(dir);
      }
    }

    @Override
    public int getItemCount() {
      return dirs.size();
    }

    protected void setDirs(List<MediaFolder> newDirs, MediaFolder selectedDir) {
      dirs = newDirs;
      this.selectedDir = selectedDir;
      // Rebinds every row so the check marks, names and counts all refresh at once.
      notifyDataSetChanged();
    }

    protected void setSelectedDir(MediaFolder dir) {
      selectedDir = dir;
      notifyDataSetChanged();
    }

    private final class DirViewHolder extends RecyclerView.ViewHolder {

      ImageView thumbView;
      TextView dirNameView;
      TextView countView;
      View checkView;

      public DirViewHolder(View itemView) {
        super(itemView);
        thumbView = (ImageView) itemView.findViewById(R.id.iv_thumb);
        dirNameView = (TextView) itemView.findViewById(R.id.tv_dir);
        countView = (TextView) itemView.findViewById(R.id.tv_count);
        checkView = itemView.findViewById(R.id.iv_selected);
      }
    }
  }
}
