package com.kwai.sun.hisense.ui.login;

import app.upload2.UploadListener;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.selnovel.image.KwaiImageView;
import com.selnovel.image.ImageLoader;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.gyf.immersionbar.ImmersionBar;
import com.zalmevik.component.album.base.BaseImageActivity;
import com.zalmevik.component.feature.verification.FaceVerificationHelper;
import com.zalmevik.features.common.setting.model.VerifyInfo;
import com.zalmevik.feature.apis.common.model.AuthorDetailInfo;
import com.zalmevik.feature.apis.common.model.ProfileResponse;
import com.zalmevik.framework.common.model.sun.hisense.ui.event.LoginEvent;
import com.zalmevik.framework.common.model.userinfo.AuthorInfo;
import com.zalmevik.framework.common.model.userinfo.LocationInfo;
import com.zalmevik.framework.common.tools.component.common.utils.ToastUtil;
import com.zalmevik.framework.common.tools.hisense.util.UiStringUtils;
import com.zalmevik.framework.common.ui.ui.view.CustomToolBar;
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;
import com.kwai.sun.hisense.config.city.CityInfo;
import com.kwai.sun.hisense.config.city.ProvinceInfo;
import com.kwai.sun.hisense.ui.event.UpdateUserInfoEvent;
import com.kwai.sun.hisense.ui.pickerview.OptionPicker;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.account.AccountHolder;
import app.analytics.KanasReporter;
import app.util8.AppContextHolder;
import image.ImageCompressor;
import app.city.CityRegistry;
import app.util6.ClickThrottle;
import app.process2.DeviceIdHelper;
import app.network3.ErrorManager;
import app.image.ImageListenerNotifier;
import app.image.ImageLoadListener;
import ui.dialog.ListAlertDialogBuilder;
import service.ServiceLocator;
import login.LoginManager;
import app.service.api.NetworkClient;
import app.bridge6.UserProfileProvider;
import app.launcher.link.SessionHelper;
import display.FileUtils2;

import org.greenrobot.eventbus.EventBus;

public class EditUserInfoActivity extends BaseImageActivity implements DatePickerDialog.OnDateSetListener {
    public CustomToolBar toolBar;
    public KwaiImageView userImageIv;

    public TextView nickNameHintTv;
    public EditText nickNameEt;
    public ConstraintLayout nickNameCl;

    public TextView showIdHintTv;
    public EditText showIdEt;
    public ConstraintLayout showIdCl;


    public TextView introductionHintTv;
    public EditText introductionEt;
    public ConstraintLayout introductionCl;

    public TextView birthdayHintTv;
    public TextView birthdayTv;
    public ConstraintLayout birthdayCl;

    public TextView sexHintTv;
    public TextView sexTv;
    public ConstraintLayout sexCl;

    public TextView tvEditUserInfoRegister;

    public String filePath;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public int sex = -1;
    public String userId;
    public String nickName = "";
    public String preShowId = "";
    public String preUserHeadUrl = "";
    public String preNickName = "";
    public String preIntro = "";

    public String preBirth = "";

    public int preSex = -1;
    public String userHeadUrl = "";
    public long taskId = 0;
    public String birthYear;
    public String birthMonth;
    public String birthDay;

    public String registerType;
    public String mobile;
    public ProfileResponse preUserInfo;
    public AuthorDetailInfo preAuthorInfo;

    public final AvatarUploader avatarUploader = new AvatarUploader();
    /*增加位置信息*/
    public View mLocationCl;
    public TextView mLocationTv;
    public LocationInfo mCurrentLocationInfo = new LocationInfo();

    public static void start(Context context, String userId, ProfileResponse profile) {
        if (PatchProxy.applyVoidThreeRefs(context, userId, profile, null, EditUserInfoActivity.class, "1")) {
            return;
        }
        start(context, userId, profile, null);
    }

    public static void start(Context context, String userId, ProfileResponse profile, Bundle extras) {
        if (PatchProxy.applyVoidFourRefs(context, userId, profile, extras, null, EditUserInfoActivity.class, "2")) {
            return;
        }
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("userInfo", profile);
        context.startActivity(intent, extras);
    }

