/*
 * Binds each FeedInfo from the base adapter's list into an item_work card, with one layout for
 * drafts and another for published works. A draft card shows a draft or uploading label, opens an
 * editor on tap and offers deletion on long press. A work card opens the detail screen over the
 * whole list. viewMode 1 shows like, comment and play counts with pin and private icons, while any
 * other mode shows a barrage summary and the author. Deletion runs through a confirm dialog and
 * then DraftService.drop, whose success callback removes the matching row.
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

import com.zalmevik.base.log.page.source.PageSourceConfig;
import com.jakewharton.rxbinding2.view.RxView;
import com.kwai.editor.video_edit.model.DraftData;
import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;
import com.kwai.module.component.common.utils.ToastUtil;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.detail.FeedDetailActivity;
import com.kwai.sun.hisense.ui.detail.event.FeedDetailAutoSeekEventEvent;
import com.kwai.sun.hisense.ui.editor.draft.DraftService;
import com.kwai.sun.hisense.ui.editor_mv.BrileDexActivity;
import com.kwai.sun.hisense.ui.feed.model.FeedInfo;
import com.kwai.sun.hisense.ui.feed.model.FeedItems;
import com.kwai.sun.hisense.ui.new_editor.draft.DraftInfo;
import com.kwai.sun.hisense.ui.new_editor.multitrack.activity.MultiVideoEditActivity;
import com.kwai.sun.hisense.ui.upload.UploadManagerImpl;
import com.kwai.sun.hisense.util.ToastUtils;
import app.font2.FontManager;
import com.kwai.sun.hisense.util.image.ImageUtils;
import com.kwai.sun.hisense.util.log.event.FeedCardLog;
import com.kwai.sun.hisense.util.preference.UserInfoStore;
import com.kwai.sun.hisense.util.util.AlertListDialogBuilder;
import com.kwai.sun.hisense.util.util.ScreenUtils;
import com.kwai.sun.hisense.util.widget.pullloadmorerecyclerview.AutoLogLinearLayoutOnScrollListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorksAdapter extends BaseWorksAdapter<WorksAdapter.WorkViewHolder> implements
    AutoLogLinearLayoutOnScrollListener.DataListProvider<FeedInfo> {
  /**
   * Only the value 1 is tested, and every other value selects the author and barrage layout.
   * setViewMode does not notify, so rows already bound keep their old layout until they are bound
   * again.
   */
  private int viewMode = 1;
  /**
   * Hides the pin icon for the two like-list sources, and is also written to
   * PageSourceConfig.pageSource and passed to the detail screen.
   */
  private final String source;

  public WorksAdapter(Activity activity, String source) {
    super(activity);
    this.source = source;
  }

  public void setViewMode(int viewMode) {
    this.viewMode = viewMode;
  }

  public int getViewMode() {
    return viewMode;
  }

  @Override
  public WorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(activity).inflate(R.layout.item_work, parent, false);
    return new WorkViewHolder(v);
  }

  /**
   * Holders are recycled between draft and work rows, so both branches set the visibility of every
   * view, the caption's bottom margin (12dp for drafts, 32dp for works) and the long-press
   * listener. Otherwise a reused holder would keep stale state from its previous row.
   */
  @SuppressLint("CheckResult")
  @Override
  public void onBindViewHolder(WorkViewHolder holder, int position) {
    FeedInfo item = feedInfos.get(position);
    if (item.isDraft()) {
      if (item.getDraftInfo().isUploading()) {
        holder.uploadingLabel.setVisibility(View.VISIBLE);
        holder.draftLabel.setVisibility(View.GONE);
      } else {
        holder.uploadingLabel.setVisibility(View.GONE);
        holder.draftLabel.setVisibility(View.VISIBLE);
      }
      holder.privateIcon.setVisibility(View.GONE);
      // Drafts load a local thumbnail from the draft data, while works load their cover from a
      // URL.
      ImageUtils.loadThumbnail(activity, holder.coverImage,
          item.getDraftInfo().getThumbnail());

      // throttleFirst lets the first tap through and drops further taps for the next 1000 ms, so a
      // double tap opens the editor only once.
      RxView.clicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o ->
          onDraftClick(item, o));
      // The long-press delete finds the draft's row again when the drop succeeds.
      holder.itemView.setOnLongClickListener(v -> onDraftLongClick(item, v));
      holder.pinIcon.setVisibility(View.GONE);
      holder.likeCount.setVisibility(View.GONE);
      holder.commentCount.setVisibility(View.GONE);
      holder.playCount.setVisibility(View.GONE);
      holder.barrageInfo.setVisibility(View.GONE);
      holder.authorAvatar.setVisibility(View.GONE);
      holder.authorName.setVisibility(View.GONE);
      ((ViewGroup.MarginLayoutParams) holder.captionText
          .getLayoutParams()).bottomMargin = ScreenUtils
          .dpToPx(12.0F);
    } else {
      holder.uploadingLabel.setVisibility(View.GONE);
      holder.draftLabel.setVisibility(View.GONE);
      ImageUtils.loadImage(holder.coverImage, item.getCoverUrl());
      RxView.clicks(holder.itemView).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o ->
          onWorkClick(item, o));
      // Clears any long-press delete left on this holder from an earlier draft row.
      holder.itemView.setOnLongClickListener(null);
      holder.likeCount.setTypeface(FontManager.getOswaldRegularFor(activity));
      holder.likeCount.setText(ToastUtils.formatCount(item.getLikeCnt()));
      holder.commentCount.setTypeface(FontManager.getOswaldRegularFor(activity));
      holder.commentCount.setText(ToastUtils.formatCount(item.getTotalReplyCnt()));
      holder.playCount.setTypeface(FontManager.getOswaldRegularFor(activity));
      // deliverCnt is the value shown in the play-count view.
      holder.playCount.setText(ToastUtils.formatCount(item.deliverCnt));

      if (viewMode == 1) {
        // A publicFlag of 0 shows the private icon.
        holder.privateIcon.setVisibility(item.getPublicFlag() == 0 ? View.VISIBLE : View.GONE);

        // For the two like-list sources, the pin icon stays hidden even when pinTop is set.
        if (TextUtils.equals(source, "like_list") ||
            TextUtils.equals(source, "other_profile_like")) {
          holder.pinIcon.setVisibility(View.GONE);
        } else {
          holder.pinIcon.setVisibility(item.pinTop ? View.VISIBLE : View.GONE);
        }

        // The play count is made INVISIBLE, keeping its space, when the author is known and is not
        // the logged-in user. A work with no author info still shows it.
        if (item.getAuthorInfo() != null && !TextUtils
            .equals(item.getAuthorInfo().getId(), UserInfoStore.getInstance().getUserId())) {
          holder.playCount.setVisibility(View.INVISIBLE);
        } else {
          holder.playCount.setVisibility(View.VISIBLE);
        }

        holder.likeCount.setVisibility(View.VISIBLE);
        holder.commentCount.setVisibility(View.VISIBLE);
        holder.barrageInfo.setVisibility(View.GONE);
        holder.authorAvatar.setVisibility(View.INVISIBLE);
        holder.authorName.setVisibility(View.INVISIBLE);
      } else {
        holder.privateIcon.setVisibility(View.GONE);
        holder.pinIcon.setVisibility(View.GONE);
        holder.likeCount.setVisibility(View.INVISIBLE);
        holder.commentCount.setVisibility(View.INVISIBLE);
        holder.playCount.setVisibility(View.INVISIBLE);
        holder.barrageInfo.setVisibility(View.VISIBLE);
        holder.authorAvatar.setVisibility(View.VISIBLE);
        holder.authorName.setVisibility(View.VISIBLE);

        // Each count part is added only when its value is above 0, so when both counts are 0 the
        // text is empty.
        StringBuilder sb = new StringBuilder();
        if (item.userDanmuCnt > 0) {
          sb.append("唱了").append(ToastUtils.formatCount(item.userDanmuCnt)).append("条");
        }
        if (item.userDanmuLikeCnt > 0) {
          sb.append("，获").append(ToastUtils.formatCount(item.userDanmuLikeCnt)).append("个赞");
        }

        holder.barrageInfo.setText(sb);
        if (item.getAuthorInfo() != null) {
          ImageUtils.loadAvatar(holder.authorAvatar, item.getAuthorInfo().getHeadUrl());
          holder.authorName.setText(item.getAuthorInfo().getNickname());
        } else {
          // Supplies the default avatar and blanks the name, so a recycled holder does not show
          // the previous author.
          holder.authorAvatar.setImageResource(R.drawable.icon_register_user_info_avatar);
          holder.authorName.setText("");
        }
      }
      ((ViewGroup.MarginLayoutParams) holder.captionText
          .getLayoutParams()).bottomMargin = ScreenUtils
          .dpToPx(32.0F);
    }
    holder.captionText.setText(item.getCaption());
  }

  /**
   * Only draft rows get this handler, so the log label is always "draft". While the draft is
   * uploading, a toast is shown instead of opening the editor.
   */
  private void onDraftClick(FeedInfo feedInfo, Object o) throws Exception {
    FeedCardLog.clickItemCard(feedInfo.isDraft() ? "draft" : "portfolio", feedInfo);
    if (feedInfo.getDraftInfo().isUploading()) {
      ToastUtil.showToast(R.string.video_upload_waiting);
    } else {
      openDraft(feedInfo.getDraftInfo());
    }
  }

  /**
   * Returning false while uploading leaves the long press unconsumed and shows no dialog.
   * Returning true marks it handled after the confirm dialog is shown.
   */
  private boolean onDraftLongClick(FeedInfo feedInfo, View v) {
    if (feedInfo.getDraftInfo().isUploading()) {
      return false;
    } else {
      confirmDeleteDraft(feedInfo.getDraftInfo());
      return true;
    }
  }

  /**
   * applyAuthorInfo runs first so that items without an author carry the stored one into the
   * detail screen. The clicked card's position in FeedItems.list is the index the detail screen
   * starts from.
   */
  private void onWorkClick(FeedInfo feedInfo, Object o) throws Exception {
    applyAuthorInfo();
    PageSourceConfig.pageSource = source;
    FeedItems feedItems = new FeedItems(feedInfos);
    int index = feedItems.list.indexOf(feedInfo);

    FeedDetailActivity
        .launch(activity, feedItems, index, 4, source);

    // In mode 1, a stored authorInfo logs the card as "portfolio" and its absence logs it as
    // "like". Any other mode logs "danmu" and passes a FeedDetailAutoSeekEventEvent built from
    // userFirstDanmuTime to the default EventBus's f call.
    if (viewMode == 1) {
      if (authorInfo != null) {
        FeedCardLog.clickItemCard(feedInfo.isDraft() ? "draft" : "portfolio", feedInfo);
      } else {
        FeedCardLog.clickItemCard("like", feedInfo);
      }
    } else {
      FeedCardLog.clickItemCard("danmu", feedInfo);
      EventBus.getDefault().f(
          new FeedDetailAutoSeekEventEvent(feedInfo.userFirstDanmuTime));
    }
  }

  private void openDraft(DraftData draft) {
    // BrileDexData is checked first. Any other DraftData subtype gets the "unrecognized draft"
    // toast.
    if (draft instanceof BrileDexData) {
      BrileDexActivity.EditLauncher.start(activity, (BrileDexData) draft, true);
    } else if (draft instanceof DraftInfo) {

      // 导出过程中不允许打开草稿重新编辑
      if (UploadManagerImpl.getInstance().hasExportingTask()) {
        ToastUtil.showToast(R.string.stop_edit_draft_when_exporting);
        return;
      }

      MultiVideoEditActivity.launcher
          .start(activity, (DraftInfo) draft);
    } else {
      ToastUtil.showToast("无法识别草稿类型");
    }
  }

  /**
   * Returns the adapter's own list, so the scroll logger sees exactly the items being displayed.
   */
  @Override
  public List<FeedInfo> getList() {
    return feedInfos;
  }

  /**
   * The dialog has one item whose id is R.string.sure, and onDeleteConfirmed compares the clicked
   * buttonId against that id.
   */
  private void confirmDeleteDraft(DraftData draft) {
    ArrayList<AlertListDialogBuilder.DialogItem> items = new ArrayList<>();
    items.add(new AlertListDialogBuilder.DialogItem(R.string.sure));
    AlertListDialogBuilder dialog = new AlertListDialogBuilder(activity);
    dialog.addItems(items);
    dialog.setTitle(R.string.delete_draft);
    dialog.setItemClickListener((dialogInterface, buttonId) -> onDeleteConfirmed(draft,
        dialogInterface, buttonId))
        .show();
  }

  private void onDeleteConfirmed(DraftData draft, DialogInterface dialog,
      int buttonId) {
    // Any other buttonId does nothing and the draft is kept.
    if (buttonId == R.string.sure) {
      DraftService.getInstance()
          .drop(draft, new DraftService.IOperateListener() {
            @Override
            public void onSucceed(DraftData dropped) {
              // Matching uses ==, that is, the same DraftData object captured when the row was
              // bound. If the list was replaced and no longer holds that object, the callback
              // returns without changing anything.
              int index = -1;
              for (int i = 0; i < feedInfos.size(); i++) {
                if (feedInfos.get(i).getDraftInfo() == draft) {
                  index = i;
                  break;
                }
              }
              if (index < 0) {
                return;
              }
              // For a draft at position 2 of 5 rows, the list drops to 4 and notifyItemRemoved(2)
              // animates only that row. The application is also told the draft id so it can react
              // to the deletion.
              FeedInfo removedInfo = feedInfos
                  .remove(index);
              if (removedInfo.getDraftInfo() != null) {
                HisenseApplication.getInstance()
                    .onDraftDeleted(removedInfo.getDraftInfo().getDraftId());
              }
              notifyItemRemoved(index);
            }

            @Override
            public void onFailed(DraftData draft) {
              // On failure the list is left untouched and the user is asked to retry.
              ToastUtil.showToast("删除草稿失败，请重试");
            }
          });
    }
  }

  /**
   * Looks up each child view once, when the holder is created, so binding reuses the stored
   * references.
   */
  public static class WorkViewHolder extends RecyclerView.ViewHolder {
    private final ImageView coverImage;
    private final ImageView privateIcon;
    private final TextView draftLabel;
    private final TextView uploadingLabel;
    private final ImageView pinIcon;
    private final TextView captionText;
    private final TextView likeCount;
    private final TextView commentCount;
    private final TextView playCount;

    private final TextView barrageInfo;
    private final ImageView authorAvatar;
    private final TextView authorName;

    public WorkViewHolder(View view) {
      super(view);
      coverImage = view.findViewById(R.id.video_image_iv);
      draftLabel = view.findViewById(R.id.draft_tv);
      privateIcon = view.findViewById(R.id.private_iv);
      pinIcon = view.findViewById(R.id.pintop_iv);
      barrageInfo = view.findViewById(R.id.tv_user_work_barrage_info);
      uploadingLabel = view.findViewById(R.id.uploading_tv);
      captionText = view.findViewById(R.id.video_name_tv);
      likeCount = view.findViewById(R.id.like_cnt_tv);
      commentCount = view.findViewById(R.id.comment_cnt_tv);
      playCount = view.findViewById(R.id.play_count_tv);
      authorAvatar = view.findViewById(R.id.iv_user_work_author_avatar);
      authorName = view.findViewById(R.id.tv_user_work_author_name);
    }
  }
}
