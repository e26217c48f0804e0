/*
 * Lets the user switch between audio and video recording through a two-tab TabLayout, with audio
 * at position 0 and video at position 1. The host activity must implement OnCameraStateListener,
 * which gets the open and close camera calls. Selecting the video tab checks that the camera can
 * be used, asks for camera permission if needed, and loads split resources before it opens the
 * camera. Any refusal, cancel or failure on that path selects the audio tab again. The first tab
 * comes from intent extras or the saved camera preference, and a stored counter limits how often a
 * new-tag badge shows on the video tab.
 */
package com.kwai.sun.hisense.ui.record.media

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import camera.CameraModeHelper
import com.google.android.material.tabs.TabLayout
import com.zalmevik.framework.common.tools.barrage.WhaleSharePreference
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.common.ui.ui.record.view.RecordCategoryView
import app.fragments.PermissionRequester
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import com.kwai.sun.hisense.R
import config.MagicFaceConfig
import android.app.Dialog as AppDialog
import app.resource.split.SplitResourceLoader

class MediaTypeSelectorFragment : BaseFragment() {
    private lateinit var tabLayout: TabLayout
    private lateinit var audioTab: TabLayout.Tab
    private lateinit var videoTab: TabLayout.Tab
    /**
     * Kept so the new-tag badge on the video tab can be shown and hidden later.
     */
    private var videoTabView :RecordCategoryView? = null
    private lateinit var cameraStateListener: OnCameraStateListener
    /**
     * Created on first use in checkFaceDetectResource and reused for every later video selection
     * until the view is destroyed.
     */
    private var faceResourceManager: SplitResourceLoader? = null
    private var dialog: AppDialog? = null

