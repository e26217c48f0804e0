/*
 * Runs the post-login profile screen: the user enters a nickname, gender, birthday and avatar, and
 * can also skip or close the screen. getArgs reads the user id and any prior profile from the
 * intent, and initViews copies that profile into the views and the pre* snapshot fields. Each edit
 * updates the current-value fields, and canContinue gates the confirm button on them. confirm
 * diffs the current values against the snapshot into a parameter map, and updateUserInfo posts it,
 * then opens the main activity or marks the nickname field on error. The static
 * AuthorInfo.localTempAvatar holds the chosen local avatar path from selection until success or
 * destroy.
 */
package com.kwai.sun.hisense.ui.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Outline;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selnovel.image.ImageLoader;
import com.selnovel.image.KwaiImageView;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.component.album.base.BaseImageActivity;
import com.zalmevik.feature.apis.common.model.AuthorDetailInfo;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.SoftInputKeyBoardUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.dataclick.util.okhttp.ApiError;
import com.kwai.robust.PatchProxy;
import com.kwai.sun.hisense.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import login.accounthistory.LocalAccountHistory;

import app.analytics.KanasReporter;

import app.util8.AppContextHolder;

import app.util6.ClickThrottle;

import app.process2.DeviceIdHelper;

import display.FileUtils2;
import display.ScreenUtils;

import app.network3.ErrorManager;

import app.image.ImageListenerNotifier;
import app.image.ImageLoadListener;

import image.ImageCompressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import login.LoginManager;

import app.service.api.NetworkClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import app.bridge6.UserProfileProvider;

import service.ServiceLocator;

import app.launcher.link.SessionHelper;

@SuppressLint("NonConstantResourceId")
public class RegisterUserInfoActivity extends BaseImageActivity implements DatePickerDialog.OnDateSetListener {

    public ImageView ivClose;
    public TextView tvRegisterUserInfoSkip;
    public KwaiImageView userImageIv;
    public ScrollView svRegisterUserInfo;
    public TextInputLayout tilNickName;
    public EditText nickNameEt;
    public TextView birthdayTv;
    public ConstraintLayout sexCl;
    public ConstraintLayout sexClFemale;
    public TextView tvEditUserInfoRegister;

    /**
     * Gender code: -1 means none chosen, 1 goes with the sexCl view and the male default avatar,
     * and 2 goes with sexClFemale.
     */
    public int sex = -1;
    /**
     * The birthday is kept as three strings that confirm joins with "-", for example "1998", "03"
     * and "15" become "1998-03-15"; it is sent only when all three are non-empty.
     */
    public String birthYear;
    public String birthMonth;
    public String birthDay;

    /**
     * Path of the local avatar image, set either from the album picker or from the compressed copy
     * of a third-party head.
     */
    public String filePath;

    /**
     * Holds the profile update request so that onDestroy can dispose of it and its callbacks do
     * not touch views of a finished screen.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final AvatarUploader avatarUploader = new AvatarUploader();

    /**
     * The pre* fields are a snapshot of the profile at entry; confirm sends only values that
     * differ from them.
     */
    public String preUserHeadUrl = "";
    public String preNickName = "";
    public String preBirth = "";
    public int preSex = -1;
    public String userId;
    public String mobile;
    public String userHeadUrl = "";
    public String registerType;
    /**
     * Becomes true once a local avatar exists; after that, choosing a gender no longer swaps in
     * the default gender avatar.
     */
    public boolean hasChoose = false;
    public ProfileResponse preUserInfo;
    public AuthorDetailInfo preAuthorInfo;
    /**
     * Makes sure the exposure log for the enabled confirm button is sent at most once per screen
     * instance.
     */
    public boolean enterExposed;
    public final SoftInputKeyBoardUtil softInputKeyBoardUtil = new SoftInputKeyBoardUtil();

