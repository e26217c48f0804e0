/*
 * Backs the music home screen with LiveData for banners, tabs, carousel search suggestions and a
 * snack bar, each filled from the shared API service through subscribeSafely. Banners and tabs are
 * first filled from JSON cached by SingTabBannerCacheUtil, so the screen can draw before the
 * network answers. Each successful banner or tab response is written back to that cache for the
 * next launch. Result handlers live in the companion object and take the view model as a
 * parameter. Whether they overwrite a LiveData depends on what the cache step has already
 * published, so the cache read has to run before the request.
 */
package music.viewmodel

import androidx.lifecycle.MutableLiveData
import app.calsavo.CalsaVoName
import app.prefs2.AppPreferences
import app.service.api.NetworkClient
import app.util6.JsonUtils
import com.zalmevik.framework.common.model.Banner
import com.zalmevik.framework.common.model.BannerResponse
import com.zalmevik.framework.common.model.feed.SnackBarData
import com.zalmevik.framework.dataclick.util.okhttp.NONE
import com.kwai.robust.PatchProxy
import com.kwai.sun.hisense.ui.imp.model.CarouselSuggestResponse
import com.kwai.sun.hisense.ui.imp.model.MusicTabResponse
import com.kwai.sun.hisense.ui.imp.util.SingTabBannerCacheUtil
import viewmodel.DisposableViewModel

class MusicHomeViewModel : DisposableViewModel() {
    val bannerLiveData: MutableLiveData<ArrayList<Banner>> = MutableLiveData()
    /**
     * The second member of the pair is the cid of the tab to select first: defaultCid from the
     * server, or TAB_RECOMMEND_CID in the built-in fallback.
     */
    val tabsLiveData: MutableLiveData<Pair<List<MusicTabResponse.Tab>, Int>> = MutableLiveData()
    val suggestsLiveData: MutableLiveData<List<String>> = MutableLiveData()
    val snackBarLiveData: MutableLiveData<SnackBarData?> = MutableLiveData()
    /**
     * Written from the tab response, with null stored as an empty string; nothing in this class
     * reads it back.
     */
    private var qingMusicId: String = ""
    var selectedIndex = 0
    var enabled = false

    /**
     * Runs at construction, so an observer that attaches later gets the cached banners as the
     * current value. A missing or unparsable cache, or one with an empty list, leaves the value
     * null, which onBannerResponse treats as nothing shown yet.
     */
    init {
        val cachedBanner = SingTabBannerCacheUtil.singTabBannerCache
        if (!cachedBanner.isNullOrEmpty()) {
            val banner = JsonUtils.fromJson(cachedBanner, BannerResponse::class.java)
            if (banner != null && banner.list.isNotEmpty()) {
                bannerLiveData.value = banner.list
            }
        }
    }

    fun loadBannerList() {
        // Every method here first asks PatchProxy whether a patch handles the call and returns at
        // once if it does. The companion handlers close with onMethodExit.
        if(PatchProxy.applyVoid(null, this, MusicHomeViewModel::class.java, "2")) {
            return
        }
        // A failed request goes to onBannerError, which does nothing, so any banners published
        // from the cache stay in place.
        subscribeSafely(
            NetworkClient.getInstance().apiService.getBannerList("KTV"),
            { response -> onBannerResponse(this, response) },
            { throwable -> onBannerError(throwable) }
        )
    }

    fun loadCarouselSuggest() {
        if(PatchProxy.applyVoid(null, this, MusicHomeViewModel::class.java, "3")) {
            return
        }
        subscribeSafely(
            NetworkClient.getInstance().apiService.carouselSuggest,
            { response -> onCarouselSuggest(this, response) },
            { throwable -> onCarouselSuggestError(throwable) }
        )
    }

    fun loadSnackBarData() {
        if(PatchProxy.applyVoid(null, this, MusicHomeViewModel::class.java, "4")) {
            return
        }
        // The fetched data is stored in preferences by onSnackBarData; failures are ignored.
        subscribeSafely(
            NetworkClient.getInstance().apiService.snackBarData,
            { snackBarData -> onSnackBarData(this, snackBarData) },
            { throwable -> onSnackBarError(throwable) }
        )
    }

    fun reportKaraAbort(musicId: String) {
        if(PatchProxy.applyVoidOneRefs(musicId, this, MusicHomeViewModel::class.java, "5")) {
            return
        }
        // Sends the id as a single-entry map under "musicId". Both the reply and any error are
        // ignored.
        subscribeSafely(
            NetworkClient.getInstance().apiService.reportKaraAbort(
                mapOf("musicId" to musicId)
            ),
            { none -> onKaraAbortReported(none) },
            { throwable -> onKaraAbortError(throwable) }
        )
    }

    fun loadMusicTabs() {
        if(PatchProxy.applyVoid(null, this, MusicHomeViewModel::class.java, "6")) {
            return
        }
        // The cache is published first, so the tab strip can appear before the request below
        // completes.
        val cachedTabs = SingTabBannerCacheUtil.musicTabCache
        if (!cachedTabs.isNullOrEmpty()) {
            val tabResponse = JsonUtils.fromJson(cachedTabs, MusicTabResponse::class.java)
            if (tabResponse != null && tabResponse.tabs.isNotEmpty()) {
                tabsLiveData.value = Pair(tabResponse.tabs, tabResponse.defaultCid)
            }
        }
        subscribeSafely(
            NetworkClient.getInstance().apiService.musicTab,
            { response -> onMusicTabsResponse(this, response) },
            { throwable -> onMusicTabsError(this, throwable) }
        )
    }

