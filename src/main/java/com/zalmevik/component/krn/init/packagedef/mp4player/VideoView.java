/*
 * Plays one video from a Uri into a TextureView, scaled about the view's center so it fills the
 * view and crops the overflow. Playback needs two things: a source from setVideoPath, setVideoURI
 * or setVideoUriWithHeaders, and a surface from the texture listener. openVideo runs when each
 * arrives and goes ahead only once both exist. currentState mirrors the MediaPlayer, while
 * targetState remembers what callers asked for, so a start() before preparation is honoured by the
 * prepared listener. Destroying the surface frees both the player and the surface.
 */
package com.zalmevik.component.krn.init.packagedef.mp4player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.io.IOException;
import java.util.Map;

public class VideoView extends TextureView {
    public static final String TAG = "VideoView";

    /**
     * Wraps the texture from onSurfaceTextureAvailable. It is null before that and again after the
     * texture is destroyed, and openVideo waits while it is null.
     */
    public Surface surface = null;
    /**
     * Created anew by each openVideo and set to null by releaseResources and stop;
     * isInPlaybackState checks it before any call is made on it.
     */
    public MediaPlayer mediaPlayer = null;

    public Uri videoUri;
    /**
     * Extra request headers for setDataSource; null when the Uri came through setVideoPath or
     * setVideoURI.
     */
    public Map<String, String> headers;

    /**
     * Video size in pixels as reported by the player; it stays 0 until known, and transformVideo
     * does nothing while either value is 0.
     */
    public int videoWidth;
    public int videoHeight;
    public final Matrix transformMatrix = new Matrix();
    /**
     * These values are shared by currentState and targetState. Only PREPARED, PLAYING, PAUSED and
     * PLAYBACK_COMPLETED count as playable.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * currentState tracks what the player is actually doing. targetState holds the last request
     * from start, pause or stop and survives a reopen, so a request made during preparation takes
     * effect when preparation ends.
     */
    public int currentState;
    public int targetState;

    // VideoView尺寸变化处理
    public int viewWidth;
    public int viewHeight;

    /**
     * Any value above 0 makes completionListener restart playback after every completion; 0 or
     * less lets playback stop at the end.
     */
    public int loopCount = 0;

    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnErrorListener onErrorListener;


