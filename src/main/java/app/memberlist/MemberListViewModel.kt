/*
 * Collects the non-empty user ids from a member list and publishes them through userIdsLiveData.
 * If CollectionUtils2 reports the list empty, the previous ids and the LiveData stay as they were.
 */
package app.memberlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.social.drabefen.module.drabefen.detail.model.MiniMemberInfo
import com.kwai.robust.PatchProxy
import app.util6.CollectionUtils2

class MemberListViewModel : ViewModel() {
    private val userIds = ArrayList<String>()
    val userIdsLiveData = MutableLiveData<List<String>>()

    fun loadUserIds(members: List<MiniMemberInfo>?) {
        if (PatchProxy.applyVoidOneRefs(members, this, MemberListViewModel::class.java, "1")) return
        if (CollectionUtils2.isListEmpty(members)) return
        userIds.clear()

        members!!.forEach { m ->
            val uid = m.userId
            if (uid != null && uid.isNotEmpty()) {
                userIds.add(uid)
            }
        }
        // setValue must run on the main thread. Observers receive the userIds list object itself.
        userIdsLiveData.value = userIds
    }
}
