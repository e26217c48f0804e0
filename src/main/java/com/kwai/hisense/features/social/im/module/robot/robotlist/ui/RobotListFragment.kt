/*
 * Shows a full-width dialog at the bottom of the screen that lists AI bots in a grid, with data
 * from RobotListViewModel. onViewCreated attaches the adapter, sets its click listener and
 * registers the LiveData observers before it asks the ViewModel for the list. When the
 * enableAiBot3 config is on, a create entry showing the used and allowed counts is put at the head
 * of each received list. Tapping a bot opens its chat directly. If the bot has no botId, the tap
 * first asks the ViewModel for it, and the chat opens when robotUser emits. Both of these paths
 * end by dismissing the dialog.
 */
package com.kwai.hisense.features.social.im.module.robot.robotlist.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.KanasReporter
import chatui.ChatFacade
import com.zalmevik.framework.common.model.userinfo.User
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUser
import com.kwai.hisense.features.social.im.module.robot.robotlist.model.RobotUserListResponse
import com.kwai.hisense.features.social.im.util.UserInfoCache
import com.kwai.sun.hisense.R
import service.ServiceLocator
import app.bridge6.UserProfileProvider
import app.audio.buffer.ShareParams
import im.robot.viewmodel.RobotListViewModel

/**
 * AI Bot-用户选择列表
 */
class RobotListFragment : BaseDialogFragment() {

    /**
     * The lookup goes through requireView, so this may only be read after onCreateView has
     * returned a view. Its first use is in initView, which runs from onViewCreated.
     */
    private val recyclerView: RecyclerView by lazy {
        requireView().findViewById(R.id.recycler_list_robot)
    }

    /**
     * Created with the fragment; initView attaches it to the RecyclerView.
     */
    private val adapter = RobotListAdapter()

    /**
     * Built through ViewModelInitializer with no factory, so the default ViewModelProvider path
     * for this fragment is used. The ViewModel is created on the first read of viewModel.
     */
    private val viewModelLazy: Lazy<ViewModel> = lazy(ViewModelInitializer(null, this))

    /**
     * The cast holds because ViewModelInitializer only ever requests RobotListViewModel.
     */
    val viewModel: RobotListViewModel
        get() = viewModelLazy.value as RobotListViewModel

    /**
     * Read once per fragment instance; it decides whether the create entry is added to each
     * received list.
     */
    private val enableAiBot3 = ServiceLocator.getService(UserProfileProvider::class.java).getConfig("enableAiBot3", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogFullScreenBottom)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.im_fragment_robot_list, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = dialog
        val window = dialog?.window
        // The dialog window is set up in onStart: its width fills the screen, its height wraps the
        // content, and it sits at the bottom over a transparent background.
        if (dialog != null && window != null) {
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawableResource(android.R.color.transparent)
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        setupAdapterListener()
        observeViewModel()
        // The request is made last, after the observers are registered.
        viewModel.requestRobotUserList()
    }

    /**
     * 设置 Adapter 点击监听。
     * 普通项：没有 botId 时交给 ViewModel 加载，否则直接打开聊天；
     * 创建项（itemType 为 1）：跳转 AI Bot 创建页面。
     */
    private fun setupAdapterListener() {
        adapter.setOnItemClickListener(object : RobotListAdapter.OnItemClickListener {
            override fun onClick(user: RobotUser, position: Int) {
                if (user.itemType == 1) { // 创建更多
                    // canCreateMore was computed when the list arrived; at the limit, the tap only
                    // shows a toast.
                    if (!user.canCreateMore) {
                        ToastUtil.showToast("创建角色已达到上限")
                        return
                    }
                    KanasReporter.reportOperationTask("AIBOT_CREATE")
                    // Gender falls back to 0 when the profile, the author info or the gender is
                    // missing. It is passed as a query parameter of the build-page link.
                    val gender = ServiceLocator.getService(UserProfileProvider::class.java).getProfile()?.authorInfo?.gender ?: 0
                    ServiceLocator.build("hisense://app/link").withString(
                            "router_request_build_uri", "imv://krn?bundleId=IMVAiBotEdit&componentName=IMVAIBotBuildPage&isBuild=1&userGender=${gender}"
                    ).navigate(requireContext())
                    dismiss()
                } else {
                    // A row without a botId is looked up through the ViewModel by its botType. The
                    // result arrives through robotUser, whose observer calls openChat.
                    if (user.botId.isNullOrEmpty()) {
                        viewModel.requestRobotUser(user.botType.toString())
                    } else {
                        openChat(user)
                    }
                }
            }
        })
    }