    @Override
    public String getPageName() {
        return "NEWER_COMPLETE_EDIT";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports that it handled the call, the body is skipped; every method here
        // starts with the same guard.
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, RegisterUserInfoActivity.class, "4")) {
            return;
        }
        super.onCreate(savedInstanceState);

        // The views must be bound before ImmersionBar uses ivClose as its title bar and before
        // initViews wires listeners to them.
        setContentView(R.layout.activity_register_user_info);
        ivClose = findViewById(R.id.close_iv);
        tvRegisterUserInfoSkip = findViewById(R.id.tv_register_user_info_skip);
        userImageIv = findViewById(R.id.user_image_iv);
        svRegisterUserInfo = findViewById(R.id.sv_register_user_info);
        tilNickName = findViewById(R.id.nick_name_cl);
        nickNameEt = findViewById(R.id.nick_name_et);
        birthdayTv = findViewById(R.id.birthday_tv);
        sexCl = findViewById(R.id.sex_cl);
        sexClFemale = findViewById(R.id.sex_cl_female);
        tvEditUserInfoRegister = findViewById(R.id.tv_edit_user_info_register);
        // Each of these click handlers drops taps that ClickThrottle reports as coming too soon
        // after an earlier one.
        userImageIv.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            clickUserImage();
        });
        birthdayTv.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            clickBirthday();
        });
        sexCl.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            clickSex();
        });

        sexClFemale.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) {
                return;
            }
            clickSexFemale();
        });

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .titleBar(ivClose)
                .init();
        // getArgs must run before initViews, which reads preUserInfo and preAuthorInfo. If getArgs
        // calls finish, onCreate still runs to the end, because finish only schedules the close.
        getArgs();
        initViews();

        // Registers a window listener that onDestroy removes again.
        softInputKeyBoardUtil.addListener(getWindow(), new SoftInputKeyBoardUtil.KeyBoardShowListener() {
            @Override
            public void onHide() {
                if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                    return;
                }
                // Clearing focus when the keyboard hides fires the nickname focus listener, which
                // slides the scroll view back to its resting position.
                nickNameEt.clearFocus();
            }

            @Override
            public void onShow(int height) {

            }

        });
    }

    @Override
    public void onBackPressed() {
        // 禁用返回键
    }

    /**
     * 判断是否可点击确定按钮进入app
     */
    public final void canContinue() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "8")) {
            return;
        }
        // The button is enabled only when the raw nickname text is non-empty and the gender is 1
        // or 2. For example, the text "Ann" with sex -1 leaves it disabled. The birthday and
        // avatar are not required.
        boolean canGo = false;
        if (nickNameEt.getText() != null && nickNameEt.getText().length() > 0) {
            canGo = true;
        }
        canGo = canGo && (sex == 1 || sex == 2);
        tvEditUserInfoRegister.setEnabled(canGo);
        // Reports the exposure the first time the button becomes enabled; later toggles are not
        // reported again.
        if (!enterExposed && canGo) {
            reportExportLog("START_HUISEN_BUTTON");
            enterExposed = true;
        }
    }

    /**
     * 点击选择头像
     */
    public final void clickUserImage() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "11")) {
            return;
        }
        showImageDialog();
    }

    /**
     * 点击选择生日
     */
    public final void clickBirthday() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "12")) {
            return;
        }
        // The date picker is shown only while the activity is alive, because it is added through
        // the fragment manager.
        if (!isDestroyed() && !isFinishing()) {
            showSelectBirthdayDialog();
        }
    }

    /**
     * 点击选择性别
     */
    public final void clickSex() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "13")) {
            return;
        }
        // Sets the state, selects the matching view and rechecks the button. The default avatar is
        // changed only when the user has neither a head URL nor a locally chosen image.
        sex = 1;
        sexCl.setSelected(true);
        sexClFemale.setSelected(false);
        canContinue();
        if (TextUtils.isEmpty(userHeadUrl) && !hasChoose) {
            userImageIv.setImageResource(R.drawable.icon_register_user_info_avatar_male);
        }
    }

    /**
     * 点击选择性别女
     */
    public final void clickSexFemale() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "14")) {
            return;
        }
        sex = 2;
        sexCl.setSelected(false);
        sexClFemale.setSelected(true);
        canContinue();
        if (TextUtils.isEmpty(userHeadUrl) && !hasChoose) {
            userImageIv.setImageResource(R.drawable.icon_register_user_info_avatar);
        }
    }

    /**
     * 点击确认按钮
     *
     * @param isSkip 是否点击了跳过
     */
    public final void confirm(boolean isSkip) {
        // With isSkip true, an empty nickname is allowed; with false, the user gets a toast and
        // nothing is sent.
        if (PatchProxy.isSupport(RegisterUserInfoActivity.class) && PatchProxy.applyVoidOneRefs(isSkip, this, RegisterUserInfoActivity.class, "15")) {
            return;
        }
        // The nickname is trimmed, so input made only of spaces counts as empty.
        String nickName = nickNameEt.getText().toString().trim();

        if (!isSkip && TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(R.string.please_write_nickname);
            return;
        }

        // Profile fields are added only when they are non-empty and differ from the snapshot. Each
        // one sent is also written into preAuthorInfo, so the profile object handed to
        // updateUserInfo reflects the new values.
        HashMap<String, Object> params = new HashMap<>();

        if (preAuthorInfo == null) {
            preAuthorInfo = new AuthorDetailInfo();
        }
        // For example, if preNickName is "Ann" and the text is " Ann ", it trims to "Ann" and no
        // nickName key is added.
        if (!TextUtils.isEmpty(nickName) && !preNickName.equals(nickName)) {
            params.put("nickName", nickName);
            preAuthorInfo.setNickname(nickName);
        }
        if (!TextUtils.isEmpty(userHeadUrl) && !TextUtils.equals(preUserHeadUrl, userHeadUrl)) {
            params.put("headUrl", userHeadUrl);
            preAuthorInfo.setHeadUrl(userHeadUrl);
        }
        // Gender is sent whenever it is set (0 or more) and differs from preSex; from clickSex
        // this means 1 or 2.
        if (sex >= 0 && sex != preSex) {
            params.put("gender", sex);
            preAuthorInfo.setGender(sex);
        }
        if (!TextUtils.isEmpty(birthYear) && !TextUtils.isEmpty(birthMonth) && !TextUtils.isEmpty(birthDay)) {
            String birth = birthYear + "-" + birthMonth + "-" + birthDay;
            if (!preBirth.equals(birth)) {
                params.put("birth", birth);
                preAuthorInfo.setBirth(birth);
            }
        }
        // A user who arrived without a profile still gets a ProfileResponse that wraps the new
        // AuthorDetailInfo, so later reads have an object to work with.
        if (preUserInfo == null) {
            preUserInfo = new ProfileResponse();
        }
        if (preUserInfo.getAuthorInfo() == null) {
            preUserInfo.setAuthorInfo(preAuthorInfo);
        }
        // deviceId and channel are put unconditionally, even when registerType is null, as it is
        // when the screen was opened through show.
        params.put("deviceId", DeviceIdHelper.getDeviceId(this));
        params.put("channel", registerType);
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
        }

        // The third-party head URL and nickname from the incoming profile are passed along
        // whenever they exist, whether or not the user changed anything.
        if (!TextUtils.isEmpty(preUserInfo.getThirdHeadUrl())) {
            params.put("thirdHeadUrl", preUserInfo.getThirdHeadUrl());
        }
        if (!TextUtils.isEmpty(preUserInfo.getThirdNickName())) {
            params.put("thirdNickName", preUserInfo.getThirdNickName());
        }

        updateUserInfo(params, userId, preUserInfo);
    }

    public final void getArgs() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "5")) {
            return;
        }
        // Reads the extras written by show and showForResult. mobile and registerType are present
        // only from showForResult.
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
            // The profile arrives as a Serializable extra and preAuthorInfo is taken from it; both
            // stay null when no profile was passed.
            preUserInfo = (ProfileResponse) intent.getSerializableExtra("userInfo");
            if (preUserInfo != null) {
                preAuthorInfo = preUserInfo.getAuthorInfo();
            }
            registerType = intent.getStringExtra("registerType");
            mobile = intent.getStringExtra("mobile");
        }
        if (TextUtils.isEmpty(userId)) {
            finish();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "6")) {
            return;
        }

        // Any touch on the scroll area drops the nickname focus and hides the keyboard. It returns
        // false so the scroll view still handles the touch itself.
        svRegisterUserInfo.setOnTouchListener((v, event) -> {
            nickNameEt.clearFocus();
            UiStringUtils.hideKeyboard(v);
            return false;
        });
        // Closing and skipping both submit with isSkip true, so whatever was entered is still
        // saved and the flow continues instead of being discarded.
        ivClose.setOnClickListener(v -> {
            reportClickLog("LEFT_NEXT_BUTTON");
            confirm(true);
        });

        tvRegisterUserInfoSkip.setOnClickListener(v -> {
            reportClickLog("SKIP_BUTTON");
            confirm(true);
        });

        // Clips the avatar view to a rounded rectangle with a 64dp corner radius, computed from
        // the view's current size.
        userImageIv.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                if (PatchProxy.applyVoidTwoRefs(view, outline, this, getClass(), "1")) {
                    return;
                }
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dpToPx(64.0F));
            }
        });
        userImageIv.setClipToOutline(true);
        // Every nickname edit rechecks the button state, including the setText calls made later in
        // initViews.
        nickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (PatchProxy.isSupport(this.getClass()) && PatchProxy.applyVoidFourRefs(charSequence, i, i1, i2, this, this.getClass(), "1")) {
                    return;
                }
                canContinue();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // While the nickname has focus, the form is lifted by 100dp so the keyboard does not cover
        // it; it is animated back over 280ms when focus is lost.
        nickNameEt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                svRegisterUserInfo.animate().translationY(-ScreenUtils.dpToPx(100.0F)).setDuration(280).start();
            } else {
                svRegisterUserInfo.animate().translationY(0).setDuration(280).start();
            }
        });
        tvEditUserInfoRegister.setVisibility(View.VISIBLE);
        tvEditUserInfoRegister.setOnClickListener(v -> {
            reportClickLog("START_HUISEN_BUTTON");
            reportSaveLog("EDIT_FINISH_BUTTON");
            confirm(false);
        });
        // The third-party nickname and head are applied first. An existing author nickname then
        // overwrites the text, and only the author values go into the snapshot.
        if (preUserInfo != null) {
            if (!TextUtils.isEmpty(preUserInfo.getThirdNickName())) {
                nickNameEt.setText(preUserInfo.getThirdNickName());
            }
            if (!TextUtils.isEmpty(preUserInfo.getThirdHeadUrl())) {
                loadThirdHead(preUserInfo.getThirdHeadUrl());
            }
            if (preAuthorInfo != null) {
                if (!TextUtils.isEmpty(preAuthorInfo.getNickname())) {
                    preNickName = preAuthorInfo.getNickname();
                    nickNameEt.setText(preAuthorInfo.getNickname());
                }
                if (!TextUtils.isEmpty(preAuthorInfo.getBirth())) {
                    preBirth = preAuthorInfo.getBirth();
                    // A stored birth of "1998-03-15" splits into three parts that fill the fields
                    // and the label. With fewer than three parts the fields stay null, while
                    // preBirth still keeps the raw string.
                    String[] birth = preAuthorInfo.getBirth().split("-");
                    if (birth.length >= 3) {
                        birthYear = birth[0];
                        birthMonth = birth[1];
                        birthDay = birth[2];
                        birthdayTv.setText(String.format(Locale.CHINA,
                                "%s年%s月%s日", birthYear, birthMonth, birthDay));
                    }
                }
                // The snapshot and current gender both take the stored value; any value other than
                // 1 or 2 leaves both gender views unselected.
                preSex = preAuthorInfo.getGender();
                sex = preAuthorInfo.getGender();
                if (preAuthorInfo.getGender() == 1) {
                    sexCl.setSelected(true);
                    sexClFemale.setSelected(false);
                } else if (preAuthorInfo.getGender() == 2) {
                    sexCl.setSelected(false);
                    sexClFemale.setSelected(true);
                } else {
                    sexCl.setSelected(false);
                    sexClFemale.setSelected(false);
                }
                // The displayed head URL is looked up for the current user id, yet the snapshot
                // keeps getHeadUrl, so confirm compares against the stored URL rather than the
                // displayed one.
                if (!TextUtils
                        .isEmpty(preAuthorInfo.getShowHeadUrl(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId()))) {
                    preUserHeadUrl = preAuthorInfo.getHeadUrl();
                    userHeadUrl = preAuthorInfo.getHeadUrl();
                    String showHeadUrl = preAuthorInfo.getShowHeadUrl(ServiceLocator.INSTANCE.get(UserProfileProvider.class).getCurrentUserId());
                    // A value that starts with "/" is treated as a local file path and bound as a
                    // Uri; anything else is bound as a network URL.
                    if (showHeadUrl.startsWith("/")) {
                        userImageIv.bindUri(Uri.parse(showHeadUrl), 0, 0);
                    } else {
                        userImageIv.bindUrl(showHeadUrl);
                    }
                }
            }

        }
        // Covers the case where no setText ran above, so the button state still matches the gender
        // loaded from the snapshot.
        canContinue();
    }

    /**
     * 加载三方头像
     *
     * @param url 头像url
     */
    public final void loadThirdHead(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, RegisterUserInfoActivity.class, "9")) {
            return;
        }
        // The URL is shown right away, while a second load through ImageLoader fetches the decoded
        // image so that a local copy can be made.
        userImageIv.bindUrl(url);
        ImageLoader.load(ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build(), new ImageLoadListener() {
            @Override
            public void onError(Exception e) {
                ImageListenerNotifier.notifyError(this, e);
            }

            @Override
            public void onCompletedDrawable(@Nullable Drawable drawable) {
                if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
                    return;
                }
                // Only a BitmapDrawable can be compressed; any other result leaves no local
                // avatar, and hasChoose stays unchanged.
                if (!(drawable instanceof BitmapDrawable)) {
                    return;
                }

                try {
                    // Writes a JPEG into the "avatar" cache subfolder, named with the current
                    // millisecond time so repeated loads do not collide. It is passed a quality
                    // argument of 100 and then recorded as the chosen avatar, both in the field
                    // and in the static temp path.
                    String filePath = FileUtils2.getCacheSubPath("avatar") + "/avatar" + System.currentTimeMillis() + ".jpg";
                    ImageCompressor.compressToFile(((BitmapDrawable) drawable).getBitmap(), filePath, 100);
                    RegisterUserInfoActivity.this.filePath = filePath;
                    hasChoose = true;
                    AuthorInfo.localTempAvatar = RegisterUserInfoActivity.this.filePath;
                } catch (Exception e) {
                    filePath = null;
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onCompletedUrl(String url) {
                ImageListenerNotifier.notifyCompletedUrl(this, url);
            }

            @Override
            public void onCompletedBitmap(Bitmap bitmap) {
                ImageListenerNotifier.notifyCompletedBitmap(this, bitmap);
            }
        });
    }

    /**
     * 提示昵称重复
     */
    public final void notifyNickNameFail() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "7")) {
            return;
        }
        // Keyframes move the field 0, -3dp, 0, +3dp, 0 for a horizontal shake that ends where it
        // began.
        PropertyValuesHolder pvhTX =
                PropertyValuesHolder.ofFloat("translationX", 0,
                        -ScreenUtils.dpToPx(3.0F), 0,
                        ScreenUtils.dpToPx(3.0F), 0);

        // Each cycle lasts 160ms and repeats 6 times, so there are 7 runs, about 1120ms in total.
        ObjectAnimator obj = ObjectAnimator.ofPropertyValuesHolder(nickNameEt, pvhTX).setDuration(160);
        obj.setRepeatCount(6);
        // The field is red during the shake, and onAnimationEnd restores the normal text,
        // background and hint colours.
        obj.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "1")) {
                    return;
                }
                nickNameEt.setTextColor(ContextCompat.getColor(RegisterUserInfoActivity.this, R.color.hs_text_main));
                nickNameEt.setBackgroundResource(R.drawable.shape_f0f2f5_corner100);
                tilNickName.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(RegisterUserInfoActivity.this, R.color.hs_text_hint)));
            }

            @Override
            public void onAnimationStart(Animator animation) {
                if (PatchProxy.applyVoidOneRefs(animation, this, getClass(), "2")) {
                    return;
                }
                nickNameEt.setTextColor(ContextCompat.getColor(RegisterUserInfoActivity.this, R.color.hs_assist_tag_red));
                nickNameEt.setBackgroundResource(R.drawable.shape_ff3d89_corner100);
                tilNickName.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(RegisterUserInfoActivity.this, R.color.hs_assist_tag_red)));
            }
        });
        obj.start();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
        if (PatchProxy.isSupport(RegisterUserInfoActivity.class) && PatchProxy.applyVoidFourRefs(datePickerDialog, year, month, day, this, RegisterUserInfoActivity.class, "18")) {
            return;
        }
        // The picker's month is zero-based, so the callback's month is shifted by one before being
        // stored, which the birthday dialog undoes when it reopens.
        if (!isDestroyed() && !isFinishing()) {
            //更新页面的日期
            birthYear = String.valueOf(year);
            // For example, year 1998, month 2 and day 5 give the strings "1998", padTwoDigits(3)
            // and padTwoDigits(5), shown as year, month and day in the label.
            birthMonth = UiStringUtils.padTwoDigits(month + 1);
            birthDay = UiStringUtils.padTwoDigits(day);
            birthdayTv.setText(birthYear + "年" + birthMonth + "月" + birthDay + "日");
            canContinue();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "10")) {
            return;
        }
        super.onDestroy();
        // Disposing the pending request stops its success or error callbacks from running on a
        // destroyed screen.
        disposables.clear();
        avatarUploader.setListener(null);
        softInputKeyBoardUtil.removeLayoutListener();
        // Clears the shared static temp avatar so a later screen does not pick up this screen's
        // local file.
        AuthorInfo.localTempAvatar = null;
    }

    @Override
    public void onSelectImage(String file) {
        if (PatchProxy.applyVoidOneRefs(file, this, RegisterUserInfoActivity.class, "16")) {
            return;
        }
        // Keeps the picker's path and shows it as a circle. userHeadUrl is left unchanged here, so
        // confirm's headUrl check does not look at a picked file.
        super.onSelectImage(file);
        filePath = file;
        hasChoose = true;
        userImageIv.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        userImageIv.bindFile(new File(filePath), 0, 0);
        AuthorInfo.localTempAvatar = filePath;
    }

    /**
     * 显示选择生日日期
     */
    public final void showSelectBirthdayDialog() {
        if (PatchProxy.applyVoid(null, this, RegisterUserInfoActivity.class, "17")) {
            return;
        }
        // When no birthday is stored, the picker opens at 1 January 2000, since month 0 is January
        // in the picker.
        int year = 2000;
        int month = 0;
        int day = 1;
        // The stored strings are parsed back into picker values, so "03" becomes month index 2. A
        // parse failure only logs it and keeps the defaults for the fields not yet parsed.
        try {
            if (!TextUtils.isEmpty(birthYear) && TextUtils.isDigitsOnly(birthYear)) {
                year = Integer.parseInt(birthYear);
            }
            if (!TextUtils.isEmpty(birthMonth) && TextUtils.isDigitsOnly(birthMonth)) {
                month = Integer.parseInt(birthMonth) - 1;
            }
            if (!TextUtils.isEmpty(birthMonth) && TextUtils.isDigitsOnly(birthDay)) {
                day = Integer.parseInt(birthDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog dp = DatePickerDialog.newInstance(this, year, month, day);
        dp.setTitle(AppContextHolder.getContext().getResources().getString(R.string.please_select_birthday));
        // Caps the selectable date at the moment the dialog is built, so future birthdays cannot
        // be picked.
        dp.setMaxDate(Calendar.getInstance());
        dp.setAccentColor(ContextCompat.getColor(this, R.color.purple));
        dp.show(getSupportFragmentManager(), "BirthdayDialog");

    }

    public final void updateUserInfo(HashMap<String, Object> params, String userId, ProfileResponse userInfo) {
        if (PatchProxy.applyVoidThreeRefs(params, userId, userInfo, this, RegisterUserInfoActivity.class, "19")) {
            return;
        }
        // An empty map closes the screen without a network call or the main activity launch.
        if (params.isEmpty()) {
            finish();
            return;
        }

        // The avatar upload is started before the profile request; on success it is cancelled by
        // the temp avatar path when one is set.
        avatarUploader.startUpload("avatar");

        showProgressDialog(false);
        // The request runs on the IO scheduler and its result is handled on the main thread, with
        // the progress dialog shown until either callback runs.
        disposables.add(NetworkClient.getInstance().apiService
                .updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    dismissProgressDialog();
                    // On success the shared user profile is refreshed for this user id, then a
                    // LoginEvent is posted and push registration runs before the main activity
                    // starts.
                    ServiceLocator.INSTANCE.get(UserProfileProvider.class).setAvatarUrl(userId);
                    ServiceLocator.INSTANCE.get(UserProfileProvider.class).updateProfile(userId, response);
                    EventBus.getDefault().post(new LoginEvent());
                    SessionHelper.registerPush();
                    if (!TextUtils.isEmpty(AuthorInfo.localTempAvatar)) {
                        avatarUploader.cancelUpload(AuthorInfo.localTempAvatar);
                    }
                    // The main activity is started with this screen's own intent.
                    LoginManager.startMainActivity(getIntent());
                }, e -> {
                    dismissProgressDialog();
                    if (e instanceof ApiError) {
                        // For error code 255 with a JSON payload, the nickname field is replaced
                        // by data.suggestName when present, followed by an exposure log and the
                        // shake. A malformed payload is ignored, but the shake still runs.
                        if (((ApiError) e).getErrorCode() == 255) {
                            if (((ApiError) e).getObj() instanceof JSONObject) {
                                try {
                                    JSONObject obj = ((JSONObject) ((ApiError) e).getObj()).optJSONObject("data");
                                    if (obj != null) {
                                        String suggestName = obj.optString("suggestName");
                                        nickNameEt.setText(suggestName);
                                    }
                                } catch (Exception e1) {
                                }
                                reportExportLog("REGISTERED_BUBBLE");
                                notifyNickNameFail();
                            }
                        }
                    }
                    // Every error, including the case handled above, is also passed to
                    // ErrorManager after the local handling.
                    ErrorManager.handleError(e);
                }));
    }

    /**
     * 上报曝光日志
     */
    public final void reportExportLog(String elementName) {
        if (PatchProxy.applyVoidOneRefs(elementName, this, RegisterUserInfoActivity.class, "20")) {
            return;
        }
        // Both log helpers send an empty Bundle, so only the element or event name is reported.
        Bundle bundle = new Bundle();
        KanasReporter.reportElementShowWithBundle(elementName, bundle);
    }

    /**
     * 上报保存日志
     */
    public final void reportSaveLog(String eventName) {
        if (PatchProxy.applyVoidOneRefs(eventName, this, RegisterUserInfoActivity.class, "22")) {
            return;
        }
        Bundle bundle = new Bundle();
        // Summarizes the form: gender is "male" only for sex 1 and "female" otherwise, and each
        // has_* flag is 1 when that part is filled in.
        bundle.putString("gender", sex == 1 ? "male" : "female");
        bundle.putInt("has_head", hasChoose ? 1 : 0);
        bundle.putInt("has_birthday", TextUtils.isEmpty(birthYear) ? 0 : 1);
        bundle.putInt("has_nickname", TextUtils.isEmpty(nickNameEt.getText()) ? 0 : 1);
        KanasReporter.reportOperationTaskWithParams(eventName, bundle);
    }

    /**
     * 上报点击日志
     */
    public final void reportClickLog(String elementName) {
        if (PatchProxy.applyVoidOneRefs(elementName, this, RegisterUserInfoActivity.class, "21")) {
            return;
        }
        Bundle bundle = new Bundle();
        KanasReporter.reportOperationTaskWithParams(elementName, bundle);
    }

    /**
     * Opens the screen without a registration type, mobile number or launch options, by delegating
     * to the four-argument show with null extras.
     */
    public static void show(Context context, String userId, ProfileResponse userInfo) {
        if (PatchProxy.applyVoidThreeRefs(context, userId, userInfo, null, RegisterUserInfoActivity.class, "1")) {
            return;
        }
        show(context, userId, userInfo, null);
    }

    public static void showForResult(Activity activity, String userId, String registerType, String mobile,
                                     ProfileResponse userInfo, int requestCode) {
        // Launches the screen for a result and puts all four values as extras for getArgs.
        if (PatchProxy.isSupport(RegisterUserInfoActivity.class) && PatchProxy.applyVoid(new Object[]{activity, userId, registerType, mobile, userInfo, requestCode}, null, RegisterUserInfoActivity.class, "3")) {
            return;
        }
        Intent intent = new Intent(activity, RegisterUserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userInfo", userInfo);
        intent.putExtra("registerType", registerType);
        intent.putExtra("mobile", mobile);
        activity.startActivityForResult(intent, requestCode);

        // After the launch, the author from the passed profile is added to the local account
        // history together with the registration type, but only when that author exists.
        if (userInfo != null && userInfo.getAuthorInfo() != null) {
            LocalAccountHistory.INSTANCE.recordLoginUser(userInfo.getAuthorInfo(), registerType);
        }
    }

    public static void show(Context context, String userId, ProfileResponse userInfo, Bundle extras) {
        if (PatchProxy.applyVoidFourRefs(context, userId, userInfo, extras, null, RegisterUserInfoActivity.class, "2")) {
            return;
        }
        Intent intent = new Intent(context, RegisterUserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userInfo", userInfo);

        // The extras bundle is passed as activity launch options, not as intent extras, so getArgs
        // never reads it.
        context.startActivity(intent, extras);
    }
}
