package com.kwai.hisense.features.usercenter.works.list;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kuaishou.tachikoma.api.container.TKContainer;
import com.kuaishou.tk.api.export.sdk.ElveLiaContainerWrapView;
import com.kwai.hisense.features.usercenter.works.model.NewGuideCardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The music cards of an empty own works tab, drawn by the TK script engine: each card's data (as JSON) is run through
 * the guide card bundle into the card's frame. The engine instance lives between createTkInstance and
 * destroyTkInstance; without one, the frames stay empty.
 */
public class NewGuideMusicAdapter extends RecyclerView.Adapter<NewGuideMusicAdapter.CardViewHolder> {

  public static final String BUNDLE_ID = "UserWorksGuideCard";
  public static final String BUSINESS_NAME = "usercenter";

  private final List<NewGuideCardInfo> data = new ArrayList<>();
  private final Gson gson = new Gson();
  @Nullable
  private TKContainer tkContainer;

  public void createTkInstance(@NonNull Activity activity) {
    destroyTkInstance();
    tkContainer = new TKContainer(activity, null, BUNDLE_ID, BUSINESS_NAME, null);
  }

  public void destroyTkInstance() {
    if (tkContainer != null) {
      tkContainer.onDestroy();
      tkContainer = null;
    }
  }

  public void setData(@Nullable List<NewGuideCardInfo> cards) {
    data.clear();
    if (cards != null) {
      data.addAll(cards);
    }
    notifyDataSetChanged();
  }

  @NonNull
  @Override
  public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    FrameLayout frame = new FrameLayout(parent.getContext());
    frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    return new CardViewHolder(frame);
  }

  @Override
  public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
    FrameLayout frame = (FrameLayout) holder.itemView;
    frame.removeAllViews();
    if (tkContainer == null) {
      return;
    }
    NewGuideCardInfo card = data.get(position);
    ElveLiaContainerWrapView cardView = tkContainer.execute(null, card.uuid.hashCode(), null, null, card.uuid,
        gson.toJson(card));
    if (cardView != null) {
      frame.addView(cardView);
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  static class CardViewHolder extends RecyclerView.ViewHolder {
    CardViewHolder(@NonNull FrameLayout itemView) {
      super(itemView);
    }
  }
}
