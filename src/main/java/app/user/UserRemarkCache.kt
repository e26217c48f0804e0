/*
 * Keeps one process-wide map from user id to remark. The map is filled from a single user-alias
 * request and shared by reference with IxreNixUser. getRemark starts that request lazily when the
 * map is empty, and isFetching stops a second request while one is in flight. On success the
 * handler clears and refills the map, then adds a "SUCCESS" timestamp entry, so the map stays
 * non-empty even after an empty response and no new fetch starts. setRemark and removeRemark
 * change one entry, push the matching display name into ChatFacade's user record, and post a
 * UserRemarkChangeEvent.
 */
package app.user

import android.annotation.SuppressLint
import com.zalmevik.framework.common.model.event.UserRemarkChangeEvent
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.User
import com.kwai.hisense.features.usercenter.data.UserCenterApiService
import chatui.ChatFacade
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import service.ServiceLocator

object UserRemarkCache {
    
    @JvmField
    val remarkMap: HashMap<String, String> = hashMapOf()
    @JvmField
    var isFetching = false
    
    // 将 remarkMap 同步到 IxreNixUser
    init {
        // Gives IxreNixUser this map once, when this object is first accessed.
        IxreNixUser.userRemarkMapping = remarkMap
    }
    
    fun getRemark(userId: String): String? {
        // 如果缓存为空，触发获取
        if (remarkMap.isEmpty()) {
            // The fetch is asynchronous, so the first call on an empty map still returns null.
            fetchAliases()
        }
        return remarkMap[userId]
    }
    
    /**
     * 获取别名数据
     */
    @SuppressLint("CheckResult")
    fun fetchAliases() {
        // Once the map holds anything, no new request is made until clearCache empties it.
        if (isFetching || remarkMap.isNotEmpty()) {
            return
        }
        
        isFetching = true
        
        UserCenterApiService.apiService.getUserAlias()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { aliases ->
                    onAliasLoaded(aliases)
                },
                { throwable ->
                    onAliasError(throwable)
                }
            )
    }
    
    /**
     * 别名加载成功
     */
    private fun onAliasLoaded(aliases: Map<String, String>) {
        isFetching = false
        // Clearing first drops entries the server no longer returns, as well as local setRemark
        // edits.
        clearCache()
        remarkMap.putAll(aliases)
        
        // 标记为成功
        remarkMap["SUCCESS"] = System.currentTimeMillis().toString()
    }
    
    /**
     * 别名加载失败
     */
    private fun onAliasError(throwable: Throwable) {
        // The map stays empty, so the next getRemark call retries the request.
        isFetching = false
    }
    
    /**
     * 清空缓存
     */
    fun clearCache() {
        // After this, the next getRemark call triggers a fresh fetch.
        remarkMap.clear()
    }
    
    fun removeRemark(userId: String) {
        remarkMap.remove(userId)
        
        // 更新 ChatFacade 中的用户信息
        val chatFacade: ChatFacade = ServiceLocator.getService(ChatFacade::class.java)
        val userInfo: User? = chatFacade.findUser(userId)
        if (userInfo != null) {
            // If realNickname is null or empty, the chat record keeps the old remark as its name.
            if (!userInfo.realNickname.isNullOrEmpty()) {
                userInfo.name = userInfo.realNickname
                chatFacade.updateUser(userInfo)
            }
        }
        
        // 发送带空别名的事件
        EventBus.getDefault().post(UserRemarkChangeEvent(userId, ""))
    }
    
    fun setRemark(userId: String, remark: String) {
        remarkMap[userId] = remark
        
        val chatFacade: ChatFacade = ServiceLocator.getService(ChatFacade::class.java)
        val userInfo: User? = chatFacade.findUser(userId)
        if (userInfo != null) {
            userInfo.name = remark
            chatFacade.updateUser(userInfo)
        }
        // 发送事件，通知别名已更新
        EventBus.getDefault().post(UserRemarkChangeEvent(userId, remark))
    }
}
