/*
 * Gates chat matching on a profile check. Age is checked from the entered value and the stored
 * birth string, then gender, location and tags are checked against retry counters saved in
 * AppPreferences. Each outcome is posted as an Int to a LiveData that the screen observes. A
 * main-looper Handler runs matchRunnable, which calls requestMatch, and the matching flag keeps
 * only one match request in flight. EventBus events bring in tag updates and location results, so
 * the instance registers in init and unregisters in onCleared. prepareLoadingVideo serves a cached
 * loading video or downloads it, retrying through its listener.
 */
package app.profilecheck

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.util6.CollectionUtils2
import com.zalmevik.components.user.common.utils.TMapLocationManager
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.kwai.hisense.features.cynozo.data.CynoZoApiService
import com.kwai.hisense.features.cynozo.match.helper.DownloaderHelper
import com.kwai.hisense.features.cynozo.match.model.PalMatchResult
import display.FileUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.HashMap
import app.network3.ErrorManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.prefs2.AppPreferences
import service.ServiceLocator
import utils.StringUtils2
import tracking.MatchTracker
import viewmodel.DisposableViewModel

class ProfileCheckViewModel : DisposableViewModel() {

    /**
     * Bound to the main looper, so requestMatch and the flags it touches run on the main thread,
     * the same thread the Rx callbacks observe on.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Held as one instance so removeCallbacks can drop a queued run before it is posted again.
     * This keeps at most one scheduled match from each call site.
     */
    private val matchRunnable = Runnable { requestMatch() }

    val ageCheckStatus = MutableLiveData<Int>()
    val ageRejectStatus = MutableLiveData<Int>()
    val genderCheckStatus = MutableLiveData<Int>()
    val tagCheckStatus = MutableLiveData<Int>()
    val ztCityCode = MutableLiveData<String>()
    val loadingVideoPath = MutableLiveData<String>()
    val matchStatus = MutableLiveData<Int>()

