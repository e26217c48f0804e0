/*
 * String keys for page settings: title and colours, status and top bar styling, error page,
 * progress and loading switches, hyId, bounce style and slide-back. SLIDE_BACK maps to the string
 * onSlideBack.
 */
package app.hybrid.keys;

/**
 * page config keys
 */
public interface PageConfigKeys {
  String TITLE = "title";
  String TITLE_COLOR = "titleColor";
  String WEBVIEW_BG_COLOR = "webviewBgColor";
  String STATUS_BAR_COLOR_TYPE = "statusBarColorType";
  String TOP_BAR_BORDER_COLOR = "topBarBorderColor";
  String TOP_BAR_BG_COLOR = "topBarBgColor";
  String TOP_BAR_POSITION = "topBarPosition";
  String ENABLE_ERROR_PAGE = "enableErrorPage";
  String ENABLE_PROGRESS = "enableProgress";
  String PROGRESS_BAR_COLOR = "progressBarColor";
  String ENABLE_LOADING = "enableLoading";
  String HY_ID = "hyId";
  String BOUNCE_STYLE = "bounceStyle";
  String SLIDE_BACK = "onSlideBack";
}
