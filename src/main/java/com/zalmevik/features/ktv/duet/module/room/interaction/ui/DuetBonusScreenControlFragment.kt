/*
 * Controls a prompt bar for lighting up a duet bonus: the view starts 406dp below its resting
 * place, slides in with a fade after a delay, and slides out again after 5 seconds, on the close
 * button, or when a bonus count arrives. Timing runs through one main-looper Handler with a show
 * and a hide Runnable; handleDuetInfo arms the show timer when the current singer is another user,
 * and onShowTimeout decides whether to show, skip, or set pendingReshow for a 2-second retry on
 * the next singer change. The hidden flag is never cleared in this class, so once the bar hides it
 * stays hidden for the life of the fragment.
 */
package com.zalmevik.features.ktv.duet.module.room.interaction.ui

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.util6.ClickThrottle
import duet.room.DuetRoomViewModel
import com.zalmevik.features.ktv.duet.component.manager.DuetRoomManager
import com.zalmevik.features.ktv.duet.data.model.DuetRoomInfo
import com.zalmevik.features.ktv.duet.module.room.sing.viewmodel.SingViewModel
import com.zalmevik.framework.common.tools.barrage.extension.clickWithTrigger
import com.zalmevik.framework.page.ui.base.fragment.BaseFragment
import display.ScreenUtils
import com.zalmevik.features.ktv.duet.module.room.main.viewmodel.DuetRoomMainViewModel
import duet.viewbinding.DuetUserBonusGuideBinding

/**
 * 加成灯控制Fragment
 * 组件职责：负责加成灯栏的显示/隐藏控制、自动消失定时和退场动画
 * 继承自BaseFragment，ViewModel均取自宿主Activity
 */
class DuetBonusScreenControlFragment : BaseFragment() {
    
    // ==================== ViewBinding ====================
    // 使用 ViewBinding 访问布局组件，提供类型安全的视图访问
    private lateinit var binding: DuetUserBonusGuideBinding
    
    // ==================== 状态管理 ====================
    // 是否已收到duet信息
    private var duetStarted: Boolean = false
    // 是否等待重新显示
    private var pendingReshow: Boolean = false 
    // View是否已被隐藏
    private var hidden: Boolean = false
    
    // ==================== ViewModel ====================
    // 加成灯ViewModel
    private val bonusViewModel by lazy { ViewModelProvider(requireActivity()).get(DuetRoomViewModel::class.java) }
    // 房间ViewModel
    private val roomViewModel by lazy { ViewModelProvider(requireActivity()).get(DuetRoomMainViewModel::class.java) }
    // 演唱ViewModel
    private val singViewModel by lazy { ViewModelProvider(requireActivity()).get(SingViewModel::class.java) }
    
    // ==================== Handler和定时器 ====================
    // 用于延迟显示和隐藏View
    private val handler = Handler(Looper.getMainLooper())
    // 记录创建时间
    private var startTime = System.currentTimeMillis()
    
    // ==================== Runnable任务 ====================
    // 显示加成灯条的Runnable
    private val showRunnable = Runnable { onShowTimeout() }
    // 隐藏加成灯条的Runnable
    private val hideRunnable = Runnable { onHideTimeout() }
    
    // ==================== Fragment生命周期 ====================
    
    /**
     * 创建Fragment视图
     * @param inflater LayoutInflater实例
     * @param container 父容器
     * @param savedInstanceState 保存的实例状态
     * @return 创建的View对象
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DuetUserBonusGuideBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    /**
     * Fragment视图销毁
     */
    override fun onDestroyView() {
        // Dropping pending Runnables keeps onShowTimeout and onHideTimeout from running against a
        // destroyed view.
        super.onDestroyView()
        // 清理Handler中的回调
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * View创建完成后的初始化
     * @param view 创建的View
     * @param savedInstanceState 保存的实例状态
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // 初始时将View移到屏幕下方，准备入场动画
        view.translationY = ScreenUtils.dpToPx(406f).toFloat()
        
        // 初始化点击事件
        initClickListeners()
        
        // 观察数据变化
        observeLiveData()
    }
    
    /**
     * 初始化点击事件
     */
    private fun initClickListeners() {
        // 点亮加成灯按钮点击事件
        binding.lightUpTips.setOnClickListener {
            // 防抖处理，防止快速连续点击
            if (ClickThrottle.isShortInterval()) return@setOnClickListener
            
            // 上报点击事件
            val bundle = Bundle()
            // startTime is taken when the fragment object is constructed, so this reports
            // milliseconds from construction to the tap, not from when the bar appeared.
            bundle.putLong("explosion_lamp_duration", System.currentTimeMillis() - startTime)
            bundle.putString("duet_id", DuetRoomManager.getInstance().getDuetId())
            KanasReporter.reportOperationTaskWithParams(
                "COMMENT_AREA_EXPLOSION_LAMP_BUTTON",
                bundle
            )
            
            // 执行点亮操作
            bonusViewModel.lightUpDuet()
        }
        
        // 关闭图标点击事件
        binding.lightUpTipsClose.clickWithTrigger {
            // hideView runs first, so after this tap the bar cannot come back, since showView
            // refuses once hidden is set.
            hideView() // 隐藏当前View
            bonusViewModel.loading.value = true
        }
    }
    
    /**
     * 隐藏View
     * 控制加成灯View的退场动画
     */
    private fun hideView() {
        // hidden is set and both timers are cancelled even when the view is already gone, so later
        // show or hide calls do nothing either way.
        if (hidden) return // 避免重复执行
        hidden = true
        
        // 移除相关回调
        handler.removeCallbacks(hideRunnable)
        handler.removeCallbacks(showRunnable)
        
        val currentView = view ?: return // 如果view为null，直接返回
        
        // 计算移动距离（将View移到屏幕下方）
        val distanceDp = 406f // 移动距离（dp）
        
        // 实现动画效果
        currentView.animate()
            .alpha(0f) // 渐变消失
            .translationY(ScreenUtils.dpToPx(distanceDp).toFloat()) // 向下移动
            .setDuration(280) // 动画时长
            .start()
    }
    
