/*
 * Shows a bottom dialog listing the users who applied to sing a chorus, where the host can open a
 * user's card or approve one applicant. The companion `show` puts a pick id and the applicant list
 * into the arguments. `onCreateView` passes those arguments to the apply ViewModel before
 * inflating, and `onViewCreated` fills the list, watches the sing status and wires the row
 * callbacks. Each ViewModel is resolved lazily: the room player's shared instance comes first, and
 * a fragment-scoped or owner-scoped instance is the fallback. The dialog closes itself when the
 * list arrives empty, when singing reaches FINISHED, or when an approval callback reports it can
 * be dismissed.
 */
package com.kwai.hisense.live.module.room.playmode.chorus.ui

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.live.component.room.IxreNixManager
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusApplyViewModel
import com.kwai.hisense.live.module.room.playmode.chorus.viewmodel.ChorusMainViewModel
import com.kwai.hisense.live.module.room.usercard.ui.RoomUserCardFragment
import com.kwai.hisense.live.proto.common.SingStatus
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import com.kwai.sun.hisense.R
import display.ScreenUtils
import app.live.krn.IxreNixViewModel
import app.liveroom.ext.LiveRoomOwnerHelper
import java.io.Serializable

/**
 * Each method first calls PatchProxy. When the boolean form returns true, the method returns at
 * once. When the value form returns anything other than `PatchProxyResult::class.java`, that value
 * is cast and returned instead of running the body.
 */
class KtvChorusTwinApplyFragment : BaseDialogFragment() {


    /**
     * `requireView()` throws unless a view exists, so the first read must come after
     * `onCreateView`; `initView` is the earliest reader.
     */
    private val listLazy: Lazy<RecyclerView> = lazy {
        requireView().findViewById<RecyclerView>(R.id.recyclerview_chorus_twin_apply_list)
    }
    private val titleLazy: Lazy<TextView> = lazy {
        requireView().findViewById<TextView>(R.id.text_chorus_twin_apply_list_title)
    }

    /**
     * The adapter is attached to the list in `initView`, and `onOperatorClick` removes an approved
     * user from it.
     */
    private val userAdapter: ChorusTwinApplyUserAdapter = ChorusTwinApplyUserAdapter()

    // 优先取房间内共享的 ViewModel，没有时按 Fragment 创建
    private val twinApplyViewModelLazy: Lazy<ChorusApplyViewModel> = lazy {
        val roomViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(ChorusApplyViewModel::class.java)
        if (roomViewModel != null) {
            roomViewModel as ChorusApplyViewModel
        } else {
            // Scoping this fallback to the fragment means its state lives only as long as this
            // dialog. The cast above assumes `findViewModel` returns an instance of the requested
            // class.
            ViewModelProvider(this).get(ChorusApplyViewModel::class.java)
        }
    }

    // 优先取房间内共享的 ViewModel，没有时按宿主（默认 Activity）创建
    private val chorusViewModelLazy: Lazy<ChorusMainViewModel> = lazy {
        val roomViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(ChorusMainViewModel::class.java)
        if (roomViewModel != null) {
            roomViewModel as ChorusMainViewModel
        } else {
            // The live-room fragment found from this dialog is the owner when it exists; otherwise
            // the activity is. `reportOwnerFallback` receives whichever owner was chosen.
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(ChorusMainViewModel::class.java)
        }
    }

