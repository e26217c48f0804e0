/*
 * Holds the publish screen's state: the resolved location, the score-tag choice, and the schedule
 * and invite flags read from a Bundle. Location data flows from an EventBus success event to
 * requestLocation, which queries PublishDataClient on the io scheduler and posts the result, or
 * null on failure, to locationLiveData. The instance registers with EventBus in init and
 * unregisters in onCleared, where it also disposes any pending location request. The score-tag
 * LiveData starts from a stored preference, and saveScoreTagPreference writes only that
 * preference.
 */
package com.kwai.sun.hisense.ui.editor_mv.publish.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalmevik.features.produce.publish.data.PublishDataClient
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.sun.hisense.util.TMapLocationManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.network3.ErrorManager

class PublishViewModel : ViewModel() {
    private val locationLiveData: MutableLiveData<LocationInfo> = MutableLiveData()
    private val scoreTagLiveData: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Keeps the single in-flight location lookup, so a newer request or onCleared can cancel it.
     */
    private var locationDisposable: Disposable? = null

    /* publish schedule */
    private var scheduleEnabled = false
    var scheduleTips: String? = null
        private set

    /* publish invite */
    private var inviteSingEnabled = false

    fun getLocationLiveData(): MutableLiveData<LocationInfo> {
        return locationLiveData
    }

    fun getScoreTagLiveData(): MutableLiveData<Boolean> {
        return scoreTagLiveData
    }

    /**
     * The isRegistered check stops the same instance from registering twice; the score tag
     * defaults to true when the preference was never stored.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        scoreTagLiveData.value =
            WhaleSharePreference.getInstanceLazy().getBoolean("hisense_publish_with_score_tag", true)
    }

    fun isScheduleEnabled(): Boolean {
        return scheduleEnabled
    }

    /**
     * True when scheduling was enabled by the bundle, or when invite-sing is enabled and the
     * caller passes true. For example, scheduleEnabled false, inviteSingEnabled true and
     * enableInvite false gives false.
     */
    fun isScheduleAvailable(enableInvite: Boolean): Boolean {
        return scheduleEnabled || (inviteSingEnabled && enableInvite)
    }
    /**
     * A null bundle or missing keys reset both flags to false and the tips to null, so each call
     * replaces all earlier values.
     */
    fun readScheduleBundle(scheduleBundle: Bundle?) {
        scheduleEnabled = scheduleBundle?.getBoolean("publish_schedule_enable") ?: false
        scheduleTips = scheduleBundle?.getString("publish_schedule_tips")
        inviteSingEnabled =  scheduleBundle?.getBoolean("invite_sing_enable") ?: false
    }

    fun isInviteSingEnabled(): Boolean {
        return inviteSingEnabled
    }

    /**
     * Does not update scoreTagLiveData; the stored value is read back only when a new
     * PublishViewModel is created.
     */
    fun saveScoreTagPreference(value: Boolean) {
        WhaleSharePreference.getInstanceLazy().putBoolean("hisense_publish_with_score_tag", value)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationFail(event: TMapLocationManager.LocationFailEvent) {
        ToastUtil.showToast("无法获取位置信息")
        // Posting null tells observers that no location is available.
        locationLiveData.postValue(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationSuccess(event: TMapLocationManager.LocationSuccessEvent) {
        // The event's own fields are not used; coordinates come from the last known location, and
        // no request is made when that is null.
        TMapLocationManager.getLastLocation()?.let {
            requestLocation(it.latitude.toString(), it.longitude.toString())
        }
    }

    fun requestLocation(latitude: String, longitude: String) {
        // Disposing the earlier lookup stops a slower, older response from overwriting a newer
        // one.
        locationDisposable?.dispose()
        locationDisposable = PublishDataClient.getDataClient().getLocation(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                locationLiveData.postValue(it)
            }, {
                // Observers get null first, then the error is passed to ErrorManager.
                locationLiveData.postValue(null)
                ErrorManager.handleError(it)
            })
    }

    fun clearLocation() {
        locationLiveData.postValue(null)
    }

    override fun onCleared() {
        super.onCleared()
        // Mirrors the registration in init, so the bus does not keep delivering events to a
        // cleared ViewModel.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        locationDisposable?.dispose()
    }
}
