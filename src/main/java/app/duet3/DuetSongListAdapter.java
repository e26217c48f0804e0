package app.duet3;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmevik.features.ktv.duet.data.model.DuetMusicInfo;
import com.zalmevik.features.ktv.duet.module.room.song.ui.list.DuetSongSearchResultAdapter;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 歌曲列表 adapter 的抽象，继承自 RecyclerView.Adapter<V>，
 * 泛型表示 ViewHolder 的类型。
 */
public abstract class DuetSongListAdapter<V extends RecyclerView.ViewHolder>
    extends RecyclerView.Adapter<V> {

  /**
   * 设置歌曲选择监听器
   *
   * @param iChooseMusicListener 监听器实例
   */
  public void setChooseMusicListener(
      @Nullable DuetSongSearchResultAdapter.IChooseMusicListener iChooseMusicListener) {}

  /**
   * 添加数据（可选）
   *
   * @param list 新增数据（支持 null）
   */
  public void appendData(@Nullable List<? extends DuetMusicInfo> list){

  }

  /**
   * 设置全量数据（可选）
   *
   * @param list 数据（支持 null）
   */
  public void setData(@Nullable List<? extends DuetMusicInfo> list){
  }

  /**
   * 清空数据（可选）
   */
  public void clearData(){}
}
