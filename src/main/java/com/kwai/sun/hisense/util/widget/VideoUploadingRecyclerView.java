/*
 * Shows the user's publish tasks as a vertical list of rows and keeps them in step with the app's
 * upload service. When the view is attached to a window it registers itself as a PostWorkListener
 * and reloads the encoding, uploading, failed and complete tasks. Each later status or progress
 * callback is posted and passed to updateItem, which inserts, refreshes or removes the row whose
 * task id matches. UploadViewHolder draws each row by task status, and its buttons ask the upload
 * service to cancel, retry or edit. A complete task stays on screen for a delay; it is then
 * removed from the service, announced on the EventBus and, if it has a product, passed to a share
 * page.
 */
package com.kwai.sun.hisense.util.widget;

import chorus.ChorusInviteHelper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.components.feed.common.event.VideoUploadFinishEvent;
import com.zalmevik.components.feed.common.model.FeedInfo;
import com.kwai.sun.hisense.HisenseApplication;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.ui.sen_friends.FindFriendsFragment;
import com.kwai.sun.hisense.ui.upload.NoteUploader.Status;
import com.kwai.sun.hisense.ui.upload.PostWorkInfo;
import com.kwai.sun.hisense.ui.upload.PostWorkListener;
import com.kwai.sun.hisense.ui.upload.UploadInfo;
import com.velbeno.utility.TextUtils;

import app.util8.ThreadUtils2;

import com.kwai.editor.video_edit.helper.EditEventReporter;
import app.logging2.Logger2;
import app.analytics.KanasReporter;
import analytics.events.EventLogger;
import service.ServiceLocator;
import app.util6.CollectionUtils2;
import app.font2.FontManager;
import display.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 投稿  任务列表
 */
public class VideoUploadingRecyclerView extends LinearLayout implements PostWorkListener {

  public final float rowPaddingLarge = ScreenUtils.dpToPx(22.f);
  public final float rowPaddingSmall = ScreenUtils.dpToPx(10.f);

  public UploadAdapter adapter;
  public Context context;
  /**
   * Upper bound in pixels on the measured height, applied in onMeasure; 0 or less means no bound.
   */
  public int maxHeight;
  /**
   * Host fragment, read only by shouldShow; it is null until setFragment is called.
   */
  public Fragment fragment;
  /**
   * Ids of complete tasks whose delayed finish runnable is still pending. Set.add returns false
   * for an id already present, so a rebind of the same task does not schedule a second runnable.
   */
  private final Set<String> finishScheduled = new HashSet<>();


  public VideoUploadingRecyclerView(Context context) {
    this(context, null);
  }

