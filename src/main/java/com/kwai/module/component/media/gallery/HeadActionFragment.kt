/*
 * Runs the gallery's top bar: a folder toggle with a rotating arrow, a camera button, a close
 * button, and either a text submit button or a custom submit view taken from the config. Host
 * actions go to a Callback found at attach time, while submit goes to the separate SubmitCallback
 * passed to instance(). Views are bound in onViewCreated and set up in onActivityCreated, which
 * needs mConfig already set. Later selection changes arrive through onSelectChanged, which
 * refreshes button visibility and the submit label.
 */
package com.kwai.module.component.media.gallery

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.kwai.module.component.common.base.BaseFragment
import com.kwai.module.component.common.utils.AnimatorUtils
import com.kwai.module.component.media.gallery.cbs.ICustomSubmitView
import com.kwai.module.component.media.gallery.cbs.OnSelectStateChangedListener
import com.kwai.module.component.media.gallery.cbs.SubmitCallback
import com.kwai.module.component.media.gallery.config.PhotoPickConfig
import com.kwai.module.component.media.gallery.config.SelectType
import com.kwai.module.component.media.model.QAlbum
import com.kwai.module.component.media.model.QMedia
import java.util.concurrent.TimeUnit

class HeadActionFragment: BaseFragment(), OnSelectStateChangedListener {
    @BindView(R.id.arrow_down_btn)
    lateinit var mArrowDownBtn: ImageView

    @BindView(R.id.folder_name)
    lateinit var mFolderName :TextView

    @BindView(R.id.folder_action_layout)
    lateinit var mFolderLayout: View

    @BindView(R.id.camera_btn)
    lateinit var mCameraBtn: View

    @BindView(R.id.close_btn)
    lateinit var mCloseBtn: View

    @BindView(R.id.submit_btn)
    lateinit var mSubmitBtn: TextView


    @BindView(R.id.stub_custom_submit)
    lateinit var mStubCustomSubmit: ViewStub

    /**
     * Set only by instance(); a fragment built any other way throws
     * UninitializedPropertyAccessException when onActivityCreated reads it.
     */
    private lateinit var mConfig: PhotoPickConfig

    private var mFolderArrowDownAnim : Animator?= null
    private var mFolderArrowUpAnim : Animator?= null

    /**
     * Flips on every toggle even when the callback declines, while the arrow animates only when
     * the callback returns true.
     */
    private var mFolderFragmentShown = false
    private var mCameraBtnEnable = false
    /**
     * Cleared in onActivityCreated for single-pick or no-pick select types and for custom submit
     * views placed outside the tool bar; once false, onSelectChanged ignores every update.
     */
    private var mSubmitEnable = true

    private var mCbs : Callback ?= null
    private var mSubmitCbs: SubmitCallback?= null
    private var mCustomSubmitContainer: FrameLayout?= null
    private var mCustomSubmitView: ICustomSubmitView?= null


    companion object{
        /**
         * Stores the config and the optional submit callback directly on the new instance rather
         * than in fragment arguments.
         */
        fun instance(config: PhotoPickConfig, callback: SubmitCallback?=null):HeadActionFragment{
            val fragment = HeadActionFragment()
            fragment.setSubmitCallback(callback)
            fragment.mConfig = config
            return fragment
        }


    }


    private fun setSubmitCallback(callback: SubmitCallback?){
        mSubmitCbs = callback
    }



    override fun getLayoutID(): Int {
        return R.layout.frg_gallery_head_action
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity takes precedence over the parent fragment when both implement
        // Callback; if neither does, mCbs stays null and the folder and camera actions do nothing.
        when{
            context is Callback -> mCbs = context
            parentFragment is Callback -> mCbs = parentFragment as Callback
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        ButterKnife.bind(this, view)

        // Each button drops clicks that arrive within 500 ms of the last handled one, so a double
        // tap fires a single action.
        mFolderLayout.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            showORHideDirFragment()
        }

        mCameraBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            mCbs?.openCamera()
        }

        mSubmitBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            mSubmitCbs?.submit()
        }

        mCloseBtn.clicks().throttleFirst(500, TimeUnit.MILLISECONDS).subscribe {
            // Finishes the activity when there is no callback or the callback's close() returns
            // false.
            if(mCbs == null|| !mCbs!!.close()){
                activity?.finish()
            }
        }


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mCameraBtnEnable = mConfig.cameraEnable()
        val selectType = mConfig.getSelectType()
        if(selectType == SelectType.SELECT_SINGLE_IMAGE||
            selectType == SelectType.SELECT_SINGLE_VIDEO||
            selectType == SelectType.SELECT_NONE){
            mSubmitEnable = false
        }
        val customSubmitView = mConfig.getCustomSubmitView()
        if(customSubmitView!= null && customSubmitView.getPosition()!= ICustomSubmitView.PositionType.TOOL_BAR){
            mSubmitEnable = false
        }

        if(mSubmitEnable) {
            // The custom view replaces the text button only in the TOOL_BAR position; it is
            // detached from any earlier parent first, because Android refuses to add a view that
            // already has a parent.
            if(customSubmitView!= null && customSubmitView.getPosition() == ICustomSubmitView.PositionType.TOOL_BAR){
                mCustomSubmitView = customSubmitView
                mSubmitBtn.visibility = View.GONE
                mCustomSubmitContainer = mStubCustomSubmit.inflate() as FrameLayout
                val customView = mCustomSubmitView!!.getCustomView(mCustomSubmitContainer!!)
                (customView.parent as ViewGroup?)?.removeView(customView)
                mCustomSubmitContainer!!.addView(customView)
            }
            // When the camera button is enabled it takes the shared slot, so both submit views are
            // hidden.
            if (mCameraBtnEnable) {
                mCameraBtn.visibility = View.VISIBLE
                mCustomSubmitContainer?.visibility = View.GONE
                mSubmitBtn.visibility = View.GONE
            }

            // Only the plain text button is tinted: enabled text uses the theme color, disabled
            // text a fixed color; context!! throws if the fragment is detached.
            val themeColor = mConfig.getThemeColor(context!!)
            themeColor?.let {
                val colorStateList = createEnableColorStateList(themeColor.color, Color.parseColor("#88666666"))
                mSubmitBtn.setTextColor(colorStateList)
            }
        }

        // Sets the initial label, for example 0 selected out of 10 when there is no callback,
        // which also leaves the button disabled.
        if(mSubmitEnable) {
            updateBtnVisible(mCameraBtnEnable)
            updateSubmitText(0, mCbs?.getMaxSelectCount()?: 10)
        }


    }

    private fun createEnableColorStateList(enableColor: Int, disableColor: Int): ColorStateList {
        // ColorStateList uses the first matching state set, so the negated enabled attribute
        // covers disabled views and the second entry covers enabled ones.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(disableColor, enableColor)
        return ColorStateList(states, colors)
    }


    /**
     * Camera and submit share one slot: with the camera enabled only it shows; otherwise the
     * custom container shows if it was inflated, else the text button.
     */
    private fun updateBtnVisible(cameraEnable: Boolean){
        if(cameraEnable){
            mCameraBtn.visibility = View.VISIBLE
            mCustomSubmitContainer?.visibility = View.GONE
            mSubmitBtn.visibility = View.GONE

        }else{
            mCameraBtn.visibility = View.GONE
            if(mCustomSubmitContainer != null){
                mCustomSubmitContainer!!.visibility = View.VISIBLE
                mSubmitBtn.visibility = View.GONE
            }else {
                mSubmitBtn.visibility = View.VISIBLE
            }
        }
    }


    private fun showORHideDirFragment() {
        if (!mFolderFragmentShown) {
            showDirFragment()
        } else {
            hideDirFragment()
        }
    }

    /**
     * Public so the host can close the folder list; onAlbumDirChanged also uses it.
     */
    fun hideDirFragment(){
        mFolderFragmentShown = false
        if(mCbs?.hideDirFragment() == true){
            startUpArrow()
        }
    }

    private fun showDirFragment() {
        mFolderFragmentShown = true
        if (mCbs?.showDirFragment()==true) {
            startDownArrow()
        }
    }

    /**
     * Existing animators are cancelled first so only one drives the rotation. Starting from 0, a
     * show then hide goes 0 → 180 → 360, and the next show turns from 360 back to 180.
     */
    private fun startDownArrow(){
        cancelAnim()
        mFolderArrowDownAnim = AnimatorUtils.createRotateAnim(mArrowDownBtn, 300, mArrowDownBtn.rotation, 180F)
        mFolderArrowDownAnim!!.interpolator = AccelerateDecelerateInterpolator()
        mFolderArrowDownAnim!!.start()
    }

    private fun startUpArrow(){
        cancelAnim()
        mFolderArrowUpAnim = AnimatorUtils.createRotateAnim(mArrowDownBtn, 300, mArrowDownBtn.rotation, 360F)
        mFolderArrowUpAnim!!.interpolator = AccelerateDecelerateInterpolator()
        mFolderArrowUpAnim!!.start()
    }

    private fun cancelAnim(){
        mFolderArrowDownAnim?.cancel()
        mFolderArrowDownAnim = null
        mFolderArrowUpAnim?.cancel()
        mFolderArrowUpAnim = null
    }





    override fun onSelectChanged(selectedList: List<QMedia>, limitCount: Int) {
        if(!mSubmitEnable){
            return
        }
        val selectCount = selectedList.size
        updateBtnVisible(mCameraBtnEnable)
        // A custom submit view receives the selection itself, and the text label is left
        // unchanged.
        if(mCustomSubmitView != null){
            mCustomSubmitView!!.onSelectChanged(selectedList, limitCount)
        }else{
            updateSubmitText(selectCount, limitCount)
        }

    }


    private fun updateSubmitText(selectedNum: Int, maxNum: Int){
        // A hidden button keeps its old text and enabled state; for example, 3 of 9 enables a
        // visible button and 0 of 9 disables it.
        if(mSubmitBtn.visibility == View.VISIBLE) {
            val startString = resources.getString(R.string.format_submit_btn, selectedNum, maxNum)
            mSubmitBtn.text = startString
            mSubmitBtn.isEnabled = selectedNum>0
        }
    }



    fun onAlbumDirChanged(album: QAlbum){
        mFolderName.text = album.name
        // Choosing an album while the folder list is open closes the list and turns the arrow
        // back.
        if(mFolderFragmentShown){
            // 处理已经打开的文件夹列表
            hideDirFragment()
        }
    }


    interface Callback{
        fun showDirFragment() : Boolean
        fun hideDirFragment() : Boolean
        fun openCamera()
        fun getMaxSelectCount():Int
        /**@return 若自己处理则返回true*/
        fun close(): Boolean
    }

}
