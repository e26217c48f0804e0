/*
 * Shows recent chat targets, each a user or a group, as rows with avatar, gender icon, name and an
 * optional action button. The adapter owns its targets list: setData replaces it, appendTargets
 * adds to its end, and updateSelection flips one target's selected flag and redraws that row. A
 * selected target's button gets the 已 prefix, is dimmed and ignores taps. The button listener is
 * read when each holder is created, so it must be set before rows exist for the button to appear.
 */
package com.kwai.hisense.features.social.im.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnovel.image.KwaiImageView;
import com.zalmevik.feature.api.social.im.model.RecentTalkInfoList;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

import app.util6.ClickThrottle;

public class RecentTalkAdapter extends RecyclerView.Adapter<RecentTalkAdapter.RecentTalkViewHolder> {

  public interface ItemButtonListener {
    String getButtonText();

    void onClick(RecentTalkInfoList.Target target);
  }

  /**
   * Callers' lists are copied into this list, never kept.
   */
  public final List<RecentTalkInfoList.Target> targets = new ArrayList<>();
  /**
   * Read in the holder constructor to show or hide the button, and in bind for its text.
   */
  public ItemButtonListener buttonListener;

  public void appendTargets(List<RecentTalkInfoList.Target> targets) {
    if (PatchProxy.applyVoidOneRefs(targets, this, RecentTalkAdapter.class, "2")) {
      return;
    }
    // Null or empty input leaves the list and views untouched.
    if (targets == null || targets.isEmpty()) {
      return;
    }

    // Inserts at the old end; for example, 3 existing and 2 new targets notify positions 3 and 4.
    int initCount = this.targets.size();
    this.targets.addAll(targets);
    notifyItemRangeInserted(initCount, targets.size());
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setData(List<RecentTalkInfoList.Target> users) {
    if (PatchProxy.applyVoidOneRefs(users, this, RecentTalkAdapter.class, "1")) {
      return;
    }
    // A null or empty list clears the adapter; a full refresh follows in every case.
    targets.clear();
    if (users != null && !users.isEmpty()) {
      targets.addAll(users);
    }

    notifyDataSetChanged();
  }

  public void setButtonListener(ItemButtonListener buttonListener) {
    this.buttonListener = buttonListener;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull RecentTalkViewHolder holder, int position) {
    if (PatchProxy.isSupport(RecentTalkAdapter.class) && PatchProxy.applyVoidTwoRefs(
        holder, Integer.valueOf(position), this, RecentTalkAdapter.class, "4")) {
      return;
    }
    holder.bind(targets.get(position));
  }

  @NonNull
  @Override
  public RecentTalkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(RecentTalkAdapter.class)) {
      Object apply = PatchProxy.applyTwoRefs(parent, Integer.valueOf(viewType), this, RecentTalkAdapter.class, "3");
      if (apply != PatchProxyResult.class) {
        return (RecentTalkViewHolder) apply;
      }
    }
    View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
    return new RecentTalkViewHolder(rootView);
  }

  @Override
  public int getItemCount() {
    Object apply = PatchProxy.apply(null, this, RecentTalkAdapter.class, "5");
    // Falls back to targets.size() unless the patch proxy supplies a count.
    return apply != PatchProxyResult.class ? ((Number) apply).intValue() : targets.size();
  }

  public void updateSelection(String id, boolean selected) {
    if (PatchProxy.isSupport(RecentTalkAdapter.class) && PatchProxy.applyVoidTwoRefs(
        id, Boolean.valueOf(selected), this, RecentTalkAdapter.class, "6")) {
      return;
    }
    // Stops at the first target whose user id, checked first, or group id equals id; no match
    // changes nothing.
    for (int i = 0; i < targets.size(); i++) {
      if (targets.get(i).user != null
          && TextUtils.equals(targets.get(i).user.userId, id)) {
        targets.get(i).selected = selected;
        notifyItemChanged(i);
        break;
      } else if (targets.get(i).group != null
          && TextUtils.equals(targets.get(i).group.imGroupId, id)) {
        targets.get(i).selected = selected;
        notifyItemChanged(i);
        break;
      }
    }
  }

  public class RecentTalkViewHolder extends RecyclerView.ViewHolder {
    public final KwaiImageView avatarView;
    public final ImageView genderView;
    public final TextView nameView;
    public final TextView actionButton;

    public RecentTalkInfoList.Target target;

    public RecentTalkViewHolder(@NonNull View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      genderView = itemView.findViewById(R.id.iv_gender);
      nameView = itemView.findViewById(R.id.tv_name);
      actionButton = itemView.findViewById(R.id.tv_button);

      // Visibility and the click handler are fixed here; a listener set after this holder exists
      // does not change them.
      if (buttonListener != null) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(this::onButtonClick);
      } else {
        actionButton.setVisibility(View.GONE);
      }
    }

    @SuppressLint("SetTextI18n")
    public void bind(RecentTalkInfoList.Target target) {
      if (PatchProxy.applyVoidOneRefs(target, this, RecentTalkViewHolder.class, "1")) {
        return;
      }
      this.target = target;
      avatarView.bindUrl(target.getAvatar());
      // Gender 1 shows the male icon, 2 the female icon, and any other value hides the icon.
      switch (target.getGender()) {
        case 1:
          genderView.setImageResource(R.drawable.icon_male);
          genderView.setVisibility(View.VISIBLE);
          break;
        case 2:
          genderView.setImageResource(R.drawable.icon_female);
          genderView.setVisibility(View.VISIBLE);
          break;
        default:
          genderView.setVisibility(View.GONE);
          break;
      }
      nameView.setText(target.getName());
      if (buttonListener != null) {
        // The text is rebuilt on every bind, so a recycled row drops the 已 prefix once its new
        // target is unselected.
        actionButton.setText((target.selected ? "已" : "") + buttonListener.getButtonText());
      }
      // Dimming applies even when the button is hidden.
      actionButton.setAlpha(target.selected ? 0.6f : 1f);
    }

    private void onButtonClick(View v) {
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      // Throttled repeat taps and already selected targets never reach the listener.
      if (target.selected) {
        return;
      }
      buttonListener.onClick(target);
    }
  }
}