    /**
     * 观察 ViewModel 暴露的 LiveData，收到用户列表或机器人详情后做对应处理。
     */
    private fun observeViewModel() {
        viewModel.robotUserList.observe(viewLifecycleOwner, Observer { list ->
            if (list != null && list.botList != null) {
                // The entry's label and canCreateMore are worked out before the add, on the
                // original list. The entry is then inserted at index 0 of the received botList
                // itself, so it comes first and also counts toward the column choice below.
                if (enableAiBot3) {
                    list.botList.add(0, RobotUser().apply {
                        itemType = 1
                        botName = "创建角色${buildBotCountLabel(list)}"
                        canCreateMore = canCreateMore(list)
                    })
                }

                // 首次设置 GridLayoutManager 时按数量决定列数
                if(recyclerView.layoutManager == null) {
                    // The column count is fixed by the first list only: more than 3 items gives 4
                    // columns, otherwise 3. For example, 2 bots plus the create entry gives 3
                    // columns, while 3 bots plus the entry gives 4. Later lists keep the existing
                    // layout manager.
                    recyclerView.layoutManager = GridLayoutManager(null, if (list.botList.size > 3) 4 else 3)
                }
                adapter.setData(list.botList)
            }
        })
        // Each non-null value of robotUser opens that bot's chat.
        viewModel.robotUser.observe(viewLifecycleOwner, Observer {
            it?.let {
                openChat(it)
            }
        })
    }

    /**
     * 根据返回的数量上限，判断当前是否可以继续创建 AI 角色。
     */
    fun canCreateMore(response: RobotUserListResponse): Boolean {
        // Counts the bots whose userType is 10 against aiBot3CountLimit. For example, 2 such bots
        // with a limit of 3 allows creating, but 3 with a limit of 3 does not.
        val builtCount = response.botList.count { it.userType == 10 }
        return builtCount < response.aiBot3CountLimit
    }

    /**
     * 构建入口标题后缀，例如 `(0/3)`。
     */
    fun buildBotCountLabel(response: RobotUserListResponse): String {
        // Uses the same count as canCreateMore: 1 such bot with a limit of 3 gives "(1/3)".
        val builtCount = response.botList.count { it.userType == 10 }
        return "($builtCount/${response.aiBot3CountLimit})"
    }

    /**
     * 打开与 AI Bot 的会话
     */
    private fun openChat(user: RobotUser) {
        // Reuses the cached User for this botId when there is one, so fields not set below keep
        // their cached values; otherwise it starts from a new User.
        var chatUser = UserInfoCache.getInstance().getUser(user.botId)
        if (chatUser == null) {
            chatUser = User()
        }
        chatUser.userId = user.botId
        // A null userType falls back to 8.
        chatUser.imUserType = user.userType ?: 8
        chatUser.name = user.botName
        chatUser.avatar = user.botHead
        chatUser.aiBotModelExp = user.aiBotModelExp
        // The cache entry is written back before the chat is opened.
        UserInfoCache.getInstance().putUser(chatUser)

        // A null botId becomes an empty target id.
        val params = ShareParams.Builder().targetId(user.botId ?: "").from("7").silent(false).visible(false).build()
        ServiceLocator.getService(ChatFacade::class.java).registerListener(requireActivity(), params)

        val properties = Bundle()
        properties.putString("name", user.botName)
        KanasReporter.reportOperationTaskWithParams("AIBOT_PANEL", properties)
        dismiss() // 打开会话关闭当前弹窗
    }

    /**
     * 初始化 RecyclerView。
     */
    private fun initView() {
        recyclerView.adapter = adapter
    }

    companion object {
        /**
         * 显示弹窗并上报曝光。
         */
        fun show(manager: FragmentManager?) {
            if (manager == null) return
            // The dialog's tag is the class name. The show event is reported right after show is
            // called, and a null manager skips both.
            RobotListFragment().show(manager, RobotListFragment::class.java.name)
            KanasReporter.reportElementShow("AIBOT_PANEL")
        }
    }
}
