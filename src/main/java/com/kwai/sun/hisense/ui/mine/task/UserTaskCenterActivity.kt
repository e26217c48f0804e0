/*
 * Shows the gift task page: a toolbar, a four-digit coin counter and a list of task groups fetched
 * from the API service. onCreate sets the layout and then calls setupViews, which wires the
 * adapter and its claim callback before the first loadTaskList call. loadTaskList flattens the
 * response into header, task and footer rows for the adapter. receiveGift calls the login reward
 * endpoint, shows the reward and reloads the list. Both requests run on the io scheduler, deliver
 * on the main thread and are bound to end at DESTROY; a failed or empty list load closes the page.
 */
package com.kwai.sun.hisense.ui.mine.task

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.kwai.module.component.common.utils.ToastUtil
import com.kwai.sun.hisense.R
import com.kwai.sun.hisense.ui.base.activity.BaseActivity
import com.kwai.sun.hisense.ui.mine.task.TaskGroupInfo.TaskInfo
import com.kwai.sun.hisense.util.okhttp.ErrorHandler
import com.kwai.sun.hisense.util.okhttp.ApiClient
import com.kwai.sun.hisense.ui.view.CustomToolBar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.kwai.sun.hisense.util.widget.ReceiveGiftSuccessResultView
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 礼物任务页
 */
class UserTaskCenterActivity : BaseActivity() {

    /**
     * Set in setupViews, and must be assigned before loadTaskList's success callback calls
     * setTasks.
     */
    private lateinit var adapter: UserTaskCenterAdapter

    // The views of activity_user_task_center, looked up by id.
    private val tb_user_task_center: CustomToolBar get() = findViewById(R.id.tb_user_task_center)
    private val rv_user_task_center: RecyclerView get() = findViewById(R.id.rv_user_task_center)
    private val tv_user_task_center_num_o: TextView get() = findViewById(R.id.tv_user_task_center_num_o)
    private val tv_user_task_center_num_t: TextView get() = findViewById(R.id.tv_user_task_center_num_t)
    private val tv_user_task_center_num_h: TextView get() = findViewById(R.id.tv_user_task_center_num_h)
    private val tv_user_task_center_num_k: TextView get() = findViewById(R.id.tv_user_task_center_num_k)

    override fun getPageName(): String {
        return "GIFT_TASK"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view getters call findViewById on each access, so the layout must be set before
        // setupViews or the ImmersionBar call use them.
        setContentView(R.layout.activity_user_task_center)
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(tb_user_task_center)
                .init()
        setupViews()
    }

    private fun setupViews() {
        tb_user_task_center.setMidTitle("礼物任务")
        tb_user_task_center.setNavLeftClickListener(View.OnClickListener { finish() })
        rv_user_task_center.layoutManager = LinearLayoutManager(this)
        rv_user_task_center.itemAnimator = DefaultItemAnimator()
        adapter = UserTaskCenterAdapter(this)
        // Claiming the login gift from a row goes through receiveGift.
        adapter.clickListener = object : UserTaskCenterAdapter.ClickListener {
            override fun retrieveLoginGift() {
                receiveGift()
            }
        }
        rv_user_task_center.adapter = adapter
        loadTaskList()
    }

    @SuppressLint("CheckResult")
    private fun receiveGift() {
        // The dialog is dismissed in doOnTerminate, which runs on both success and error.
        showProgressDialog("正在领取", false)
        ApiClient.getInstance().apiService.loginReward().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnTerminate { dismissProgressDialog() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    data.rewardInfo?.run { ReceiveGiftSuccessResultView.show(this@UserTaskCenterActivity, title, coins) }
                    // 刷新列表
                    loadTaskList()
                }, UserTaskCenterActivity.LoginGiftErrorHandler)
    }

    // Only passes the error to ErrorHandler. Unlike a failed task-list load, a failed claim
    // keeps the page open.
    private object LoginGiftErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            handleError(t)
        }

        fun handleError(e: Throwable) {
            ErrorHandler.showError(e)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadTaskList() {
        ApiClient.getInstance().apiService.getTaskInfo()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data ->
                    showCoinDigits(data.totalCoins)
                    // Rows go in this order: for each group a type 0 header carrying the group
                    // name, then its tasks, and finally one type 2 footer with desc; two groups of
                    // 2 and 3 tasks give 8 rows.
                    val list = ArrayList<TaskInfo>()
                    val taskGroups = data.taskGroups
                    if (taskGroups != null) {
                        for (taskGroup in taskGroups) {
                            val titleTask = TaskInfo()
                            titleTask.type = 0
                            titleTask.title = taskGroup.name
                            list.add(titleTask)
                            list.addAll(taskGroup.tasks)
                        }
                        val bottomTask = TaskInfo()
                        bottomTask.type = 2
                        bottomTask.title = data.desc
                        list.add(bottomTask)
                        adapter.setTasks(list)
                    } else {
                        // A null group list counts as a failure: toast, then close the page.
                        ToastUtil.showToast("获取任务列表失败")
                        finish()
                    }
                }, { throwable ->
                    ErrorHandler.showError(throwable)
                    // A failed request also closes the page after showing the error.
                    finish()
                })
    }

    /**
     * Splits coins into four decimal digits, ones to thousands, passing each remaining quotient
     * along; 1234 gives 4, 3, 2, 1, and only the lowest four digits appear, so 12345 shows 2345.
     */
    private fun showCoinDigits(coins: Int) {
        val c0 = coins % 10
        val c1 = coins / 10
        setDigit(tv_user_task_center_num_o, c0, c1)
        val c2 = c1 % 10
        val c3 = c1 / 10
        setDigit(tv_user_task_center_num_t, c2, c3)
        val c4 = c3 % 10
        val c5 = c3 / 10
        setDigit(tv_user_task_center_num_h, c4, c5)
        val c6 = c5 % 10
        val c7 = c5 / 10
        setDigit(tv_user_task_center_num_k, c6, c7)
    }

    /**
     * nextDigit is the quotient of all higher digits, so a zero is drawn black only when nothing
     * nonzero sits above it; for 5 the tens, hundreds and thousands are black and the ones white.
     */
    private fun setDigit(textView: TextView, digit: Int, nextDigit: Int) {
        textView.text = digit.toString() + ""
        textView.setTextColor(Color.parseColor(if (digit <= 0 && nextDigit <= 0) "#000000" else "#FFFFFF"))
    }
}
