/*
 * Draws a grid of a user's works, where each row is either a local draft or a published feed item,
 * and handles taps on those rows. For a draft, a tap opens the matching editor, and a long press
 * offers deletion through DraftService. For a published item, a tap opens FeedDetailActivity with
 * the whole list and this item's index. The adapter also gives its live item list to the scroll
 * auto-logger.
 */
package com.kwai.sun.hisense.ui.mine.works;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.editor.video_edit.model.DraftInfo2;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.editor_mv.BrileDexActivity;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedItems;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.sun.hisense.util.KeyboardUtil;
import com.kwai.sun.hisense.util.font.TypefaceHelper;
import com.kwai.sun.hisense.util.image.ImageLoader;
import com.kwai.sun.hisense.util.log.event.FeedLogger;
import com.kwai.sun.hisense.util.user.UserInfoManager;
import com.kwai.sun.hisense.util.util.BottomMenuDialog;
import com.kwai.sun.hisense.util.util.DisplayUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 动态 Adapter
 */
public class UserWorkAdapter extends BaseWorkAdapter<UserWorkAdapter.ViewHolder>
    implements AutoLogLinearLayoutOnScrollListener.DataProvider<FeedInfo> {

  private final int itemMargin = DisplayUtils.dpToPx(4);
  private final String sourceType;

  /**
   * source picks the page context. It decides whether pin-top markers are hidden and is passed on
   * to the detail screen.
   */
  public UserWorkAdapter(Activity activity, String source) {
    super(activity);
    sourceType = source;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(activity).inflate(R.layout.item_work, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  @SuppressLint("CheckResult")
  public void onBindViewHolder(ViewHolder holder, int position) {
    final FeedInfo info;
    info = items.get(position);

    // Rows are recycled, so each branch sets the visibility of every indicator itself. Otherwise a
    // draft's badges could stay visible on a published item, or the reverse.
    if (info.isDraft()) {
      // An uploading draft shows the uploading label in place of the draft label.
      if (info.getDraftInfo().isUploading()) {
        holder.uploadingTv.setVisibility(View.VISIBLE);
        holder.draftTv.setVisibility(View.GONE);
      } else {
        holder.uploadingTv.setVisibility(View.GONE);
        holder.draftTv.setVisibility(View.VISIBLE);
      }

      holder.privateIv.setVisibility(View.GONE);
      holder.pintopIv.setVisibility(View.GONE);

      ImageLoader.load(activity, holder.videoImageIv, info.getDraftInfo().getThumbnail());

      // throttleFirst lets the first tap in each one-second window through and drops later taps in
      // that window. This stops the editor being opened twice.
      RxView.a(holder.itemView)
          .throttleFirst(1000, TimeUnit.MILLISECONDS)
          .subscribe(object -> onDraftClick(info, object));

      holder.itemView.setOnLongClickListener(view -> onDraftLongClick(info, view));

      holder.likeCntTv.setVisibility(View.GONE);
      holder.playCountTv.setVisibility(View.GONE);
      holder.commentCntTv.setVisibility(View.GONE);
      holder.pintopIv.setVisibility(View.GONE);

      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) holder.videoNameTv.getLayoutParams();
      // Drafts hide the count row, so the caption gets a 12dp bottom margin here compared with
      // 10dp for published items.
      params.bottomMargin = DisplayUtils.dpToPx(12);
    } else {
      holder.uploadingTv.setVisibility(View.GONE);
      // A public flag of 0 marks the item as private and shows the lock icon.
      holder.privateIv.setVisibility(info.getPublicFlag() == 0 ? View.VISIBLE : View.GONE);
      holder.draftTv.setVisibility(View.GONE);
      ImageLoader.load(holder.videoImageIv, info.getCoverUrl());

      // A list wrapper and this item's index in it are built here for the detail screen to use.
      FeedItems feedItems = new FeedItems(items);
      int feedPosition = feedItems.list.indexOf(info);

      RxView.a(holder.itemView)
          .throttleFirst(1000, TimeUnit.MILLISECONDS)
          .subscribe(object -> onPortfolioClick(feedItems, feedPosition, info, object));

      // The long-press handler is cleared because this holder may have been used for a draft
      // before. Without this, the draft delete menu would still fire on a published row.
      holder.itemView.setOnLongClickListener(null);

      // The play count is hidden only when a known author differs from the signed-in user.
      // INVISIBLE keeps the space it takes in the layout. With no author, the count is shown.
      if (info.getAuthorInfo() != null
          && !TextUtils.equals(info.getAuthorInfo().getId(), UserInfoManager.getInstance().getUserId())) {
        //其他人发布的不显示播放量
        holder.playCountTv.setVisibility(View.INVISIBLE);
      } else {
        holder.playCountTv.setVisibility(View.VISIBLE);
      }

      //赞过页面隐藏置顶
      if (TextUtils.equals(sourceType, "like_list") || TextUtils.equals(sourceType, "other_profile_like")) {
        holder.pintopIv.setVisibility(View.GONE);
      } else {
        holder.pintopIv.setVisibility(info.pinTop ? View.VISIBLE : View.GONE);
      }

      holder.playCountTv.setTypeface(TypefaceHelper.getTypeface(activity));
      holder.playCountTv.setText(KeyboardUtil.formatCount(info.deliverCnt));

      holder.likeCntTv.setTypeface(TypefaceHelper.getTypeface(activity));
      holder.likeCntTv.setText(KeyboardUtil.formatCount(info.getLikeCnt()));

      holder.commentCntTv.setTypeface(TypefaceHelper.getTypeface(activity));
      holder.commentCntTv.setText(KeyboardUtil.formatCount(info.getTotalReplyCnt()));

      ViewGroup.MarginLayoutParams params =
          (ViewGroup.MarginLayoutParams) holder.videoNameTv.getLayoutParams();
      params.bottomMargin = DisplayUtils.dpToPx(10);
    }
    holder.videoNameTv.setText(info.getCaption());

  }

  /**
   * Taps on a draft that is still uploading show a toast and do not open the editor.
   */
  private void onDraftClick(FeedInfo info, Object object) throws Exception {
    FeedLogger.logClick(info.isDraft() ? "draft" : "portfolio", info);
    if (info.getDraftInfo().isUploading()) {
      ToastUtil.showToast(R.string.video_upload_waiting);
    } else {
      openDraft(info.getDraftInfo());
    }
  }

  /**
   * Returning false while uploading leaves the long press unhandled, so no delete menu appears.
   */
  private boolean onDraftLongClick(FeedInfo info, View v) {
    if (info.getDraftInfo().isUploading()) {
      return false;
    } else {
      showDeleteDialog(info.getDraftInfo());
      return true;
    }
  }

  private void onPortfolioClick(FeedItems obj, int i, FeedInfo info, Object object)
      throws Exception {
    // Authors are filled in first, so items passed to the detail screen that have no author carry
    // the page's author.
    fillMissingAuthors();
    com.zalmevik.base.data.page.source.PageSource.current = sourceType;
    FeedDetailActivity.start(activity, obj, i, 0, sourceType);
    // With an author set, this logs with a type label. Rows reaching here are published items, so
    // the label is "portfolio".
    if (author != null) {
      FeedLogger.logClick(info.isDraft() ? "draft" : "portfolio", info);
    } else {
      FeedLogger.logClick(info);
    }
  }

  /**
   * 打开草稿进行视频编辑
   */
  private void openDraft(DraftInfo2 draftInfo) {
    // The editor to open is chosen by the draft's runtime type. Unknown types only show a toast.
    if (draftInfo instanceof BrileDexData) {
      BrileDexActivity.EditLauncher.start(activity, (BrileDexData) draftInfo, true);
    } else if (draftInfo instanceof DraftInfo) {
      MultiVideoEditActivity.Companion.start(activity, (DraftInfo) draftInfo);
    } else {
      ToastUtil.showToast("无法识别草稿类型");
    }
  }

  @Override
  public List<FeedInfo> getDataList() {
    // This is the live list, not a copy, so the logger sees later changes.
    return items;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.video_image_iv)
    ImageView videoImageIv;
    @BindView(R.id.play_count_tv)
    TextView playCountTv;
    @BindView(R.id.video_name_tv)
    TextView videoNameTv;
    @BindView(R.id.draft_tv)
    TextView draftTv;
    @BindView(R.id.private_iv)
    ImageView privateIv;
    @BindView(R.id.uploading_tv)
    TextView uploadingTv;
    @BindView(R.id.like_cnt_tv)
    TextView likeCntTv;
    @BindView(R.id.comment_cnt_tv)
    TextView commentCntTv;
    @BindView(R.id.pintop_iv)
    ImageView pintopIv;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * The menu has a single confirm item created from the R.string.sure id. That same id is what
   * onDeleteConfirmed compares with which.
   */
  private void showDeleteDialog(DraftInfo2 draftInfo) {
    ArrayList<BottomMenuDialog.MenuItem> itemList = new ArrayList<>();
    itemList.add(new BottomMenuDialog.MenuItem(R.string.sure));
    BottomMenuDialog bottomView = new BottomMenuDialog(activity);
    bottomView.setItems(itemList);
    bottomView.setTitle(R.string.delete_draft);
    bottomView.setOnItemClickListener((dialog, which) -> onDeleteConfirmed(draftInfo, dialog, which))
        .show();
  }

  private void onDeleteConfirmed(DraftInfo2 draftInfo,
      DialogInterface dialog, int which) {
    if (which == R.string.sure) {
      DraftService.getInstance().drop(draftInfo, new DraftService.IOperateListener() {
        @Override
        public void onSucceed(DraftInfo2 dropped) {
          // The draft is looked up by reference, as the same object passed to drop. If the list
          // changed in the meantime and it is gone, nothing happens.
          int index = -1;
          for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getDraftInfo() == draftInfo) {
              index = i;
              break;
            }
          }
          if (index < 0) {
            return;
          }
          FeedInfo info = items.remove(index);
          if (info.getDraftInfo() != null) {
            // The application is told which draft id was removed after it leaves the list.
            HisenseApplication.getInstance().onDraftDeleted(info.getDraftInfo().getDraftId());
          }
          notifyDataSetChanged();
        }

        @Override
        public void onFailed(DraftInfo2 draftInfo) {
          ToastUtil.showToast("删除草稿失败，请重试");
        }
      });
    }
  }
}
