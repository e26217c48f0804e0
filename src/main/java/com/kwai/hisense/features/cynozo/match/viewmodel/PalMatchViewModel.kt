/*
 * Drives the steps before a chat match: an age check, checks that the profile has gender, location
 * and tags, a city-code lookup, a download of the loading video, and the match request. setAge
 * leads to checkAge, which either reports underage or calls checkProfileInfo. That method counts
 * retries per missing item in WhaleSharePreference and queues matchRunnable on a main-looper
 * handler, either at once or after 10 seconds. The runnable reaches realMatch through the
 * companion object; realMatch calls the match API and publishes the outcome through matchStatus
 * and matchResult. EventBus events for profile-task updates and location success or failure feed
 * the same handler and cityCode, and onCleared drops the pending runnable and unregisters from
 * EventBus.
 */
package com.kwai.hisense.features.cynozo.match.viewmodel

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.zalmevik.components.user.common.utils.TMapLocationManager
import com.zalmevik.feature.apis.common.model.ProfileResponse
import com.zalmevik.framework.common.model.event.UserProfileTaskUpdateEvent
import com.zalmevik.framework.common.model.userinfo.AuthorInfo
import com.zalmevik.framework.common.model.userinfo.LocationInfo
import com.zalmevik.framework.common.model.userinfo.UpdateTaskResult
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.viewmodel.BaseViewModel
import com.kwai.hisense.features.cynozo.data.CynoZoApiService
import com.kwai.hisense.features.cynozo.match.helper.DownloaderHelper
import com.kwai.hisense.features.cynozo.match.model.PalMatchResult
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.tencent.map.geolocation.TencentLocation
import com.kwai.common.android.StorageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import ld0.People
import service.ServiceLocator
import com.zalmevik.base.tracker.page.Analytics
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sm1.CollectionUtils
import app.bridge6.AppFeatureApi
import uk.UserService2
import app.network3.ErrorManager
import app.progress.LongParser

class PalMatchViewModel : BaseViewModel() {
    /**
     * Age entered through setAge; checkAge treats the user as underage only if this and the
     * profile birth date both give less than 18.
     */
    private var age: Int = 0
    /**
     * Counts calls to downloadLoadingVideo over the instance's life, including retries from
     * onFailed and calls that find the file already present; it is never reset.
     */
    private var loadAttempts: Int = 0
    /**
     * Set while a match request is in flight, so realMatch ignores calls that arrive before the
     * response or error.
     */
    private var isMatching: Boolean = false

    /**
     * -1 when setAge gets an age from 1 to 17, and 1 otherwise, including age 0.
     */
    val ageCheckResult: MutableLiveData<Int> = MutableLiveData()
    /**
     * Posted with 2 when checkAge finds the user underage.
     */
    val underageStatus: MutableLiveData<Int> = MutableLiveData()
    /**
     * 2 when the gender retry limit is hit, 3 for the location limit and 4 for the tag limit.
     */
    val profileCheckStatus: MutableLiveData<Int> = MutableLiveData()
    val taskUpdateStatus: MutableLiveData<Int> = MutableLiveData()
    /**
     * The city code from the location lookup, or an empty string on a failed lookup, a null result
     * or a location-failure event.
     */
    val cityCode: MutableLiveData<String?> = MutableLiveData()
    /**
     * Local path of the loading video, posted once the file exists on disk.
     */
    val loadingVideoPath: MutableLiveData<String?> = MutableLiveData()
    /**
     * 1 for a successful match, 2 for a failed match or request error, 3 when the loading video
     * cannot be obtained.
     */
    val matchStatus: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds the last response whose status was 0; a failed match leaves the previous value in
     * place.
     */
    var matchResult: PalMatchResult? = null
    /**
     * While true, a profile-task update event does not trigger a match; this class only reads it.
     */
    var profileTaskPending: Boolean = false
    /**
     * Main-looper handler, so the match runnable and its API call always start on the main thread
     * whatever thread schedules them.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * One shared instance, so removeCallbacks in postMatchRunnable, restartMatchTimer,
     * cancelMatchTimer and onCleared can cancel any pending run.
     */
    private val matchRunnable: Runnable = Runnable { runRealMatch(this) }

