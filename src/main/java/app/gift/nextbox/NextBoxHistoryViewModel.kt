/*
 * Loads a cursor-paged list of box-opening history records and one roll's result detail from
 * ServiceRegistry.liveService, publishing both through LiveData on the main thread.
 * restoreArguments should run first so that rollId and boxSkuId are set before any request.
 * loadInitial and then loadNextPage walk the pages, sharing the requesting, hasMore and nextCursor
 * state. Every subscription goes into one CompositeDisposable, which onCleared clears.
 */
package app.gift.nextbox

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network3.ErrorManager
import app.room.api2.ServiceRegistry
import com.kwai.hisense.live.module.room.gift.nextbox.model.NextBoxHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class NextBoxHistoryViewModel : ViewModel() {

  val historyLiveData = MutableLiveData<List<NextBoxHistory>>()
  val rollResultLiveData = MutableLiveData<List<NextBoxHistory.NextBoxResult>>()

  private val disposables = CompositeDisposable()
  /**
   * Blocks overlapping page loads; it is set before each request and reset in both the success and
   * error callbacks.
   */
  private var requesting = false
  /**
   * Starts false, so loadNextPage does nothing until a loaded page reports that more exist.
   */
  private var hasMore = false
  private var nextCursor = ""

  var boxSkuId = ""
    private set
  private var rollId = ""

  fun restoreArguments(args: Bundle?) {
    if (args == null) return
    rollId = args.getString(KEY_ROLL_ID, "")
    boxSkuId = args.getString("BOX_SKU_ID", "")
  }

  /**
   * 加载下一页
   */
  fun loadNextPage() {
    if (requesting || !hasMore) return
    requesting = true
    loadHistory(nextCursor)
  }

  /**
   * 传空表示从第一页开始
   */
  fun loadInitial() {
    // Ignores hasMore, so it can reload from the first page even after the last page was reached.
    if (requesting) return
    requesting = true
    loadHistory("")
  }

  fun loadRollHistory() {
    disposables.add(ServiceRegistry.liveService.getLuckRollDetail(rollId, boxSkuId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          // Only the first result entry gets the response's rollTimes and actionTime; an empty
          // rollResult skips this and is still published.
          it.rollResult.firstOrNull()?.apply {
            rollTimes = it.rollTimes
            actionTime = it.actionTime
          }
          rollResultLiveData.value = it.rollResult
        }, {
          // On error, rollResultLiveData keeps its previous value.
          ErrorManager.handleError(it)
        }))
  }


  private fun loadHistory(cursor: String) {
    disposables.add(ServiceRegistry.liveService.getLuckRollHistory(cursor, boxSkuId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({

          val T = mutableListOf<NextBoxHistory>()
          /**
           * cursor="" 第一页，假如有第一页，加一个友情提示
           */
          if (cursor == "" && it.records.isNotEmpty()) {
            T.add(NextBoxHistory().apply {
              type = 1
              desc = "温馨提示：最新的记录可能存在一定延迟，请耐心等待～"
            })
          } else {
            // 保留已加载的记录
            T.addAll(historyLiveData.value.orEmpty())
          }
          T.addAll(it.records)
          // A null cursor becomes "", the same value used to request the first page.
          nextCursor = it.nextCursor.orEmpty()
          hasMore = it.hasMore()

          /**
           * 没有更多数据时，在末尾加一个提示
           */
          if (T.isNotEmpty() && !hasMore) {
            T.add(NextBoxHistory().apply {
              type = 1
              desc = "只保存最近90天开盒记录"
            })
          }
          historyLiveData.value = T
          requesting = false
        }, {
          ErrorManager.handleError(it)
          // nextCursor and hasMore stay unchanged, so a later call retries the same cursor.
          requesting = false
        }))
  }

  override fun onCleared() {
    super.onCleared()
    // Disposing pending requests stops their callbacks from writing LiveData after the ViewModel
    // is cleared.
    disposables.clear()
  }

  companion object {
    const val KEY_ROLL_ID = "roll_id"
  }
}