    /**
     * 显示View
     * 控制加成灯View的入场动画
     */
    private fun showView() {
        // The show event is reported before the view null check, so it is sent even if the view no
        // longer exists.
        if (hidden) return // 如果已隐藏，不显示
        
        // 上报显示事件
        val bundle = Bundle()
        bundle.putString("duet_id", DuetRoomManager.getInstance().getDuetId())
        KanasReporter.reportElementShowWithBundle(
            "COMMENT_AREA_EXPLOSION_LAMP_BUTTON",
            bundle
        )
        
        val currentView = view ?: return // 如果view为null，直接返回
        
        // 实现动画效果
        currentView.animate()
            .alpha(1f) // 渐变显示
            .translationY(0f) // 移动到正常位置
            .setDuration(280) // 动画时长
            .start()
    }
    
    // ==================== 超时处理函数 ====================
    
    /**
     * 显示超时处理
     * 当显示定时器触发时执行
     */
    private fun onShowTimeout() {
        // 检查是否是当前用户演唱
        val isCurrentSong = singViewModel.duetUserIdHolder.get() == AccountHolder.getUserId()
        
        // 检查当前是否在播放
        val isPlaying = DuetRoomManager.getInstance().isPlaying()
        
        // While playback is running the timeout is simply consumed: nothing is shown and
        // pendingReshow is not set, so handleDuetInfo will not post the timer again.
        if (!isPlaying) {
            // 检查是否有其他用户已点亮
            val otherLightPeople = bonusViewModel.duetInfo.value?.lightedUsers?.find { id ->
                id.toString() != AccountHolder.getUserId()
            }
            
            // Ids are compared as strings with the current user's id, so only a light from someone
            // else suppresses the bar; the user's own light, or a missing duetInfo or list, lets
            // it through.
            if (otherLightPeople != null) {
                return // 有其他用户已点亮，不显示View
            }
            
            if (isCurrentSong) {
                // handleDuetInfo only runs for singers other than the current user, so this retry
                // fires when the singer changes: the next such call posts showRunnable again after
                // 2 seconds.
                pendingReshow = true // 标记等待重新显示
            } else {
                // 检查房间状态
                val roomInfo = roomViewModel.getRoomInfo().value
                val singingInfo = roomInfo?.singingInfo
                
                // Without singingInfo in the room state nothing is shown and no retry is
                // scheduled.
                if (singingInfo != null) {
                    // A shown bar is hidden by hideRunnable after 5000ms unless the close button
                    // or a bonus count hides it earlier.
                    showView() // 显示加成灯View
                    // 5秒后自动隐藏
                    handler.postDelayed(hideRunnable, 5000)
                }
            }
        }
    }
    
    /**
     * 隐藏超时处理
     * 当隐藏定时器触发时执行
     */
    private fun onHideTimeout() {
        // This runs on the main looper, so setting the LiveData value directly with setValue is
        // allowed here.
        bonusViewModel.loading.setValue(true)
        hideView() // 隐藏当前View
    }

    // ==================== 数据观察函数 ====================
    
    /**
     * 观察ViewModel数据变化
     * 监听LiveData变化，更新View状态
     */
    private fun observeLiveData() {
        // 监听加成人数变化
        bonusViewModel.duetCount.observe(
            viewLifecycleOwner,
            { count ->
            if (count != null) {
                // Any non-null count, zero included, hides the bar for good.
                hideView() // 有加成人数时，隐藏View
            }
        })
        
        // 监听当前演唱用户ID变化
        singViewModel.duetUserIdHolder.observe(viewLifecycleOwner, { userId ->
            if (userId != null) {
                // 获取当前房间信息
                val info = roomViewModel.getRoomInfo().value

                // 如果不是当前用户演唱且有房间信息，更新View
                if (userId != AccountHolder.getUserId() && info != null) {
                    // Triggered only by singer changes with known room info; a null user id or
                    // room info is ignored, and room info changes alone do not call this.
                    handleDuetInfo(info)
                }
            }
        })
    }
    
    /**
     * 处理duet信息变化
     * 根据duet字段变化，控制加成灯栏的显示时机
     * @param info 房间信息
     */
    private fun handleDuetInfo(info: DuetRoomInfo) {
        // The flag is read before it is updated, so a single call takes at most one branch: the
        // first call with duetInfo can never also consume pendingReshow.
        val duetStartedNow = duetStarted
        val duetInfo = info.duetInfo
        
        // Only the first non-null duetInfo arms the timer; later changes to notifyLightUpSeconds
        // are not picked up.
        if (!duetStartedNow && duetInfo != null) {
            // 第一次收到duet字段，启动点亮提示定时器
            duetStarted = true
            handler.removeCallbacks(showRunnable)
            // Seconds become milliseconds as a Long, for example notifyLightUpSeconds 8 gives an
            // 8000ms delay; removing the callback first keeps at most one show pending.
            handler.postDelayed(showRunnable, duetInfo.notifyLightUpSeconds * 1000L)
        } else if (duetStartedNow && pendingReshow) {
            // 已收到duet字段，且标记了等待重新显示
            pendingReshow = false // 重置标记
            handler.removeCallbacks(showRunnable)
            handler.postDelayed(showRunnable, 2000) // 延迟2秒后显示View
        }
    }
}
