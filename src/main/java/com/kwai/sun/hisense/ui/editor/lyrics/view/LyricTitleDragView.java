/*
 * Shows a draggable lyric title, optionally with the signed-in user's nickname, in one of four
 * layouts chosen by the font data's type. setLyricFontData clears the children, takes the title
 * from LyricsManager's song detail and calls the matching build method. Each builder links its
 * children with RelativeLayout BELOW rules through ids derived from this view's hashCode. When the
 * font path changes, or when checkBoundary runs, a visible view is hidden, re-placed in its parent
 * on a posted step and shown again. onTouchEvent moves the view by rewriting its margins, clamped
 * to the parent's bounds, and hands short, still presses to the default touch handling.
 */
package com.kwai.sun.hisense.ui.editor.lyrics.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kwai.hisense.R;
import com.kwai.sun.hisense.ui.editor.lyrics.LyricsManager;
import com.kwai.sun.hisense.ui.editor.lyrics.data.LyricFontData;
import com.kwai.sun.hisense.ui.login.model.UserInfoModel;
import com.kwai.sun.hisense.ui.message.model.SongDetail;
import com.kwai.sun.hisense.util.user.UserInfoManager;
import com.kwai.sun.hisense.util.userinfo.UserInfoStore;

import app.font2.FontManager;

public class LyricTitleDragView extends RelativeLayout {

    /**
     * Distance from the touch point to the view's left and top margins at ACTION_DOWN; during a
     * move the margin becomes the raw touch position minus this offset, so the grip point stays
     * under the finger.
     */
    private int dragOffsetX;
    private int dragOffsetY;
    private String logTag = "LyricTitleDragView@zyh@test";
    /**
     * 昵称
     */
    private TextView nickView;
    /**
     * 歌词标题
     */
    private TextView titleView;

    /**
     * 歌词字体结构
     **/
    private LyricFontData fontData;
    /**
     * 用户昵称
     */
    private String nickName;
    /**
     * 判断是否是拖动标志
     */
    private float downRawX = -1, downRawY = -1;
    /**
     * Set once a move passes the touch slop and reset on each ACTION_DOWN; it decides whether
     * later events are consumed here.
     */
    private boolean hasMoved = false;
    /**
     * ACTION_DOWN time in milliseconds; a press held 300 ms or more is consumed on ACTION_UP even
     * without movement.
     */
    private long pressTime = 0L;

    private static int sDefaultFlags = 65569;

    public LyricTitleDragView(Context context) {
        this(context, null);
    }

    public LyricTitleDragView(Context context,
                              AttributeSet attributeSet) {
        this(context, attributeSet, 0);

    }

    public LyricTitleDragView(Context context,
                              AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The nickname is read only here, so every later layout uses the name stored when the view
        // was constructed.
        loadNickName();

    }