    public final void confirm(boolean skip) {
        if (PatchProxy.isSupport(EditUserInfoActivity.class) && PatchProxy.applyVoidOneRefs(skip, this, EditUserInfoActivity.class, "10")) {
            return;
        }
        List<String> modifyTypeList = new ArrayList<>();
        String nickName = nickNameEt.getText().toString().trim();
        if (!skip && TextUtils.isEmpty(nickName)) {
            ToastUtil.showToast(R.string.please_write_nickname);
            return;
        }
        String showId = showIdEt.getText().toString().trim();
        if (!preShowId.equals(showId)) {
            if (TextUtils.isEmpty(showId)) {
                ToastUtil.showToast("");
                return;
            }
            char c = showId.charAt(0);
            if ((c < 'a' || c > 'z') && (c < 'A' || c > 'Z')) {
                ToastUtil.showToast("回森号必须以字母开头");
                return;
            }
        }
        if (!isRegister()) {
            if (avatarUploader.isUploading()) {
                ToastUtil.showToast(R.string.please_wait_pic_uploading);
                return;
            } else if (TextUtils.isEmpty(userHeadUrl)) {
                ToastUtil.showToast("");
                return;
            }
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        if (preAuthorInfo == null) preAuthorInfo = new AuthorDetailInfo();
        if (!TextUtils.isEmpty(nickName) && !preNickName.equals(nickName)) {
            modifyTypeList.add("nickname");
            hashMap.put("nickName", nickName);
            preAuthorInfo.setNickname(nickName);
        }
        if (!TextUtils.isEmpty(userHeadUrl) && !TextUtils.equals(preUserHeadUrl, userHeadUrl)) {
            modifyTypeList.add("head");
            hashMap.put("headUrl", userHeadUrl);
            hashMap.put("headImgTaskId", taskId);
            preAuthorInfo.setHeadUrl(userHeadUrl);
        }
        if (!TextUtils.isEmpty(showId) && !preShowId.equals(showId)) {
            hashMap.put("userShowId", showId);
            preAuthorInfo.setShowId(showId);
        }

        if (sex >= 0 && sex != preSex) {
            modifyTypeList.add("gender");
            hashMap.put("gender", sex);
            preAuthorInfo.setGender(sex);
        }

        if (!TextUtils.isEmpty(birthYear) && !TextUtils.isEmpty(birthMonth) && !TextUtils.isEmpty(birthDay)) {
            String birth = birthYear + "-" + birthMonth + "-" + birthDay;
            if (!preBirth.equals(birth)) {
                modifyTypeList.add("birthday");
                hashMap.put("birth", birth);
                preAuthorInfo.setBirth(birth);
            }
        }
        String intro = introductionEt.getText().toString().trim();
        if (!TextUtils.equals(preIntro, intro)) {
            hashMap.put("introduction", intro);
            preAuthorInfo.setIntroduction(intro);
        }
        if (preUserInfo == null) {
            preUserInfo = new ProfileResponse();
        }
        if (preUserInfo.getAuthorInfo() == null) {
            preUserInfo.setAuthorInfo(preAuthorInfo);
        }
        if (isRegister()) {
            hashMap.put("deviceId", DeviceIdHelper.getDeviceId(this));
            hashMap.put("channel", registerType);
            if (!TextUtils.isEmpty(mobile)) {
                hashMap.put("mobile", mobile);
            }
            if (!TextUtils.isEmpty(preUserInfo.getThirdHeadUrl())) {
                hashMap.put("thirdHeadUrl", preUserInfo.getThirdHeadUrl());
            }
            if (!TextUtils.isEmpty(preUserInfo.getThirdNickName())) {
                hashMap.put("thirdNickName", preUserInfo.getThirdNickName());
            }
            if (!hashMap.containsKey("birth")) {
                hashMap.put("birth", "");
            }
        }
        hashMap.put("locationInfo", mCurrentLocationInfo);
        updateUserInfo(hashMap, userId, preUserInfo);
        reportStatusLog(modifyTypeList);
    }


    @Override public String getPageName() {
        Object result = PatchProxy.apply(null, this, EditUserInfoActivity.class, "18");
        if (result != PatchProxyResult.class) {
            return (String) result;
        }
        return isRegister() ? "NEWER_COMPLETE_EDIT" : "EDIT_PROFILE";
    }

    @Override public Bundle getPageParam() {
        Object result = PatchProxy.apply(null, this, EditUserInfoActivity.class, "19");
        if (result != PatchProxyResult.class) {
            return (Bundle) result;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("has_head", TextUtils.isEmpty(userHeadUrl) ? 0 : 1);
        bundle.putInt("has_birthday", TextUtils.isEmpty(birthYear) ? 0 : 1);
        bundle.putInt("has_nickname", TextUtils.isEmpty(nickName) ? 0 : 1);
        return bundle;
    }

    @Override public void initData(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, EditUserInfoActivity.class, "4")) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null) {
            userId = intent.getStringExtra("userId");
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

        if (preUserInfo != null) {
            if (isRegister() && !TextUtils.isEmpty(preUserInfo.getThirdNickName())) {
                nickName = preUserInfo.getThirdNickName();
            }

            if (preAuthorInfo != null) {
                if (!TextUtils.isEmpty(preAuthorInfo.getNickname())) {
                    nickName = preAuthorInfo.getNickname();
                }

                if (!TextUtils.isEmpty(preAuthorInfo.getBirth())) {
                    String[] date = preAuthorInfo.getBirth().split("-");
                    if (date.length >= 3) {
                        birthYear = date[0];
                    }
                }
                if (!TextUtils.isEmpty(preAuthorInfo.getShowHeadUrl(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId()))) {
                    userHeadUrl = preAuthorInfo.getHeadUrl();
                }
            }
        }
    }