  public VideoUploadingRecyclerView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both shorter constructors end here, so each instance builds its list exactly once, with
   * defStyleAttr 0 when none is given.
   */
  public VideoUploadingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initRecyclerView(context);
  }

  /**
   * Builds the only child, a vertical RecyclerView with no item animator and no overscroll effect
   * that wraps its content height, and stores the given context for getHostContext.
   */
  public final void initRecyclerView(Context context) {
    this.context = context;
    final RecyclerView recyclerView = new RecyclerView(getContext());
    recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
    recyclerView.setItemAnimator(null);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    adapter = new UploadAdapter();
    adapter.setHasStableIds(true);
    recyclerView.setAdapter(adapter);
    addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  /**
   * Returns the context stored by initRecyclerView, which is the one the view was constructed
   * with; rows are inflated with it, and the invite and share actions start from it.
   */
  public static Context getHostContext(VideoUploadingRecyclerView intence) {
    return intence.context;
  }

  /**
   * Does nothing when the adapter is null; otherwise empties the backing list and redraws every
   * row.
   */
  public void clearItems() {
    if (adapter != null) {
      adapter.getUploads().clear();
      adapter.notifyDataSetChanged();
    }
  }

  public class UploadAdapter extends RecyclerView.Adapter<UploadViewHolder> {
    public final List<PostWorkInfo> uploadList = new ArrayList<>();

    @Override
    @NonNull
    public UploadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      View itemView =
          LayoutInflater.from(getHostContext(VideoUploadingRecyclerView.this))
              .inflate(R.layout.list_item_upload_file_status, parent, false);
      return new UploadViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadViewHolder holder, int position) {
      if (CollectionUtils2.isListEmpty(uploadList) || position > uploadList.size()) {
        return;
      }
      holder.bind(uploadList.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull UploadViewHolder holder) {
      super.onViewRecycled(holder);
      // Drops the row's task so a recycled holder keeps no reference to an old upload until bind
      // sets a new one.
      holder.uploadItem = null;
    }

    @Override
    public long getItemId(int position) {
      // Ids come from the position, shifted to start at Long.MIN_VALUE: position 0 gives
      // Long.MIN_VALUE and position 3 gives Long.MIN_VALUE + 3. An id belongs to a slot, not a
      // task, so an insert at the top gives every shifted task a new id.
      return (long) position + Long.MIN_VALUE;
    }

    /**
     * Removes from the list only; the caller must notify the adapter, as updateItem does with
     * notifyItemRemoved.
     */
    public void removeAt(int index) {
      uploadList.remove(index);
    }

    @Override
    public int getItemCount() {
      return uploadList.size();
    }

    public List<PostWorkInfo> getUploads() {
      return uploadList;
    }

    public PostWorkInfo getUploadAt(int index) {
      return uploadList.get(index);
    }

    /**
     * Drops any entry with the same id first, so a task appears at most once, then puts it at
     * position 0; notifying the adapter is left to the caller.
     */
    public void addUploadAtTop(PostWorkInfo upload) {
      removeDuplicate(upload);
      uploadList.add(0, upload);
    }

    /**
     * Appends rather than replaces, which is why reloadItems clears the list before calling it.
     */
    public void setUploads(List<PostWorkInfo> uploads) {
      uploadList.addAll(uploads);
      notifyDataSetChanged();
    }

    /**
     * Removes every entry whose id matches, compared with TextUtils.equals; does nothing for a
     * null upload or an empty list.
     */
    public final void removeDuplicate(PostWorkInfo upload) {
      if (upload != null && !CollectionUtils2.isListEmpty(uploadList)) {

        Iterator<PostWorkInfo> iterator = uploadList.iterator();
        while (iterator.hasNext()) {
          PostWorkInfo next = iterator.next();
          if (TextUtils.equals(next.getId(), upload.getId())) {
            iterator.remove();
          }
        }

      }
    }
  }

  public class UploadViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView editText;
    public TextView retryText;
    public ImageView cancelIcon;
    public TextView reasonText;
    public TextView failedText;
    public TextView succeedText;
    public TextView stateText;
    public ProgressBar progressBar;
    public TextView progressText;
    public KwaiImageView coverImage;
    public TextView songNameText;
    public PostWorkInfo uploadItem;
    public TextView inviteChorusText;

    public View normalView;
    public View scoreInfoRoot;
    public KwaiImageView scoreCoverImage;
    public TextView scoreSongNameText;
    public TextView rankInfoText;
    public TextView rankTitleText;
    public ImageView rankInfoIcon;

    /**
     * Looks up each row view once. Retry, cancel and edit clicks act on whatever task is bound
     * when the click happens, and both cover images clip to an 8 dp rounded rectangle.
     */
    public UploadViewHolder(View itemView) {
      super(itemView);

      rootView = itemView;
      editText = rootView.findViewById(R.id.tv_edit);
      retryText = rootView.findViewById(R.id.retry_tv);
      cancelIcon = rootView.findViewById(R.id.iv_cancel);
      reasonText = rootView.findViewById(R.id.tv_reason);
      failedText = rootView.findViewById(R.id.tv_failed);
      succeedText = rootView.findViewById(R.id.tv_succeed);
      progressBar = rootView.findViewById(R.id.progressbar);
      stateText = rootView.findViewById(R.id.states_tv);
      progressText = rootView.findViewById(R.id.tv_progress);
      coverImage = rootView.findViewById(R.id.cover_iv);
      inviteChorusText = rootView.findViewById(R.id.text_invite_chorus);
      songNameText = rootView.findViewById(R.id.song_name_tv);
      normalView = rootView.findViewById(R.id.normal_view);
      scoreInfoRoot = rootView.findViewById(R.id.v_score_info_root);
      scoreCoverImage = rootView.findViewById(R.id.score_cover_iv);
      scoreSongNameText = rootView.findViewById(R.id.score_song_name_tv);
      rankTitleText = rootView.findViewById(R.id.tv_rank_title);
      rankInfoText = rootView.findViewById(R.id.tv_rank_info);
      rankInfoIcon = rootView.findViewById(R.id.image_rank_info);
      retryText.setOnClickListener(this::onRetryClick);
      cancelIcon.setOnClickListener(this::onCancelClick);
      editText.setOnClickListener(this::onEditClick);
      rankInfoText.setTypeface(FontManager.getOswaldBold());

      coverImage.setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
          outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(8.0f));
        }
      });
      coverImage.setClipToOutline(true);

      scoreCoverImage.setOutlineProvider(new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
          outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(8.0f));
        }
      });
      scoreCoverImage.setClipToOutline(true);
    }

    private void onRetryClick(View v) {
      retryUpload(uploadItem);
    }

    private void onCancelClick(View v) {
      cancelPublish(uploadItem);
    }

    private void onEditClick(View v) {
      editWork(uploadItem);
    }

    /**
     * Logs and reports the tap, then starts the chorus invite; the cast requires the host context
     * to be an Activity.
     */
    private void onInviteChorusClick(FeedInfo feedInfo, View v) {
      Logger2.ImLogger.log("VideoUploadingRecyclerView", "click invite chorus");
      KanasReporter.reportOperationTask("DUET_PUBLISH_INVITE_BUTTON");
      ChorusInviteHelper.INSTANCE.invite((Activity) getHostContext(VideoUploadingRecyclerView.this), feedInfo);
    }

    /**
     * The stored item is the task the click handlers act on; status is bound before the cover.
     */
    public void bind(PostWorkInfo item) {
      this.uploadItem = item;
      bindStatus(item);
      bindCover(uploadItem);
    }

    /**
     * Reports the cancel with the task's produce task id, then asks the upload service to cancel
     * by task id. The row leaves the list only if a CANCELED status later reaches updateItem.
     */
    public void cancelPublish(PostWorkInfo item) {
      EditEventReporter.reportPublishFailOperate(item.uploader.uploadInfo.produceTaskId, "cancel_publish");
      HisenseApplication.getUploadService().cancel(item.getId());
    }

    public void editWork(PostWorkInfo uploadItem) {
      //上报
      EditEventReporter.reportPublishFailOperate(uploadItem.uploader.uploadInfo.produceTaskId, "edit");
      // Opens the edit-info route with the task id passed as work_id.
      ServiceLocator.INSTANCE.build("hisense://publish/edit_info").withString("work_id",
          uploadItem.getId()).navigate(VideoUploadingRecyclerView.this.getContext());
    }

    public void retryUpload(PostWorkInfo item) {
      //上报
      EditEventReporter.reportPublishFailOperate(item.uploader.uploadInfo.produceTaskId, "retry");
      // The row switches to the uploading look before the retry is requested, so it changes at
      // once rather than waiting for a status callback.
      bindUploading(item);
      HisenseApplication.getUploadService().retryTask(item.getId());
    }

    /**
     * A local cover file wins and is bound to both the normal and score covers at 120 by 120.
     * Otherwise a non-empty feed cover URL is bound to the normal cover only. With neither, the
     * images keep whatever they showed before.
     */
    public void bindCover(PostWorkInfo item) {
      if (coverImage == null) {
        return;
      }

      String coverPath = null;
      if (item.uploader != null && item.uploader.uploadInfo != null) {
        coverPath = item.uploader.uploadInfo.mCoverPath;
      }
      if (!TextUtils.isEmpty(coverPath)) {
        coverImage.bindFile(new File(coverPath), 120, 120);
        scoreCoverImage.bindFile(new File(coverPath), 120, 120);
      } else if (item.uploader != null && item.uploader.uploadInfo != null && item.uploader.uploadInfo.feedInfo != null && !TextUtils.isEmpty(
          item.uploader.uploadInfo.feedInfo.getCoverUrl())) {
        coverImage.bindUrl(item.uploader.uploadInfo.feedInfo.getCoverUrl());
      }
    }

    /**
     * Picks one of two layouts: the score panel for a complete task with score info, or the normal
     * row styled for uploading, failed or complete. For any other status, such as CANCELED, the
     * normal row is shown with its children left as the last bind set them, apart from the hidden
     * invite button.
     */
    public void bindStatus(PostWorkInfo item) {
      if (retryText == null || progressBar == null || stateText == null) {
        return;
      }
      if (item.status == Status.COMPLETE && item.publishScoreInfo != null) {
        normalView.setVisibility(GONE);
        scoreInfoRoot.setVisibility(VISIBLE);
        rankTitleText.setText("回森单曲榜 · " + item.publishScoreInfo.boardName);
        rankInfoText.setText(item.publishScoreInfo.rank);
        // incentiveType 1, 2 and 3 each show their own badge drawable. Any other value hides the
        // badge, which also clears one left by an earlier bind of this holder.
        switch (item.publishScoreInfo.incentiveType) {
          case 2:
            rankInfoIcon.setVisibility(View.VISIBLE);
            rankInfoIcon.setImageResource(R.drawable.iv_feed_score_rank_info_type_new);
            break;
          case 1:
            rankInfoIcon.setVisibility(View.VISIBLE);
            rankInfoIcon.setImageResource(R.drawable.iv_feed_score_rank_info_type_first);
            break;
          case 3:
            rankInfoIcon.setVisibility(View.VISIBLE);
            rankInfoIcon.setImageResource(R.drawable.iv_feed_score_rank_info_type_new_feed);
            break;
          default:
            rankInfoIcon.setVisibility(View.GONE);
            break;
        }
        // A complete item with score info stays on screen for 5000 ms before this runs. Only the
        // first bind of such an item schedules the runnable, until it has run.
        if (finishScheduled.add(item.getId())) ThreadUtils2.postDelayed(
            new Runnable() {
              @Override
              public void run() {
                // The id leaves the set first, so a later complete bind of the same task can
                // schedule again; then the completed task is removed from the upload service.
                finishScheduled.remove(item.getId());
                removeUploadById(UploadViewHolder.this, item.getId());

                UploadInfo uploadInfo = item.uploader.uploadInfo;
                // The finish event carries the video id, feed info and the two first-work flags to
                // other listeners.
                EventBus.getDefault().post(new VideoUploadFinishEvent(uploadInfo.videoId, (FeedInfo) uploadInfo.feedInfo,
                    uploadInfo.firstWork, uploadInfo.firstKaraWork));

                // Only a task with a non-empty product opens the share page. It passes the video
                // id, the cover URL (null without feed info), the introduction, the local video
                // path and the product.
                if (!TextUtils.isEmpty(item.uploader.uploadInfo.product)) {
                  ServiceLocator.INSTANCE
                      .build("hisense://feed/kwai_share_publish")
                      .withString("share_item_id",
                          item.uploader.uploadInfo.videoId).withString("share_item_cover",
                      item.uploader.uploadInfo.feedInfo == null ? null : item.uploader.uploadInfo.feedInfo.getCoverUrl()).withString("share_item_desc",
                      item.uploader.uploadInfo.mIntroduction)
                      .withString("share_video_url",
                          item.uploader.uploadInfo.mVideoPath)
                      .withString("share_product",
                          item.uploader.uploadInfo.product)
                      .navigate(getHostContext(VideoUploadingRecyclerView.this));

                }
              }
            }
            , 5000);
      } else {
        normalView.setVisibility(VISIBLE);
        scoreInfoRoot.setVisibility(GONE);
        // The invite button is hidden on every normal bind and shown again only by the complete
        // branch below.
        inviteChorusText.setVisibility(GONE);
        // PENDING, ENCODING and UPLOADING share one look, drawn by bindUploading.
        if (item.status == Status.PENDING
            || item.status == Status.ENCODING || item.status
            == Status.UPLOADING) {
          bindUploading(item);
        } else if (item.status == Status.FAILED) {
          songNameText.setVisibility(GONE);
          progressBar.setVisibility(GONE);
          succeedText.setVisibility(GONE);
          retryText.setVisibility(VISIBLE);
          cancelIcon.setVisibility(VISIBLE);
          normalView.setBackgroundResource(R.drawable.bg_upload_item);
          failedText.setVisibility(VISIBLE);
          // Without a status message, only retry is offered and highlighted. With one, the message
          // is shown and edit becomes the highlighted action instead of retry.
          if (TextUtils.isEmpty(item.statusMessage)) {
            editText.setVisibility(GONE);
            reasonText.setVisibility(GONE);
            retryText.setSelected(true);
          } else {
            editText.setVisibility(VISIBLE);
            reasonText.setVisibility(VISIBLE);
            reasonText.setText(item.statusMessage);
            editText.setSelected(true);
            retryText.setSelected(false);
          }
          progressText.setText("");
        } else if (item.status == Status.COMPLETE) {
          songNameText.setVisibility(GONE);
          progressBar.setVisibility(GONE);
          retryText.setVisibility(GONE);
          editText.setVisibility(GONE);
          reasonText.setVisibility(GONE);
          cancelIcon.setVisibility(GONE);
          failedText.setVisibility(GONE);
          succeedText.setVisibility(VISIBLE);
          // The success line shows the task's title; the green background marks a completed row.
          succeedText.setText(item.uploader.uploadInfo.mTitle);
          normalView.setBackgroundResource(R.drawable.bg_upload_item_green);
          stateText.setVisibility(VISIBLE);
          progressText.setVisibility(View.INVISIBLE);

          FeedInfo feedInfo = (FeedInfo) item.uploader.uploadInfo.feedInfo;
          // The invite button shows only for solmelix templates. Other complete items keep it hidden
          // from the reset above.
          if (feedInfo != null && feedInfo.isSolmelixTemplate()) {
            inviteChorusText.setVisibility(VISIBLE);
            inviteChorusText.setOnClickListener(view -> this.onInviteChorusClick(feedInfo, view));
          }

          // The same finish step as in the score branch. This runnable also acts on the captured
          // item rather than on uploadItem, so rebinding this holder to another task does not
          // change which task is finished.
          if (finishScheduled.add(item.getId())) ThreadUtils2.postDelayed(
              new Runnable() {
                @Override
                public void run() {
                  finishScheduled.remove(item.getId());
                  removeUploadById(UploadViewHolder.this, item.getId());
                  UploadInfo uploadInfo = item.uploader.uploadInfo;

                  EventBus.getDefault().post(new VideoUploadFinishEvent(uploadInfo.videoId, (FeedInfo) uploadInfo.feedInfo,
                      uploadInfo.firstWork, uploadInfo.firstKaraWork));

                  if (!TextUtils.isEmpty(item.uploader.uploadInfo.product)) {
                    ServiceLocator.INSTANCE
                        .build("hisense://feed/kwai_share_publish")
                        .withString("share_item_id",
                            item.uploader.uploadInfo.videoId).withString("share_item_cover",
                        item.uploader.uploadInfo.feedInfo == null ? null : item.uploader.uploadInfo.feedInfo.getCoverUrl()).withString("share_item_desc",
                        item.uploader.uploadInfo.mIntroduction)
                        .withString("share_video_url",
                            item.uploader.uploadInfo.mVideoPath)
                        .withString("share_product",
                            item.uploader.uploadInfo.product)
                        .navigate(getHostContext(VideoUploadingRecyclerView.this));
                  }
                }
              }
              , 5000);
          // Logged on every bind of a complete task without score info, not only the first; each
          // refresh that rebinds the row logs again.
          EventLogger.logPublishSuccessPopup();
        }
      }
    }

    /**
     * progress is a fraction from 0 to 1. With 0.42 and a bar max of 100, the bar is set to 42 and
     * the text gets (int) (0.42 * 100) = 42. The title goes to both song name views, and every
     * failure and success control is hidden.
     */
    public final void bindUploading(PostWorkInfo item) {
      songNameText.setText(item.uploader.uploadInfo.mTitle);
      scoreSongNameText.setText(item.uploader.uploadInfo.mTitle);

      songNameText.setVisibility(VISIBLE);
      progressBar.setVisibility(VISIBLE);
      progressBar.setProgress((int) (progressBar.getMax() * item.progress));

      retryText.setVisibility(GONE);
      editText.setVisibility(GONE);
      reasonText.setVisibility(GONE);
      cancelIcon.setVisibility(GONE);
      failedText.setVisibility(GONE);
      succeedText.setVisibility(GONE);
      stateText.setVisibility(GONE);

      normalView.setBackgroundResource(R.drawable.bg_upload_item);
      progressText.setVisibility(VISIBLE);
      progressText.setText(HisenseApplication.getInstance().getString(R.string.uploading,
          (int) (item.progress * 100)));
    }

    /**
     * Removes the completed task from the upload service by id; the adapter's list is not changed
     * here.
     */
    public final void removeUpload(String id) {
      HisenseApplication.getUploadService().removeCompleteTask(id);
    }
  }

  /**
   * 移除为空或不可取消的上传任务
   */
  public final void filterUploads(List<PostWorkInfo> uploads) {
    if (CollectionUtils2.isListEmpty(uploads)) {
      return;
    }
    Iterator<PostWorkInfo> iterator = uploads.iterator();
    while (iterator.hasNext()) {
      PostWorkInfo next = iterator.next();
      if (next == null || !next.isCancellable()) {
        iterator.remove();
      }
    }
  }

  /**
   * Forwards to the holder's removeUpload, so the delayed finish runnables can reach it.
   */
  public static void removeUploadById(UploadViewHolder holder, String id) {
    holder.removeUpload(id);
  }

  /**
   * Forwards to the instance's updateItem from the posted listener runnables.
   */
  public static void dispatchUpload(VideoUploadingRecyclerView intence, PostWorkInfo upload) {
    intence.updateItem(upload);
  }

  /**
   * Linear scan for the first entry with the same id; returns its position or -1. Each stored
   * entry's id must be non-null for equals to be called.
   */
  public final int indexOfUpload(PostWorkInfo upload) {
    int i = 0;
    for (PostWorkInfo ul : adapter.getUploads()) {
      if (ul.getId().equals(upload.getId())) {
        return i;
      }
      i++;
    }
    return -1;
  }

  /**
   * Tasks with video type 6 appear only when the host fragment is a FindFriendsFragment, so they
   * stay hidden while fragment is null; every other task appears.
   */
  public final boolean shouldShow(@NonNull PostWorkInfo item) {
    if (item.uploader.uploadInfo.videoType == 6) {
      return fragment instanceof FindFriendsFragment;
    }
    return true;
  }

  /**
   * Only published tasks that pass shouldShow change the list. A listed id is removed on CANCELED;
   * otherwise copyFrom updates its stored entry in place and the row is rebound. An unlisted id is
   * inserted at the top unless it is already CANCELED. For example, a progress callback for the
   * task at index 2 copies the new progress and rebinds row 2.
   */
  public final void updateItem(PostWorkInfo upload) {

    if (upload.publish && shouldShow(upload)) {
      int index = indexOfUpload(upload);
      if (index >= 0) {
        if (upload.status == Status.CANCELED) {
          adapter.removeAt(index);
          adapter.notifyItemRemoved(index);
        } else {
          PostWorkInfo uploadAt = adapter.getUploadAt(index);
          if (uploadAt != null) {
            uploadAt.copyFrom(upload);
          }
          adapter.notifyItemChanged(index);
        }
      } else {
        if (upload.status != Status.CANCELED) {
          adapter.addUploadAtTop(upload);
          adapter.notifyItemInserted(0);
        }
      }
    }
  }

  /**
   * setUploads appends, so the list is cleared first to avoid showing tasks twice. PENDING and
   * CANCELED tasks are not fetched, and filterUploads then drops null and non-cancellable ones.
   */
  public final void reloadItems() {
    if (adapter != null && adapter.getUploads() != null) {
      adapter.getUploads().clear();
    }
    List<PostWorkInfo> list = HisenseApplication.getUploadService()
        .getTasksByStatus(Status.ENCODING, Status.UPLOADING, Status.FAILED, Status.COMPLETE);
    filterUploads(list);
    adapter.setUploads(list);
    adapter.notifyDataSetChanged();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // The view registers before reloading, so changes that happen after the reload still arrive;
    // onDetachedFromWindow removes it again, so a detached view gets no callbacks.
    HisenseApplication.getUploadService().addListener(this);
    reloadItems();
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    HisenseApplication.getUploadService().removeListener(this);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Clamps the height to maxHeight while keeping the parent's mode: maxHeight 600 with an
    // AT_MOST 1000 spec becomes AT_MOST 600. When maxHeight is 0, or the spec is already at or
    // below it, the spec passes through unchanged.
    int height = MeasureSpec.getSize(heightMeasureSpec);
    if (maxHeight > 0 && maxHeight < height) {
      int mode = MeasureSpec.getMode(heightMeasureSpec);

      heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, mode);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  /**
   * The new bound applies on the layout pass that requestLayout schedules.
   */
  public void setMaxHeight(int height) {
    this.maxHeight = height;

    requestLayout();
  }

  /**
   * Nothing happens on start; the row appears once a status or progress change arrives.
   */
  @Override
  public void onUploadStart(PostWorkInfo post) {
  }

  @Override
  public void onStatusChanged(Status status, final PostWorkInfo uploadInfo) {
    // The adapter is changed inside the posted runnable through dispatchUpload, not in the
    // service's callback itself; updateItem reads the status from the task object.
    ThreadUtils2.post(new Runnable() {
      @Override
      public void run() {
        dispatchUpload(VideoUploadingRecyclerView.this, uploadInfo);
      }
    });
  }

  @Override
  public void onProgressChanged(float progress, final PostWorkInfo uploadInfo) {
    // Takes the same path as status changes, so each progress tick updates and rebinds the
    // matching row.
    ThreadUtils2.post(new Runnable() {
      @Override
      public void run() {
        dispatchUpload(VideoUploadingRecyclerView.this, uploadInfo);
      }
    });
  }

  /**
   * Tasks with video type 6 can show only after this is set to a FindFriendsFragment, since
   * shouldShow reads it on each update.
   */
  public void setFragment(Fragment fragment) {
    this.fragment = fragment;
  }
}