    companion object {
        const val TAB_LOCAL_CID = 80012
        const val TAB_RECOMMEND_CID = 46017
        const val TAB_HOT_CID = 46018

        private fun onBannerResponse(viewModel: MusicHomeViewModel, response: BannerResponse) {
            if(PatchProxy.applyVoidTwoRefsWithListener(viewModel, response, null,
                    MusicHomeViewModel::class.java, "7")) {
                return
            }
            // The list is published only when it differs by equals from the current one, so an
            // identical server list does not notify observers again. If the cache gave [A, B] and
            // the server returns [A, B], nothing is set; [A, C] replaces it.
            if (viewModel.bannerLiveData.value != null) {
                if (viewModel.bannerLiveData.value != response.list) {
                    viewModel.bannerLiveData.value = response.list
                }
            } else {
                viewModel.bannerLiveData.value = response.list
            }
            // The whole response is cached, not just the list, because the init block parses it
            // back as a BannerResponse.
            SingTabBannerCacheUtil.setSingTabBannerCache(JsonUtils.toJson(response))
            PatchProxy.onMethodExit(MusicHomeViewModel::class.java, "7")
        }

        private fun onCarouselSuggest(viewModel: MusicHomeViewModel, response: CarouselSuggestResponse) {
            if(PatchProxy.applyVoidTwoRefsWithListener(viewModel, response, null,
                    MusicHomeViewModel::class.java, "8")) {
                return
            }
            viewModel.suggestsLiveData.value = response.carouseSuggests
            PatchProxy.onMethodExit(MusicHomeViewModel::class.java, "8")
        }

        private fun onSnackBarData(viewModel: MusicHomeViewModel, data: SnackBarData) {
            if(PatchProxy.applyVoidTwoRefsWithListener(viewModel, data, null,
                    MusicHomeViewModel::class.java, "9")) {
                return
            }
            viewModel.snackBarLiveData.value = data
            // Keeps the snack bar JSON and its kara-abort flag in AppPreferences, next to the
            // value published to the LiveData.
            AppPreferences.getInstance().putString(
                "key_xingtuiguan_snack_bar_data",
                JsonUtils.getGson().toJson(data)
            )
            AppPreferences.getInstance().putBoolean(
                "key_xingtuiguan_snack_bar_kara_abort",
                data.showKaraAbortSnackBar
            )
            PatchProxy.onMethodExit(MusicHomeViewModel::class.java, "9")
        }

        private fun onMusicTabsResponse(viewModel: MusicHomeViewModel, response: MusicTabResponse) {
            if(PatchProxy.applyVoidTwoRefsWithListener(viewModel, response, null,
                    MusicHomeViewModel::class.java, "10")) {
                return
            }
            // Fresh tabs are shown only when nothing is on screen yet. If the cache already filled
            // tabsLiveData, this response only refreshes the disk cache and appears at the next
            // loadMusicTabs.
            if (viewModel.tabsLiveData.value == null) {
                viewModel.tabsLiveData.value = Pair(response.tabs, response.defaultCid)
            }
            // Updated on every successful response, even when the tabs themselves are not
            // republished.
            viewModel.qingMusicId = response.qingMusicId ?: ""
            SingTabBannerCacheUtil.setMusicTabCache(JsonUtils.toJson(response))
            PatchProxy.onMethodExit(MusicHomeViewModel::class.java, "10")
        }

        private fun onMusicTabsError(viewModel: MusicHomeViewModel, throwable: Throwable) {
            if(PatchProxy.applyVoidTwoRefsWithListener(viewModel, throwable, null,
                    MusicHomeViewModel::class.java, "11")) {
                return
            }
            // Tabs from the cache or an earlier success are kept, and the built-in list is
            // skipped.
            if (viewModel.tabsLiveData.value != null) {
                PatchProxy.onMethodExit(MusicHomeViewModel::class.java, "11")
                return
            }
            // Nothing loaded yet: fall back to the built-in tabs
            viewModel.tabsLiveData.setValue(
                Pair(
                    arrayListOf(
                        MusicTabResponse.Tab().apply {
                            // The first tab's label comes from CalsaVoName at run time, while the
                            // other two use fixed Chinese labels.
                            name = CalsaVoName.INSTANCE.getChName()
                            cid = TAB_LOCAL_CID
                        },
                        MusicTabResponse.Tab().apply {
                            name = "推荐"
                            cid = TAB_RECOMMEND_CID
                        },
                        MusicTabResponse.Tab().apply {
                            name = "热歌"
                            cid = TAB_HOT_CID
                        }
                    ), TAB_RECOMMEND_CID
                )
            )
            PatchProxy.onMethodExit(MusicHomeViewModel::class.java, "11")
        }

        private fun onBannerError(throwable: Throwable) {}

        private fun onCarouselSuggestError(throwable: Throwable) {}

        private fun onSnackBarError(throwable: Throwable) {}

        private fun onKaraAbortReported(none: NONE) {}

        private fun onKaraAbortError(throwable: Throwable) {}
    }
}