    public final void initViews() {
        if (PatchProxy.applyVoid(null, this, EditUserInfoActivity.class, "5")) {
            return;
        }
        mLocationCl = findViewById(R.id.location_cl);
        mLocationTv = findViewById(R.id.location_tv);
        mLocationCl.setOnClickListener((view) -> {
            if (ClickThrottle.isShortInterval()) return;
            OptionPicker optionPicker = new OptionPicker.Builder(this,
                    2, (picker, position, item) -> {
                if (item == null || item.length != 2) {
                    return;
                }
                if (item[0] instanceof ProvinceInfo && item[1] instanceof CityInfo) {
                    ProvinceInfo provinceInfo = (ProvinceInfo) item[0];
                    CityInfo cityInfo = (CityInfo) item[1];

                    String cityName = cityInfo.getFullNameText();
                    boolean isUnKnown = "".equals(cityName);
                    cityName = isUnKnown ? "" : cityName;
                    mCurrentLocationInfo.setCity(cityName);

                    String provinceName = provinceInfo.getFullNameText();
                    isUnKnown = "--".equals(provinceName);
                    provinceName = isUnKnown ? "" : provinceName;
                    mCurrentLocationInfo.setProvince(provinceName);

                    mCurrentLocationInfo.setZtCityCode(cityInfo.getMCode());
                    mLocationTv.setText(provinceInfo.getCharSequence() + cityInfo.getFullNameText());
                }

            }
            ).build();
                optionPicker.getTopBar().getTitleView().setText("");
                optionPicker.setData(CityRegistry.Companion.getInstance().getProvinces());
            String province = "";
            String city = "";

            // The first two digits of the city code identify the province
            if (!TextUtils.isEmpty(mCurrentLocationInfo.getZtCityCode()) &&
                    mCurrentLocationInfo.getZtCityCode().length() > 2) {
                province = mCurrentLocationInfo.getZtCityCode().substring(0, 2);
                city = mCurrentLocationInfo.getZtCityCode();
            }

            optionPicker.setSelected(province, city);
                optionPicker.show();
        });
        userImageIv.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) return;
            showImageDialog();
        });
        sexCl.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) return;
            showSelectSexDialog();
        });
        birthdayCl.setOnClickListener(v -> {
            if (ClickThrottle.isShortInterval()) return;
            if (isDestroyed() || isFinishing()) {
                return;
            }
            boolean isGuest = AccountHolder.isGuest();
            if (isGuest){
                new AlertDialog.Builder(this)
                        .setTitle("")
                        .setMessage("应政策要求请先实名认证，注意每个身份证只能绑定一个回森账号")
                        .setPositiveButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidTwoRefs(dialog, which, this, getClass(), "1")) {
                                    return;
                                }
                                NetworkClient.getInstance().apiService.getVerifyInfo("IMV_CHAT_MATCH")
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(this::startVerify, this::onVerifyError);

                            }

                            private void startVerify(VerifyInfo verifyInfo) throws Exception {
                                if (verifyInfo != null && !TextUtils.isEmpty(verifyInfo.url) ) {
                                    FaceVerificationHelper.INSTANCE.verifyWithDefaults(EditUserInfoActivity.this, verifyInfo.url, map -> {
                                        AccountHolder.setLoginState(false);
                                    }, this::onVerifyFailed);
                                }
                            }
                            private void onVerifyFailed(Integer i) throws Exception {

                            }
                            private void onVerifyError(Throwable throwable) throws Exception {
                                ErrorManager.handleError(throwable);
                            }
                        })
                        .setNegativeButton("", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {}
                        })
                        .show();
            }else {
                showSelectBirthdayDialog();
            }
        });
        nickNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.isSupport(getClass()) && PatchProxy.applyVoidFourRefs(s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count), this, getClass(), "1")) {
                    return;
                }
                tvEditUserInfoRegister.setEnabled(s != null && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        if (isRegister()) {
            toolBar.hideNavLeft();
            toolBar.setNavRightText("");
            toolBar.setNavRightClickListener(v -> {
                reportSaveLog("SKIP_BUTTON");
                confirm(true);
            });
            showIdCl.setVisibility(View.GONE);
            introductionCl.setVisibility(View.GONE);
            sexCl.setVisibility(View.GONE);
            tvEditUserInfoRegister.setVisibility(View.VISIBLE);
            tvEditUserInfoRegister.setOnClickListener(v -> {
                reportSaveLog("EDIT_FINISH_BUTTON");
                confirm(false);
            });
        } else {
            toolBar.setNavRightResId(R.drawable.icon_edit_user_info_confirm_normal);
            toolBar.setNavLeftClickListener(v -> onBackPressed());
            toolBar.setNavRightClickListener(v -> {
                reportSaveLog("SAVE_PROFILE");
                confirm(false);
            });
            showIdCl.setVisibility(View.VISIBLE);
            introductionCl.setVisibility(View.VISIBLE);
            sexCl.setVisibility(View.VISIBLE);
            tvEditUserInfoRegister.setVisibility(View.GONE);

            if (preUserInfo != null){
                showIdEt.setEnabled(preUserInfo.isCanModifyShowId());

                if (preAuthorInfo != null && !TextUtils.isEmpty(preAuthorInfo.getShowId())) {
                    preShowId = preAuthorInfo.getShowId();
                    showIdEt.setText(preAuthorInfo.getShowId());
                }
            }
        }

        if (preUserInfo != null) {
            if (isRegister()) {
                if (!TextUtils.isEmpty(preUserInfo.getThirdNickName())) {
                    nickNameEt.setText(preUserInfo.getThirdNickName());
                }
                if (!TextUtils.isEmpty(preUserInfo.getThirdHeadUrl())) {
                    loadThirdHead(preUserInfo.getThirdHeadUrl());
                    userImageIv.bindUrl(preUserInfo.getThirdHeadUrl());
                }
            }
            if (preAuthorInfo != null) {
                if (!TextUtils.isEmpty(preAuthorInfo.getNickname())) {
                    preNickName = preAuthorInfo.getNickname();
                    nickNameEt.setText(preAuthorInfo.getNickname());
                }

                if (!TextUtils.isEmpty(preAuthorInfo.getIntroduction())) {
                    preIntro = preAuthorInfo.getIntroduction();
                    introductionEt.setText(preAuthorInfo.getIntroduction());
                }

                if (!TextUtils.isEmpty(preAuthorInfo.getBirth())) {
                    preBirth = preAuthorInfo.getBirth();
                    String[] date = preAuthorInfo.getBirth().split("-");
                    if (date.length >= 3) {
                        birthYear = date[0];
                        birthMonth = date[1];
                        birthDay = date[2];
                        birthdayTv.setText(String.format(Locale.CHINA, "", birthYear, birthMonth, birthDay));
                    }
                }
                preSex = preAuthorInfo.getGender();
                if ((sex = preAuthorInfo.getGender()) == 1) {
                    sexTv.setText("");
                } else if (sex == 2) {
                    sexTv.setText("");
                } else {
                    sexTv.setText("");
                }
                if (!TextUtils.isEmpty(preAuthorInfo.getShowHeadUrl(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId()))) {
                    preUserHeadUrl = preAuthorInfo.getHeadUrl();
                    userHeadUrl = preAuthorInfo.getHeadUrl();
                    String url = preAuthorInfo.getShowHeadUrl(ServiceLocator.INSTANCE.getService(UserProfileProvider.class).getCurrentUserId());
                    if (url.startsWith("/")) {
                        userImageIv.bindUri(Uri.parse(url), 0, 0);
                    } else {
                        userImageIv.bindUrl(url);
                    }
                } else {
                    userImageIv.setImageResource(R.drawable.bg_edit_user_info_user_head);
                }
                if (preAuthorInfo != null && preAuthorInfo.locationInfo != null &&
                        !TextUtils.isEmpty(preAuthorInfo.locationInfo.getZtCityCode()) &&
                        preAuthorInfo.locationInfo.getZtCityCode().length() > 2) {
                    mCurrentLocationInfo.setZtCityCode(preAuthorInfo.locationInfo.getZtCityCode());
                    mCurrentLocationInfo.setProvince(preAuthorInfo.locationInfo.getProvince());
                    mCurrentLocationInfo.setCity(preAuthorInfo.locationInfo.getCity());
                    mLocationTv.setText(mCurrentLocationInfo.getProvince() + mCurrentLocationInfo.getCity());
                }
            }
        }
    }

    public final boolean isRegister() {
        Object result = PatchProxy.apply(null, this, EditUserInfoActivity.class, "7");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        return !TextUtils.isEmpty(registerType);
    }

    public final void loadThirdHead(String url) {
        if (PatchProxy.applyVoidOneRefs(url, this, EditUserInfoActivity.class, "6")) {
            return;
        }
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url)).build();
        ImageLoader.load(imageRequest, new ImageLoadListener() {
            @Override
            public void onProgress(float v) {

            }

            @Override
            public void onCompletedDrawable(@Nullable Drawable drawable) {
                if (PatchProxy.applyVoidOneRefs(drawable, this, getClass(), "1")) {
                    return;
                }
                if (!(drawable instanceof BitmapDrawable)) {
                    return;
                }
                try {
                    String path = FileUtils2.getCacheSubPath("avatar") + "/avatar" + System.currentTimeMillis() + ".jpg";
                    ImageCompressor.compressToFile(((BitmapDrawable) drawable).getBitmap(), path, 100);
                    filePath = path;
                    AuthorInfo.localTempAvatar = filePath;
                } catch (Exception e) {
                    filePath = null;
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompletedUrl(String s) {
                ImageListenerNotifier.notifyCompletedUrl(this, s);
            }

            @Override
            public void onCompletedBitmap(Bitmap bitmap) {
                ImageListenerNotifier.notifyCompletedBitmap(this, bitmap);
            }

            @Override
            public void onError(Exception e) {
                ImageListenerNotifier.notifyError(this, e);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.applyVoid(null, this, EditUserInfoActivity.class, "9")) {
            return;
        }
        if (isRegister()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.applyVoidOneRefs(savedInstanceState, this, EditUserInfoActivity.class, "3")) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_info);
        toolBar = findViewById(R.id.tool_bar);
        userImageIv = findViewById(R.id.user_image_iv);
        nickNameHintTv = findViewById(R.id.nick_name_hint_tv);
        nickNameEt = findViewById(R.id.nick_name_et);
        nickNameCl = findViewById(R.id.nick_name_cl);
        showIdHintTv = findViewById(R.id.show_id_hint_tv);
        showIdEt = findViewById(R.id.show_id_et);
        showIdCl = findViewById(R.id.show_id_cl);
        introductionHintTv = findViewById(R.id.introduction_hint_tv);
        introductionEt = findViewById(R.id.introduction_et);
        introductionCl = findViewById(R.id.introduction_cl);
        birthdayHintTv = findViewById(R.id.birthday_hint_tv);
        birthdayTv = findViewById(R.id.birthday_tv);
        birthdayCl = findViewById(R.id.birthday_cl);
        sexHintTv = findViewById(R.id.sex_hint_tv);
        sexTv = findViewById(R.id.sex_tv);
        sexCl = findViewById(R.id.sex_cl);
        tvEditUserInfoRegister = findViewById(R.id.tv_edit_user_info_register);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).fitsSystemWindows(true).init();
        initViews();
    }

    @Override
    @SuppressLint({""})
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (PatchProxy.isSupport(EditUserInfoActivity.class) && PatchProxy.applyVoidFourRefs(view, Integer.valueOf(year), Integer.valueOf(monthOfYear), Integer.valueOf(dayOfMonth), this, EditUserInfoActivity.class, "14")) {
            return;
        }
        if (isDestroyed() || isFinishing()) {
            return;
        }
        birthYear = String.valueOf(year);//该方法所返回的月份是从0开始的
        birthMonth = UiStringUtils.padTwoDigits(monthOfYear + 1);
        birthDay = UiStringUtils.padTwoDigits(dayOfMonth);
        birthdayTv.setText(birthYear + "/" + birthMonth + "/" + birthDay);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.applyVoid(null, this, EditUserInfoActivity.class, "8")) {
            return;
        }
        super.onDestroy();
        disposables.clear();
        avatarUploader.setListener(null);
        if (!TextUtils.isEmpty(AuthorInfo.localTempAvatar)) avatarUploader.cancelUpload(AuthorInfo.localTempAvatar);
    }

    @Override
    public void onSelectImage(String filePath) {
        if (PatchProxy.applyVoidOneRefs(filePath, this, EditUserInfoActivity.class, "11")) {
            return;
        }
        super.onSelectImage(filePath);
        this.filePath = filePath;
        //如果头像使用了圆角裁剪，所以此处要设置所使用的图像为圆形裁剪。
        userImageIv.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        userImageIv.bindFile(new File(this.filePath), 0, 0);
        avatarUploader.startUpload("avatar");
        if (isRegister()) {
            AuthorInfo.localTempAvatar = this.filePath;
        } else {
            avatarUploader.setListener(new UploadListener() {
                @Override
                public void onUploadFinished() {
                }

                @Override
                public void onUploadResult(String localPath, long result, String remotePath) {
                    handleAvatarUploaded(EditUserInfoActivity.this, remotePath, result, localPath);
                }
            });
            avatarUploader.cancelUpload(this.filePath);
        }


    }

    static void handleAvatarUploaded(final EditUserInfoActivity activity, String url, long taskId, String localFilePath) {
        activity.userHeadUrl = url;
        activity.taskId = taskId;
        ToastUtil.showToast("头像上传成功，不要忘记保存哦");
    }

    public final void reportSaveLog(String eventName) {
        if (PatchProxy.applyVoidOneRefs(eventName, this, EditUserInfoActivity.class, "16")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("new_edit", isRegister() ? 1 : 0);
        KanasReporter.reportOperationTaskWithParams(eventName, bundle);
    }

    public final void reportStatusLog(List<String> modifyTypeList) {
        if (PatchProxy.applyVoidOneRefs(modifyTypeList, this, EditUserInfoActivity.class, "17")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putStringArray("modify_type", modifyTypeList.toArray(new String[0]));
        KanasReporter.reportTaskOfType3("MODIFY_PROFILE_STATUS", bundle);
    }


    /**
     * 显示选择生日对话框
     */
    public final void showSelectBirthdayDialog() {
        if (PatchProxy.applyVoid(null, this, EditUserInfoActivity.class, "13")) {
            return;
        }
        int mYear = 2000;
        int mMonth = 0;
        int mDay = 1;
        try {
            if (!TextUtils.isEmpty(birthYear) && TextUtils.isDigitsOnly(birthYear)) {
                mYear = Integer.parseInt(birthYear);
            }
            if (!TextUtils.isEmpty(birthMonth) && TextUtils.isDigitsOnly(birthMonth)) {
                mMonth = Integer.parseInt(birthMonth) - 1;
            }
            if (!TextUtils.isEmpty(birthMonth) && TextUtils.isDigitsOnly(birthDay)) {
                mDay = Integer.parseInt(birthDay);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(EditUserInfoActivity.this, mYear, mMonth, mDay);
        datePickerDialog.setTitle(AppContextHolder.getAppContext().getResources().getString(R.string.please_select_birthday));
        datePickerDialog.setMaxDate(Calendar.getInstance());
        datePickerDialog.setAccentColor(ContextCompat.getColor(EditUserInfoActivity.this, R.color.purple));
        datePickerDialog.show(getSupportFragmentManager(), "BirthdayDialog");
    }

    /**
     * 显示选择性别对话框
     */
    public final void showSelectSexDialog() {
        if (PatchProxy.applyVoid(null, this, EditUserInfoActivity.class, "12")) {
            return;
        }
        UiStringUtils.hideKeyboard(getCurrentFocus());
        final String[] str = {"", "", ""};
        ArrayList<ListAlertDialogBuilder.DialogItem> dialogItems = new ArrayList<>();
        dialogItems.add(new ListAlertDialogBuilder.DialogItem(str[0]));
        dialogItems.add(new ListAlertDialogBuilder.DialogItem(str[1]));
        dialogItems.add(new ListAlertDialogBuilder.DialogItem(str[2]));
        final ListAlertDialogBuilder builder = new ListAlertDialogBuilder(this);
        builder.addItems(dialogItems);
        builder.setTitle(R.string.sex_dialog_title);
        builder.setNegativeListener((DialogInterface dialog, int which) -> {
            if (which != R.string.cancel) {
                if (which == 0) {
                    sex = 1;
                } else if (which == 1) {
                    sex = 2;
                } else {
                    sex = 0;
                }
                sexTv.setText(str[which]);
            }
        }).show();

    }


    public final void updateUserInfo(HashMap<String, Object> params, String userId, ProfileResponse preInfo) {
        if (PatchProxy.applyVoidThreeRefs(params, userId, preInfo, this, EditUserInfoActivity.class, "15")) {
            return;
        }
        if (params.isEmpty()) {
            finish();
            return;
        }
        showProgressDialog(false);
        disposables.add(NetworkClient.getInstance().apiService.updateUserInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((newProfile) -> {
                    dismissProgressDialog();
                    ServiceLocator.INSTANCE.getService(UserProfileProvider.class).setAvatarUrl(userId);
                    if (isRegister()) {
                        ServiceLocator.INSTANCE.getService(UserProfileProvider.class).updateProfile(userId, preInfo);
                        EventBus.getDefault().post(new LoginEvent());
                        SessionHelper.registerPush();
                        LoginManager.startMainActivity(getIntent());
                    } else {
                        ServiceLocator.INSTANCE.getService(UserProfileProvider.class).setProfile(newProfile);
                        EventBus.getDefault().post(new UpdateUserInfoEvent());
                        setResult(RESULT_OK);
                        finish();
                    }
                }, (throwable) -> {
                    dismissProgressDialog();
                    ErrorManager.handleError(throwable);
                }));
    }

}
