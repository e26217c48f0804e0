/*
 * Shows a short list of singer names, each with a follow button that posts a follow request tagged
 * with the card's llsid. The adapter copies the names into its own list. Each holder keeps the
 * name and llsid from its latest bind, and the click listener, set once in the constructor, reads
 * them at tap time. The button's selected state serves as a sent flag: a tap sets it and sends the
 * request, a failure clears it if the holder still shows the same singer, and every bind resets
 * it.
 */
package com.kwai.sun.hisense.ui.friends.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.util.log.event.CardEventTracker;
import com.kwai.sun.hisense.util.okhttp.ApiClient;
import com.kwai.sun.hisense.util.okhttp.NONE;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SingerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private final Context context;
  private final List<String> singers = new ArrayList<>();
  private final String llsid;

  public SingerListAdapter(Context context, String llsid) {
    this.context = context;
    this.llsid = llsid;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setSingers(List<String> singers) {
    this.singers.clear();
    // Null or empty input leaves the list empty, and the refresh still runs.
    if (singers != null && !singers.isEmpty()) {
      this.singers.addAll(singers);
    }
    notifyDataSetChanged();
  }


  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new SingerItemHolder(
        LayoutInflater.from(context).inflate(R.layout.item_find_friends_card_singer_list, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    String singer = singers.get(position);
    ((SingerItemHolder) holder).bind(singer, llsid);
  }

  @Override
  public int getItemCount() {
    return singers.size();
  }

  @SuppressLint("CheckResult")
  public static class SingerItemHolder extends RecyclerView.ViewHolder {
    TextView titleText;
    TextView operateButton;

    String singerName;
    String llsid;

    public SingerItemHolder(@NonNull View itemView) {
      super(itemView);
      titleText = (TextView) itemView.findViewById(com.kwai.hisense.R.id.tv_title);
      operateButton = (TextView) itemView.findViewById(R.id.tv_operate);
      operateButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The selected state marks a follow as sent, so later taps do nothing. A failed request
          // clears it.
          if (operateButton.isSelected()) {
            return;
          }
          operateButton.setSelected(true);
          followSinger(singerName, llsid);
          CardEventTracker.reportInterestCardClick("singer", llsid, singerName);
        }
      });
    }

    public void bind(String singer, String llsid) {
      singerName = singer;
      this.llsid = llsid;
      // Reset on each bind, so a recycled holder does not keep the previous row's sent state.
      operateButton.setSelected(false);
      titleText.setText(singer);
    }

    private void followSinger(String singerName, String llsid) {
      Map<String, Object> params = new HashMap<>(2);
      // The singers value is a one-element set holding just this name.
      params.put("singers", Collections.singleton(singerName));
      params.put("llsid", llsid);

      // The request runs on an io thread, and its callbacks run on the main thread, where the
      // button can be changed.
      ApiClient.getInstance()
          .apiService
          .followSinger(params)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(SingerItemHolder::onFollowSuccess, throwable -> {
            // The holder may be rebound to another singer while the request is in flight;
            // comparing the sent name with the current one means only the same singer's button is
            // cleared.
            if (TextUtils.equals(singerName, this.singerName)) {
              operateButton.setSelected(false);
            }
            onFollowError(throwable);
          });
    }

    /**
     * Nothing is updated on success, because the button is already in its selected state.
     */
    private static void onFollowSuccess(NONE none) throws Exception {
    }

    private static void onFollowError(Throwable throwable) throws Exception {
    }

  }
}
