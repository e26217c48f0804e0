/*
 * Turns a BrileDexData's scores into two PNG images: a level badge chosen by score, and a
 * five-axis radar chart with a gradient-filled data pentagon and the total score at its center.
 * Each public entry picks which score source to use, renders into a new ARGB_8888 bitmap through a
 * create method, and writes it with saveBitmap to a path stored on the edit data. The radar is
 * drawn in layers on one Canvas in a fixed order: grid rings and spokes, vertex labels, filled
 * area, then center text, so later layers cover earlier ones. There are two parallel drawing sets.
 * One is sized in dp through ScreenUtils. The other uses raw pixels: the Fixed methods plus
 * drawRadarLabels, which createRadarChart uses. Every method first asks PatchProxy to handle the
 * call. If PatchProxy returns a value other than the PatchProxyResult class marker, or true in the
 * void forms, the method returns at once without running its own body.
 */
package scorechart

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.text.TextUtils

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData
import com.zalmevik.framework.common.model.editor.video_edit.model.ScoreDetail
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

import app.radar.RadarData
import app.score.level.ScoreLevels
import app.util4.ResourceUtils2
import app.util8.AppContextHolder
import app.util8.ImageUtils
import app.font2.FontManager
import display.ScreenUtils

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.cos
import kotlin.math.sin

/**
 * 分数条底图/雷达图底图渲染。
 */
object ScoreBitmapRenderer {

