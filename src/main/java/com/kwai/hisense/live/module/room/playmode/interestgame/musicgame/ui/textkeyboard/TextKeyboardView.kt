/*
 * Builds a three-row on-screen keyboard from a string, with one single-character key per
 * character. Clicking a key appends its character and matrix index to two parallel lists, hides
 * the key and reports the list to the listener, up to maxSelectCount picks. undoLastKey pops the
 * latest pick and shows its key again, while reset or new text clears everything. A key's index is
 * row * keysPerLine + column, so building the keys and looking them up both rely on keysPerLine
 * not changing in between.
 */
package com.kwai.hisense.live.module.room.playmode.interestgame.musicgame.ui.textkeyboard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.kwai.sun.hisense.R
import app.ui.util.dpToPxRoundedInt

class TextKeyboardView : FrameLayout {

    /**
     * 按键选中回调监听器
     */
    private var listener: OnSelectKeyChangeListener? = null

    /**
     * 每行按键数量，用于拆分文本和计算按键索引
     */
    private var keysPerLine: Int = 0

    /**
     * 最大选择字符数量
     */
    private var maxSelectCount: Int = 0

    /**
     * 第一行键盘文字数组
     */
    private val line1Keys = arrayListOf<String>()

    /**
     * 第二行键盘文字数组
     */
    private val line2Keys = arrayListOf<String>()

    /**
     * 第三行键盘文字数组
     */
    private val line3Keys = arrayListOf<String>()

    /**
     * 当前已选中的所有文案
     */
    private val selectedKeys = arrayListOf<String>()

    /**
     * 记录每次选中对应的按键在键盘矩阵中的序号，用于撤销时返回
     */
    private val selectedIndices = arrayListOf<Int>()

    /**
     * 当前键盘文本
     */
    private var currentText: String = ""

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflateLayout(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleParams: Int) : super(
        context,
        attributeSet,
        defStyleParams
    ) {
        inflateLayout(context)
    }

    private val keyboardLine1: LinearLayout by lazy {
        findViewById(R.id.layout_keyboard_line_1)
    }

    private val keyboardLine2: LinearLayout by lazy {
        findViewById(R.id.layout_keyboard_line_2)
    }

    private val keyboardLine3: LinearLayout by lazy {
        findViewById(R.id.layout_keyboard_line_3)
    }

    /**
     * 添加监听
     * @param listener 选中回调监听器
     */
    fun setOnSelectKeyChangeListener(listener: OnSelectKeyChangeListener) {
        this.listener = listener
    }

