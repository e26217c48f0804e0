/*
 * Copies the page launch settings of a WebView's LaunchModel onto that WebView: slide-back
 * behavior, title text and color, top-bar position, background, border and status-bar color type,
 * WebView background color and pull-down bounce style. applyBackButton adds a fixed image button
 * in the first left slot whose page action is backOrClose, and applyOfflinePackages asks the
 * offline package handler to refresh the packages named by the model's hyIds. Each method ends
 * early when PatchProxy takes the call; applyLaunchStyle and applyOfflinePackages also stop on a
 * null or empty input they need.
 */
package webview.launch;

import android.graphics.Color;

import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.robust.PatchProxy;
import com.kwai.yoda.Yoda;
import com.kwai.yoda.bridge.YodaBaseWebView;
import com.kwai.yoda.model.ButtonParams;
import com.kwai.yoda.model.LaunchModel;
import com.kwai.yoda.model.PageStyleParams;
import com.kwai.yoda.model.PullDownTypeParams;

import app.converter.ColorUtils;
import app.offline.OfflinePackageManager;

import java.util.List;

/**
 * 页面应用启动配置
 */
public class WebViewLaunchConfigurer {

  /**
   * 应用页面启动样式
   * @param currentWebView 当前webview
   */
  public static void applyLaunchStyle(YodaBaseWebView currentWebView) {
    if (PatchProxy.applyVoidOneRefs(currentWebView, null, WebViewLaunchConfigurer.class, "1")) {
      return;
    }
    if (currentWebView == null) return;
    //启动配置
    LaunchModel launchModel = currentWebView.getLaunchModel();
    if (launchModel == null) return;
    // slideBehavior
    WebViewPageActions.setSlideBehavior(currentWebView, launchModel.getSlideBackBehavior());
    // 标题样式
    ButtonParams titleParam = new ButtonParams();
    // The title is copied even when null, but the text color is set only for a non-empty value,
    // leaving the ButtonParams default otherwise.
    titleParam.mTitle = launchModel.getTitle(); //标题
    if(!TextUtils.isEmpty(launchModel.getTitleColor())){
      titleParam.mTextColor = launchModel.getTitleColor();
    }
    WebViewTitleBarActions.setTitle(currentWebView, titleParam);
    PageStyleParams topBarStyleParam = new PageStyleParams();
    // Position is copied as is; the three color fields below are set only when non-empty, so empty
    // ones keep the PageStyleParams defaults.
    topBarStyleParam.mPosition = launchModel.getTopBarPosition();
    if(!TextUtils.isEmpty(launchModel.getTopBarBgColor())){
      topBarStyleParam.mBackgroundColor = launchModel.getTopBarBgColor();
    }
    if(!TextUtils.isEmpty(launchModel.getTopBarBorderColor())){
      topBarStyleParam.mBorderBottomColor = launchModel.getTopBarBorderColor();
    }
    //状态栏字体颜色
    if(!TextUtils.isEmpty(launchModel.getStatusBarColorType())){
      topBarStyleParam.mStatusBarColorType = launchModel.getStatusBarColorType();
    }
    WebViewTitleBarActions.setTopBarStyle(currentWebView, topBarStyleParam);
    // webview背景色
    if(ColorUtils.isValidColor((launchModel.getWebViewBgColor()))){
      currentWebView.setBackgroundColor(Color.parseColor(launchModel.getWebViewBgColor()));
    }else if(!TextUtils.isEmpty(launchModel.getWebViewBgColor())){
      currentWebView.setBackgroundColor(Color.TRANSPARENT);
    }
    // 下拉行为
    PullDownTypeParams params  = new PullDownTypeParams();
    params.mBehavior = launchModel.getBounceStyle();
    WebViewPageActions.setPullDownBehavior(currentWebView, params);
  }

  /**
   * 添加左侧返回按钮
   */
  public static void applyBackButton(YodaBaseWebView currentWebView) {
    if (PatchProxy.applyVoidOneRefs(currentWebView, null, WebViewLaunchConfigurer.class, "3")) {
      return;
    }
    ButtonParams leftCloseButton = new ButtonParams();
    leftCloseButton.mButtonId = ButtonParams.PositionId.LEFT1; // 按钮位置
    leftCloseButton.mImage = ButtonParams.Icon.BACK.mValue; // icon code
    leftCloseButton.mRole= "left1_close";
    leftCloseButton.mPageAction= "backOrClose";
    leftCloseButton.mViewType = "imageView";
    WebViewTitleBarActions.addTitleButton(currentWebView, leftCloseButton);
  }

  /**
   * 应用离线包
   */
  public static void applyOfflinePackages(LaunchModel launchModel) {
    if (PatchProxy.applyVoidOneRefs(launchModel, null, WebViewLaunchConfigurer.class, "2")) {
      return;
    }
    if(launchModel == null){
      return;
    }
    OfflinePackageManager offlinePackageHandler = Yoda.get().getOfflinePackageHandler();
    if(offlinePackageHandler == null){
      return;
    }
    List<String> hyIds = launchModel.getHyIds();
    // An empty id list returns before the handler is called, so refreshPackagesOnLazyLoad only
    // receives at least one id.
    if(hyIds == null || hyIds.isEmpty()){
      return;
    }
    offlinePackageHandler.refreshPackagesOnLazyLoad(hyIds);
  }

}
