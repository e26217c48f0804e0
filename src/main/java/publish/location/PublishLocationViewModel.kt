/*
 * Holds publish-screen options read from launch arguments and turns the device location into a
 * LocationInfo exposed through locationLiveData. Location results arrive as EventBus events; the
 * ViewModel registers for them in init and unregisters in onCleared. A success event feeds the
 * last known coordinates to requestLocation, and failures post null.
 */
package publish.location

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.bridge6.UserProfileProvider
import service.ServiceLocator
import app.network3.ErrorManager
import com.zalmevik.features.produce.publish.data.PublishDataClient
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.components.user.common.utils.TMapLocationManager
import com.tencent.map.geolocation.TencentLocation
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences

class PublishLocationViewModel : ViewModel() {

    /**
     * Holds only the latest request, so an older one can be cancelled.
     */
    private var locationDisposable: Disposable? = null

    var publishScheduleEnable = false
        private set
    var scheduleTips: String? = null
        private set
    var inviteSingEnable = false
        private set
    var allowDanmuGeneratedWork = false
        private set

    /**
     * True when scheduling is enabled, when invite-sing is enabled and the work has audio, or when
     * the profile config enableTemplateSupportImage is set (false if absent).
     */
    fun canSupportImage(hasAudio: Boolean) : Boolean{
        return publishScheduleEnable || (inviteSingEnable && hasAudio) || ServiceLocator
            .get(UserProfileProvider::class.java).getConfig("enableTemplateSupportImage", false)
    }

    fun readBundle(bundle: Bundle?) {
        // Calling getBoolean through a nullable bundle yields Boolean?, so comparing it with true
        // turns a null bundle into false.
        publishScheduleEnable = bundle?.getBoolean("publish_schedule_enable") == true
        scheduleTips = bundle?.getString("publish_schedule_tips")
        inviteSingEnable = bundle?.getBoolean("invite_sing_enable") == true
        allowDanmuGeneratedWork = bundle?.getBoolean("allow_danmu_generated_work") == true
    }

    val scoreTagLiveData = MutableLiveData<Boolean>()
    val locationLiveData = MutableLiveData<LocationInfo>()

    fun setScoreTagEnabled(enabled: Boolean) {
        // Persists only; scoreTagLiveData reads this key once, in init, with default true.
        AppPreferences.getInstance().putBoolean("hisense_publish_with_score_tag", enabled)
    }

    fun clearLocation() {
        locationLiveData.postValue(null)
    }

    fun requestLocation(latitude: String, longitude: String) {
        // Cancels any request still in flight, so an older response cannot overwrite a newer
        // location.
        locationDisposable?.dispose()
        locationDisposable = PublishDataClient.dataClient.getLocation(latitude, longitude).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({
                locationLiveData.postValue(it)
            }, {
                locationLiveData.postValue(null)
                ErrorManager.handleError(it)
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationSuccess(message: TMapLocationManager.LocationSuccessEvent) {
        // The event carries no coordinates, so they come from the manager's last fix; a null fix
        // requests nothing.
        val currentLocation: TencentLocation? = TMapLocationManager.getLastLocation()
        currentLocation?.let {
            val lat = currentLocation.latitude.toString()
            val lng = currentLocation.longitude.toString()
            requestLocation(lat, lng)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationFail(message: TMapLocationManager.LocationFailEvent) {
        ToastUtil.showToast("无法获取位置信息")
        locationLiveData.postValue(null)
    }

    init {
        // The check avoids registering twice. Property initializers above run first, so
        // scoreTagLiveData already exists here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        scoreTagLiveData.value = AppPreferences.getInstance().getBoolean("hisense_publish_with_score_tag", true)
    }

    override fun onCleared() {
        super.onCleared()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        locationDisposable?.dispose()
    }
}