    /**
     * 渲染布局
     * @param context
     */
    fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.ktv_view_text_keyboard, this, true)
    }

    fun getLayoutKeyboardLine1(): LinearLayout {
        return keyboardLine1
    }

    fun getLayoutKeyboardLine2(): LinearLayout {
        return keyboardLine2
    }

    fun getLayoutKeyboardLine3(): LinearLayout {
        return keyboardLine3
    }

    /**
     * 刷新数据，并添加进键盘中
     * @param text 目标字符串
     * @param keysPerLine 每行键盘按钮数量
     * @param maxTextCount 最大可选的按钮数量
     */
    fun distributeText(text: String?, keysPerLine: Int, maxTextCount: Int) {
        // Null or empty text clears all keys and picks and forgets the current text, but the
        // listener is not notified.
        if (text == null || text.isEmpty()) {
            clearKeys()
            currentText = ""
            return
        }
        // Repeating the text already shown keeps the existing keys and picks; any new keysPerLine
        // or maxTextCount passed with it is ignored.
        if (currentText == text) {
            return
        }
        // 此处必须清空键盘数据
        clearKeys()
        // chunked cuts the text into rows of keysPerLine characters, and the last row may be
        // shorter. For example, "ABCDEFG" with 3 gives "ABC", "DEF" and "G". keysPerLine must be
        // positive or chunked throws.
        val splitLines = text.chunked(keysPerLine)
        this.keysPerLine = keysPerLine
        this.maxSelectCount = maxTextCount
        currentText = text

        // 初始化键盘数据
        splitLines.forEachIndexed { index, line ->
            when (index) {
                0 -> {
                    line.chunked(1).forEach {
                        line1Keys.add(it)
                    }
                }
                1 -> {
                    line.chunked(1).forEach {
                        line2Keys.add(it)
                    }
                }
                2 -> {
                    line.chunked(1).forEach {
                        line3Keys.add(it)
                    }
                }
            }
        }
        populateLine(getLayoutKeyboardLine1(), line1Keys, 0)
        populateLine(getLayoutKeyboardLine2(), line2Keys, 1)
        populateLine(getLayoutKeyboardLine3(), line3Keys, 2)
        // The listener receives the selectedKeys list itself, which is empty at this point.
        listener?.onSelectKey(selectedKeys)
    }

    /**
     * Each key's matrix index is i + keysPerLine * row; with keysPerLine 3, the second key of row
     * 1 gets index 4. Every key is 42dp tall with a 4dp margin on each side.
     */
    private fun populateLine(layout: LinearLayout, keys: ArrayList<String>, row: Int) {
        keys.forEachIndexed { i, s ->
            val keyLp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                42.dpToPxRoundedInt()
            )
            keyLp.marginStart = 4.dpToPxRoundedInt()
            keyLp.marginEnd = 4.dpToPxRoundedInt()
            layout.addView(
                createKeyView(s, i + keysPerLine * row),
                keyLp
            )
        }
    }

    /**
     * 清除所有键盘按钮
     */
    private fun clearKeys() {
        line1Keys.clear()
        line2Keys.clear()
        line3Keys.clear()
        selectedKeys.clear()
        selectedIndices.clear()
        getLayoutKeyboardLine1().removeAllViews()
        getLayoutKeyboardLine2().removeAllViews()
        getLayoutKeyboardLine3().removeAllViews()
    }

    /**
     * 创建按键View
     * @param text 键盘显示文案
     * @param index 记录在按键矩阵中的index
     */
    private fun createKeyView(text: String, index: Int): BaseKeyboardKeyView {
        val view = TextKeyNormalView(context).apply {
            setContentText(text)
            setOnClickListener {
                onKeyClicked(text = text, index = index, this)
            }
        }
        return view
    }

    private fun onKeyClicked(text: String, index: Int, view: View) {
        // 已达到最大可选数量，则不再响应
        if (selectedKeys.size >= maxSelectCount) {
            return
        }
        if (view.isSelected) {
            return
        }
        // Both lists grow together, so entry n in each describes the same pick; undoLastKey
        // depends on this.
        selectedKeys.add(text)
        selectedIndices.add(index)
        // 将该按键置为选中状态
        setKeySelected(index, true)
        listener?.onSelectKey(selectedKeys)
    }

    /**
     * 根据按钮在按键矩阵中的序号，设置其对应View控件的选中状态
     * @param index 按钮控件在按键矩阵中的序号
     * @param isSelected 是否已选中
     */
    private fun setKeySelected(index: Int, isSelected: Boolean) {
        // Reverses the index built in populateLine: with keysPerLine 3, index 4 gives row 1 and
        // column 1.
        val row = index / keysPerLine
        val col = index % keysPerLine
        val targetLine: LinearLayout = when (row) {
            0 -> getLayoutKeyboardLine1()
            1 -> getLayoutKeyboardLine2()
            2 -> getLayoutKeyboardLine3()
            else -> null
        } ?: return
        // The column is checked against the row's real child count, because the last row may hold
        // fewer keys.
        if (col in 0 until targetLine.childCount) {
            val keyView = targetLine.getChildAt(col)
            if (keyView is BaseKeyboardKeyView) {
                keyView.setSelectKey(isSelected)
            }
        }
    }

    /**
     * 撤销最后选中的字符，并将最后一个已选中的字符按钮置为可选状态
     */
    fun undoLastKey() {
        // Does nothing when nothing has been picked or when the two lists are out of step.
        if (selectedKeys.isEmpty() || selectedIndices.isEmpty() || selectedIndices.size != selectedKeys.size) {
            return
        }
        selectedKeys.removeAt(selectedKeys.size - 1)
        val lastIndex = selectedIndices[selectedIndices.size - 1]
        selectedIndices.removeAt(selectedIndices.size - 1)
        setKeySelected(lastIndex, false)
        listener?.onSelectKey(selectedKeys)
    }

    /**
     * 恢复初始状态
     */
    fun reset() {
        // Unlike clearKeys, this also zeroes maxSelectCount and currentText and sets keysPerLine
        // to 1, and it does not notify the listener. The next distributeText call with any
        // non-empty text rebuilds the keys.
        selectedKeys.clear()
        selectedIndices.clear()
        maxSelectCount = 0
        currentText = ""
        line1Keys.clear()
        line2Keys.clear()
        line3Keys.clear()
        keysPerLine = 1
        getLayoutKeyboardLine1().removeAllViews()
        getLayoutKeyboardLine2().removeAllViews()
        getLayoutKeyboardLine3().removeAllViews()
    }
}
