/*
 * Shows a rendering page inside a dialog. newInstance packs a size config and the page name and
 * data into arguments. initData turns the config into a pixel height and sets a transparent style,
 * and onViewCreated hosts a JalderelRenderFragment as a child in the frame container. Page
 * arguments use KcmpRenderActivity's keys, so both hosts give the render fragment the same inputs.
 */
package com.zalmevik.framework.kcmp_export

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zalmevik.framework.page.ui.base.fragment.BaseDialogFragment
import com.kwai.sun.hisense.R
import app.util6.AppContextHolder
import app.ui.util.dpToPxRoundedInt
import java.io.Serializable

/**
 * KRN 对话框 Fragment
 * 封装 KRN 页面的对话框展示
 */
class JalderelBottomSheetFragment : BaseDialogFragment() {

    companion object {
        /**
         * Argument key for the serialized Config; initData reads it back under this same key.
         */
        const val CONFIG_KEY = "krn_dialog_config"

        /**
         * 创建 KRN 对话框实例
         * @param config 对话框配置
         * @param pageName KRN 页面名称
         * @param pageData KRN 页面数据（JSON 字符串）
         */
        fun newInstance(
            config: Config?,
            pageName: String,
            pageData: String?
        ): JalderelBottomSheetFragment {
            val fragment = JalderelBottomSheetFragment()
            val args = Bundle().apply {
                // A null config is stored as null; initData then uses a default Config.
                putSerializable(CONFIG_KEY, config)
                putString(KcmpRenderActivity.KEY_PAGE_NAME, pageName)
                putString(KcmpRenderActivity.KEY_PAGE_DATA, pageData)
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * KRN 对话框配置
     */
    class Config : Serializable {
        /**
         * Height in dp; initData converts it to px, so the default 0 gives a 0 px height.
         */
        var height: Float = 0f
        var enableDimMethod = 0
        var gravity: Int = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        var width: Int = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /** 对话框高度（px） */
    private var dialogHeight: Int = 0

    override fun initData(savedInstanceState: Bundle?) {
        // Falls back to a default Config when there are no arguments or the entry is not a Config.
        val config = (arguments?.getSerializable(CONFIG_KEY) as? Config) ?: Config()
        // 设置对话框高度
        dialogHeight = config.height.dpToPxRoundedInt()
        val dimAmount = if (config.enableDimMethod == 1) 0.5f else 0f
        val theme = R.style.KcmpDialogTransparent // 使用透明背景主题
        setStyle(
            STYLE_NORMAL,
            theme
        )
    }

    /**
     * Gives the base dialog class the px height computed in initData; it stays 0 until initData
     * has run.
     */
    override val layoutHeight: Int
        get() = dialogHeight

    /** KRN Fragment 实例 */
    private var contentFragment: Fragment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuses the activity's container layout, which provides the frame_container slot for the
        // child.
        return inflater.inflate(R.layout.activity_kcmp_container, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only in debuggable builds does the container get a colored background.
        if (AppContextHolder.isDebuggable()) {
            view.setBackgroundResource(R.color.color_59FFA4_30)
        }
        // 获取 KRN 参数
        val pageName = arguments?.getString(KcmpRenderActivity.KEY_PAGE_NAME) ?: ""
        // pageData may stay null, while a missing pageName becomes an empty string.
        val pageData = arguments?.getString(KcmpRenderActivity.KEY_PAGE_DATA)

        // 创建 KRN Fragment
        val krnFragment = JalderelRenderFragment.create(
            pageName = pageName,
            pageData = pageData,
        )

        // 添加 KRN Fragment
        if (savedInstanceState == null) {
            // Adds the child only on first creation, since after a restore the framework re-adds
            // it and a second add would stack two fragments. commit is asynchronous, so right
            // after the first commit the lookup below can still return null and the new instance
            // is kept. After a restore, the lookup returns the restored child and the new instance
            // is never attached.
            childFragmentManager.beginTransaction()
                .add(R.id.frame_container, krnFragment)
                .commit()
        }

        // 保存 Fragment 引用
        contentFragment = childFragmentManager.findFragmentById(R.id.frame_container) ?: krnFragment
    }
}
