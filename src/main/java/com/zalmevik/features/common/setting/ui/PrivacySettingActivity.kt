/*
 * Shows and edits the signed-in user's privacy settings. Each server-backed switch maps to one
 * field of a PrivacyConfig fetched from the passport API. onCreate wires every listener through
 * initViews, then getPrivacyConfig loads the config. Until the config arrives, every server-backed
 * handler snaps its switch back off and sends nothing. A change goes through setPrivacySetting,
 * which posts a one-key map to updatePrivacy; on success it writes the new value into
 * currentPrivacyConfig and redraws all switches with updateToggleStatus, and on failure it flips
 * the switch back. The clipboard switch is stored only on the device, the message-receiver choice
 * goes through a bottom sheet, and an intent extra can shake one row once.
 */
package com.zalmevik.features.common.setting.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.account2.ApiManager
import app.account2.UserPermissionStore
import app.analytics.KanasReporter
import app.bridge6.AppFeatureApi
import app.bridge6.UserProfileProvider
import app.network3.ErrorManager
import analytics.tracker.RetrofitClientManager
import app.fragments.PermissionRequester
import app.prefs2.AppPreferences
import service.ServiceLocator
import app.util6.ClickThrottle
import app.ui.util.dpToPxRoundedInt
import com.didi.drouter.annotation.Router
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gyf.immersionbar.ImmersionBar
import com.zalmevik.features.common.setting.model.PrivacyConfig
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar
import com.kwai.sun.hisense.ui.view.ToggleButton
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.zalmevik.framework.dataclick.util.okhttp.ApiError
import com.zalmevik.framework.page.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.R
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * CheckResult is suppressed because the Disposables returned by subscribe are dropped here. Each
 * subscription is instead ended by bindUntilEvent(ActivityEvent.DESTROY), so no callback touches
 * views after the activity is destroyed.
 */
@SuppressLint("CheckResult")
@Router(path = "/setting/privacy_setting", scheme = "hisense", host = "common")
class PrivacySettingActivity : BaseActivity() {

    /**
     * Every view below is looked up lazily on first access, so none may be read before
     * setContentView runs in onCreate. A lookup before that point would search an empty window.
     */
    private val toolBar: CustomToolBar by lazy { findViewById(R.id.tool_bar) }
    private val constraintPrivacySettingUserInfo: ConstraintLayout by lazy { findViewById(R.id.constraint_privacy_setting_user_info) }
    private val constraintPrivacySettingDownloadInfo: ConstraintLayout by lazy { findViewById(R.id.constraint_privacy_setting_download_info) }
    private val tbSettingPersonalizeSwitch: ToggleButton by lazy { findViewById(R.id.tb_setting_personalize_switch) }
    private val constraintPrivacySettingPalSetting: ConstraintLayout by lazy { findViewById(R.id.constraint_privacy_setting_pal_setting) }
    private val constraintPrivacySettingSenSetting: ConstraintLayout by lazy { findViewById(R.id.constraint_privacy_setting_sen_setting) }

    private val tvPrivacySettingPrivacyUserTitle: TextView by lazy { findViewById(R.id.tv_privacy_setting_privacy_user_title) }

    private val tbPrivacySettingPrivacyUserSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_privacy_user_switch) }//隐私用户

    private val tbPrivacySettingDuetInviteSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_duet_invite_switch) }//对唱邀请

    private val tbPrivacySettingKtvInviteSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_ktv_invite_switch) }//房间邀请

    private val tvPrivacySettingOnlineStatusTitle: TextView by lazy { findViewById(R.id.tv_privacy_setting_online_status_title) }

    private val tbPrivacySettingOnlineStatusSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_online_status_switch) }

    private val tvPrivacySettingRoomStatusTitle: TextView by lazy { findViewById(R.id.tv_privacy_setting_room_status_title) }
    private val tbPrivacySettingRoomStatusSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_room_status_switch) }

    private val constraintPrivacySettingRoomLabel: View by lazy { findViewById(R.id.constraint_privacy_setting_room_label) }
    private val tbPrivacySettingRoomLabelSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_room_label_switch) }

    private val tvPrivacySettingLocationStatusTitle: TextView by lazy { findViewById(R.id.tv_privacy_setting_location_status_title) }

    private val tbPrivacySettingLocationStatusSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_location_status_switch) }

    private val tvPrivacySettingPhoneStatusTitle: TextView by lazy { findViewById(R.id.tv_privacy_setting_phone_status_title) }

    private val tbPrivacySettingPhoneStatusSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_phone_status_switch) }

    private val tvPrivacySettingKwaiStatusTitle: TextView by lazy { findViewById(R.id.tv_privacy_setting_kwai_status_title) }

    private val tbPrivacySettingKwaiStatusSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_kwai_status_switch) }
    /**
     * This switch is on when downloading works is allowed: it sends and reads
     * disableDownloadAllWorks with the opposite value.
     */
    private val tvPrivacySettingDownload: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_download_switch) }

    private val tbPrivacySettingPoiRecommend: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_poi_recommend) }
    private val tbPrivacySettingClipboardSwitch: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_clipboard_switch) }
    private val tbPrivacySettingPalPaperDisableLocalPush: ToggleButton by lazy { findViewById(R.id.tb_privacy_setting_pal_paper_disable_local_push) }

    private val constraintPrivacySettingImReceiver: ConstraintLayout by lazy { findViewById(R.id.constraint_privacy_setting_im_receiver) }
    private val textPrivacySettingImReceiver: TextView by lazy { findViewById(R.id.text_privacy_setting_im_receiver) }

    private val layoutRoomState: View by lazy { findViewById(R.id.layout_room_state) }
    private val layoutKtvInvite: View by lazy { findViewById(R.id.cl_privacy_setting_ktv_invite_title) }

    /**
     * This holds the last server config. It is null until getPrivacyConfig succeeds, and every
     * server-backed handler checks it first. After each successful update one field of it is
     * overwritten, so updateToggleStatus can redraw from it without fetching again.
     */
    private var currentPrivacyConfig: PrivacyConfig? = null

    private var repeatTime = 2

    /**
     * This fetches the config once per onCreate, on the IO scheduler, and handles the result on
     * the main thread.
     */
    private fun getPrivacyConfig() {
        ApiManager.getInstance().passportApi.getPrivacyConfig()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The switches are drawn only after the config is stored, because
                // updateToggleStatus returns at once while it is null.
                currentPrivacyConfig = it
                updateToggleStatus()
            }, {
                ErrorManager.handleError(it)
                // The screen closes on a failed load, because without a config none of the
                // server-backed switches can change.
                finish()
            })
    }

    private fun initViews() {
        toolBar.setNavLeftClickListener { finish() }
        toolBar.setMidTitle("\u9690\u79c1\u8bbe\u7f6e")
        // The room label row is always hidden and the room state row always shown. The room label
        // switch keeps its listener wired even though its row is not visible.
        constraintPrivacySettingRoomLabel.isGone = true
        layoutRoomState.isVisible = true
        // The room-invite row appears only when the profile provider's config returns true for
        // "enableDropCardExperiment", which defaults to false. animateItemIfNeed can also shake
        // this row.
        if (ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableDropCardExperiment", false)) {
            layoutKtvInvite.isVisible = true
        } else {
            layoutKtvInvite.isGone = true
        }
        constraintPrivacySettingUserInfo.setOnClickListener {
            // Clicks that come too soon after a previous one, as judged by ClickThrottle, are
            // dropped, so repeated taps don't open the screen twice.
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }

            ServiceLocator.build("hisense://common/setting/privacy_permission")
                .start(this)
        }
        constraintPrivacySettingDownloadInfo.setOnClickListener {
            // This row uses the medium throttle interval rather than the short one used by the
            // other rows.
            if (ClickThrottle.isMediumInterval()) {
                return@setOnClickListener
            }
            // This opens the in-app web view on the page chosen by URL_USER_INFO_DOWNLOAD in the
            // companion object, with a fixed title passed as an extra.
            ServiceLocator.build("hisense://common/webview")
                .putExtra("web_view_url", URL_USER_INFO_DOWNLOAD)
                .putExtra("web_view_title", "\u4e2a\u4eba\u4fe1\u606f\u4e0b\u8f7d")
                .start(this)
        }
        constraintPrivacySettingPalSetting.setOnClickListener {
            if (ClickThrottle.isShortInterval()) {
                return@setOnClickListener
            }
            startActivity(Intent(this, PrivacyPalSettingActivity::class.java))
        }
        constraintPrivacySettingSenSetting.clickWithTrigger {
            startActivity(Intent(this, PrivateSenSettingActivity::class.java))
        }
        // The personalization switch reacts to plain clicks rather than toggle changes. Switch on
        // means personalization is enabled, so the server field disablePersonalization always
        // holds the opposite of the switch.
        tbSettingPersonalizeSwitch.setOnClickListener {
            if (currentPrivacyConfig == null) {
                // With no config loaded, the click is undone by forcing the switch off, and
                // nothing is sent.
                tbSettingPersonalizeSwitch.setToggleOff()
                return@setOnClickListener
            }
            // If the switch reads on at click time, a confirmation dialog is shown. Only its
            // neutral button sends false; the positive button just dismisses the dialog. Any other
            // state sends true straight away.
            if (tbSettingPersonalizeSwitch.isToggleOn()) {
                AlertDialog.Builder(this)
                    .setTitle("\u4e2a\u6027\u5316\u63a8\u8350")
                    .setMessage("\u5173\u95ed\u540e\u5c06\u65e0\u6cd5\u6536\u5230\u56de\u68ee\u4e3a\u60a8\u4e2a\u6027\u5316\u63a8\u8350\u7684\u97f3\u4e50\u89c6\u9891\u548c\u6b4c\u66f2\u3002\u5982\u679c\u5e0c\u671b\u83b7\u5f97\u66f4\u7b26\u5408\u60a8\u559c\u597d\u7684\u5185\u5bb9\u63a8\u8350\uff0c\u5efa\u8bae\u5f00\u542f")
                    .setPositiveButton("\u53d6\u6d88") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setNeutralButton("\u5173\u95ed") { dialog, _ ->
                        dialog.dismiss()
                        setPrivacySetting(tbSettingPersonalizeSwitch, false)
                    }
                    .show()
            } else {
                setPrivacySetting(tbSettingPersonalizeSwitch, true)
            }
        }

        // Each server-backed switch follows the same pattern: it reverts to off while the config
        // is null; otherwise it passes the new state isOn to setPrivacySetting, which reverts the
        // switch if the request fails.
        tvPrivacySettingDownload.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tvPrivacySettingDownload.setToggleOff()
                return@setOnToggleChanged
            }
            setPrivacySetting(tvPrivacySettingDownload, isOn)
        }

        tbPrivacySettingPrivacyUserSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingPrivacyUserSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            // The analytics event is sent before the request, so it is recorded whether or not the
            // server accepts the change.
            reportClickEvent("user", isOn)
            setPrivacySetting(tbPrivacySettingPrivacyUserSwitch, isOn)
        }

        // This switch is on when duet invites are allowed; setPrivacySetting sends
        // disableDuetInvite as !isOn.
        tbPrivacySettingDuetInviteSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingDuetInviteSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            setPrivacySetting(tbPrivacySettingDuetInviteSwitch, isOn)
        }

        // This switch is on when room invites are allowed; the row holding it is shown only under
        // the config flag checked in initViews.
        tbPrivacySettingKtvInviteSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingKtvInviteSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            setPrivacySetting(tbPrivacySettingKtvInviteSwitch, isOn)
        }

        tbPrivacySettingOnlineStatusSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingOnlineStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            reportClickEvent("online", isOn)
            setPrivacySetting(tbPrivacySettingOnlineStatusSwitch, isOn)
        }

        tbPrivacySettingRoomStatusSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingRoomStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            reportClickEvent("room_status", isOn)
            setPrivacySetting(tbPrivacySettingRoomStatusSwitch, isOn)
        }

        tbPrivacySettingRoomLabelSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingRoomLabelSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            reportClickEvent("room_tag", isOn)
            setPrivacySetting(tbPrivacySettingRoomLabelSwitch, isOn)
        }

        tbPrivacySettingLocationStatusSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingLocationStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            // The analytics event is reported before the permission outcome is known, so a change
            // that is later reverted is still counted.
            reportClickEvent("location", isOn)
            // Location permission is needed before the setting can change; otherwise the toggle is reverted
            PermissionRequester.showPermissionDialog(
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                this,
                onCancel = {
                    ToastUtil.showToast("\u6388\u4e88\u4f4d\u7f6e\u6743\u9650\u624d\u80fd\u8bbe\u7f6e\u54e6")
                    if (isOn) {
                        // This puts the switch back where it was before the change. For example,
                        // isOn true means the switch returns to off.
                        tbPrivacySettingLocationStatusSwitch.setToggleOff()
                    } else {
                        tbPrivacySettingLocationStatusSwitch.setToggleOn()
                    }
                },
                onResult = { granted ->
                    if (granted) {
                        // Only a granted permission reaches the server. The success path in
                        // setPrivacySetting checks the permission again before it stores
                        // hiddenPos.
                        setPrivacySetting(tbPrivacySettingLocationStatusSwitch, isOn)
                    } else if (isOn) {
                        tbPrivacySettingLocationStatusSwitch.setToggleOff()
                    } else {
                        tbPrivacySettingLocationStatusSwitch.setToggleOn()
                    }
                }
            )
        }

        // Before the setting is sent, a phone code request to "imv.api" must succeed; its outcome
        // decides whether the change goes through.
        tbPrivacySettingPhoneStatusSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingPhoneStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            reportClickEvent("not_reco_adress_friend", isOn)
            // The progress dialog is shown before the request starts; doOnTerminate closes it on
            // both success and error.
            showProgressDialog(false)
            ApiManager.getInstance().passportApi.requestPhoneCode("imv.api")
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate { dismissProgressDialog() }
                .subscribe({
                    setPrivacySetting(tbPrivacySettingPhoneStatusSwitch, isOn)
                }, {
                    // On any error the switch first goes back to its previous state, before the
                    // error is classified.
                    if (isOn) {
                        tbPrivacySettingPhoneStatusSwitch.setToggleOff()
                    } else {
                        tbPrivacySettingPhoneStatusSwitch.setToggleOn()
                    }
                    if (it is ApiError) {
                        // A bound phone number is required for this setting
                        if (it.errorCode == 100110035) {
                            ToastUtil.showToast("\u7ed1\u5b9a\u624b\u673a\u53f7\u624d\u80fd\u8bbe\u7f6e\u54e6")
                            // For this error code the switch is forced off whatever the revert
                            // above chose, and then the bind-phone flow starts.
                            tbPrivacySettingPhoneStatusSwitch.setToggleOff()
                            ServiceLocator.getService(AppFeatureApi::class.java).startBindPhone(this)
                        } else {
                            ErrorManager.handleError(it)
                        }
                    } else {
                        ErrorManager.handleError(it)
                    }
                })
        }

        // The switch state is sent as disableKsReco unchanged, so on means the field is true.
        tbPrivacySettingKwaiStatusSwitch.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingKwaiStatusSwitch.setToggleOff()
                return@setOnToggleChanged
            }
            reportClickEvent("not_reco_kuaishou_friend", isOn)
            setPrivacySetting(tbPrivacySettingKwaiStatusSwitch, isOn)
        }

        // This switch sends hidePoiReco unchanged and reports no analytics event.
        tbPrivacySettingPoiRecommend.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingPoiRecommend.setToggleOff()
                return@setOnToggleChanged
            }
            setPrivacySetting(tbPrivacySettingPoiRecommend, isOn)
        }

        // The clipboard switch is stored only in UserPermissionStore. It needs no config and makes
        // no server call, so it works even before the config loads.
        tbPrivacySettingClipboardSwitch.setOnToggleChanged { isOn ->
            UserPermissionStore.getInstance().setClipboardReadAllowed(isOn)
        }

        // The initial state is read after the listener is attached. If drawing that state fires
        // the listener, it only writes back the value just read.
        if (UserPermissionStore.getInstance().isClipboardReadAllowed()) {
            tbPrivacySettingClipboardSwitch.setToggleOn()
        } else {
            tbPrivacySettingClipboardSwitch.setToggleOff()
        }

        // This switch sends disableBannerPush unchanged, so on means the push is disabled.
        tbPrivacySettingPalPaperDisableLocalPush.setOnToggleChanged { isOn ->
            if (currentPrivacyConfig == null) {
                tbPrivacySettingPalPaperDisableLocalPush.setToggleOff()
                return@setOnToggleChanged
            }
            setPrivacySetting(tbPrivacySettingPalPaperDisableLocalPush, isOn)
        }

        constraintPrivacySettingImReceiver.setOnClickListener {
            // The dialog opens only when a config is loaded and the throttle allows the click. The
            // ?: 0 only satisfies the nullable type, since the config was just checked.
            if (currentPrivacyConfig != null && !ClickThrottle.isShortInterval()) {
                showMoreOptionDialog(currentPrivacyConfig?.imRecvLimit ?: 0)
            }
        }
    }

    /**
     * initViews runs before getPrivacyConfig, so all listeners exist before the first
     * updateToggleStatus, and every switch is guarded while the config is still null.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_privacy_setting)
        // The layout must be set before this line, because toolBar is a lazy view lookup that
        // ImmersionBar uses as its title bar.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).titleBar(toolBar).init()
        initViews()
        getPrivacyConfig()
    }

    /**
     * This sends one "SWITCH_BUTTON" event whose bundle carries the switch type and "on" or "off".
     * For example, ("online", true) yields type=online, status=on.
     */
    fun reportClickEvent(type: String, open: Boolean) {
        val bundle = Bundle().apply {
            putString("type",type)
            putString("status",if(open) "on" else "off")
        }
        KanasReporter.reportOperationTaskWithParams("SWITCH_BUTTON",bundle)
    }

    /**
     * isClick is the switch's new state. Four keys invert it (disablePersonalization,
     * disableDuetInvite, disableRoomInvite, disableDownloadAllWorks), and the rest send it as is.
     * For example, turning the duet switch off sends disableDuetInvite=true; on success the config
     * field becomes true, and updateToggleStatus draws the switch off again, which matches.
     */
    fun setPrivacySetting(toggleButton: ToggleButton, isClick: Boolean) {
        val params = mutableMapOf<String, Any>()
        when (toggleButton) {
            tbSettingPersonalizeSwitch -> {
                params.put("disablePersonalization", !isClick)
            }
            tbPrivacySettingPalPaperDisableLocalPush -> {
                params.put("disableBannerPush", isClick)
            }
            // The request key here is privacyUser, but the success path writes the local field
            // hiddenUser. Room status likewise sends hideRoomStatus and writes hiddenRoom.
            tbPrivacySettingPrivacyUserSwitch -> {
                params.put("privacyUser", isClick)
            }
            tbPrivacySettingDuetInviteSwitch -> {
                params.put("disableDuetInvite", !isClick)
            }
            tbPrivacySettingKtvInviteSwitch -> {
                params.put("disableRoomInvite", !isClick)
            }
            tbPrivacySettingOnlineStatusSwitch -> {
                params.put("hiddenOnline", isClick)
            }
            tbPrivacySettingRoomStatusSwitch -> {
                params.put("hideRoomStatus", isClick)
            }
            tbPrivacySettingLocationStatusSwitch -> {
                params.put("hiddenPos", isClick)
            }
            tvPrivacySettingDownload -> {
                params.put("disableDownloadAllWorks", !isClick)
            }
            tbPrivacySettingPhoneStatusSwitch -> {
                params.put("disableContactReco", isClick)
            }
            tbPrivacySettingKwaiStatusSwitch -> {
                params.put("disableKsReco", isClick)
            }
            tbPrivacySettingPoiRecommend -> {
                params.put("hidePoiReco", isClick)
            }
            tbPrivacySettingRoomLabelSwitch -> {
                params.put("hideRoomUserTag", isClick)
            }
        }
        val hMap: Map<String, Any> = params

        // Only the one changed key is sent; other settings are left out of the map.
        ApiManager.getInstance().passportApi.updatePrivacy(hMap)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The same inversions as the request are applied to the local config, so both
                // sides agree without a new fetch.
                when (toggleButton) {
                    tbSettingPersonalizeSwitch -> {
                        currentPrivacyConfig?.disablePersonalization = !isClick
                    }
                    tbPrivacySettingPalPaperDisableLocalPush -> {
                        currentPrivacyConfig?.disableBannerPush = isClick
                    }
                    tbPrivacySettingPrivacyUserSwitch -> {
                        currentPrivacyConfig?.hiddenUser = isClick
                    }
                    tbPrivacySettingDuetInviteSwitch -> {
                        currentPrivacyConfig?.disableDuetInvite = !isClick
                    }
                    tbPrivacySettingKtvInviteSwitch -> {
                        currentPrivacyConfig?.disableRoomInvite = !isClick
                    }
                    tbPrivacySettingOnlineStatusSwitch -> {
                        currentPrivacyConfig?.hiddenOnline = isClick
                    }
                    tbPrivacySettingRoomStatusSwitch -> {
                        currentPrivacyConfig?.hiddenRoom = isClick
                    }
                    tbPrivacySettingLocationStatusSwitch -> {
                        // hiddenPos is stored as true only if the location permission is still
                        // granted at the moment the response arrives.
                        currentPrivacyConfig?.hiddenPos = isClick && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    }
                    tbPrivacySettingPhoneStatusSwitch -> {
                        currentPrivacyConfig?.disableContactReco = isClick
                    }
                    tbPrivacySettingRoomLabelSwitch -> {
                        currentPrivacyConfig?.hideRoomUserTag = isClick
                    }
                    tbPrivacySettingKwaiStatusSwitch -> {
                        currentPrivacyConfig?.disableKsReco = isClick
                    }
                    tbPrivacySettingPoiRecommend -> {
                        currentPrivacyConfig?.hidePoiReco = isClick
                    }
                    tvPrivacySettingDownload -> {
                        currentPrivacyConfig?.disableDownloadAllWorks = !isClick
                        // The cached user profile's authorInfo gets the same value as the config,
                        // so the profile and the config agree.
                        val profile = ServiceLocator.getService(UserProfileProvider::class.java).getProfile()
                        profile?.authorInfo?.disableDownloadAllWorks = !isClick
                        ServiceLocator.getService(UserProfileProvider::class.java).setProfile(profile)
                    }
                }
                // Every switch is redrawn, not just the one changed, from the updated config.
                updateToggleStatus()
            }, {
                // On failure the switch goes back to the opposite of isClick, which was its state
                // before the change.
                if (isClick) {
                    toggleButton.setToggleOff()
                } else {
                    toggleButton.setToggleOn()
                }
                ErrorManager.handleError(it)
            })
    }

    /**
     * This is the fixed page name this activity gives the base class.
     */
    override fun getPageName(): String {
        return "PRIVATE_SETTING"
    }

    override fun onResume() {
        super.onResume()
        // hasAnimated makes the shake run at most once per activity instance, even though onResume
        // runs on every return to the screen.
        if (!hasAnimated) {
            hasAnimated = true
            // The 200 ms delay is posted on the room-invite row.
            layoutKtvInvite.postDelayed(Runnable { animateItemIfNeed() }, 200)
        }
    }

    private var hasAnimated = false
    /**
     * This does nothing without the ANIMATE_ITEM extra. KTV shakes the room-invite row, SEN shakes
     * the row that opens PrivateSenSettingActivity, and any other value does nothing.
     */
    private fun animateItemIfNeed() {
        val stringExtra = intent.getStringExtra(ANIMATE_ITEM) ?: return
        if (stringExtra == KTV) {
            startAnimation(layoutKtvInvite)
        } else if (stringExtra == SEN) {
            startAnimation(constraintPrivacySettingSenSetting)
        }
    }

    private fun startAnimation(view: View) {
        // The shake moves along 0 → -15dp → 0 → +15dp → 0. With duration 400 ms and repeatCount 1
        // it plays twice, for 800 ms in total, at constant speed.
        val animator = ObjectAnimator.ofFloat(view,"translationX",0f,-15.dpToPxRoundedInt().toFloat(),0f,15.dpToPxRoundedInt().toFloat(),0f)
        animator.interpolator=LinearInterpolator()
        animator.repeatCount=1
        animator.duration=400
        animator.start()
    }

    /**
     * This draws every server-backed switch from currentPrivacyConfig and returns at once while it
     * is null. Inverted fields draw off when true: disablePersonalization, disableDuetInvite,
     * disableRoomInvite and disableDownloadAllWorks. All other fields draw on when true.
     */
    private fun updateToggleStatus() {
        currentPrivacyConfig ?: return
        if (currentPrivacyConfig!!.disablePersonalization) {
            tbSettingPersonalizeSwitch.setToggleOff()
            // The personalization value is also copied to the local preference
            // KEY_DISABLE_PERSONALIZATION_LOCAL, so it can be read without the config.
            AppPreferences.getInstance().putBoolean("KEY_DISABLE_PERSONALIZATION_LOCAL", true)
        } else {
            tbSettingPersonalizeSwitch.setToggleOn()
            AppPreferences.getInstance().putBoolean("KEY_DISABLE_PERSONALIZATION_LOCAL", false)
        }

        if (currentPrivacyConfig!!.disableBannerPush) {
            tbPrivacySettingPalPaperDisableLocalPush.setToggleOn()
        } else {
            tbPrivacySettingPalPaperDisableLocalPush.setToggleOff()
        }
        if (currentPrivacyConfig!!.hiddenUser) {
            tbPrivacySettingPrivacyUserSwitch.setToggleOn()
        } else {
            tbPrivacySettingPrivacyUserSwitch.setToggleOff()
        }
        if (currentPrivacyConfig!!.disableDuetInvite) {
            tbPrivacySettingDuetInviteSwitch.setToggleOff()
        } else {
            tbPrivacySettingDuetInviteSwitch.setToggleOn()
        }
        if (currentPrivacyConfig!!.disableRoomInvite) {
            tbPrivacySettingKtvInviteSwitch.setToggleOff()
        } else {
            tbPrivacySettingKtvInviteSwitch.setToggleOn()
        }
        if (currentPrivacyConfig!!.hiddenOnline) {
            tbPrivacySettingOnlineStatusSwitch.setToggleOn()
        } else {
            tbPrivacySettingOnlineStatusSwitch.setToggleOff()
        }
        if (currentPrivacyConfig!!.hiddenRoom) {
            tbPrivacySettingRoomStatusSwitch.setToggleOn()
        } else {
            tbPrivacySettingRoomStatusSwitch.setToggleOff()
        }
        if (currentPrivacyConfig!!.disableDownloadAllWorks) {
            tvPrivacySettingDownload.setToggleOff()
        } else {
            tvPrivacySettingDownload.setToggleOn()
        }
        if (currentPrivacyConfig!!.hiddenPos) {
            tbPrivacySettingLocationStatusSwitch.setToggleOn()
        } else {
            tbPrivacySettingLocationStatusSwitch.setToggleOff()
        }
        if (currentPrivacyConfig!!.disableContactReco) {
            tbPrivacySettingPhoneStatusSwitch.setToggleOn()
        } else {
            tbPrivacySettingPhoneStatusSwitch.setToggleOff()
        }
        if (currentPrivacyConfig!!.disableKsReco) {
            tbPrivacySettingKwaiStatusSwitch.setToggleOn()
        } else {
            tbPrivacySettingKwaiStatusSwitch.setToggleOff()
        }
        if (currentPrivacyConfig!!.hidePoiReco) {
            tbPrivacySettingPoiRecommend.setToggleOn()
        } else {
            tbPrivacySettingPoiRecommend.setToggleOff()
        }

        if (currentPrivacyConfig!!.hideRoomUserTag) {
            tbPrivacySettingRoomLabelSwitch.setToggleOn()
        } else {
            tbPrivacySettingRoomLabelSwitch.setToggleOff()
        }

        // imRecvLimit 1 and 2 each have their own label. Every other value, including 0, shows the
        // third label.
        when (currentPrivacyConfig!!.imRecvLimit) {
            1 -> {
                textPrivacySettingImReceiver.text = "\u6211\u5173\u6ce8\u7684\u4eba"
            }
            2 -> {
                textPrivacySettingImReceiver.text = "\u4e92\u76f8\u5173\u6ce8\u7684\u4eba"
            }
            else -> {
                textPrivacySettingImReceiver.text = "\u6240\u6709\u4eba"
            }
        }
    }

    /**
     * This opens a bottom sheet of message-receiver options. Its check mark follows the same
     * mapping as updateToggleStatus: 1 marks the follow option, 2 the friend option, and anything
     * else the all option.
     */
    fun showMoreOptionDialog(currentImRecv: Int) {
        val view = View.inflate(this, R.layout.us_dialog_im_receive_option, null)
        val viewDialog = view.findViewById<View>(R.id.vw_dialog)
        viewDialog.setOutlineProvider(RoundRectOutline())
        viewDialog.setClipToOutline(true)
        val dialog = BottomSheetDialog(this, R.style.TranslucentBottomSheet)

        val imageSelected = when (currentImRecv) {
            1 -> {
                view.findViewById<View>(R.id.image_follow_selected)
            }
            2 -> {
                view.findViewById<View>(R.id.image_friend_selected)
            }
            else -> {
                view.findViewById<View>(R.id.image_all_selected)
            }
        }
        imageSelected.isVisible = true

        // The options map to 0 for all, 1 for follow and 2 for friend. The sheet is dismissed
        // before the request is sent.
        view.findViewById<TextView>(R.id.dialog_all).setOnClickListener {
            dialog.dismiss()
            setPrivacySetting(0)
        }
        view.findViewById<TextView>(R.id.dialog_follow).setOnClickListener {
            dialog.dismiss()
            setPrivacySetting(1)
        }
        view.findViewById<TextView>(R.id.dialog_friend).setOnClickListener {
            dialog.dismiss()
            setPrivacySetting(2)
        }
        // The close button only dismisses the sheet and changes nothing.
        view.findViewById<View>(R.id.dialog_close).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Picking the value already stored sends no request. If the config is null the request is
     * still sent, but on success nothing is stored locally or redrawn.
     */
    fun setPrivacySetting(newImRecv: Int) {
        if (currentPrivacyConfig != null && newImRecv == currentPrivacyConfig!!.imRecvLimit) {
            return
        }
        val parameter = mutableMapOf<String, Any>()
        parameter.put("imRecvLimit", newImRecv)
        val params: Map<String, Any> = parameter
        ApiManager.getInstance().passportApi.updatePrivacy(params)
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The label is redrawn only after the server accepts the change. On failure the
                // error is handled and the old label stays.
                currentPrivacyConfig?.let {
                    it.imRecvLimit = newImRecv
                    updateToggleStatus()
                }
            }, {
                ErrorManager.handleError(it)
            })
    }

    companion object {

        /**
         * ANIMATE_ITEM is the intent extra key read by animateItemIfNeed; KTV and SEN are the
         * values it accepts.
         */
        const val ANIMATE_ITEM = "animate_item"
        const val KTV = "ktv"
        const val SEN = "sen"
        /**
         * The page is chosen once, when the class is first used. A test page is used when the
         * client manager's debug mock is enabled, the release page otherwise. Both add the same
         * query options for the title bar and dark status-bar font.
         */
        val URL_USER_INFO_DOWNLOAD = if (RetrofitClientManager.getInstance().isDebugMockEnabled) {
            "https://test.h5.example/html/mulight-web/app/privacyShow/index.html?" + "__titlebar=1&__statusBarDarkFont=true"
        } else {
            "https://h5.example/html/mulight-web/app/privacyShow/index.html?" + "__titlebar=1" +
                    "&__statusBarDarkFont=true"
        }
    }
}
