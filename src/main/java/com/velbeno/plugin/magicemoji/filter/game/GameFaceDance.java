/*
 * Runs a face-expression rhythm game as a GPUImage filter drawn over the camera frame. onInit
 * uploads the bitmaps as GL textures, builds a 480×640 scene whose faceLayer holds rootLayer, and
 * calls startGame. onOutputSizeChanged then fits those layers to the real output, and onDraw
 * points the face_place_hold texture at each incoming frame before rendering the scene. startGame
 * resets the counters and queues callbacks on the scene at fixed delays; spawnNote draws note
 * sprites from the idleSprites pool, and showReport builds the results board from
 * config.gameReport. onDestroy frees the scene, the pooled sprites and every texture except the
 * placeholder.
 */
package com.velbeno.plugin.magicemoji.filter.game;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.velbeno.drabelia.magicemoji.Resettable;
import com.velbeno.plugin.magicemoji.filter.morph.util.GlUtil;
import com.velbeno.plugin.magicemoji.marker.FilterMarker;
import com.velbeno.plugin.magicemoji.sound.SoundPlayer;

import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;
import java.util.Random;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GameFaceDance extends GPUImageFilter implements Resettable {

    /**
     * Static, so one value is shared by every instance in the process and carries over from game
     * to game.
     */
    private static int bestScore = 0;

    public static final FilterMarker expressionProcessor = new GamePoseCreator();


    GameFaceDance$DanceConfig config;

    org.wysaid.c.b.k scene;
    private org.wysaid.b.f spriteFilter;
    org.wysaid.b.f imageFilter;
    private org.wysaid.c.b.g faceLayer;

    org.wysaid.c.b.g rootLayer;
    org.wysaid.c.b.g reportSprite;
    private org.wysaid.c.b.g topLine;
    private org.wysaid.c.b.g bottomLine;
    org.wysaid.c.b.g tipsSprite;
    private org.wysaid.c.b.g backgroundSprite;
    private org.wysaid.c.b.g overlaySprite;
    org.wysaid.c.b.a_2 scoreLabel;

    List<org.wysaid.c.b.g> activeSprites;

    private int score;
    private int perfectCount;
    private int greatCount;
    private int goodCount;
    boolean isOver;
    private boolean isDancing;
    private boolean isRunning;

    private Map<String, Bitmap> bitmaps;
    private Map<String, org.wysaid.f.a_2> textures;
    /**
     * Pool of face sprites: true means free for obtainSprite to hand out, false means in use. Each
     * node that obtainSprite creates is entered here, which is how onDestroy reaches all of them.
     */
    private Map<org.wysaid.c.b.g, Boolean> idleSprites;
    private Map<org.wysaid.c.b.a_2, Boolean> idleLabels;

    private Random random;
    private SoundPlayer manager;

    // Reuses an idle face sprite if one is available, otherwise creates a new one.
    private org.wysaid.c.b.g obtainSprite() {
        // Takes the first free entry in the map's iteration order and marks it in use before
        // returning it.
        for (Map.Entry<org.wysaid.c.b.g, Boolean> entry : idleSprites.entrySet()) {
            if (((Boolean) entry.getValue()).booleanValue()) {
                entry.setValue(Boolean.valueOf(false));
                return (org.wysaid.c.b.g) entry.getKey();
            }
        }
        // No free node is left, so a new one is built from the texture named by config.faceName,
        // with the config's face column, row and count passed to its filter. It is entered as in
        // use and stays out of the pool until release flips it back.
        org.wysaid.e.d filter = org.wysaid.e.d.a(getTexture(config.faceName), null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(config.faceCol, config.faceRow, config.faceCount);
        filter.e(false);
        org.wysaid.c.b.g node = new org.wysaid.c.b.g(filter, 100.0f, 100.0f);
        node.a(filter.c().b / 7.0f, (float) filter.c().c);
        this.idleSprites.put(node, Boolean.valueOf(false));
        return node;
    }

    private org.wysaid.f.a_2 getTexture(String name) {
        return this.textures.get(name);
    }

    private void spawnNote(int delay) {
        // The index falls in 0..faceCount-1 and selects a row of config.exps, so exps needs at
        // least faceCount rows.
        int note = this.random.nextInt(config.faceCount);
        Integer[] param = config.exps[note];
        org.wysaid.c.b.g node = obtainSprite();
        ((org.wysaid.e.d) node.f()).a(note);
        // x falls in 50..429. Notes left of the 240 centre get direct -100 and the rest get +100;
        // for x = 100 the path points are (100,640), (100,80), (200,200) and (0,500).
        int x = this.random.nextInt(380) + 50;
        int direct = x < 240 ? -100 : 100;
        node.c(x, 640.0f);
        node.a(param);
        // A NoteRemover bound to this node is attached to the combined action.
        node.a(org.wysaid.c.a.k.a(false,
                new org.wysaid.c.a.b_2(x, 640.0f, x, 80.0f, x - direct, 200.0f, direct + x, 500.0f, delay),
                org.wysaid.c.b.b_2.b(300L).a(delay - 300)).a(new NoteRemover(this, node)));
        this.rootLayer.a(node, 10, false);
        this.activeSprites.add(node);
    }

    /**
     * Only flags the node free for obtainSprite; the node stays in rootLayer and in activeSprites.
     */
    private void release(org.wysaid.c.b.g node) {
        this.idleSprites.put(node, Boolean.valueOf(true));
    }

    final void startGame() {
        // Counters and flags are zeroed, and scene.c() and rootLayer.b() run, before any new
        // sprite is added.
        this.score = 0;
        this.perfectCount = 0;
        this.greatCount = 0;
        this.goodCount = 0;
        this.isOver = false;
        this.isDancing = true;
        this.isRunning = true;
        this.activeSprites.clear();
        this.scene.c();
        this.rootLayer.b();
        // The four corners share one 2×2 atlas and pass indices 0 to 3 in turn. Each starts near
        // the centre (x 202 or 274, y 280 or 351); the points in its two actions lead to y 72 or
        // 536 and then out to x 0 or 480.
        org.wysaid.f.a_2 texture = getTexture("game_area_corner");
        org.wysaid.e.d filter = org.wysaid.e.d.a(texture, null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(2, 2, 4);
        filter.a(0);
        filter.e(false);
        org.wysaid.c.b.g left_top = new org.wysaid.c.b.g(filter, 43.0f, 43.0f);
        left_top.a(((float) texture.b) / 2.0f, ((float) texture.c) / 2.0f);
        left_top.b(-1.0f, -1.0f);
        left_top.c(202.0f, 280.0f);
        left_top.a(org.wysaid.c.a.k.a(false, new org.wysaid.c.a.g(202.0f, 280.0f, 202.0f, 72.0f, 500), new org.wysaid.c.a.g(202.0f, 72.0f, 0.0f, 72.0f, 500).a(500)));
        this.rootLayer.a(left_top, 1);
        filter = org.wysaid.e.d.a(texture, null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(2, 2, 4);
        filter.a(1);
        filter.e(false);
        org.wysaid.c.b.g right_top = new org.wysaid.c.b.g(filter, 43.0f, 43.0f);
        right_top.a(((float) texture.b) / 2.0f, ((float) texture.c) / 2.0f);
        right_top.b(1.0f, -1.0f);
        right_top.c(274.0f, 280.0f);
        right_top.a(org.wysaid.c.a.k.a(false, new org.wysaid.c.a.g(274.0f, 280.0f, 274.0f, 72.0f, 500), new org.wysaid.c.a.g(274.0f, 72.0f, 480.0f, 72.0f, 500).a(500)));
        this.rootLayer.a(right_top, 1);
        filter = org.wysaid.e.d.a(texture, null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(2, 2, 4);
        filter.a(2);
        filter.e(false);
        org.wysaid.c.b.g left_bottom = new org.wysaid.c.b.g(filter, 43.0f, 43.0f);
        left_bottom.a(((float) texture.b) / 2.0f, ((float) texture.c) / 2.0f);
        left_bottom.b(-1.0f, 1.0f);
        left_bottom.c(202.0f, 351.0f);
        left_bottom.a(org.wysaid.c.a.k.a(false, new org.wysaid.c.a.g(202.0f, 351.0f, 202.0f, 536.0f, 500), new org.wysaid.c.a.g(202.0f, 536.0f, 0.0f, 536.0f, 500).a(500)));
        this.rootLayer.a(left_bottom, 1);
        filter = org.wysaid.e.d.a(texture, null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(2, 2, 4);
        filter.a(3);
        filter.e(false);
        org.wysaid.c.b.g right_bottom = new org.wysaid.c.b.g(filter, 43.0f, 43.0f);
        right_bottom.a(((float) texture.b) / 2.0f, ((float) texture.c) / 2.0f);
        right_bottom.b(1.0f, 1.0f);
        right_bottom.c(274.0f, 351.0f);
        right_bottom.a(org.wysaid.c.a.k.a(false, new org.wysaid.c.a.g(274.0f, 351.0f, 274.0f, 536.0f, 500), new org.wysaid.c.a.g(274.0f, 536.0f, 480.0f, 536.0f, 500).a(500)));
        this.rootLayer.a(right_bottom, 1);
        filter = org.wysaid.e.d.a(getTexture("tips"), null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(1, 7, 7);
        filter.a(0);
        filter.f(true);
        filter.a(30.0d, false);
        this.tipsSprite = new org.wysaid.c.b.g(filter, 300.0f, 40.0f);
        // The size divides the texture height by 7, matching the 1, 7, 7 given to its filter. The
        // line sprites and the yinfu sprite follow the same pattern, with 10 and with 2 and 5.
        this.tipsSprite.a((float) filter.c().b, ((float) filter.c().c) / 7.0f);
        this.tipsSprite.c(240.0f, 360.0f);
        this.rootLayer.a(this.tipsSprite, 1);
        texture = getTexture("line");
        filter = org.wysaid.e.d.a(texture, null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(1, 10, 10);
        filter.a(0);
        filter.f(true);
        filter.a(10.0d, false);
        this.topLine = new org.wysaid.c.b.g(filter, 480.0f, 40.0f);
        this.topLine.a((float) texture.b, ((float) texture.c) / 10.0f);
        // y 80 is also the second point of the note path in spawnNote.
        this.topLine.c(240.0f, 80.0f);
        this.topLine.a(20.0f, 10).a(new FaceDanceEffectListener(this, filter));
        this.rootLayer.a(this.topLine, 1);
        filter = org.wysaid.e.d.a(texture, null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(1, 10, 10);
        filter.a(0);
        filter.f(true);
        filter.a(10.0d, false);
        this.bottomLine = new org.wysaid.c.b.g(filter, 480.0f, 40.0f);
        this.bottomLine.a((float) texture.b, ((float) texture.c) / 10.0f);
        this.bottomLine.c(240.0f, 530.0f);
        this.bottomLine.a(20.0f, 10).a(new FaceDanceEffectCallback(this, filter));
        this.rootLayer.a(this.bottomLine, 1);
        filter = org.wysaid.e.d.a(getTexture("yinfu"), null, this.imageFilter.a, this.imageFilter.b, false);
        filter.a(2, 5, 10);
        filter.a(0);
        filter.f(true);
        filter.a(20.0d, false);
        filter.g(1.0f, 0.969f);
        org.wysaid.c.b.g yinfu = new org.wysaid.c.b.g(filter, 480.0f, 130.0f);
        yinfu.a(((float) filter.c().b) / 2.0f, ((float) filter.c().c) / 5.0f);
        yinfu.b(0.0f, 1.0f);
        yinfu.c(240.0f, 640.0f);
        yinfu.d(0.0f);
        this.rootLayer.a(yinfu, 20);
        // Glyph set for the font texture: digits, '+', '%' and one non-ASCII character. The labels
        // built from it only receive digit strings and the percentage.
        String str = "0123456789+%\u5206";
        this.scoreLabel = new org.wysaid.c.b.a_2(getTexture("font_3"), str, 36.0f, 52.0f, this.imageFilter);
        this.scoreLabel.a(String.valueOf(this.score));
        this.scoreLabel.c(240.0f, 120.0f);
        this.scoreLabel.d(0.0f);
        this.rootLayer.a(this.scoreLabel, 20);
        // Callbacks are queued with delays of 1000, config.beat[0], 19000 and 20000. config.beat
        // needs at least two entries, because element 1 seeds the one-element nextBeat array.
        this.scene.a(null, new FaceDanceSequence(this, yinfu), 1000L);
        int[] nextBeat = {config.beat[1]};
        this.scene.a(null, new FaceDanceBeatScheduler(this, nextBeat), config.beat[0]);
        this.scene.a(null, new FaceDanceRestartTips(this), 19000L);
        this.scene.a(null, new FaceDanceStarter(this), 20000L);
    }

    final void showReport() {
        this.scoreLabel.c();
        int width = (int) (((float) getOutputWidth()) / this.rootLayer.p().a);
        int height = (int) (((float) getOutputHeight()) / this.rootLayer.p().b);
        org.wysaid.c.b.g backlzer = new org.wysaid.c.b.g(org.wysaid.e.b_2.a(-16777216, width, height, false), (float) width, (float) height);
        backlzer.c(240.0f, 320.0f);
        backlzer.d(0.5f);
        backlzer.a(new org.wysaid.c.a.a_2(0.0f, 0.5f, 500L));
        this.rootLayer.a(backlzer, 10);
        GameFaceDance$DanceConfig$GameReport gameReport = config.gameReport;
        // With no gameReport, only the backdrop is added and reportSprite is left unchanged.
        // Otherwise board, totalScore, perfect, great, good, miss and beat must each be present,
        // with at least two values in size and in pos.
        if (gameReport != null) {
            GameFaceDance$DanceConfig$Resource resource = gameReport.board;
            org.wysaid.c.b.g report = new org.wysaid.c.b.g(getTexture(resource.src), resource.size[0], resource.size[1], this.spriteFilter);
            report.c(resource.pos[0], resource.pos[1]);
            String str = "0123456789+%\u5206";
            GameFaceDance$DanceConfig$Resource resultCount = gameReport.totalScore;
            org.wysaid.c.b.a_2 score_label = new org.wysaid.c.b.a_2(getTexture(resultCount.src), str, resultCount.size[0], resultCount.size[1], this.imageFilter);
            score_label.a(String.valueOf(this.score));
            score_label.c(resultCount.pos[0], resultCount.pos[1]);
            report.a(score_label);
            resource = gameReport.perfect;
            org.wysaid.c.b.a_2 perfect_label = new org.wysaid.c.b.a_2(getTexture(resource.src), str, resource.size[0], resource.size[1], this.imageFilter);
            perfect_label.a(String.valueOf(this.perfectCount));
            perfect_label.c(resource.pos[0], resource.pos[1]);
            report.a(perfect_label);
            resource = gameReport.great;
            org.wysaid.c.b.a_2 great_label = new org.wysaid.c.b.a_2(getTexture(resource.src), str, resource.size[0], resource.size[1], this.imageFilter);
            great_label.a(String.valueOf(this.greatCount));
            great_label.c(resource.pos[0], resource.pos[1]);
            report.a(great_label);
            resource = gameReport.good;
            org.wysaid.c.b.a_2 good_label = new org.wysaid.c.b.a_2(getTexture(resource.src), str, resource.size[0], resource.size[1], this.imageFilter);
            good_label.a(String.valueOf(this.goodCount));
            good_label.c(resource.pos[0], resource.pos[1]);
            report.a(good_label);
            resource = gameReport.miss;
            // beat.length / 2 is taken as the note count. With 40 beat entries, 5 perfect, 6 great
            // and 4 good leave 20 - 15 = 5 misses; a negative result is shown as 0.
            int missCount = (this.config.beat.length / 2) - this.goodCount - this.greatCount - this.perfectCount;
            org.wysaid.c.b.a_2 miss_label = new org.wysaid.c.b.a_2(getTexture(resource.src), str, resource.size[0], resource.size[1], this.imageFilter);
            miss_label.a(String.valueOf(Math.max(0, missCount)));
            miss_label.c(resource.pos[0], resource.pos[1]);
            report.a(miss_label);
            // scoreRange holds pairs: a score interval followed by the percentage interval it maps to
            int beatRate = 0;
            // A score of 0 stays at 0. Otherwise the first pair whose score interval holds the
            // score (lower bound inclusive, upper bound exclusive) is mapped linearly into its
            // percentage interval, plus a jitter of -3..2. For 150 in [100,200] mapped to [50,80]:
            // 50/100 × 30 + 50 = 65, so the result is 62 to 67. A score outside every interval
            // stays 0, and an odd last entry is ignored.
            if (this.score > 0) {
                for (int i = 0; i < this.config.scoreRange.length - 1; i += 2) {
                    int[] range_a = this.config.scoreRange[i];
                    int[] range_b = this.config.scoreRange[i + 1];
                    if (this.score >= range_a[0] && this.score < range_a[1]) {
                        // A zero-width percentage interval is used as it is, with no jitter, and
                        // is still clamped to 0..99.
                        if (range_b[0] != range_b[1]) {
                            beatRate = Math.round(((((float) (this.score - range_a[0])) / ((float) (range_a[1] - range_a[0]))) * ((float) (range_b[1] - range_b[0]))) + ((float) range_b[0])) + this.random.nextInt(6) - 3;
                        } else {
                            beatRate = range_b[0];
                        }
                        beatRate = Math.min(99, Math.max(0, beatRate));
                        break;
                    }
                }
            }
            resource = gameReport.beat;
            org.wysaid.c.b.a_2 beat_label = new org.wysaid.c.b.a_2(getTexture(resource.src), str, resource.size[0], resource.size[1], this.imageFilter);
            beat_label.a(beatRate + "%");
            beat_label.c(resource.pos[0], resource.pos[1]);
            report.a(beat_label);
            // The test is strictly greater, so matching the best score shows no high-score sprite.
            // highScore is read only in this branch.
            if (this.score > bestScore) {
                bestScore = this.score;
                resource = gameReport.highScore;
                org.wysaid.c.b.g best_sprite = new org.wysaid.c.b.g(getTexture(resource.src), resource.size[0], resource.size[1], this.spriteFilter);
                best_sprite.c(resource.pos[0], resource.pos[1]);
                report.a(best_sprite);
            }
            report.a(new org.wysaid.c.a.h(0.1f, 0.1f, 1.0f, 1.0f, 300L));
            this.reportSprite = report;
            this.rootLayer.a(report, 20);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // manager is released unconditionally, so it must be set before the filter is destroyed;
        // the scene and the two optional sprites are null-checked.
        this.manager.release();
        if (this.scene != null) {
            this.scene.e();
        }
        if (this.overlaySprite != null) {
            this.overlaySprite.a();
        }
        if (this.backgroundSprite != null) {
            this.backgroundSprite.a();
        }
        // Frees every face sprite obtainSprite ever created, free or in use, because each one is a
        // key in idleSprites.
        for (org.wysaid.c.b.g sprite : this.idleSprites.keySet()) {
            sprite.a();
        }
        for (org.wysaid.c.b.a_2 label : this.idleLabels.keySet()) {
            label.a();
        }
        // Every loaded texture is deleted in one call, after the scene and sprites are freed. The
        // placeholder holds the caller's input id, so it is left out.
        this.textures.remove("face_place_hold");
        int[] tex_ids = new int[this.textures.values().size()];
        int index = 0;
        for (org.wysaid.f.a_2 item : this.textures.values()) {
            tex_ids[index] = item.a;
            index++;
        }
        GLES20.glDeleteTextures(tex_ids.length, tex_ids, 0);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        // The placeholder's id is rewritten on every frame, so the faceLayer sprite built from it
        // in onOutputSizeChanged draws the current input. onInit must have created the placeholder
        // first.
        getTexture("face_place_hold").a = textureId;
        // Queued tasks, such as the one reset posts, run before the scene draws, so their changes
        // show in this frame.
        runPendingOnDrawTasks();
        // Blending is on only while the scene draws and is turned off afterwards, so the state
        // does not carry into other GL work.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        this.scene.f();
        this.scene.d();
        GLES20.glDisable(3042);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Only bitmaps that are present and not recycled become textures; for a skipped name,
        // getTexture later returns null.
        for (String name : this.bitmaps.keySet()) {
            Bitmap bmp = (Bitmap) this.bitmaps.get(name);
            if (!(bmp == null || bmp.isRecycled())) {
                this.textures.put(name, new org.wysaid.f.a_2(GlUtil.loadTexture(bmp), bmp.getWidth(), bmp.getHeight(), false));
            }
        }
        // The placeholder starts with id 0 and size 480×640. onDraw replaces the id and
        // onOutputSizeChanged replaces the size.
        this.textures.put("face_place_hold", new org.wysaid.f.a_2(0, 480, 640, false));
        GLES20.glBindTexture(3553, 0);
        this.scene = new org.wysaid.c.b.k(480.0f, 640.0f);
        this.spriteFilter = this.scene.a(org.wysaid.e.a_2.class);
        this.imageFilter = this.scene.a(org.wysaid.e.d.class);
        this.scene.a(1.0f, -1.0f);
        org.wysaid.c.b.g root = new org.wysaid.c.b.g(new org.wysaid.e.k(), 480.0f, 640.0f);
        root.c(240.0f, 320.0f);
        this.scene.a(root);
        this.faceLayer = new org.wysaid.c.b.g(new org.wysaid.e.k(), 480.0f, 640.0f);
        this.faceLayer.c(240.0f, 320.0f);
        this.scene.b(this.faceLayer);
        this.rootLayer = new org.wysaid.c.b.g(new org.wysaid.e.k(), 480.0f, 640.0f);
        this.rootLayer.c(240.0f, 320.0f);
        this.rootLayer.e(480.0f / 480.0f, 480.0f / 480.0f);
        // rootLayer sits under faceLayer, and the sprites from startGame, spawnNote and showReport
        // are all added to rootLayer.
        this.faceLayer.a(this.rootLayer);
        GLES20.glBindBuffer(34962, 0);
        // The game is built last, once the scene and both layers exist.
        startGame();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        // Uses the scene from onInit. The placeholder takes the new size before faceLayer's filter
        // is rebuilt from it.
        this.scene.b(width, height);
        org.wysaid.f.a_2 holdTexture = getTexture("face_place_hold");
        holdTexture.b = width;
        holdTexture.c = height;
        this.faceLayer.a(org.wysaid.e.a_2.a(holdTexture, this.spriteFilter.a, this.spriteFilter.b, false)).a();
        this.faceLayer.f().h(1.0f, -1.0f);
        float outputRatio = ((float) width) / ((float) height);
        // Live mode keeps the game area no wider than 9:16
        if (this.config.isLive && outputRatio > 0.5625f) {
            // For a live 1920×1080 output (ratio about 1.78), width becomes 1080 × 0.5625 = 607; a
            // 1080×1920 output is exactly 0.5625 and is left as it is. Only this local width
            // changes, and positions below still use getOutputWidth.
            width = (int) (((float) height) * 0.5625f);
        }
        this.rootLayer.c(((float) getOutputWidth()) / 2.0f, ((float) getOutputHeight()) / 2.0f);
        // Fits the 480-wide layout to the width: 720 gives 1.5, and 607 gives about 1.26.
        float scale = ((float) width) / 480.0f;
        this.rootLayer.e(scale, scale);
        this.faceLayer.e((float) getOutputWidth());
        this.faceLayer.f((float) getOutputHeight());
        this.faceLayer.c(((float) getOutputWidth()) / 2.0f, ((float) getOutputHeight()) / 2.0f);
        this.scene.a().e((float) getOutputWidth());
        this.scene.a().f((float) getOutputHeight());
        this.scene.a().c(((float) getOutputWidth()) / 2.0f, ((float) getOutputHeight()) / 2.0f);
        this.scene.a().b(this.faceLayer, false);
        this.scene.a().b();
        this.scene.a().a(this.faceLayer, 1);
        // Height of a 3:4 area at this width. For 720×1440 it is 960, leaving bands of (1440 -
        // 960) / 2 = 240, so mask_top goes at y 240 and mask_bottom at 1200, each 720 × 0.2222 =
        // 160 tall.
        float mask_height = ((float) width) / 0.75f;
        // Fill the bands above and below a 3:4 area on taller outputs
        if (((float) width) / ((float) height) < 0.75f) {
            org.wysaid.f.a_2 mask_tex = getTexture("fill_top_bottom");
            org.wysaid.e.d mask = org.wysaid.e.d.a(mask_tex, null, this.imageFilter.a, this.imageFilter.b, false);
            mask.a(1, 2, 2);
            mask.a(0);
            mask.e(false);
            org.wysaid.c.b.g mask_top = new org.wysaid.c.b.g(mask, (float) getOutputWidth(), ((float) getOutputWidth()) * 0.22222222f);
            mask_top.b(0.0f, 1.0f);
            mask_top.a((float) mask_tex.b, ((float) mask_tex.c) / 2.0f);
            mask_top.c(((float) getOutputWidth()) / 2.0f, ((float) (height - mask_height)) / 2.0f);
            mask = org.wysaid.e.d.a(mask_tex, null, this.imageFilter.a, this.imageFilter.b, false);
            mask.a(1, 2, 2);
            mask.a(1);
            mask.e(false);
            org.wysaid.c.b.g mask_bottom = new org.wysaid.c.b.g(mask, (float) getOutputWidth(), ((float) getOutputWidth()) * 0.22222222f);
            mask_bottom.b(0.0f, -1.0f);
            mask_bottom.c(((float) getOutputWidth()) / 2.0f, mask_height + (((float) (height - mask_height)) / 2.0f));
            mask_bottom.a((float) mask_tex.b, ((float) mask_tex.c) / 2.0f);
            this.scene.a().a(mask_top, 20);
            this.scene.a().a(mask_bottom, 20);
        }
        GLES20.glBindBuffer(34962, 0);
    }

    @Override
    public void reset() {
        // runOnDraw defers GameFaceDanceRunnable to the next onDraw, where runPendingOnDrawTasks
        // runs it on the GL thread before the scene draws.
        runOnDraw(new GameFaceDanceRunnable(this));
    }
}
