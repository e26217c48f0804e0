/*
 * Fetches recommended authors for a follow prompt at most twice, with at least a day between
 * shows, and sends batch follow requests. checkShowFollowUserView checks the stored count and
 * last-show time, then loads authors off the main thread. It publishes a non-empty result through
 * authorList. followUsers sends the ids and ignores the outcome.
 */
package com.kwai.sun.hisense.ui.main.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import network.ApiClient

class PioneerUsersViewModel : ViewModel() {

    val authorList = MutableLiveData<ArrayList<AuthorInfo>>()

    companion object {
        // 86,400,000 ms in one day, which still fits in an Int.
        const val MILLIS_PER_DAY = 1000 * 60 * 60 * 24
    }

    fun checkShowFollowUserView() {
        val key = "KEY_IS_SHOW_FOLLOW_LIST"

        val showCount = WhaleSharePreference.getInstance().getInt(key, 0)

        // 最多只能显示两次
        if (showCount >= 2) {
            return
        }

        val lastShowTime = WhaleSharePreference.getInstance()
                .getLong("KEY_LAST_SHOW_FOLLOW_LIST_TIME", 0L)

        // 距离上次显示时间要超过1天
        if (System.currentTimeMillis() - lastShowTime < MILLIS_PER_DAY) {
            return
        }
        ApiClient.getInstance().apiService.recommendAuthors.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<ArrayList<AuthorInfo>> { resultDataList ->
                    WhaleSharePreference.getInstance().putInt(key, showCount + 1)
                    WhaleSharePreference.getInstance().putLong("KEY_LAST_SHOW_FOLLOW_LIST_TIME", System.currentTimeMillis())
                    if (resultDataList.isNotEmpty()) {
                        authorList.postValue(resultDataList)
                    }
                }, Consumer<Throwable> {
                    //忽略
                })
    }

    fun followUsers(isdList: List<String>) {
        val map = HashMap<String, Any>()
        map["userIds"] = isdList
        ApiClient.getInstance().apiService.followBatch(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<NONE> {
                    //关注成功

                }, Consumer<Throwable> {

                })
    }

}