    fun changeToAudioMode(){
        audioTab.select()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            cameraStateListener = context as OnCameraStateListener
        } catch (e: Exception) {
            // A host that does not implement the listener fails at attach time, and the message
            // names the host class and the required interface.
            throw ClassCastException(
                context.javaClass.name
                        + " 需要实现 " + OnCameraStateListener::class.java.name
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return LayoutInflater.from(context)
                .inflate(R.layout.fragment_media_type_selector, container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the resource loader held across tab switches.
        faceResourceManager?.destroy()
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tabLayout = view.findViewById(R.id.tab_layout)

        // The listener lambdas read this flag when they run, not when they are created. Early
        // selections therefore notify the listener without saving the camera choice.
        var tabInited = false

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as RecordCategoryView?)?.setTabSelected(true)
                // Position 1 is the video tab
                if (tab?.position == 1) {
                    // If the host says the camera cannot be used, the selection is undone at once
                    // by going back to audio.
                    if (cameraStateListener.canUseCamera()) {
                        if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                            // Cancelling or denying reverts to audio. A grant loads resources and
                            // then always saves the camera choice, whatever tabInited is.
                            PermissionRequester.showFragmentPermissionDialog(
                                arrayOf(Manifest.permission.CAMERA),
                                fragment = this@MediaTypeSelectorFragment,
                                onCancel = {
                                    audioTab.select()
                                },
                                onResult = { ok ->
                                    if (ok) {
                                        checkFaceDetectResource (
                                            cancelCallback = {
                                                audioTab.select()
                                            },
                                            successCallback = {
                                                openCamera(true)
                                            }
                                        )
                                    } else {
                                        audioTab.select()
                                    }
                                }
                            )
                        } else {
                            checkFaceDetectResource (
                                cancelCallback = {
                                    audioTab.select()
                                },

                                successCallback = {
                                    openCamera(tabInited)
                                }
                            )
                        }

                    } else {
                        audioTab.select()
                    }

                } else {
                    // Any tab other than video closes the camera. Adding the first tab to an empty
                    // TabLayout auto-selects it, so this runs for audio while tabInited is false
                    // and closes the camera without saving.
                    closeCamera(tabInited)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as RecordCategoryView?)?.setTabSelected(false)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })


        audioTab = tabLayout.newTab().setCustomView(buildTabView("音频"))
        tabLayout.addTab(audioTab)

        videoTabView = buildTabView("视频")
        videoTab = tabLayout.newTab().setCustomView(videoTabView)
        tabLayout.addTab(videoTab)

        // A mode of "audio" or "video" from the launching intent overrides the saved preference.
        val defaultModel = activity?.intent?.getStringExtra("extra_default_mode")
        if (!TextUtils.isEmpty(defaultModel)) {
            if (defaultModel == "audio") {
                audioTab.select()
                tabInited = true
            } else if (defaultModel == "video") {
                // When the default tab is "solitaire", audio is used even if video mode was
                // requested.
                if(activity?.intent?.getStringExtra("extra_default_tab") == "solitaire"){
                    audioTab.select()
                }else{
                    // No cancelCallback is passed, so a failed or cancelled load leaves the audio
                    // tab selected.
                    checkFaceDetectResource (
                            successCallback = {
                                videoTab.select()
                            }
                    )
                }
                tabInited = true
            }
        }
        if (!tabInited) {
            // Without a usable intent mode, the last saved camera choice decides the first tab.
            if (CameraSettingsManager.INSTANCE.isUseCamera()) {
                checkFaceDetectResource (
                        successCallback = {
                            videoTab.select()
                        }
                )
            } else {
                audioTab.select()
            }
            tabInited = true
        }
        // Show the new tag on the video tab at most three times
        if (MagicFaceConfig.isNewTagEnabled()) {
            val count = WhaleSharePreference.instance.getInt("NEW_MAGIC_FACE_TAG_HINT_COUNT", 0)
            // For example, a stored count of 0 shows the badge and stores 1. After three showings
            // the count reaches 3 and the badge stays hidden.
            if (!videoTab.isSelected && count < 3) {
                videoTabView?.setNewTagVisible(true)
                WhaleSharePreference.instance.putInt("NEW_MAGIC_FACE_TAG_HINT_COUNT", count + 1)
            }
        }
    }

    private fun buildTabView(title: String): RecordCategoryView {
        var tabView = RecordCategoryView(activity)
        tabView.setText(title)
        return tabView
    }

    private fun checkFaceDetectResource(cancelCallback:(() -> Unit)? =null,
                                        successCallback: () -> Unit) {
        if(faceResourceManager == null) {
            // The loader is built with two resource names under the "record_page" scope.
            faceResourceManager = SplitResourceLoader(requireActivity(), arrayListOf("edit_res", "beautify"), "record_page")
        }
        // The first callback runs on success. The second gets a failure message, which is shown as
        // a toast after cancelCallback runs. The third is a cancel, which only runs
        // cancelCallback.
        faceResourceManager?.load({
            successCallback()
        },{
            cancelCallback?.invoke()
            ToastUtil.showToast(it)
        }, {
            cancelCallback?.invoke()
        })
    }

    private fun openCamera(saveUseCamera: Boolean) {
        // Opening the camera with the badge visible hides it and sets the counter to 3, so it
        // never shows again.
        if (videoTabView?.isNewTagVisible()==true) {
            videoTabView?.setNewTagVisible(false)
            WhaleSharePreference.instance.putInt(
                "NEW_MAGIC_FACE_TAG_HINT_COUNT",
                3
            )
        }
        cameraStateListener.onOpenCamera()
        // The choice is saved in both CameraSettingsManager and CameraModeHelper only when the
        // caller asks for it.
        if(saveUseCamera){
            CameraSettingsManager.INSTANCE.saveUseCamera(true)
            CameraModeHelper.updateUseCamera(true)
        }
    }


    private fun closeCamera(saveUseCamera: Boolean) {
        cameraStateListener.onCloseCamera()
        // Mirrors openCamera: the listener is always told, but false is stored only when asked.
        if(saveUseCamera) {
            CameraSettingsManager.INSTANCE.saveUseCamera(false)
            CameraModeHelper.updateUseCamera(false)
        }
    }
}
