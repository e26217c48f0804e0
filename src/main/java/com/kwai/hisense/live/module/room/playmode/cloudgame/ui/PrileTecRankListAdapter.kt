/*
 * Lists cloud games in a RecyclerView, with each row showing an icon, a name and one action label.
 * The adapter owns the games list, which updateGames either replaces or extends. Each holder
 * receives the adapter's listener and the shared LiveData of the running game when it is created.
 * Binding compares the row's appId with that LiveData's current value to choose a stop or a start
 * action, so a row shows a change only after it is rebound.
 */
package com.kwai.hisense.live.module.room.playmode.cloudgame.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.selnovel.image.KwaiImageView
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameInfoResponse
import com.kwai.hisense.live.module.room.playmode.cloudgame.model.CloudGameListResponse
import com.kwai.sun.hisense.R

class PrileTecRankListAdapter(
  private val context: Context,
  private val runningGameItemLiveData: MutableLiveData<CloudGameInfoResponse>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private val games = mutableListOf<CloudGameListResponse.ZennoRio>()
  /**
   * Read only when a holder is created, so holders made before this is set keep the earlier value,
   * possibly null.
   */
  var onItemListener: OnItemListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(context).inflate(R.layout.ktv_item_live_cloud_game_list, parent, false)
    return GameViewHolder(view, onItemListener, runningGameItemLiveData)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is GameViewHolder) {
      holder.bind(games[position])
    }
  }

  override fun getItemCount(): Int {
    return games.size
  }
  @SuppressLint("NotifyDataSetChanged")
  fun updateGames(data: List<CloudGameListResponse.ZennoRio>?, loadMore: Boolean) {
    if (!loadMore) {
      games.clear()
    }

    data?.let {
      games.addAll(it)
      notifyDataSetChanged()
    }
  }

  interface OnItemListener {
    fun startGame(game: CloudGameListResponse.ZennoRio)
    fun stopGame(game: CloudGameListResponse.ZennoRio)
  }

  class GameViewHolder(
      containerView: View,
    private var listener: OnItemListener?,
    private val runningGameItemLiveData: MutableLiveData<CloudGameInfoResponse>
  ) :
      RecyclerView.ViewHolder(containerView) {

    private val avatarView: KwaiImageView = itemView.findViewById(R.id.iv_gift_rank_user_head)
    private val userNameText: TextView = itemView.findViewById(R.id.tv_gift_rank_user_name)
    private val newUserIcon: ImageView by lazy { containerView.findNewUserIcon() }
    private val giftCountText: TextView = itemView.findViewById(R.id.text_gift_count)
    private lateinit var game: CloudGameListResponse.ZennoRio

    @SuppressLint("SetTextI18n")
    fun bind(model: CloudGameListResponse.ZennoRio) {
      game = model
      avatarView.I(game.icon)
      userNameText.text = game.name
      // Equal appIds mark this row as the running game, so it offers the stop action.
      if (runningGameItemLiveData.value?.appId == model.appId) {
        giftCountText.text = "结束玩法"
        // The click listener is replaced on every bind, so a recycled row never keeps the previous
        // game's action.
        giftCountText.setOnClickListener { listener?.stopGame(model) }
      } else {
        giftCountText.text = "开始玩法"
        giftCountText.setOnClickListener { listener?.startGame(model) }
      }
    }

    private fun View.findNewUserIcon(): ImageView {
      return findViewById(R.id.iv_user_is_new_user)
    }
  }
}