    private var downloadAttempts = 0
    /**
     * Only set when a match response has status 0, so a failed request keeps the previous result.
     */
    var matchResult: PalMatchResult? = null
        private set
    private var age = 0
    /**
     * Guards requestMatch against overlapping calls. The success and error callbacks both clear
     * it, so every finished request allows the next one.
     */
    private var matching = false
    /**
     * Set from outside. While true, tag update events neither trigger a match nor post a tag
     * status.
     */
    var profileRefreshBlocked = false

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this removal, a queued run could still call requestMatch and add a subscription
        // after the view model is cleared.
        handler.removeCallbacks(matchRunnable)
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTaskUpdate(event: UserProfileTaskUpdateEvent?) {
        // A null event, a result with no tags, or a blocked refresh ends here, so nothing is
        // posted.
        if (event?.updateTaskResult?.userTags.isNullOrEmpty() || profileRefreshBlocked) return
        postMatchNow()
        tagCheckStatus.postValue(1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationFail(event: TMapLocationManager.LocationFailEvent) {
        ToastUtil.showToast("无法获取位置信息")
        // An empty code is also what uploadLocation posts on failure, so observers can treat both
        // paths the same.
        ztCityCode.postValue("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationSuccess(event: TMapLocationManager.LocationSuccessEvent) {
        // A success event with no cached location sends nothing, and ztCityCode keeps its last
        // value.
        TMapLocationManager.getLastLocation()?.let {
            uploadLocation(
                it.latitude.toString(),
                it.longitude.toString()
            )
        }
    }

    fun updateAge(newAge: Int) {
        age = newAge
        // Only ages 1 to 17 are rejected outright. A 0, a negative value or 18 and over posts 1
        // and falls through to the birth check.
        if (newAge in 1..17) {
            ageCheckStatus.postValue(-1)
        } else {
            ageCheckStatus.postValue(1)
            checkAgeFromBirth()
        }
    }

    fun checkAgeFromBirth() {
        // The birth string is expected as three dash-separated numbers. Any other shape yields a
        // computed age of 0.
        val birth = ServiceLocator.get(UserProfileProvider::class.java).authorInfo?.birth.orEmpty()
        val parts = birth.split("-")
        val computedAge = if (parts.size == 3) {
            calculateAge(
                StringUtils2.parseInt(parts[0]),
                StringUtils2.parseInt(parts[1]),
                StringUtils2.parseInt(parts[2])
            )
        } else 0

        // Rejects only when both ages are under 18. For example, an age that was never set (0)
        // plus an empty birth string (computed 0) posts 2, while a stored age of 20 passes even
        // with no birth date.
        if (computedAge < 18 && age < 18) {
            ageRejectStatus.postValue(2)
            MatchTracker.trackAge("FALSE")
        } else {
            runProfileChecks()
            MatchTracker.trackAge("TRUE")
        }
    }

    // Matching is polled at once while a check may still pass, after 10 s once a retry
    // limit is hit, and not at all once the location retry limit is hit.
    fun runProfileChecks() {
        val gender = ServiceLocator.get(UserProfileProvider::class.java).authorInfo?.gender ?: -1
        val genderKnown = gender == 1 || gender == 2
        var stopPolling = false
        var pollNow = false

        if (!genderKnown) {
            // Counters persist in AppPreferences across instances, and this class never resets
            // them. With the limit above 2, the gender check polls on three calls (counts 0, 1 and
            // 2) and gives up on the fourth.
            val attempts = AppPreferences.getInstance().getInt(GENDER_CHECK_COUNT_KEY, 0)
            if (attempts > 2) {
                genderCheckStatus.postValue(2)
                MatchTracker.trackGender("FALSE")
            } else {
                AppPreferences.getInstance().putInt(GENDER_CHECK_COUNT_KEY, attempts + 1)
                pollNow = true
            }
        } else {
            val location = ServiceLocator.get(UserProfileProvider::class.java).authorInfo?.locationInfo
            if (location?.ztCityCode.isNullOrEmpty() || location?.city.isNullOrEmpty()) {
                val attempts = AppPreferences.getInstance().getInt(LOCATION_CHECK_COUNT_KEY, 0)
                // Location and tag checks use a limit above 4, so each gets five immediate polls
                // before failing.
                if (attempts > 4) {
                    genderCheckStatus.postValue(3)
                    stopPolling = true
                } else {
                    AppPreferences.getInstance().putInt(LOCATION_CHECK_COUNT_KEY, attempts + 1)
                    pollNow = true
                }
            } else {
                val tags = ServiceLocator.get(UserProfileProvider::class.java).authorInfo?.userTags
                if (CollectionUtils2.isEmpty(tags)) {
                    val attempts = AppPreferences.getInstance().getInt(TAG_CHECK_COUNT_KEY, 0)
                    if (attempts > 4) {
                        genderCheckStatus.postValue(4)
                        MatchTracker.trackTag("")
                    } else {
                        AppPreferences.getInstance().putInt(TAG_CHECK_COUNT_KEY, attempts + 1)
                        pollNow = true
                    }
                } else {
                    pollNow = true
                }
            }
        }

        if (!stopPolling) {
            // Polling is posted only once. requestMatch does not reschedule itself, so later runs
            // come from the callers and events that post matchRunnable.
            handler.postDelayed(matchRunnable, if (pollNow) 0L else 10000L)
        }
    }

    fun prepareLoadingVideo() {
        val videoDir = FileUtils2.getExternalFilesPath("match_video")
        val cachedVideo = "$videoDir/loading_v2.mp4"
        // The counter goes up before any check, so the fifth call gives up even if the cached file
        // exists. Because onFailed calls back here, four failed downloads lead to the give-up
        // branch.
        downloadAttempts++
        if (downloadAttempts >= 5) {
            ToastUtil.showToast("网络异常，请重试")
            matchStatus.postValue(3)
        } else if (File(cachedVideo).exists()) {
            loadingVideoPath.postValue(cachedVideo)
        } else {
            // videoDir must be non-null here, since the non-null assertion throws otherwise. The
            // listener writes the downloaded file to cachedVideo.
            DownloaderHelper.download(
                arrayOf("https://video.example/loading/loading_0305_1.mp4"),
                videoDir!!,
                VideoDownloadListener(cachedVideo, this)
            )
        }
    }

    fun stopMatchPolling() {
        // Drops only the queued run. A request already in flight still completes and posts
        // matchStatus.
        handler.removeCallbacks(matchRunnable)
    }

    fun restartMatchPolling() {
        // Replaces any queued run, so repeated calls push the next match 10 s past the latest call
        // instead of stacking runs.
        handler.removeCallbacks(matchRunnable)
        handler.postDelayed(matchRunnable, 10000)
    }

    fun requestMatch() {
        if (matching) return
        matching = true
        addDisposable(CynoZoApiService.apiService
            .matchChat(HashMap<String?, Any?>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ matchResult ->
                if (matchResult.status == 0) {
                    this.matchResult = matchResult
                    matchStatus.postValue(1)
                    val bundle = Bundle()
                    bundle.putString("is_success", "TRUE")
                    KanasReporter.reportElementShowWithBundle("MATCH_RESULT", bundle)
                } else {
                    matchStatus.postValue(2)
                    val bundle = Bundle()
                    bundle.putString("is_success", "FALSE")
                    KanasReporter.reportElementShowWithBundle("MATCH_RESULT", bundle)
                }
                matching = false
            }, { throwable ->
                ErrorManager.handleError(throwable)
                matchStatus.postValue(2)
                matching = false
            })
        )
    }

    fun postMatchNow() {
        handler.removeCallbacks(matchRunnable)
        handler.post(matchRunnable)
    }

    fun updateUserInfo(key: String, value: Any) {
        addDisposable(CynoZoApiService.apiService
            .updateUserInfo(HashMap<String, Any>().apply {
                put(key, value)
                // Every update is sent with this fixed extra field next to the caller's key.
                put("cid", "20018")
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                postMatchNow()
                // Copies only birth, gender and location into the cached profile, which is what
                // checkAgeFromBirth and runProfileChecks read.
                ServiceLocator.get(UserProfileProvider::class.java).authorInfo?.birth = response.authorInfo.birth
                ServiceLocator.get(UserProfileProvider::class.java).authorInfo?.gender = response.authorInfo.gender
                ServiceLocator.get(UserProfileProvider::class.java).authorInfo?.locationInfo = response.authorInfo.locationInfo
            }, { throwable ->
                ServiceLocator.get(AppFeatureApi::class.java).showError(throwable)
            })
        )
    }

    fun uploadLocation(latitude: String, longitude: String) {
        addDisposable(CynoZoApiService.apiService
            .getLocation(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ locationInfo ->
                ztCityCode.postValue(locationInfo?.ztCityCode ?: "")
            }, { throwable ->
                ErrorManager.handleError(throwable)
                ztCityCode.postValue("")
            })
        )
    }

    fun calculateAge(year: Int, month: Int, day: Int): Int {
        // Any zero part, including a part that StringUtils2.parseInt could not read, returns 0.
        // Callers then treat the user as under 18.
        if (year == 0 || month == 0 || day == 0) return 0
        val today = Calendar.getInstance()
        val todayYear = today[Calendar.YEAR]
        val todayMonth = today[Calendar.MONTH] + 1
        val todayDay = today[Calendar.DAY_OF_MONTH]
        val birthday = Calendar.getInstance()
        // Calendar is lenient by default, so out-of-range parts roll over. For example, day 31 of
        // a 30-day month becomes day 1 of the next month. The fields are read back after this
        // normalisation.
        birthday[year, month - 1] = day
        val birthYear = birthday[Calendar.YEAR]
        val birthMonth = birthday[Calendar.MONTH] + 1
        val birthDay = birthday[Calendar.DAY_OF_MONTH]
        var age = todayYear - birthYear
        // Subtracts one year when this year's birthday has not come yet. For example, someone born
        // in June, checked in March twenty years later, gets 20 - 1 = 19.
        if (todayMonth < birthMonth || todayMonth == birthMonth && todayDay < birthDay) {
            age -= 1
        }
        return age
    }

    fun isAtLeast18(year: Int, month: Int, day: Int): Boolean {
        if (year == 0 || month == 0 || day == 0) return false
        val today = Calendar.getInstance()
        val todayYear = today[Calendar.YEAR]
        val todayMonth = today[Calendar.MONTH] + 1
        val todayDay = today[Calendar.DAY_OF_MONTH]
        val birthday = Calendar.getInstance()
        birthday[year, month - 1] = day
        val birthYear = birthday[Calendar.YEAR]
        val birthMonth = birthday[Calendar.MONTH] + 1
        val birthDay = birthday[Calendar.DAY_OF_MONTH]
        // The result rests entirely on calculateAge. Zero parts are already rejected above, so
        // they return false.
        return calculateAge(year, month, day) >= 18
    }

    /**
     * Passed to DownloaderHelper and reports back by posting to the view model's LiveData.
     */
    private class VideoDownloadListener(
        private val videoPath: String,
        private val viewModel: ProfileCheckViewModel
    ) : DownloaderHelper.DownloadListener {

        override fun onProgress(downloadUrl: String, soFar: Long, total: Long) {}

        override fun onSucceed(filePath: String?, downloadUrl: String, type: Int) {
            // A reported success with no usable file posts status 3 directly and is not retried,
            // unlike onFailed.
            if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
                ToastUtil.showToast("网络异常，请重试")
                viewModel.matchStatus.postValue(3)
                return
            }
            val src = File(filePath)
            // Overwrites any partial file at the cache path, so the next prepareLoadingVideo call
            // can serve it straight from disk.
            src.copyTo(File(videoPath), true, 1024)
            src.deleteOnExit()
            viewModel.loadingVideoPath.postValue(videoPath)
        }

        override fun onFailed(downloadUrl: String, exception: Exception) {
            // Retries through prepareLoadingVideo, whose attempt counter bounds the number of
            // downloads.
            viewModel.prepareLoadingVideo()
        }
    }

    companion object {
        /**
         * Preference keys for the persisted attempt counters used by runProfileChecks.
         */
        const val GENDER_CHECK_COUNT_KEY = "PROFILE_INFO_GENDER_CHECK_COUNT"
        const val LOCATION_CHECK_COUNT_KEY = "PROFILE_INFO_LOCATION_CHECK_COUNT"
        const val TAG_CHECK_COUNT_KEY = "PROFILE_INFO_TAG_CHECK_COUNT"
    }
}
