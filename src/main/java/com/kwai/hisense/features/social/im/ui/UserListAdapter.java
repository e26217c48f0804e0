/*
 * Shows users as rows with avatar, gender icon, name and an optional action button whose text
 * comes from UserButtonListener. The adapter holds its own users list, filled by setData or
 * appendUsers and shrunk by removeUser, each with a matching RecyclerView notification. The
 * listener is read only when a holder is created, so it must be set before rows exist for the
 * button to show and take taps.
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
import com.zalmevik.framework.common.model.userinfo.User;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.util.ArrayList;
import java.util.List;

import app.util6.ClickThrottle;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

  public interface UserButtonListener {
    String getButtonText();

    void onClick(User user);
  }

  /**
   * getItemCount and onBindViewHolder read this list, and the methods here mutate it in place.
   */
  public List<User> users = new ArrayList<>();
  public UserButtonListener buttonListener;

  public void appendUsers(List<User> users) {
    if (PatchProxy.applyVoidOneRefs(users, this, UserListAdapter.class, "2")) {
      return;
    }
    if (users == null || users.isEmpty()) {
      return;
    }

    int initCount = this.users.size();
    this.users.addAll(users);
    // For example, 4 existing plus 3 appended users notify positions 4 to 6.
    notifyItemRangeInserted(initCount, users.size());
  }

  public void setData(List<User> users) {
    if (PatchProxy.applyVoidOneRefs(users, this, UserListAdapter.class, "1")) {
      return;
    }
    // Cleared first, then refilled; a full refresh follows even when the new list is null or
    // empty.
    this.users.clear();
    if (users != null && users.size() > 0) {
      this.users.addAll(users);
    }

    notifyDataSetChanged();
  }

  public void setButtonListener(UserButtonListener buttonListener) {
    this.buttonListener = buttonListener;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
    if (PatchProxy.isSupport(UserListAdapter.class) && PatchProxy.applyVoidTwoRefs(
        holder, Integer.valueOf(position), this, UserListAdapter.class, "4")) {
      return;
    }
    holder.bind(users.get(position));
  }

  @NonNull
  @Override
  public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (PatchProxy.isSupport(UserListAdapter.class)) {
      Object apply = PatchProxy.applyTwoRefs(parent, Integer.valueOf(viewType), this, UserListAdapter.class, "3");
      if (apply != PatchProxyResult.class) {
        return (UserViewHolder) apply;
      }
    }
    View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
    return new UserViewHolder(rootView);
  }

  @Override
  public int getItemCount() {
    Object apply = PatchProxy.apply(null, this, UserListAdapter.class, "5");
    return apply != PatchProxyResult.class ? ((Number) apply).intValue() : users.size();
  }

  public void removeUser(String userId) {
    if (PatchProxy.applyVoidOneRefs(userId, this, UserListAdapter.class, "6")) {
      return;
    }
    int index = -1;
    // Only the first user with a matching id is removed; no match leaves the list and views
    // untouched.
    for (int i = 0; i < users.size(); i++) {
      if (TextUtils.equals(users.get(i).userId, userId)) {
        index = i;
        break;
      }
    }
    if (index != -1) {
      users.remove(index);
      // Notifying the single removed position lets RecyclerView update that one row rather than
      // rebind all.
      notifyItemRemoved(index);
    }
  }

  public class UserViewHolder extends RecyclerView.ViewHolder {
    public User user;

    public KwaiImageView avatarView;
    public ImageView genderView;
    public TextView nameView;
    public TextView actionButton;

    public UserViewHolder(@NonNull View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      genderView = itemView.findViewById(R.id.iv_gender);
      nameView = itemView.findViewById(R.id.tv_name);
      actionButton = itemView.findViewById(R.id.tv_button);

      // Unlike RecentTalkAdapter, the button text is set once here rather than in bind, and later
      // listener changes never reach existing holders.
      if (buttonListener != null) {
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(buttonListener.getButtonText());
        actionButton.setOnClickListener(this::onButtonClick);
      } else {
        actionButton.setVisibility(View.GONE);
      }
    }

    public void bind(User user) {
      if (PatchProxy.applyVoidOneRefs(user, this, UserViewHolder.class, "1")) {
        return;
      }
      this.user = user;
      avatarView.bindUrl(user.avatar);
      // Gender 1 shows the male icon, 2 the female icon, and any other value hides the icon.
      switch (user.gender) {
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
      nameView.setText(user.name);
    }

    private void onButtonClick(View v) {
      // Taps in quick succession are dropped; the user from the last bind is passed to the
      // listener.
      if (ClickThrottle.isShortInterval()) {
        return;
      }
      buttonListener.onClick(user);
    }
  }
}
