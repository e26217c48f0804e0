/*
 * Builds a fixed list of six privacy-relevant Android permissions and publishes it through
 * permissionInfos. Each entry holds a label, the manifest permission string and two description
 * texts. When this ViewModel is registered as a lifecycle observer, every ON_RESUME rebuilds and
 * reposts the list. No entry stores whether its permission is granted; getStatus reads that state
 * live each time it is called.
 */
package com.kwai.sun.hisense.ui.setting.viewmodel

import android.Manifest
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.HisenseApplication

class PrivacyPermissionInfoViewModel : ViewModel(), LifecycleObserver {
    @JvmField
    val permissionInfos = MutableLiveData<List<PrivacyPermissionInfo>>()

    /**
     * Assigns value rather than calling postValue, so it must run on the main thread. The order of
     * the list built here is the order in which the entries are displayed.
     */
    fun loadPermissionInfos() {
        // When PatchProxy.applyVoid returns true, the body is skipped and no new value is
        // published.
        if (PatchProxy.applyVoid(null, this, PrivacyPermissionInfoViewModel::class.java, "2")) return
        val list = ArrayList<PrivacyPermissionInfo>()
        // Each run block gives its own info variable a separate scope, so all six entries can
        // reuse the same name.
        run {
            val info = PrivacyPermissionInfo()
            info.permission = "音视频信息（麦克风）"
            info.permissionRequest = Manifest.permission.RECORD_AUDIO
            info.desc = "帮助您管理、授权麦克风用于发布音视频作品等功能，关闭后将不能采集语音信息"
            info.openDesc = "关闭后，将无法发布音视频作品及无法使用与该权限相关的功能"
            list.add(info)
        }
        run {
            val info = PrivacyPermissionInfo()
            info.permission = "音视频信息（摄像头）"
            info.permissionRequest = Manifest.permission.CAMERA
            info.desc = "帮助您管理、授权通过录制、拍摄等方式采集音视频信息，关闭后将不能采集音视频信息"
            info.openDesc = "关闭后，将无法录制视频作品、拍摄照片及无法使用与该权限相关的功能"
            list.add(info)
        }
        run {
            val info = PrivacyPermissionInfo()
            info.permission = "精确位置信息"
            info.permissionRequest = Manifest.permission.ACCESS_FINE_LOCATION
            info.desc = "帮助您通过位置获取森友推荐，关闭后将不再收集您的GPS等精确位置信息"
            info.openDesc = "关闭后，将无法为您提供基于精确位置的地理位置功能或服务"
            list.add(info)
        }
        run {
            val info = PrivacyPermissionInfo()
            info.permission = "读取电话状态（设备IMSI/IMEI号）"
            info.permissionRequest = Manifest.permission.READ_PHONE_STATE
            info.desc = "帮助您提升信息推送的相关度"
            info.openDesc = "关闭后，信息推送的相关度可能会下降"
            list.add(info)
        }
        run {
            val info = PrivacyPermissionInfo()
            info.permission = "存储空间信息"
            info.permissionRequest = Manifest.permission.READ_EXTERNAL_STORAGE
            info.desc = "帮助您管理发布、保存、修改信息等功能，关闭后将不能访问、读取相册、存储空间内的信息"
            info.openDesc = "关闭后，可能影响发布、保存、修改作品或其他音视频内容等功能"
            list.add(info)
        }
        run {
            val info = PrivacyPermissionInfo()
            info.permission = "通讯录信息"
            info.permissionRequest = Manifest.permission.READ_CONTACTS
            info.desc = "帮助您获取和查看在回森活跃的通讯录好友，关闭后将无法提供此服务"
            info.openDesc = "关闭后，将无法获取和查看在回森活跃的通讯录好友"
            list.add(info)
        }
        // A freshly built list is set on every call, so active observers are notified even when
        // the contents have not changed.
        permissionInfos.value = list
    }

    fun doNothing() {
    }

    /**
     * This fires only if the ViewModel has been added to a Lifecycle with addObserver. Otherwise
     * loadPermissionInfos must be called directly.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onVisible() {
        if (PatchProxy.applyVoid(null, this, PrivacyPermissionInfoViewModel::class.java, "1")) return
        loadPermissionInfos()
    }

    fun getPermissionInfos(): MutableLiveData<List<PrivacyPermissionInfo>> {
        return permissionInfos
    }

    /**
     * Each getStatus call queries the application context for permissionRequest, so a permission
     * changed elsewhere appears the next time status is read.
     */
    class PrivacyPermissionInfo : BaseItem() {
        var permission: String = ""
        var permissionRequest: String = ""
        var desc: String = ""
        var openDesc: String = ""
        fun getStatus(): Int {
            val result = PatchProxy.apply(null, this, PrivacyPermissionInfo::class.java, "5")
            // Any result other than the PatchProxyResult class marker is treated as the patched
            // status. That result must be a Number, or the cast throws.
            if (result != PatchProxyResult::class.java) return (result as Number).toInt()
            // Returns PackageManager.PERMISSION_GRANTED (0) when the app holds the permission and
            // PERMISSION_DENIED (-1) when it does not.
            return ContextCompat.checkSelfPermission(
                    HisenseApplication.getInstance(),
                    permissionRequest
            )
        }
    }
}
