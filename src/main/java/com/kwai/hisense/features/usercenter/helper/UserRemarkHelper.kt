/*
 * Keeps an in-memory map from user id to remark, shared with IxreNixUser, and fills it from the
 * server on demand. A read while the map is empty starts a fetch. Setting or removing a remark
 * updates the map, patches the cached user's displayed name and posts a UserRemarkChangeEvent.
 */
package com.kwai.hisense.features.usercenter.helper

import android.annotation.SuppressLint

import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.features.usercenter.data.UserCenterApiService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import sk.UserProfileNavigator

object UserRemarkHelper {

  private val remarkMap = HashMap<String, String>()

  private var fetching = false

  init {
    // Hands remarkMap to IxreNixUser the first time this object is used.
    IxreNixUser.userRemarkMapping = remarkMap
  }

  fun getRemark(userId: String): String? {
    if (remarkMap.isEmpty()) {
      triggerFetchMapping()
    }
    return remarkMap[userId]
  }

  fun setRemark(userId: String, remark: String) {
    remarkMap[userId] = remark
    val profileNavigator = ServiceLocator.get(UserProfileNavigator::class.java)
    val cacheUser = profileNavigator.getCachedUser(userId)
    if (cacheUser != null) {
      cacheUser.name = remark
      profileNavigator.updateCachedUser(cacheUser)
    }
    EventBus.getDefault().post(UserRemarkChangeEvent(userId, remark))
  }

  // 重置信息
  fun clearRemarks() {
    remarkMap.clear()
  }

  fun removeRemark(userId: String) {
    remarkMap.remove(userId)
    val profileNavigator = ServiceLocator.get(UserProfileNavigator::class.java)
    val cacheUser = profileNavigator.getCachedUser(userId)
    // The cached name reverts only when a real nickname exists; otherwise the cache keeps the old
    // remark.
    if (cacheUser != null && cacheUser.realNickname.isNullOrEmpty().not()) {
      cacheUser.name = cacheUser.realNickname
      profileNavigator.updateCachedUser(cacheUser)
    }
    EventBus.getDefault().post(UserRemarkChangeEvent(userId, ""))
  }

  @SuppressLint("CheckResult")
  fun triggerFetchMapping() {
    // The fetching flag stops overlapping requests. Success and error both clear it, so a failed
    // fetch is retried on a later getRemark.
    if (!fetching && remarkMap.isEmpty()) {
      fetching = true
      UserCenterApiService.getApiService().getUserAlias()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
          fetching = false
          clearRemarks()
          remarkMap.putAll(it)
          // This marker entry keeps the map non-empty even when the server returns no aliases, so
          // getRemark does not refetch on every call.
          remarkMap["SUCCESS"] = System.currentTimeMillis().toString()
        }, {
          fetching = false
        })
    }
  }
}