    /**
     * Looks up the current user id, parses the stored user info JSON with Gson and keeps its
     * nickname; with an empty id or a null parse result nickName stays null, and each builder then
     * skips the nickname view.
     */
    private void loadNickName() {
        String userId = UserInfoManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(userId)) {
            String userInfo = UserInfoStore.getInstance().getNewUserInfo(userId);
            UserInfoModel userInfoModel = new Gson().fromJson(userInfo,
                    UserInfoModel.class);
            if (userInfoModel != null) {
                nickName = userInfoModel.getNickName();
            }
        }
    }

    /**
     * 昵称在歌词标题上方
     */
    private void buildNickAboveTitle(String originTitle) {
        if (fontData == null || TextUtils.isEmpty(fontData.getFontPath())) {
            return;
        }
        if (!TextUtils.isEmpty(nickName)) {
            nickView = new TextView(getContext());
            // The nickname takes this layout's hashCode as its id so that the title can anchor
            // below it.
            nickView.setId(hashCode());
            nickView.setText(nickName);
            // setPadding takes pixels, so these 15s are not scaled by screen density, unlike the
            // sp text sizes.
            nickView.setPadding(15, 15, 15, 15);
            nickView.setTextColor(getResources().getColor(R.color.white));
            nickView.setTextSize(10);
            Drawable redDrawable = generateBackgroundDrawable(R.color.color_E84D4D, 4);
            nickView.setBackground(redDrawable);
            addView(nickView);
        }

        titleView = new TextView(getContext());
        titleView.setIncludeFontPadding(false);
        titleView.setPadding(15, 15, 15, 15);
        titleView.setTypeface(FontManager.loadTypefaceFromFile(fontData.getFontPath()));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = 15;
        // Anchors the title to the nickname's id; when the nickname is empty, no child carries
        // that id.
        layoutParams.addRule(BELOW, hashCode());
        titleView.setLayoutParams(layoutParams);
        // An empty title falls back to the prompt string resource, so the view never renders blank
        // text.
        if (TextUtils.isEmpty(originTitle)) {
            originTitle = getResources().getString(R.string.click_edit_lyrics);
        }
        titleView.setText(originTitle);
        titleView.setTextSize(23);
        titleView.setTextColor(getResources().getColor(R.color.black));
        Drawable whiteDrawable = generateBackgroundDrawable(R.color.white, 4);
        titleView.setBackground(whiteDrawable);
        addView(titleView);

    }

    /**
     * 昵称在歌词标题下方
     */
    private void buildNickBelowTitle(String originTitle) {
        if (fontData == null || TextUtils.isEmpty(fontData.getFontPath())) {
            return;
        }
        titleView = new TextView(getContext());
        titleView.setIncludeFontPadding(false);
        // Here the title owns the hashCode id, so the nickname added below can anchor to it.
        titleView.setId(hashCode());
        titleView.setTypeface(FontManager.loadTypefaceFromFile(fontData.getFontPath()));
        if (TextUtils.isEmpty(originTitle)) {
            originTitle = getResources().getString(R.string.click_edit_lyrics);
        }
        titleView.setText(originTitle);
        titleView.setTextSize(23);
        titleView.setTextColor(getResources().getColor(R.color.white));
        addView(titleView);
        if (!TextUtils.isEmpty(nickName)) {
            nickView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = 15;
            layoutParams.addRule(BELOW, hashCode());
            nickView.setLayoutParams(layoutParams);
            nickView.setText(nickName);
            nickView.setTextColor(getResources().getColor(R.color.white));
            nickView.setTextSize(10);
            addView(nickView);
        }
    }


    /**
     * 歌词下方带有时间样式的
     */
    private void buildTitleWithTimeLabel(String originTitle) {
        if (fontData == null || TextUtils.isEmpty(fontData.getFontPath())) {
            return;
        }
        titleView = new TextView(getContext());
        titleView.setIncludeFontPadding(false);
        // The chain is title (hashCode), time label (hashCode + 1), then nickname; with a hashCode
        // of 1000 the nickname is placed BELOW id 1001.
        titleView.setId(hashCode());
        titleView.setTypeface(FontManager.loadTypefaceFromFile(fontData.getFontPath()));
        if (TextUtils.isEmpty(originTitle)) {
            originTitle = getResources().getString(R.string.click_edit_lyrics);
        }
        titleView.setText(originTitle);
        titleView.setTextSize(23);
        titleView.setTextColor(getResources().getColor(R.color.white));
        addView(titleView);
        // 时间
        TextView timeLable = new TextView(getContext());
        timeLable.setText(R.string.time_letter);
        timeLable.setTextColor(getResources().getColor(R.color.white));
        timeLable.setTextSize(8);
        timeLable.setTypeface(FontManager.loadTypefaceFromFile(fontData.getFontPath()));
        LayoutParams timeLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        timeLayoutParams.addRule(BELOW, hashCode());
        timeLable.setLayoutParams(timeLayoutParams);
        // This id must match the BELOW rule the nickname uses further down, or the nickname would
        // sit directly under the title.
        timeLable.setId(hashCode() + 1);
        addView(timeLable);
        // 添加昵称
        if (!TextUtils.isEmpty(nickName)) {
            nickView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            layoutParams.addRule(BELOW, hashCode() + 1);
            nickView.setLayoutParams(layoutParams);
            nickView.setText(nickName);
            nickView.setTextColor(getResources().getColor(R.color.white));
            nickView.setTextSize(10);
            addView(nickView);
        }
    }


    /**
     * 歌词带有分割线的
     */
    private void buildTitleWithDivider(String originTitle) {
        if (fontData == null || TextUtils.isEmpty(fontData.getFontPath())) {
            return;
        }
        titleView = new TextView(getContext());
        titleView.setIncludeFontPadding(false);
        titleView.setId(hashCode());
        titleView.setTypeface(FontManager.loadTypefaceFromFile(fontData.getFontPath()));
        if (TextUtils.isEmpty(originTitle)) {
            originTitle = getResources().getString(R.string.click_edit_lyrics);
        }
        titleView.setText(originTitle);
        titleView.setTextSize(23);
        titleView.setTextColor(getResources().getColor(R.color.white));
        addView(titleView);
        // divider
        TextView divider = new TextView(getContext());
        divider.setTextColor(getResources().getColor(R.color.white));
        divider.setTypeface(FontManager.loadTypefaceFromFile(fontData.getFontPath()));
        LayoutParams dividerLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 30 by 3 pixel bar under the title with its right edge lined up with the title's right
        // edge.
        dividerLayoutParams.width = 30;
        dividerLayoutParams.height = 3;
        dividerLayoutParams.addRule(BELOW, hashCode());
        dividerLayoutParams.addRule(ALIGN_RIGHT, hashCode());

        divider.setLayoutParams(dividerLayoutParams);
        divider.setBackgroundColor(getResources().getColor(R.color.black_38));
        divider.setId(hashCode() + 1);
        addView(divider);
        // INVISIBLE rather than GONE keeps the divider's 3 px of height in the layout, so the
        // nickname still sits below it.
        divider.setVisibility(INVISIBLE);
        // 添加昵称
        if (!TextUtils.isEmpty(nickName)) {
            nickView = new TextView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The nickname anchors to the divider's id, not the title's, so it clears the
            // divider's height plus its 15 px margin.
            layoutParams.addRule(BELOW, hashCode() + 1);
            layoutParams.topMargin = 15;
            nickView.setLayoutParams(layoutParams);
            nickView.setText(nickName);
            nickView.setTextColor(getResources().getColor(R.color.white));
            nickView.setTextSize(10);
            addView(nickView);
        }
    }

    /**
     * Defers resetViewStateInFontChange by posting it to this view's message queue, so it runs
     * after the current call returns instead of inside it.
     */
    public void checkBoundary() {
        this.post(new Runnable() {
            @Override
            public void run() {
                resetViewStateInFontChange();
            }
        });

    }

    /**
     * Builds a solid rounded rectangle from a color resource id and a corner radius in pixels; for
     * example (R.color.white, 4) gives a white box with 4 px corners.
     */
    public GradientDrawable generateBackgroundDrawable(int color, int radius) {
        int[] intcolor = new int[]{
                getContext().getResources().getColor(color)};
        GradientDrawable background = new GradientDrawable();
        //设置颜色
        background.setColor(intcolor[0]);
        //设置圆角
        background.setCornerRadius(radius);
        return background;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Raw coordinates are screen-relative, so they stay stable while the view moves under the
        // finger; view-relative ones would shift as the margins change.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 记录触点与当前边距的偏移
                ViewGroup.MarginLayoutParams layoutParams1 =
                        (ViewGroup.MarginLayoutParams) getLayoutParams();
                // Example: touching at raw x 300 while leftMargin is 120 stores an offset of 180,
                // so a later touch at 350 yields a left margin of 170.
                dragOffsetX = rawX - layoutParams1.leftMargin;
                dragOffsetY = rawY - layoutParams1.topMargin;
                downRawX = rawX;
                downRawY = rawY;
                hasMoved = false;
                pressTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement below the system touch slop still drags the view but does not count as
                // a move, so a slightly shaky tap can still act as a click.
                final float scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(rawX - downRawX) >= scaledTouchSlop
                        || Math.abs(rawY - downRawY) >= scaledTouchSlop) {
                    hasMoved = true;
                }
                int left = rawX - dragOffsetX;
                int top = rawY - dragOffsetY;

                // 判断左右是否超出父布局
                if (left < 0) {
                    left = 0;
                }
                if (top < 0) {
                    top = 0;
                }
                // This check runs after the zero clamp, so a view wider than its parent ends with
                // a negative left margin.
                if (left + getWidth() > ((View) getParent()).getWidth()) {
                    left = ((View) getParent()).getWidth() - getWidth();
                }
                // 判断上下是否超出父布局
                if (top + getHeight() > ((View) getParent()).getHeight()) {
                    top = ((View) getParent()).getHeight() - getHeight();
                }
                ViewGroup.MarginLayoutParams layoutParams =
                        (ViewGroup.MarginLayoutParams) getLayoutParams();
                layoutParams.leftMargin = left;
                layoutParams.topMargin = top;
                // Setting the layout params again requests a new layout, which is what applies the
                // changed margins.
                setLayoutParams(layoutParams);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // 拖动过或按住较久时直接消费事件，否则交给父类处理点击
                if ((hasMoved || (System.currentTimeMillis() - pressTime >= 300))) {
                    return true;
                }
                break;
            default:
                break;
        }
        // Down events, moves that stay inside the slop, and quick still releases go to
        // RelativeLayout's default handling so clicks can fire; once the view has moved, every
        // event is consumed here.
        return !hasMoved ? super.onTouchEvent(event) : true;
    }

    /**
     * Acts only when visible. It hides the view, then on a posted step centers it horizontally and
     * places its bottom 15 px above the parent's vertical middle before showing it again. Example:
     * a 1080x1920 parent and a 400x200 view give left 340 and top 960 - 200 - 15 = 745.
     */
    public void resetViewStateInFontChange() {
        Log.w(logTag, "resetViewStateInFontChange pwidth=" + ((View) getParent()).getWidth() + " width=" + getWidth());
        if (getVisibility() == VISIBLE) {
            // INVISIBLE keeps the view in the layout, so the rebuilt children are measured before
            // the posted step reads getWidth and getHeight, without flashing at the old spot.
            setVisibility(INVISIBLE);
            this.post(new Runnable() {
                @Override
                public void run() {
                    int exceptLeft = (((View) getParent()).getWidth() - getWidth()) / 2;
                    ViewGroup.MarginLayoutParams setViewLayoutParams =
                            (ViewGroup.MarginLayoutParams) getLayoutParams();
                    setViewLayoutParams.leftMargin = exceptLeft;
                    setViewLayoutParams.topMargin = ((View) getParent()).getHeight() / 2 - getHeight() - 15;
                    setLayoutParams(setViewLayoutParams);
                    setVisibility(VISIBLE);
                }
            });
        }

    }

    /**
     * 设置字体样式
     */
    public void setLyricFontData(LyricFontData fontData) {
        // A null font or an empty font path clears the children but keeps the previous fontData,
        // so the next valid call is compared against that earlier path.
        if (fontData == null || TextUtils.isEmpty(fontData.getFontPath())) {
            this.removeAllViews();
            return;
        }
        // fontChanged is true on the first call or when the path differs; with the same path the
        // children are rebuilt but the position is kept.
        boolean fontChanged;
        if (this.fontData == null) {
            fontChanged = true;
        } else {
            fontChanged = !(fontData.getFontPath()
                    .equals(this.fontData.getFontPath()));
        }
        this.fontData = fontData;
        SongDetail songDetail = LyricsManager.getInstance().getSongDetail();
        // Stays empty when there is no song detail or no lyric name, which makes the builders show
        // the prompt string.
        String lyricsTitle = "";
        if (songDetail != null) {
            if (!TextUtils.isEmpty(songDetail.mLyricName)) {
                lyricsTitle = songDetail.mLyricName;
            }
        }
        // Clearing first stops repeated calls from stacking children; titleView and nickView are
        // reassigned by whichever builder runs.
        this.removeAllViews();
        // Types other than 1 to 4 leave the layout empty after the clear above.
        switch (fontData.getType()) {
            case 1:
                buildNickAboveTitle(lyricsTitle);
                break;
            case 2:
                buildNickBelowTitle(lyricsTitle);
                break;

            case 3:
                buildTitleWithTimeLabel(lyricsTitle);
                break;
            case 4:
                buildTitleWithDivider(lyricsTitle);
                break;
        }
        if (fontChanged) {
            resetViewStateInFontChange();
        }

    }

    /**
     * Changes only the text of the current title view. Unlike the builders, it does not swap an
     * empty title for the prompt string, and it does nothing before a layout has been built.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }
}
