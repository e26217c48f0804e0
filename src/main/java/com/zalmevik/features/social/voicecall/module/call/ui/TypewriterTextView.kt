/*
 * Reveals text one character at a time, one layout line at a time, on the main thread.
 * setTextWithTypewriterEffect first sets the whole text invisibly so the layout can break it into
 * lines, then hands those lines to a TypewriterRunner. The runner reposts itself on the shared
 * handler until every line is typed, colouring the previous line with historyColor and the current
 * one with typingColor. Each new call and each detach cancels pending runs, so one animation runs
 * at a time.
 */
package com.zalmevik.features.social.voicecall.module.call.ui

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.lang.ref.WeakReference

class TypewriterTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {


    /**
     * Main-looper handler that the runner posts itself to, so removeCallbacks here stops the
     * animation.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val runner = TypewriterRunner(this)
    private var fullText: String = ""

    private var typingColor: Int = Color.BLUE
    private var historyColor: Int = Color.RED

    /**
     * Pause between two typed characters; moving to a new line is posted without this pause.
     */
    private var typingDelayMillis: Long = 160L

    fun setTextWithTypewriterEffect(text: String, historyColor: Int, typingColor: Int) {
        // The runner object is reused, so any animation still queued for earlier text is cancelled
        // first.
        handler.removeCallbacks(runner)
        this.fullText = text
        this.historyColor = historyColor // 已输出文本的色
        this.typingColor = typingColor // 正在输出文本的色
        // The full text is set only so the layout can measure line breaks; transparent colour
        // keeps it hidden until the spans on the typed text take over.
        setTextColor(Color.TRANSPARENT) // 首先隐藏所有文本
        setText(text)
        // Deferred until layout has run, so line offsets exist; if there is still no layout,
        // nothing is typed.
        post {
            val layout = layout ?: return@post
            val lineCount = layout.lineCount
            val lines = (0 until lineCount).map { i ->
                val start = layout.getLineStart(i)
                val end = layout.getLineEnd(i)
                fullText.substring(start, end)
            }
            runner.setLines(lines)
            handler.removeCallbacks(runner)
            handler.post(runner)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        handler.removeCallbacks(runner)
    }

    private class TypewriterRunner(view: TypewriterTextView) : Runnable {
        /**
         * Weak reference so a queued run does not keep a detached view alive; run returns once the
         * view is gone.
         */
        private val viewRef = WeakReference(view)
        var lineIndex = 0
        var charIndex = 0
        private var lines: List<String> = emptyList()
        /**
         * Holds at most the previous and current line, e.g. for lines ["ab","cd"] it reads "abcd"
         * once "cd" is typed.
         */
        private var typedText = ""

        fun setLines(lines: List<String>) {
            this.lines = lines
            lineIndex = 0
            charIndex = 0
            typedText = ""

            // 如果首行是 "(xxxx)" 开头，跳过该段的逐字效果，直接计入已输出文本
            if (lines.isNotEmpty() && lines[0].startsWith("(")) {
                val endIndex = lines.indexOfFirst { it.contains(")") }
                // If no line contains ")", the whole text is typed normally.
                if (endIndex >= 0) {
                    val endLeft = lines[endIndex].indexOf(")")
                    for (i in maxOf(0, endIndex - 1)..endIndex) {
                        val segment = if (i < endIndex) lines[i] else lines[i].substring(0, endLeft + 1) //若该行不是 ")" 所在的最后一行，则整行都显示；否则截取到包含 ")" 的那部分即可，其后内容留待逐字效果处理。
                        typedText += segment
                    }
                    // E.g. a single line "(hi) yo" gives typedText "(hi)" and charIndex 4, so
                    // typing resumes at " yo".
                    lineIndex = endIndex
                    charIndex = endLeft + 1
                }
            }
        }

        override fun run() {
            val view = viewRef.get() ?: return

            if (lineIndex < lines.size) {
                val line = lines[lineIndex]
                if (charIndex < line.length) {
                    // 逐个字符添加
                    typedText += line[charIndex]
                    charIndex++

                    // 设置颜色格式（已输出的上一行用 historyColor，正在输出的文本用 typingColor）
                    val spannable = SpannableString(typedText)
                    if (lineIndex > 0) {
                        // The previous line always sits at the start of typedText because older
                        // lines are dropped at each line change; for ["ab","cd"] after typing "c",
                        // "ab" gets historyColor and "c" typingColor.
                        val previousLength = lines[lineIndex - 1].length
                        spannable.setSpan(
                            ForegroundColorSpan(view.historyColor),
                            0,
                            previousLength,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        spannable.setSpan(
                            ForegroundColorSpan(view.typingColor),
                            previousLength,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        spannable.setSpan(
                            ForegroundColorSpan(view.typingColor),
                            0,
                            spannable.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // 更新 TextView，逐步显示字符
                    view.text = spannable

                    // 控制逐字打出的速度
                    view.handler.postDelayed(this, view.typingDelayMillis)
                } else {
                    // 一行字符输出结束，处理下一行
                    charIndex = 0
                    // Once lineIndex reaches lines.size nothing is reposted, so the last text
                    // stays on screen.
                    lineIndex++


                    /**
                     * 还有未输出的行时继续输出
                     * 已输出两行以上时，从输出文字中移除最早的那一行
                     */
                    if (lineIndex != lines.size) {
                        if (lineIndex >= 2) {
                            // Drops the line before the previous one so typedText keeps a two-line
                            // window.
                            typedText = typedText.removePrefix(lines[lineIndex - 2])
                        }
                        view.handler.post(this)
                    }
                }
            }
        }
    }
}