    /**
     * Registration must be paired with the unregister in onCleared; otherwise EventBus keeps the
     * instance reachable after the ViewModel is cleared.
     */
    init {
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onProfileTaskUpdate(event: UserProfileTaskUpdateEvent?) {
        // When PatchProxy handles the call it returns true and the body is skipped; every method
        // in the class opens with a guard like this, and the ones returning values use the
        // PatchProxy result unless it is the PatchProxyResult class.
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                PalMatchViewModel::class.java,
                "15"
            )
        ) {
            return
        }
        if (event != null) {
            val updateTaskResult: UpdateTaskResult? = event.updateTaskResult
            if (updateTaskResult != null) {
                val userTags = updateTaskResult.userTags
                // A non-empty tag list means the profile now has tags, so the match runs at once
                // through postMatchRunnable instead of waiting for a delayed run.
                if (!userTags.isNullOrEmpty() && !profileTaskPending) {
                    postMatchRunnable()
                    taskUpdateStatus.postValue(1)
                }
            }
        }
    }

    /**
     * Returns false when any date part is 0; otherwise true exactly when calculateAge gives 18 or
     * more.
     */
    fun isAdult(year: Int, month: Int, day: Int): Boolean {
        if (PatchProxy.isSupport(PalMatchViewModel::class.java)) {
            val applyThreeRefs: Any? = PatchProxy.applyThreeRefs(
                year, month, day, this,
                PalMatchViewModel::class.java, "10"
            )
            if (applyThreeRefs != PatchProxyResult::class.java) {
                return applyThreeRefs as Boolean
            }
        }
        var isAdult: Boolean = false
        if (year != 0 && month != 0 && day != 0) {
            val calendar: Calendar = Calendar.getInstance()
            val currentYear: Int = calendar.get(Calendar.YEAR)
            val currentMonth: Int = calendar.get(Calendar.MONTH) + 1
            val currentDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
            val calendar2: Calendar = Calendar.getInstance()
            calendar2.set(year, month - 1, day)
            calendar2.get(Calendar.YEAR)
            calendar2.get(Calendar.MONTH)
            calendar2.get(Calendar.DAY_OF_MONTH)
            if (calculateAge(year, month, day) >= 18) {
                isAdult = true
            }
        }
        return isAdult
    }

    /**
     * Stores the age, then branches: 1 to 17 is rejected at once without checkAge; 0 or any age of
     * 18 and up goes on to checkAge.
     */
    fun setAge(age: Int) {
        if (PatchProxy.isSupport(PalMatchViewModel::class.java) && PatchProxy.applyVoidOneRefs(
                age,
                this,
                PalMatchViewModel::class.java,
                "1"
            )
        ) {
            return
        }
        this.age = age
        if (1 <= age && age < 18) {
            ageCheckResult.postValue(-1)
        } else {
            ageCheckResult.postValue(1)
            this.checkAge()
        }
    }

    /**
     * Gets the birth date from the cached user info and expects it in year-month-day form joined
     * by dashes.
     */
    fun checkAge() {
        if (PatchProxy.applyVoid(null, this, PalMatchViewModel::class.java, "4")) {
            return
        }
        val userInfo: AuthorInfo? =
            ServiceLocator.getService(UserService2::class.java).getUserInfo()
        val birth: String? = if (userInfo != null) userInfo.birth else null
        val parts: List<String> = (birth ?: "").split("-")
        // A null birth date, or one that does not split into exactly three parts, counts as age 0,
        // so the outcome then depends on this.age alone.
        if ((if (parts.size == 3) calculateAge(
                LongParser.parseInt(parts[0]),
                LongParser.parseInt(parts[1]),
                LongParser.parseInt(parts[2])
            ) else 0) < 18 && this.age < 18
        ) {
            // Underage only when both sources give less than 18; if either one reaches 18,
            // checkProfileInfo runs.
            underageStatus.postValue(2)
            People.logAgeCheck("FALSE")
        } else {
            checkProfileInfo()
            People.logAgeCheck("TRUE")
        }
    }

    /**
     * Returns full years from the given date to today, or 0 when any part is 0.
     */
    fun calculateAge(year: Int, month: Int, day: Int): Int {
        if (PatchProxy.isSupport(PalMatchViewModel::class.java)) {
            val applyThreeRefs: Any? = PatchProxy.applyThreeRefs(
                year, month, day, this,
                PalMatchViewModel::class.java, "11"
            )
            if (applyThreeRefs != PatchProxyResult::class.java) {
                return (applyThreeRefs as Number).toInt()
            }
        }
        if (year == 0 || month == 0 || day == 0) {
            return 0
        }
        val calendar: Calendar = Calendar.getInstance()
        val currentYear: Int = calendar.get(Calendar.YEAR)
        val currentMonth: Int = calendar.get(Calendar.MONTH) + 1
        val currentDay: Int = calendar.get(Calendar.DAY_OF_MONTH)
        val calendar2: Calendar = Calendar.getInstance()
        // Calendar is lenient by default, so an out-of-range month or day rolls over, for example
        // month 2 day 30 becomes a date in March; the target values are read back from the
        // calendar so the comparison uses the rolled date.
        calendar2.set(year, month - 1, day)
        val targetYear: Int = calendar2.get(Calendar.YEAR)
        val targetMonth: Int = calendar2.get(Calendar.MONTH) + 1
        val targetDay: Int = calendar2.get(Calendar.DAY_OF_MONTH)
        val diff: Int = currentYear - targetYear
        // Subtracts one when this year's birthday has not come yet: if the year difference is 18
        // and the birth day is 20 but today is day 10 of the same month, the result is 17.
        if (currentMonth < targetMonth || (currentMonth == targetMonth && currentDay < targetDay)) {
            return diff - 1
        }
        return diff
    }

    /**
     * Counts retries for the first missing item in preferences and queues the match run; only the
     * location limit stops it.
     */
    fun checkProfileInfo() {
        if (PatchProxy.applyVoid(null, this, PalMatchViewModel::class.java, "5")) {
            return
        }
        val userInfo: AuthorInfo? =
            ServiceLocator.getService(UserService2::class.java).getUserInfo()
        val gender: Int = if (userInfo != null) userInfo.gender else -1
        // No match is started once the location check limit is exceeded
        var skipMatch: Boolean = false
        // The match is started later when a check limit was reached, at once otherwise
        var delayMatch: Boolean = true
        // The labeled run block lets the tag branch leave early with return@check while the
        // scheduling step below still runs.
        run check@{
            // Any gender value other than 1 or 2 counts as unset.
            if (gender != 1 && gender != 2) {
                val count: Int = WhaleSharePreference.getInstance().getInt(GENDER_CHECK_COUNT_KEY, 0)
                // The count starts at 0, so the first three checks with no gender raise it to 3
                // and get an immediate match; from the fourth check on, status 2 is posted and the
                // match still runs 10 seconds later.
                if (count > 2) {
                    profileCheckStatus.postValue(2)
                    People.logGenderCheck("FALSE")
                } else {
                    WhaleSharePreference.getInstance().putInt(GENDER_CHECK_COUNT_KEY, count + 1)
                    delayMatch = false
                }
            } else {
                val userInfo2: AuthorInfo? =
                    ServiceLocator.getService(UserService2::class.java).getUserInfo()
                val locationInfo: LocationInfo? = if (userInfo2 != null) userInfo2.locationInfo else null
                // A location counts as set only if both the city code and the city name are
                // non-empty.
                if (locationInfo != null && !locationInfo.ztCityCode.isNullOrEmpty() && !locationInfo.city.isNullOrEmpty()) {
                    val userInfo3: AuthorInfo? =
                        ServiceLocator.getService(UserService2::class.java).getUserInfo()
                    // Tags are checked only once gender and location are set; with tags present
                    // the match runs at once and no counter changes.
                    if (CollectionUtils.isEmpty(if (userInfo3 != null) userInfo3.userTags else null)) {
                        val count: Int = WhaleSharePreference.getInstance().getInt(TAG_CHECK_COUNT_KEY, 0)
                        // Five checks without tags start an immediate match; the sixth and later
                        // post status 4 and leave delayMatch true, so the match runs after 10
                        // seconds.
                        if (count > 4) {
                            profileCheckStatus.postValue(4)
                            People.logTagCheck("")
                            return@check
                        }
                        WhaleSharePreference.getInstance().putInt(TAG_CHECK_COUNT_KEY, count + 1)
                    }
                    delayMatch = false
                    return@check
                }
                // Reached only when gender is set and the location is incomplete.
                val count: Int = WhaleSharePreference.getInstance().getInt(LOCATION_CHECK_COUNT_KEY, 0)
                // After five counted checks, the sixth posts status 3 and sets skipMatch, so no
                // run is queued at all.
                if (count > 4) {
                    profileCheckStatus.postValue(3)
                    skipMatch = true
                } else {
                    WhaleSharePreference.getInstance().putInt(LOCATION_CHECK_COUNT_KEY, count + 1)
                    delayMatch = false
                }
            }
        }
        // postDelayed with 0 still runs on a later turn of the main loop, not inline in this call.
        if (!skipMatch) {
            val delayMillis: Long = if (delayMatch) 10000L else 0L
            handler.postDelayed(matchRunnable, delayMillis)
        }
    }

    /**
     * Turns coordinates into a city code through the API; the request runs on the io scheduler and
     * the result is handled on the main thread.
     */
    fun fetchLocationInfo(latitude: String, longitude: String) {
        if (PatchProxy.applyVoidTwoRefs(
                latitude,
                longitude,
                this,
                PalMatchViewModel::class.java,
                "16"
            )
        ) {
            return
        }
        // The result handler posts an empty string when the result or its city code is null, so
        // cityCode always gets a value.
        val disposable: Disposable =
            CynoZoApiService.getApiService().getLocation(latitude, longitude)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    Consumer { result: LocationInfo? ->
                        cityCode.postValue((if (result != null) result.ztCityCode else null) ?: "")
                    },
                    Consumer { error: Throwable ->
                        ErrorManager.handleError(error)
                        // An error also posts an empty string, after ErrorManager has handled the
                        // throwable.
                        cityCode.postValue("")
                    })
        addDisposable(disposable)
    }

    /**
     * Runs on the main thread; it clears cityCode to an empty string in the same way as a failed
     * lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationFail(event: TMapLocationManager.LocationFailEvent) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                PalMatchViewModel::class.java,
                "14"
            )
        ) {
            return
        }
        ToastUtil.showToast("无法获取位置信息")
        cityCode.postValue("")
    }

    /**
     * The event itself is not read; the position comes from TMapLocationManager, and a null
     * location means no lookup and no cityCode update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveLocationSuccess(event: TMapLocationManager.LocationSuccessEvent) {
        if (PatchProxy.applyVoidOneRefs(
                event,
                this,
                PalMatchViewModel::class.java,
                "13"
            )
        ) {
            return
        }
        val location: TencentLocation? = TMapLocationManager.getCurrentLocation()
        if (location != null) {
            this.fetchLocationInfo(location.getLatitude().toString(), location.getLongitude()
                .toString())
        }
    }

    /**
     * Sends one profile field to the server, paired with the fixed "cid" entry.
     */
    fun updateProfileInfo(key: String, value: Any) {
        if (PatchProxy.applyVoidTwoRefs(
                key,
                value,
                this,
                PalMatchViewModel::class.java,
                "7"
            )
        ) {
            return
        }
        val params: HashMap<String, Any> =
            HashMap<String, Any>()
        params.put(key, value)
        params.put("cid", "20018")
        // On success a match run is queued first, then the cached user info takes the server's
        // birth date, gender and location, each only if the cached info is non-null at that
        // moment.
        disposables.add(
            CynoZoApiService.getApiService().updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    Consumer { res: ProfileResponse ->
                        postMatchRunnable()
                        val userInfo: AuthorInfo? =
                            ServiceLocator.getService(UserService2::class.java).getUserInfo()
                        if (userInfo != null) {
                            userInfo.birth = res.authorInfo.birth
                        }
                        val userInfo2: AuthorInfo? =
                            ServiceLocator.getService(UserService2::class.java).getUserInfo()
                        if (userInfo2 != null) {
                            userInfo2.setGender(res.authorInfo.gender)
                        }
                        val userInfo3: AuthorInfo? =
                            ServiceLocator.getService(UserService2::class.java).getUserInfo()
                        if (userInfo3 != null) {
                            userInfo3.locationInfo = res.authorInfo.locationInfo
                        }
                    },
                    Consumer { throwable: Throwable ->
                        ServiceLocator.getService(AppFeatureApi::class.java).handleError(
                            throwable
                        )
                    })
        )
    }

    /**
     * Removing before posting keeps at most one queued run, so a pending delayed run is replaced
     * by an immediate one rather than both firing.
     */
    fun postMatchRunnable() {
        if (PatchProxy.applyVoid(null, this, PalMatchViewModel::class.java, "8")) {
            return
        }
        handler.removeCallbacks(matchRunnable)
        handler.post(matchRunnable)
    }

    /**
     * Replaces any queued run with one 10 seconds from now.
     */
    fun restartMatchTimer() {
        if (PatchProxy.applyVoid(null, this, PalMatchViewModel::class.java, "6")) {
            return
        }
        handler.removeCallbacks(matchRunnable)
        handler.postDelayed(matchRunnable, 10000L)
    }

    /**
     * Posts the cached path if the file exists; otherwise downloads the video into the match_video
     * directory and copies it to the target name.
     */
    fun downloadLoadingVideo() {
        if (!PatchProxy.applyVoid(
                null,
                this,
                PalMatchViewModel::class.java,
                "2"
            )
        ) {
            run {
                val basePath: String = StorageUtils.getDirPath("match_video")
                val targetPath: String = "$basePath/loading_v2.mp4"
                // Attempts 1 to 4 may download; the fifth call, whether from a UI retry or from
                // onFailed, posts status 3 instead.
                val attempt: Int = ++loadAttempts
                if (attempt < 5) {
                    // A file left by an earlier success is reused, but this call still uses up one
                    // attempt.
                    if (File(targetPath).exists()) {
                        loadingVideoPath.postValue(targetPath)
                        return
                    }
                    DownloaderHelper.download(
                        arrayOf("https://video.example/imv/loading/loading_0305_1.mp4"),
                        basePath,
                        object : DownloaderHelper.DownloadListener {
                            override fun onProgress(
                                downloadUrl: String,
                                downloaded: Long,
                                total: Long
                            ) {
                            }

                            override fun onSucceed(filePath: String?, downloadUrl: String, status: Int) {
                                // A null, empty or missing downloaded path posts status 3 at once
                                // and does not retry.
                                if (filePath != null && filePath.length != 0 && File(filePath).exists()) {
                                    val source: File = File(filePath)
                                    // Overwrites any existing target, using a 1024-byte copy
                                    // buffer.
                                    source.copyTo(
                                        File(targetPath),
                                        true,
                                        1024
                                    )
                                    // The downloaded source file is only marked for deletion when
                                    // the JVM exits, so it stays on disk until then.
                                    source.deleteOnExit()
                                    loadingVideoPath.postValue(targetPath)
                                    return
                                }
                                ToastUtil.showToast("网络异常，请重试")
                                matchStatus.postValue(3)
                            }

                            // Each failure calls the method again, which raises loadAttempts; four
                            // failed downloads in a row reach the fifth call and post status 3.
                            override fun onFailed(downloadUrl: String, exception: Exception) {
                                downloadLoadingVideo()
                            }
                        })
                } else {
                    ToastUtil.showToast("网络异常，请重试")
                    matchStatus.postValue(3)
                }
            }
        }
    }

    /**
     * Sends an empty parameter map to the match API; a status of 0 counts as success and anything
     * else as failure.
     */
    fun realMatch() {
        if (!PatchProxy.applyVoid(
                null,
                this,
                PalMatchViewModel::class.java,
                "3"
            )
        ) {
            // The flag is read and set only on the main thread here, as the handler and the
            // main-thread observer run there.
            if (this.isMatching) {
                return
            }
            this.isMatching = true
            val disposable: Disposable =
                CynoZoApiService.getApiService().matchChat(HashMap())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        Consumer { result: PalMatchResult ->
                            if (result.status == 0) {
                                // matchResult is set before status 1 is posted, so an observer
                                // reacting to 1 can read it.
                                matchResult = result
                                matchStatus.postValue(1)
                                val params: Bundle = Bundle()
                                params.putString("is_success", "TRUE")
                                Analytics.logEvent("MATCH_RESULT", params)
                            } else {
                                matchStatus.postValue(2)
                                val params2: Bundle = Bundle()
                                params2.putString("is_success", "FALSE")
                                Analytics.logEvent("MATCH_RESULT", params2)
                            }
                            // Cleared in both callbacks so a later match can start; without this a
                            // single request would block every later call.
                            isMatching = false
                        },
                        Consumer { error: Throwable ->
                            ErrorManager.handleError(error)
                            // A request error counts as a failed match but logs no MATCH_RESULT
                            // event.
                            matchStatus.postValue(2)
                            isMatching = false
                        })
            this.addDisposable(disposable)
        }
    }

    /**
     * Drops a queued run; a request already in flight goes on.
     */
    fun cancelMatchTimer() {
        if (PatchProxy.applyVoid(null, this, PalMatchViewModel::class.java, "9")) {
            return
        }
        handler.removeCallbacks(matchRunnable)
    }

    /**
     * Removing the runnable stops a delayed run from calling the API after clearing, and
     * unregistering releases the EventBus reference taken in init.
     */
    override fun onCleared() {
        if (PatchProxy.applyVoid(null, this, PalMatchViewModel::class.java, "12")) {
            return
        }
        super.onCleared()
        handler.removeCallbacks(matchRunnable)
        EventBus.getDefault().unregister(this)
    }

    /**
     * Preference keys for the retry counters; the counters persist beyond this instance and are
     * not reset here.
     */
    companion object {
        const val GENDER_CHECK_COUNT_KEY: String = "PROFILE_INFO_GENDER_CHECK_COUNT"
        const val LOCATION_CHECK_COUNT_KEY: String = "PROFILE_INFO_LOCATION_CHECK_COUNT"
        const val TAG_CHECK_COUNT_KEY: String = "PROFILE_INFO_TAG_CHECK_COUNT"

        /**
         * Reached only through matchRunnable, and calls realMatch on the given instance.
         */
        private fun runRealMatch(viewModel: PalMatchViewModel) {
            if (!PatchProxy.applyVoidOneRefs(
                    viewModel,
                    null,
                    PalMatchViewModel::class.java,
                    "17"
                )
            ) {
                viewModel.realMatch()
            }
        }
    }
}