    public MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(mp, width, height, this, getClass(), "1")) {
                return;
            }
            // The size is read back from the player rather than taken from the width and height
            // arguments.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                transformVideo();
            }
        }
    };


    public MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (PatchProxy.applyVoidOneRefs(mp, this, getClass(), "1")) {
                return;
            }
            // The state is set before the caller's listener runs, so a start() issued inside that
            // listener finds the player playable and starts it at once.
            currentState = STATE_PREPARED;

            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(mediaPlayer);
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            // A non-zero video size triggers the fill transform. A pending play starts here
            // either way.
            if (videoWidth != 0 && videoHeight != 0) {
                transformVideo();
            }
            if (targetState == STATE_PLAYING) {
                start();
            }
        }
    };

    public MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (PatchProxy.applyVoidOneRefs(mp, this, getClass(), "1")) {
                return;
            }
            // Both states become PLAYBACK_COMPLETED, so a later view resize does not restart
            // playback. With loopCount above 0, start() succeeds here because PLAYBACK_COMPLETED
            // still counts as playable.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (loopCount > 0) {
                start();
            }
        }
    };

    public MediaPlayer.OnErrorListener internalErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            if (PatchProxy.isSupport(getClass())) {
                Object result = PatchProxy.applyThreeRefs(mp, framework_err, impl_err, this, getClass(), "1");
                if (result != PatchProxyResult.class) {
                    return (Boolean) result;
                }
            }
            new StringBuilder().append("Error: ").append(framework_err).append(",").append(impl_err);
            // Both states become STATE_ERROR, which is unplayable. targetState stays STATE_ERROR
            // through a reopen, so nothing starts on its own until start() is called.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;

            if (onErrorListener != null) {
                onErrorListener.onError(mediaPlayer, framework_err, impl_err);
            }
            // Returning true tells MediaPlayer the error was handled, so it does not go on to call
            // the completion listener.
            return true;
        }
    };

    public VideoView (Context context) {
        this(context, null);
    }

    public VideoView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView (Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public VideoView (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        // surfaceTextureListener is declared below this constructor, but as a field initializer it
        // is already assigned when the constructor body runs.
        setSurfaceTextureListener(surfaceTextureListener);

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    public TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, getClass(), "1")) {
                return;
            }
            //记录视图尺寸
            viewWidth = width;
            viewHeight = height;

            // This Surface, built on the texture handed to the callback, is what openVideo gives
            // to the player.
            VideoView.this.surface = new Surface(surface);

            // If a Uri was set before the surface existed, this call is the one that actually
            // opens it.
            openVideo();
        }

        @Override
        public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidThreeRefs(surface, width, height, this, getClass(), "2")) {
                return;
            }
            //记录视图尺寸
            viewWidth = width;
            viewHeight = height;
            // The fill transform is recomputed for the new view size, even with no player, since
            // it reads only the stored sizes.
            transformVideo();

            boolean isValidState = (targetState == STATE_PLAYING);
            boolean hasValidSize = (videoWidth == width && videoHeight == height);
            // Playback resumes here only if a start was requested, a player exists and the new
            // view size exactly matches the video size, for example a 1280x720 video in a view
            // resized to 1280x720.
            if (mediaPlayer != null && isValidState && hasValidSize) {
                start();
            }
        }

        @Override
        public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
            Object result = PatchProxy.applyOneRefs(surface, this, getClass(), "3");
            if (result != PatchProxyResult.class) {
                return (Boolean) result;
            }
            // Passing true also clears targetState. A start requested earlier is therefore
            // dropped, and a later surface opens the video without playing it.
            releaseResources(true);
            if (VideoView.this.surface != null) {
                // The Surface is released and set to null so openVideo waits for the next texture;
                // returning true lets the TextureView release the SurfaceTexture itself.
                VideoView.this.surface.release();
                VideoView.this.surface = null;
            }
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

        }
    };

    public void setVideoPath(String path) {
        if (PatchProxy.applyVoidOneRefs(path, this, VideoView.class, "1")) {
            return;
        }
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        if (PatchProxy.applyVoidOneRefs(uri, this, VideoView.class, "2")) {
            return;
        }
        setVideoUriWithHeaders(uri, null);
    }

    public void setVideoUriWithHeaders(Uri uri, Map<String, String> headers) {
        if (PatchProxy.applyVoidTwoRefs(uri, headers, this, VideoView.class, "3")) {
            return;
        }
        // Setting a new source while a video plays reopens at once. openVideo keeps targetState,
        // so playback of the new source starts once it is prepared.
        this.videoUri = uri;
        this.headers = headers;
        openVideo();
        requestLayout();
        invalidate();
    }

    // 打开视频
    public final void openVideo() {
        if (PatchProxy.applyVoid(null, this, VideoView.class, "5")) {
            return;
        }
        // Both a Uri and a surface are needed, so whichever of setVideoUriWithHeaders and
        // onSurfaceTextureAvailable comes second gets past this check.
        if (videoUri == null || surface == null) {
            // Surface not ready
            return;
        }

        // Any earlier player is released first, with targetState kept so that a pending start or
        // pause carries over to the new player.
        releaseResources(false);

        try {
            mediaPlayer = new MediaPlayer();

            Context context = getContext();

            // 监听视频加载完成
            mediaPlayer.setOnPreparedListener(internalPreparedListener);

            // 视频尺寸改变
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);

            // 播放完成回调，这个也需要监听
            mediaPlayer.setOnCompletionListener(completionListener);

            // All four listeners are attached before preparation begins, so the prepared, size,
            // completion and error callbacks all reach this view.
            mediaPlayer.setOnErrorListener(internalErrorListener);

            mediaPlayer.setDataSource(context, videoUri, headers);
            mediaPlayer.setSurface(surface);
            // 防止屏幕自动变黑
            mediaPlayer.setScreenOnWhilePlaying(true);
            // prepareAsync returns at once; internalPreparedListener later moves the state to
            // PREPARED, or internalErrorListener moves it to STATE_ERROR.
            mediaPlayer.prepareAsync();
            // we don't set the target state here either, but preserve the
            // target state that was there before.
            currentState = STATE_PREPARING;
        } catch (IOException ex) {
            new StringBuilder().append("Unable to open content: ").append(videoUri);
            // Only IOException and IllegalArgumentException are caught here, and other exceptions
            // propagate. Both caught types feed internalErrorListener with the new player and
            // MEDIA_ERROR_UNKNOWN with extra 0, which also notifies the caller's error listener.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            new StringBuilder().append("Unable to open content: ").append(videoUri);
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void pause() {
        if (PatchProxy.applyVoid(null, this, VideoView.class, "9")) {
            return;
        }
        // When the player is not playable yet, or is not playing, only targetState changes. A
        // pause during preparation therefore stops the video from starting once it is prepared.
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                currentState = STATE_PAUSED;
            }
        }
        targetState = STATE_PAUSED;
    }

    /**
     * 判断播放器是否处于可播放状态
     */
    public final boolean isInPlaybackState() {
        boolean inPlaybackState = true;
        // The player is unplayable if it is null or in the ERROR, IDLE or PREPARING state; any
        // other state with a player counts as playable.
        if (mediaPlayer == null || currentState == STATE_ERROR || currentState == STATE_IDLE || currentState == STATE_PREPARING) {
            inPlaybackState = false;
        }
        return inPlaybackState;
    }

    //  对齐屏幕大小
    public final void transformVideo() {
        if (PatchProxy.applyVoid(null, this, VideoView.class, "6")) {
            return;
        }
        float layoutW = this.viewWidth;
        float layoutH = this.viewHeight;
        float videoW = this.videoWidth;
        float videoH = this.videoHeight;
        // The transform is left alone until both the view size and the video size are known, which
        // also keeps the divisions below from dividing by zero.
        if (layoutW == 0 || layoutH == 0 || videoW == 0 || videoH == 0) {
            return;
        }
        new StringBuilder().append("transformVideo videoW=").append(videoW).append(" videoH=").append(videoH).append(" layoutW=").append(layoutW).append(" layoutH=").append(layoutH);
        // TextureView stretches each frame over the whole view by default. The pre-scale and
        // pre-translate undo that stretch and center the video at its own size; the post-scale
        // then enlarges it about the view center by the larger ratio. For example, a 1920x1080
        // video in a 1080x1920 view goes back to 1920x1080, moves by (-420, 420), then scales by
        // max(0.5625, 1.78) = 1.78 to about 3413x1920, filling the height and cropping the sides.
        transformMatrix.reset();
        //moveOriginPoint
        transformMatrix.preTranslate((layoutW - videoW) / 2, (layoutH - videoH) / 2);
        //SetVideoCenterInitialScale
        transformMatrix.preScale(videoW / layoutW, videoH / layoutH);
        //MakeVideofillinthescreen.
        float factor = Math.max(layoutW / videoW, layoutH / videoH);
        transformMatrix.postScale(factor, factor, layoutW / 2, layoutH / 2);
        //applytransformation
        this.setTransform(transformMatrix);
        // postInvalidate requests a redraw with the new transform and may be called from any
        // thread.
        this.postInvalidate();
    }

    /**
     * Uses reset and release rather than stop. With false, a pending request is kept for the next
     * player; with true it is dropped, as happens when the surface is destroyed.
     */
    public final void releaseResources(boolean resetTargetState) {
        if (PatchProxy.isSupport(VideoView.class) && PatchProxy.applyVoidOneRefs(Boolean.valueOf(resetTargetState), this, VideoView.class, "7")) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            if (resetTargetState) {
                targetState = STATE_IDLE;
            }
        }
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /**
     * When a player exists, both states go to IDLE, so nothing starts again until start() is
     * called. With no player, targetState is left as it was.
     */
    public void stop() {
        if (PatchProxy.applyVoid(null, this, VideoView.class, "4")) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            currentState = STATE_IDLE;
            targetState = STATE_IDLE;
        }
    }

    public void start() {
        if (PatchProxy.applyVoid(null, this, VideoView.class, "8")) {
            return;
        }
        // Before the player is prepared, only targetState is set; internalPreparedListener, or a
        // matching size change, then starts playback. Calling start after completion replays the
        // video.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }


    public boolean isPlaying() {
        Object result = PatchProxy.apply(null, this, VideoView.class, "11");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // The && keeps isPlaying from calling into a null or unprepared player, so it returns
        // false during preparation even when a start is pending.
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        this.onErrorListener = listener;
    }

}