    private val roomViewModelLazy: Lazy<IxreNixViewModel> = lazy {
        val roomViewModel = IxreNixManager.getInstance().player
            ?.findViewModel(IxreNixViewModel::class.java)
        if (roomViewModel != null) {
            roomViewModel as IxreNixViewModel
        } else {
            val owner: ViewModelStoreOwner = LiveRoomOwnerHelper.resolveLiveRoomFragment(this) ?: requireActivity()
            LiveRoomOwnerHelper.reportOwnerFallback(this, owner)
            ViewModelProvider(owner).get(IxreNixViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, KtvChorusTwinApplyFragment::class.java, "6")) {
            return
        }
        super.onCreate(savedInstanceState)
        // Style 0 is `DialogFragment.STYLE_NORMAL`. `setStyle` has to run here, before the dialog
        // is built, for the theme to apply.
        setStyle(0, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val f = PatchProxy.applyThreeRefs(inflater, container, savedInstanceState, this, KtvChorusTwinApplyFragment::class.java, "8")
        if (f != PatchProxyResult::class.java) {
            return f as View?
        }
        // This runs before inflation on every view creation. When the ViewModel is the room's
        // shared instance, it is handed this dialog's arguments each time the dialog opens.
        getTwinApplyViewModel().initFromBundle(arguments)
        return inflater.inflate(R.layout.ktv_fragment_chorus_twin_apply, container, false)
    }

    override fun onStart() {
        if (PatchProxy.applyVoid(null, this, KtvChorusTwinApplyFragment::class.java, "7")) {
            return
        }
        super.onStart()
        // The null checks cover a fragment that has no dialog or window, in which case the layout
        // is left untouched.
        val window = dialog?.window

        if (dialog != null && window != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            // Caps the height at 60% of the screen's long side minus the status bar. For example,
            // (2400 − 100) × 0.6 = 1380 px. The height is the smaller of this cap and the 487dp
            // player height.
            val maxHeight: Int = ((ScreenUtils.getScreenLongSide() - ScreenUtils.getStatusBarHeight()) * 0.6f)
                    .toInt()
            // At density 3, 487dp becomes 1461 px, so with the 1380 px cap from the example above,
            // `minOf` picks 1380.
            val playerHeight = ScreenUtils.dpToPx(487.0f)
            val height = minOf(maxHeight, playerHeight)
            window.setLayout(width, height)
            // The transparent window background lets the layout's own background show, and bottom
            // gravity pins the sheet to the screen's lower edge.
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.applyVoidTwoRefs(view, savedInstanceState, this, KtvChorusTwinApplyFragment::class.java, "9")) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // `initView` runs first because it attaches the adapter and may dismiss at once; the
        // listener is set after the adapter is in place.
        initView()
        observeStatus()
        setupAdapterListener()
    }

    fun initView() {
        if (PatchProxy.applyVoid(null, this, KtvChorusTwinApplyFragment::class.java, "10")) {
            return
        }
        getListView().layoutManager = LinearLayoutManager(requireContext())
        getListView().adapter = userAdapter

        // 初次加载：从参数拿 applyList
        val list = arguments?.getSerializable(APPLY_LIST_ARG) as? List<IxreNixUser>
        if (!list.isNullOrEmpty()) {
            userAdapter.setData(list)
            // For example, with 3 applicants the title reads "申请合唱 3人".
            getTitleView().text = "申请合唱 ${list.size}人"
        } else {
            ToastUtil.showToast("无人申请")
            // `dismissAllowingStateLoss` closes the dialog without throwing if the state has
            // already been saved.
            dismissAllowingStateLoss()
        }
    }

    fun getTwinApplyViewModel(): ChorusApplyViewModel {
        val f = PatchProxy.apply(null, this, KtvChorusTwinApplyFragment::class.java, "3")
        if (f != PatchProxyResult::class.java) {
            return f as ChorusApplyViewModel
        }
        // The getters below read their lazy values only when no patch result is returned.
        return twinApplyViewModelLazy.value
    }

    fun getChorusViewModel(): ChorusMainViewModel {
        val f = PatchProxy.apply(null, this, KtvChorusTwinApplyFragment::class.java, "4")
        if (f != PatchProxyResult::class.java) {
            return f as ChorusMainViewModel
        }
        return chorusViewModelLazy.value
    }

    fun getTitleView(): TextView {
        val f = PatchProxy.apply(null, this, KtvChorusTwinApplyFragment::class.java, "2")
        if (f != PatchProxyResult::class.java) {
            return f as TextView
        }
        return titleLazy.value
    }

    fun getListView(): RecyclerView {
        val f = PatchProxy.apply(null, this, KtvChorusTwinApplyFragment::class.java, "1")
        if (f != PatchProxyResult::class.java) {
            return f as RecyclerView
        }
        return listLazy.value
    }

    /** 状态变化：演唱结束时自动关闭 */
    fun observeStatus() {
        if (PatchProxy.applyVoid(null, this, KtvChorusTwinApplyFragment::class.java, "11")) {
            return
        }
        // Tying the observation to `viewLifecycleOwner` ends it when the dialog's view is
        // destroyed, so a FINISHED status cannot reach a dismissed view.
        getChorusViewModel().singStatus.observeChanges(viewLifecycleOwner) {
            if (it == SingStatus.FINISHED) {
                dismissAllowingStateLoss()
            }
        }
    }

    /** 展示 dialog */
    fun showDialog(manager: FragmentManager) {
        if (PatchProxy.applyVoidOneRefs(manager, this, KtvChorusTwinApplyFragment::class.java, "13")) {
            return
        }
        // The fully qualified class name serves as the fragment tag.
        show(manager, KtvChorusTwinApplyFragment::class.java.name)
    }

    /** 适配器回调：点击条目与操作按钮 */
    fun setupAdapterListener() {
        if (PatchProxy.applyVoid(null, this, KtvChorusTwinApplyFragment::class.java, "12")) {
            return
        }
        userAdapter.setListener(object : ChorusTwinApplyUserAdapter.OnItemClickListener {
            override fun onItemClick(data: IxreNixUser, position: Int) {
                // Inside the object expression, `javaClass` is the anonymous listener's class, not
                // the fragment's.
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(data, position, this, javaClass, "1")) {
                    return
                }
                // The card is shown from the host activity, using the tapped row's `userId`.
                RoomUserCardFragment.show(
                    requireActivity(),
                    data.userId
                )
            }

            override fun onOperatorClick(data: IxreNixUser, position: Int) {
                if (PatchProxy.isSupport(javaClass) && PatchProxy.applyVoidTwoRefs(data, position, this, javaClass, "2")) {
                    return
                }
                // Only a `true` result acts: it shows a toast, drops the user from the adapter and
                // closes the whole dialog. A `false` result leaves the list and the dialog as they
                // are.
                getTwinApplyViewModel().applyToSing(data.userId) { dismissable ->
                    if (dismissable) {
                        ToastUtil.showToast("已同意")
                        userAdapter.removeUser(data)
                        dismissAllowingStateLoss()
                    }
                }
            }
        })
    }

    companion object Launcher {
        const val APPLY_LIST_ARG = "apply_list"

        const val PICK_ID_ARG = "pick_id"

        /**
         * `applyUsers` must be a `Serializable` list implementation, because the cast below throws
         * `ClassCastException` otherwise. `pickId` is stored under `PICK_ID_ARG`, next to the
         * list.
         */
        fun show(manager: FragmentManager, pickId: String, applyUsers: List<IxreNixUser>) {
            if (PatchProxy.applyVoidThreeRefs(manager, pickId, applyUsers, this, Launcher::class.java, "1")) {
                return
            }
            val args = Bundle()
            args.putSerializable(PICK_ID_ARG, pickId)
            args.putSerializable(APPLY_LIST_ARG, applyUsers as Serializable)
            val fragment = KtvChorusTwinApplyFragment()
            fragment.setArguments(args)
            fragment.showDialog(manager)
        }

    }
}