    /**
     * 渲染"分数条"底图并写入 scoreTemplatePath。
     */
    fun renderScoreTemplate(editData: BrileDexData, width: Int, height: Int): Int {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyThreeRefs(
                editData, width, height, this, ScoreBitmapRenderer::class.java, "1"
            )
            // The value PatchProxy returns is cast to Number. PatchProxyResult::class.java is the
            // marker meaning PatchProxy declined the call.
            if (proxy != PatchProxyResult::class.java) return (proxy as Number).toInt()
        }
        // Without a target path there is nowhere to save, so nothing is rendered.
        if (TextUtils.isEmpty(editData.scoreTemplatePath)) {
            return -1
        }
        // Score priority with the AI song: the AI detail's avgScore, then the boost detail's, then
        // editData.avgScore. For example, a null AI detail and a boost avg of 82.4 give 82.4.
        // Without the AI song, the AI detail is ignored even when it exists.
        val totalScore: Float = if (editData.isUseAiSong) {
            editData.aiScoreDetail?.avgScore
                ?: editData.boostScoreDetail?.avgScore
                ?: editData.avgScore
        } else {
            editData.boostScoreDetail?.avgScore ?: editData.avgScore
        }
        // A null bitmap can only come from a PatchProxy reply here, and it stops the method before
        // saving.
        val bitmap = createScoreBitmap(totalScore, width, height) ?: return -1
        // The badge is saved even when no icon matched the score, because createScoreBitmap then
        // returns a fully transparent bitmap.
        saveBitmap(bitmap, editData.scoreTemplatePath)
        return -1
    }

    /**
     * 渲染"雷达图"底图并写入 scoreRadarTemplatePath。
     */
    fun renderRadarTemplate(editData: BrileDexData, width: Int, height: Int): Int {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyThreeRefs(
                editData, width, height, this, ScoreBitmapRenderer::class.java, "2"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Number).toInt()
        }
        if (TextUtils.isEmpty(editData.scoreRadarTemplatePath)) {
            return -1
        }
        // The list stays empty unless both boostScoreDetail and originScoreResult exist. An empty
        // list makes createRadarBitmap return a blank transparent bitmap, which is still saved.
        val radarDataList = ArrayList<RadarData>()
        if (editData.boostScoreDetail != null && editData.originScoreResult != null) {
            val aiScoreDetail: ScoreDetail? =
                if (editData.isUseAiSong) editData.aiScoreDetail else null
            // The AI detail wins only when the AI song is used and its detail exists. Otherwise
            // the boost detail is used, which is already known to be non-null inside this branch.
            val detail = aiScoreDetail ?: editData.boostScoreDetail
            // The order of entries sets each axis position through the pentagon angles: index 0
            // lower right, 1 right, 2 top, 3 left, 4 lower left. Every value is rounded to a whole
            // number first, for example 87.5 becomes 88.0.
            radarDataList.add(RadarData("情感", Math.round(detail?.emotionScore ?: 0.0f).toDouble()))
            radarDataList.add(RadarData("节奏", Math.round(detail?.rhythmScore ?: 0.0f).toDouble()))
            var pitchScore: Float = detail?.pitchScore ?: 0.0f
            // With auto-tune on, a positive tunePitchScore replaces the detail's pitch score. A
            // value of 0 or below keeps the detail's value.
            if (editData.isUseAutoTune && editData.tunePitchScore > 0.0) {
                pitchScore = editData.tunePitchScore.toFloat()
            }
            radarDataList.add(RadarData("音准", Math.round(pitchScore).toDouble()))
            radarDataList.add(RadarData("音色", Math.round(detail?.timbreScore ?: 0.0f).toDouble(), true))
            radarDataList.add(RadarData("技巧", Math.round(detail?.skillScore ?: 0.0f).toDouble()))
        }
        // The center total is picked the same way as the axis source. It falls back to
        // editData.avgScore when no detail exists, so it is computed even when the list stayed
        // empty.
        val aiScoreDetail2: ScoreDetail? =
            if (editData.isUseAiSong) editData.aiScoreDetail else null
        val detail2 = aiScoreDetail2 ?: editData.boostScoreDetail
        val totalScore = detail2?.avgScore ?: editData.avgScore
        val bitmap = createRadarBitmap(radarDataList, totalScore, width, height) ?: return -1
        saveBitmap(bitmap, editData.scoreRadarTemplatePath)
        return -1
    }

    /**
     * Writes the bitmap as PNG to savePath, replacing any existing file there.
     */
    fun saveBitmap(bitmap: Bitmap, savePath: String) {
        // Unlike the other methods, this one skips the isSupport check and relies only on
        // applyVoidTwoRefs returning true to short-circuit.
        if (PatchProxy.applyVoidTwoRefs(bitmap, savePath, this, ScoreBitmapRenderer::class.java, "19")) {
            return
        }
        val file = File(savePath)
        try {
            val fos = FileOutputStream(file)
            // PNG is lossless, so Bitmap.compress ignores the quality argument. An IOException
            // from opening or writing reaches the caller.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            throw e
        }
    }

    /**
     * Renders the score badge into a transparent bitmap of the requested size.
     */
    fun createScoreBitmap(score: Float, width: Int, height: Int): Bitmap? {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyThreeRefs(
                score, width, height, this, ScoreBitmapRenderer::class.java, "3"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Bitmap?)
        }
        // Bitmap.createBitmap throws IllegalArgumentException when width or height is zero or
        // negative.
        val backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(backBitmap)
        // The Boolean result is ignored, so a missing or undecodable icon leaves the bitmap fully
        // transparent.
        drawScoreImage(canvas, score, width, height)
        return backBitmap
    }

    /**
     * Draws the level icon for the score, centered in the width×height area. Returns false when no
     * icon exists or it fails to decode.
     */
    fun drawScoreImage(canvas: Canvas, score: Float, width: Int, height: Int): Boolean {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyFourRefs(
                canvas, score, width, height, this, ScoreBitmapRenderer::class.java, "18"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Boolean)
        }
        // ScoreLevels maps the score to a drawable resource id. A value of -1 means there is no
        // icon for that score.
        val resID = ScoreLevels.INSTANCE.getSingScoreIcon(score)
        if (resID == -1) {
            return false
        }
        var backScore = BitmapFactory.decodeResource(
            ResourceUtils2.getResources(AppContextHolder.getAppContext()), resID
        )
        // BitmapFactory.decodeResource returns null when the resource cannot be decoded.
        if (backScore == null) {
            return false
        }
        val h: Float
        // Only icons taller than the area are scaled, to exactly the target height with width in
        // proportion (integer math truncates). For example, a 300x200 icon into height 100 becomes
        // 150x100 at top 0. Smaller icons keep their size and are centered vertically: icon height
        // 60 in 100 gives top 20.
        if (backScore.height > height) {
            backScore = ImageUtils.scaleBitmap(backScore, height * backScore.width / backScore.height, height)
            h = 0f
        } else {
            h = (height - backScore.height).toFloat() / 2
        }
        // Horizontal centering never scales. An icon wider than width gets a negative offset and
        // is clipped equally on both sides.
        val w = (width - backScore.width).toFloat() / 2
        val paint = Paint()
        paint.setColor(Color.WHITE)
        paint.textSize = 50f
        paint.isAntiAlias = true
        canvas.drawBitmap(backScore, w, h, paint)
        return true
    }

    /**
     * Builds a closed pentagon in which vertex i lies at percent/100 of half the diameter along
     * axis i, with no 0.9 reduction.
     */
    fun buildPentagonPath(radarDataList: List<RadarData>, diameter: Int, centerX: Float, centerY: Float): Path {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyFourRefs(
                radarDataList,
                diameter,
                centerX,
                centerY, this,
                ScoreBitmapRenderer::class.java,
                "17"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Path)
        }
        val path = Path()
        // Unscaled reach: with diameter width*2/3, a 100 percent vertex lands on drawGridFixed's
        // outer ring at width*2/6. For example, width 600 gives 200.
        val len = diameter.toFloat() / 2
        var ii = 0
        // Reads exactly indices 0 to 4, so the list needs at least five entries or indexing
        // throws. Any extra entries are ignored.
        while (ii < 5) {
            val per = (radarDataList[ii].percent / 100).toDouble()
            // The first vertex angle is π/5 and each step adds 2π/5. x uses sin and y uses cos,
            // and y grows downward, so index 2 lands at (centerX, centerY - len*per), the top. For
            // example, percent 80 with len 200 puts it 160 px above center.
            val x = (sin(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * ii) * len * per).toFloat() + centerX
            val y = (cos(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * ii) * len * per).toFloat() + centerY
            if (ii == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
            ii++
        }
        path.close() // 使这些点构成封闭的多边形
        return path
    }

    /**
     * Renders the dp-sized radar chart.
     */
    fun createRadarBitmap(
        radarDataList: List<RadarData>,
        score: Float,
        width: Int,
        height: Int
    ): Bitmap? {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyFourRefs(
                radarDataList,
                score,
                width,
                height, this,
                ScoreBitmapRenderer::class.java,
                "5"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Bitmap?)
        }
        val backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(backBitmap)
        // Empty data yields a transparent bitmap of the full size. A non-empty list goes on to the
        // path builders, which read five entries.
        if (radarDataList.isEmpty()) {
            return backBitmap
        }
        //蜘蛛网半径
        val radius = (width * 2 / 6 * 0.9).toFloat()
        //雷达中心点坐标
        val centerX = width / 2f
        // The radius above applies integer width*2/6 before the 0.9 factor. Width 600 gives
        // 200*0.9 = 180, the same reach as fillRadarArea's pentagon, so a 100 percent axis touches
        // the outer ring.
        val centerY = height / 2f
        //绘制蜘蛛网格栅
        drawGrid(canvas, radarDataList, radius, centerX, centerY)
        //绘制标识
        drawRadarLabelsScaled(canvas, radarDataList, radius, centerX, centerY)
        //绘制区域
        fillRadarArea(canvas, radarDataList, score, width, centerX, centerY)
        //绘制中心分数
        drawCenterScore(canvas, score, centerX, centerY)
        // Draw order matters here: the fill is painted over the grid, and the center score is
        // painted last so it stays visible on top of the fill.
        return backBitmap
    }

    /**
     * Fills the data pentagon with a sweep gradient built from the score's level colors. It
     * returns true whenever its body runs.
     */
    fun fillRadarArea(
        canvas: Canvas,
        radarDataList: List<RadarData>,
        score: Float,
        width: Int,
        centerX: Float,
        centerY: Float
    ): Boolean {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.apply(
                arrayOf(canvas, radarDataList, score, width, centerX, centerY),
                this,
                ScoreBitmapRenderer::class.java,
                "14"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Boolean)
        }
        // Integer width*2/3 becomes len = diameter/2*0.9 inside buildScaledPentagonPath. Width 600
        // gives diameter 400 and len 180, equal to createRadarBitmap's grid radius.
        val diameter = width * 2 / 3
        //蜘蛛网画笔
        val dataPath = buildScaledPentagonPath(radarDataList, diameter, centerX, centerY)
        val webPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        webPaint.style = Paint.Style.FILL_AND_STROKE
        webPaint.color = Color.WHITE

        //扇形渐变
        val shader = SweepGradient(
            centerX, centerY,
            intArrayOf(
                ScoreLevels.INSTANCE.getLevelTextColor(score),
                ScoreLevels.INSTANCE.getLevelColor(score)
            ),
            floatArrayOf(0f, 1f)
        )
        // SweepGradient runs clockwise from the positive x axis, going from the level text color
        // at its seam to the level color just before the seam. Rotating the local matrix 342°
        // around the center moves the seam 18° above the right horizontal, onto the index-1
        // vertex, whose angle is -18°.
        val matrix = Matrix()
        matrix.preRotate(342f, centerX, centerY)
        shader.setLocalMatrix(matrix)
        // The shader supplies the fill colors. Of the WHITE color set above, only its full alpha
        // still applies.
        webPaint.setShader(shader)
        canvas.drawPath(dataPath, webPaint)
        return true
    }


    /**
     * 绘制中心分数
     */
    fun drawCenterScoreFixed(canvas: Canvas, score: Float, centerX: Float, centerY: Float) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoidFourRefs(
                canvas, score, centerX, centerY, this, ScoreBitmapRenderer::class.java, "7"
            )
        ) {
            return
        }
        //绘制中心百分位置
        val scorePaint = Paint()
        // Uses a raw 40 px text size, where drawCenterScore uses 40dp. The baseline sits 20 px
        // below the center.
        scorePaint.textSize = 40f
        scorePaint.isAntiAlias = true
        scorePaint.style = Paint.Style.FILL
        scorePaint.color = Color.WHITE
        scorePaint.typeface = FontManager.getOswaldBold()
        // Float.toString keeps the decimal, so 85f prints as "85.0". The measured width centers
        // the text horizontally on centerX.
        val scoreText = score.toString() + ""
        val size = scorePaint.measureText(scoreText)
        canvas.drawText(scoreText, centerX - size / 2, centerY + 20, scorePaint)
    }

    /**
     * The dp-sized counterpart of drawCenterScoreFixed, used by createRadarBitmap.
     */
    fun drawCenterScore(canvas: Canvas, score: Float, centerX: Float, centerY: Float) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoidFourRefs(
                canvas, score, centerX, centerY, this, ScoreBitmapRenderer::class.java, "6"
            )
        ) {
            return
        }
        //绘制中心百分位置
        val scorePaint = Paint()
        // Converting dp to pixels makes the text scale with screen density. The baseline is placed
        // 10dp below the center.
        scorePaint.textSize = ScreenUtils.dpToPx(40f).toFloat()
        scorePaint.isAntiAlias = true
        scorePaint.style = Paint.Style.FILL
        scorePaint.color = Color.WHITE
        scorePaint.typeface = FontManager.getOswaldBold()
        val scoreText = score.toString() + ""
        val size = scorePaint.measureText(scoreText)
        canvas.drawText(
            scoreText,
            centerX - size / 2,
            centerY + ScreenUtils.dpToPx(10f).toFloat(),
            scorePaint
        )
    }

    /**
     * Strokes four concentric rings plus the outer spokes in raw pixel units. Used by
     * createRadarChart.
     */
    fun drawGridFixed(
        canvas: Canvas,
        radarDataList: List<RadarData>,
        radius: Float,
        centerX: Float,
        centerY: Float
    ) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(canvas, radarDataList, radius, centerX, centerY), this, ScoreBitmapRenderer::class.java,
                "10"
            )
        ) {
            return
        }
        //创建路径
        val path = Path()
        //将半径四等分
        val r = radius / 4

        //画笔
        val spokePaint = Paint()
        //这将考虑线的粗细，冲程将在中心居中
        spokePaint.style = Paint.Style.STROKE
        // Alpha 0x7f makes the grid lines half-transparent white.
        spokePaint.color = Color.parseColor("#7fffffff")
        //使用抗锯齿功能
        spokePaint.isAntiAlias = true
        //设置线条粗细
        spokePaint.strokeWidth = 1f

        //定义雷达图五边形的5个点
        // 绘制五边网格
        var iii = 1
        // Draws rings 1 to 4 at multiples of radius/4. For example, radius 200 gives rings at 50,
        // 100, 150 and 200. Every ring goes into the single path, which is stroked once at the
        // end.
        while (iii < 5) {
            val curR = r * iii //当前半径

            // The loop runs over the list size while the angles assume five sides, so the rings
            // are closed pentagons only when there are five entries.
            for (i in radarDataList.indices) {
                //多边形的顶点
                val x = (sin(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * i) * curR).toFloat() + centerX
                val y = (cos(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * i) * curR).toFloat() + centerY
                if (i == 0) { //为第一次指定初始位置
                    path.moveTo(x, y)
                } else {
                    //画蜘蛛丝
                    path.lineTo(x, y)
                }
                //绘制辐条，仅最外层
                drawSpokeLineFixed(canvas, iii, x, y, centerX, centerY)
            }
            // The ring is closed after the counter advances. Either order closes the same contour
            // before the next ring's moveTo.
            iii++
            path.close() // 使这些点构成封闭的多边形
        }
        canvas.drawPath(path, spokePaint)
    }

    /**
     * The dp-stroked grid used by createRadarBitmap, with the same shape as drawGridFixed.
     */
    fun drawGrid(
        canvas: Canvas,
        radarDataList: List<RadarData>,
        radius: Float,
        centerX: Float,
        centerY: Float
    ) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(canvas, radarDataList, radius, centerX, centerY), this, ScoreBitmapRenderer::class.java,
                "11"
            )
        ) {
            return
        }
        //创建路径
        val path = Path()
        //将半径四等分
        val r = radius / 4

        //画笔
        val spokePaint = Paint()
        //这将考虑线的粗细，冲程将在中心居中
        spokePaint.style = Paint.Style.STROKE
        spokePaint.color = Color.parseColor("#7fffffff")
        //使用抗锯齿功能
        spokePaint.isAntiAlias = true
        //设置线条粗细
        spokePaint.strokeWidth = ScreenUtils.dpToPx(1f).toFloat()

        //定义雷达图五边形的5个点
        // 绘制五边网格
        var i = 1
        while (i < 5) {
            val curR = r * i //当前半径

            // Every vertex is passed to drawSpokeLine, which draws only for ring 4. The result is
            // one spoke from the center to each outer vertex.
            for (j in radarDataList.indices) {
                //多边形的顶点
                val x = (sin(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * j) * curR).toFloat() + centerX
                val y = (cos(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * j) * curR).toFloat() + centerY
                if (j == 0) { //为第一次指定初始位置
                    path.moveTo(x, y)
                } else {
                    //画蜘蛛丝
                    path.lineTo(x, y)
                }
                //绘制辐条，仅最外层
                drawSpokeLine(canvas, i, x, y, centerX, centerY)
            }
            path.close() // 使这些点构成封闭的多边形
            i++
        }
        canvas.drawPath(path, spokePaint)
    }

    /**
     * 绘制雷达图的每个标识点
     */
    fun drawRadarLabelsScaled(
        canvas: Canvas,
        radarDataList: List<RadarData>,
        radius: Float,
        centerX: Float,
        centerY: Float
    ) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(canvas, radarDataList, radius, centerX, centerY), this, ScoreBitmapRenderer::class.java,
                "9"
            )
        ) {
            return
        }
        val labelPaint = Paint()
        labelPaint.textSize = ScreenUtils.dpToPx(16f).toFloat()
        labelPaint.isAntiAlias = true
        labelPaint.style = Paint.Style.FILL
        labelPaint.color = Color.parseColor("#7fffffff")

        val scorePaint = Paint()
        scorePaint.textSize = ScreenUtils.dpToPx(16f).toFloat()
        scorePaint.isAntiAlias = true
        scorePaint.style = Paint.Style.FILL
        scorePaint.color = Color.WHITE
        scorePaint.typeface = FontManager.getOswaldBold()
        // fontHeight from labelPaint's metrics pushes each label's anchor half a line further out
        // than the 20dp gap.
        val fontMetrics = labelPaint.fontMetrics
        // 标识文本的高度
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        //文本到中心的起始距离
        val startY: Float = radius + ScreenUtils.dpToPx(20f)
        //绘制顶点文字
        for (j in radarDataList.indices) {
            //文本的半径
            val textRadius = startY + fontHeight / 2
            //文本圆中心X坐标 sin为X坐标的影响因子
            val textCircleX =
                (textRadius * sin(Math.PI * 2 / 5 / 2 + j * Math.PI * 2 / 5)).toFloat() + centerX
            //文本的圆中心Y坐标
            val textCircleY = (textRadius * cos(Math.PI * 2 / 5 / 2 + j * Math.PI * 2 / 5)).toFloat() + centerY
            // The label anchor sits on a circle of radius + 20dp + fontHeight/2, at the same angle
            // as its vertex. For example, radius 180 px, 20dp at density 3 (60 px) and fontHeight
            // 56 put it 268 px from center.
            val text = radarDataList[j].title
            //计算文本宽度
            val textWidth = labelPaint.measureText(text)
            // The title is centered horizontally on the anchor, with its baseline at the anchor's
            // y.
            canvas.drawText(text, textCircleX - textWidth / 2, textCircleY, labelPaint)
            var scoreText = radarDataList[j].percent.toInt().toString()
            // width measures the title with scorePaint, so the score's left edge is set from the
            // title width rather than the score's own width.
            val width = scorePaint.measureText(text)
            var scoreTextX = ScreenUtils.dpToPx(6f)
            // The color is set on every pass because scorePaint is shared by all labels; without
            // the WHITE reset, one value of 90 or more would tint the labels after it. Values of
            // 90 or more get the highlight color, a thumbs-up and no 6dp right shift.
            if (radarDataList[j].percent.toInt() >= 90) {
                scorePaint.color = Color.parseColor("#FFE42C")
                //百分比大于等于90的显示图标
                scoreText = scoreText + "👍"
                scoreTextX = 0
            } else {
                scorePaint.color = Color.WHITE
            }
            // The score line is drawn 18dp below the title's baseline.
            canvas.drawText(
                scoreText,
                textCircleX - width / 2 + scoreTextX,
                textCircleY + ScreenUtils.dpToPx(18f).toFloat(), scorePaint
            )
        }
    }

    /**
     * Pixel-sized labels used by createRadarChart, with special placement for the top axis at
     * index 2.
     */
    fun drawRadarLabels(
        canvas: Canvas,
        radarDataList: List<RadarData>,
        radius: Float,
        centerX: Float,
        centerY: Float
    ) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(canvas, radarDataList, radius, centerX, centerY), this, ScoreBitmapRenderer::class.java,
                "8"
            )
        ) {
            return
        }
        val labelPaint = Paint()
        labelPaint.textSize = 20f
        labelPaint.isAntiAlias = true
        labelPaint.style = Paint.Style.FILL
        labelPaint.color = Color.parseColor("#7fffffff")

        val scorePaint = Paint()
        scorePaint.textSize = 20f
        scorePaint.isAntiAlias = true
        scorePaint.style = Paint.Style.FILL
        scorePaint.color = Color.WHITE
        scorePaint.typeface = FontManager.getOswaldBold()

        val fontMetrics = labelPaint.fontMetrics
        // 标识文本的高度
        val fontHeight = fontMetrics.descent - fontMetrics.ascent
        //文本到中心的起始距离
        val startY: Float = radius + 20
        //绘制顶点文字
        for (j in radarDataList.indices) {
            //文本的半径
            val textRadius = startY + fontHeight / 2
            //文本圆中心X坐标 sin为X坐标的影响因子
            val textCircleX =
                (textRadius * sin(Math.PI * 2 / 5 / 2 + j * Math.PI * 2 / 5)).toFloat() + centerX
            //文本的圆中心Y坐标
            val textCircleY = (textRadius * cos(Math.PI * 2 / 5 / 2 + j * Math.PI * 2 / 5)).toFloat() + centerY
            // Uses the same anchor circle as the dp version, but in raw pixels: radius + 20 +
            // fontHeight/2.
            val text = radarDataList[j].title
            //计算文本宽度，第3个标识右对齐并下移
            var textWidth = labelPaint.measureText(text)
            // Index 2 is the top vertex. Its title ends at the anchor x instead of being centered,
            // and it drops 20 px. All other titles are centered using half their width.
            val labelOffsetY = if (j == 2) 20 else 0
            if (j != 2) {
                textWidth /= 2
            }
            val labelY = labelOffsetY + textCircleY
            canvas.drawText(text, textCircleX - textWidth, labelY, labelPaint)
            var scoreText = radarDataList[j].percent.toInt().toString()
            val width = scorePaint.measureText(text)
            val scoreTextX: Int
            if (radarDataList[j].percent.toInt() >= 90) {
                scorePaint.color = Color.parseColor("#FFE42C")
                //百分比大于等于90的显示图标
                scoreText = scoreText + "👍"
                scoreTextX = 0
            } else {
                scorePaint.color = Color.WHITE
                // Values below 90 shift 8 px right. Values of 90 or more get the highlight color,
                // a thumbs-up and no shift.
                scoreTextX = 8
            }
            if (j == 2) {
                // For the top label, the score starts to the right of the anchor on almost the
                // same baseline. For example, percent 75 at anchor x 300 starts at x 312, 2 px
                // below the title baseline.
                canvas.drawText(scoreText, textCircleX + scoreTextX + 4, labelY + 2, scorePaint)
            } else {
                // Other scores are drawn 28 px below the anchor, offset from the title width
                // measured with scorePaint.
                canvas.drawText(
                    scoreText,
                    textCircleX - width / 2 + scoreTextX,
                    textCircleY + 28,
                    scorePaint
                )
            }
        }
    }

    /**
     * 画从中心到顶点的辐条，仅最外层绘制
     */
    fun drawSpokeLine(
        canvas: Canvas,
        longLineCount: Int,
        x: Float,
        y: Float,
        centerX: Float,
        centerY: Float
    ) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(canvas, longLineCount, x, y, centerX, centerY), this, ScoreBitmapRenderer::class.java,
                "13"
            )
        ) {
            return
        }
        //辐条画笔
        val spokePaint = Paint()
        spokePaint.style = Paint.Style.STROKE
        spokePaint.color = Color.parseColor("#7fffffff")
        //使用抗锯齿功能
        spokePaint.isAntiAlias = true
        //设置线条粗细
        spokePaint.strokeWidth = ScreenUtils.dpToPx(1f).toFloat()
        // Callers pass the ring number, so only the outermost ring, 4, yields a spoke. This gives
        // one spoke per vertex instead of four overlapping ones.
        if (longLineCount == 4) { //仅最外层绘制辐条
            val spokePath = Path()
            spokePath.moveTo(centerX, centerY) //中心点
            spokePath.lineTo(x, y) //外多边形的点
            // Calling close() on a two-point path only adds a return segment along the same line.
            spokePath.close() //闭合路径
            canvas.drawPath(spokePath, spokePaint)
        }
    }

    /**
     * Same as drawSpokeLine but with a 1 px stroke, for the pixel-sized grid.
     */
    fun drawSpokeLineFixed(
        canvas: Canvas,
        longLineCount: Int,
        x: Float,
        y: Float,
        centerX: Float,
        centerY: Float
    ) {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java) &&
            PatchProxy.applyVoid(
                arrayOf(canvas, longLineCount, x, y, centerX, centerY), this, ScoreBitmapRenderer::class.java,
                "12"
            )
        ) {
            return
        }
        //辐条画笔
        val spokePaint = Paint()
        spokePaint.style = Paint.Style.STROKE
        spokePaint.color = Color.parseColor("#7fffffff")
        //使用抗锯齿功能
        spokePaint.isAntiAlias = true
        //设置线条粗细
        spokePaint.strokeWidth = 1f
        if (longLineCount == 4) { //仅最外层绘制辐条
            val spokePath = Path()
            spokePath.moveTo(centerX, centerY) //中心点
            spokePath.lineTo(x, y) //外多边形的点
            spokePath.close() //闭合路径
            canvas.drawPath(spokePath, spokePaint)
        }
    }

    /**
     * Builds the data pentagon for fillRadarArea. Like buildPentagonPath, it reads exactly five
     * entries.
     */
    fun buildScaledPentagonPath(
        radarDataList: List<RadarData>,
        diameter: Int,
        centerX: Float,
        centerY: Float
    ): Path {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyFourRefs(
                radarDataList,
                diameter,
                centerX,
                centerY, this,
                ScoreBitmapRenderer::class.java,
                "16"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Path)
        }
        val path = Path()
        // Reach is 90 percent of half the diameter. Diameter 400 gives len 180, so percent 50
        // places a vertex 90 px from center.
        val len = (diameter.toFloat() / 2 * 0.9).toFloat()
        var ii = 0
        while (ii < 5) {
            val per = (radarDataList[ii].percent / 100).toDouble()
            val x = (sin(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * ii) * len * per).toFloat() + centerX
            val y = (cos(Math.PI * 2 / 5 / 2 + Math.PI * 2 / 5 * ii) * len * per).toFloat() + centerY
            if (ii == 0) {
                path.moveTo(x, y)
            } else {
                path.lineTo(x, y)
            }
            ii++
        }
        path.close() // 使这些点构成封闭的多边形
        return path
    }

    /**
     * Same gradient fill as fillRadarArea but with the unscaled buildPentagonPath. A 100 percent
     * vertex therefore reaches width*2/3/2, which matches createRadarChart's grid radius of
     * width*2/6.
     */
    fun fillRadarAreaFixed(
        canvas: Canvas,
        radarDataList: List<RadarData>,
        score: Float,
        width: Int,
        centerX: Float,
        centerY: Float
    ): Boolean {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.apply(
                arrayOf(canvas, radarDataList, score, width, centerX, centerY),
                this,
                ScoreBitmapRenderer::class.java,
                "15"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Boolean)
        }
        val diameter = width * 2 / 3
        //蜘蛛网画笔
        val dataPath = buildPentagonPath(radarDataList, diameter, centerX, centerY)
        val webPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        webPaint.style = Paint.Style.FILL_AND_STROKE
        webPaint.color = Color.WHITE

        //扇形渐变
        val shader = SweepGradient(
            centerX, centerY,
            intArrayOf(
                ScoreLevels.INSTANCE.getLevelTextColor(score),
                ScoreLevels.INSTANCE.getLevelColor(score)
            ),
            floatArrayOf(0f, 1f)
        )
        val matrix = Matrix()
        matrix.preRotate(342f, centerX, centerY)
        shader.setLocalMatrix(matrix)
        webPaint.setShader(shader)
        canvas.drawPath(dataPath, webPaint)
        return true
    }

    /**
     * Renders the radar chart with raw pixel sizes.
     */
    fun createRadarChart(
        radarDataList: List<RadarData>,
        score: Float,
        width: Int,
        height: Int
    ): Bitmap? {
        if (PatchProxy.isSupport(ScoreBitmapRenderer::class.java)) {
            val proxy = PatchProxy.applyFourRefs(
                radarDataList,
                score,
                width,
                height, this,
                ScoreBitmapRenderer::class.java,
                "4"
            )
            if (proxy != PatchProxyResult::class.java) return (proxy as Bitmap?)
        }
        // Uses radius width*2/6 without the 0.9 factor and the pixel-sized helpers for grid,
        // labels, area and center score. The draw order is the same as in createRadarBitmap.
        val backBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(backBitmap)
        if (radarDataList.isEmpty()) {
            return backBitmap
        }
        //蜘蛛网半径
        val radius = (width * 2 / 6).toFloat()
        //雷达中心点坐标
        val centerX = width / 2f
        val centerY = height / 2f
        //绘制蜘蛛网格栅
        drawGridFixed(canvas, radarDataList, radius, centerX, centerY)
        //绘制标识
        drawRadarLabels(canvas, radarDataList, radius, centerX, centerY)
        //绘制多边形区域
        fillRadarAreaFixed(canvas, radarDataList, score, width, centerX, centerY)
        //绘制中心文字
        drawCenterScoreFixed(canvas, score, centerX, centerY)
        return backBitmap
    }

}
