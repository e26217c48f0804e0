/*
 * Describes a page statistics event: id, name with a fallback name, subtitle, category, action
 * type, source, duration, page type, status, an enabled flag and common params. builder() pre-sets
 * the id, category, enabled flag, source and three enumerated strings, so a caller must still
 * supply the subtitle and common params. buildChecked may replace the id with the fallback name
 * before autoBuild, then checks id and category together. ActionType, PageType and Status list the
 * expected strings.
 */
package com.kwai.middleware.azeroth.logger;

import androidx.annotation.Nullable;
import androidx.annotation.StringDef;

import com.google.auto.value.AutoValue;
import com.kwai.middleware.azeroth.utils.TextUtils;
import com.kwai.middleware.azeroth.utils.Utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 页面统计事件
 */
@AutoValue
public abstract class Page {

  /**
   * 页面标识，【该值必填】
   *
   * @return 页面标识
   */
  public abstract String getId();

  /**
   * 页面名称
   *
   * @return 页面名称
   */
  @Nullable
  public abstract String getName();

  /**
   * 页面名称降级，【该值可选，当name为空时使用】
   *
   * @return 页面名称降级
   */
  @Nullable
  public abstract String getFallbackName();

  /**
   * 页面副标题
   *
   * @return 页面副标题
   */
  public abstract String getSubtitle();

  /**
   * 页面分类，【该值必填】
   *
   * @return 页面分类
   */
  public abstract String getCategory();

  /**
   * 新一代页面统计Action Type,【该值可选】
   *
   * @return Action Type
   */
  @Nullable
  public abstract String getActionType();

  /**
   * 页面来源名称，【该值可选】
   *
   * @return 页面来源名称
   */
  @Nullable
  public abstract String getSource();

  /**
   * 页面停留时长
   *
   * @return 页面停留时长
   */
  @Nullable
  public abstract Long getDuration();

  /**
   * 新一代页面类型，【该值可选】
   *
   * @return 页面类型
   */
  @Nullable
  public abstract String getPageType();

  /**
   * 页面状态，【该值可选】
   *
   * @return 页面状态
   */
  @Nullable
  public abstract String getStatus();

  /**
   * 页面是否被启用
   *
   * @return 是否被启用
   */
  public abstract boolean isEnabled();

  /**
   * 通用参数
   *
   * @return 通用参数 {@link CommonParams2}
   */
  public abstract CommonParams2 getCommonParams();

  /**
   * Defaults are an empty id and category, enabled false, source "APP", action type CLICK, status
   * SUCCESS and page type NATIVE. Name, fallback name and duration stay unset and are nullable,
   * while subtitle and common params have no default.
   */
  public static PageBuilder builder() {
    return new AutoValuePage.AutoValuePageBuilder()
            .setCategory("")
            .setId("")
            .setEnabled(false)
            .setSource("APP")
            .setActionType(ActionType.CLICK)
            .setStatus(Status.SUCCESS)
            .setPageType(PageType.NATIVE);
  }

  public abstract PageBuilder toBuilder();

  @AutoValue.Builder
  public abstract static class PageBuilder {

    public abstract PageBuilder setId(String id);

    /**
     * Builder getters read the value currently held, which lets buildChecked test the name before
     * building.
     */
    public abstract String getName();

    public abstract PageBuilder setName(@Nullable String name);

    public abstract String getFallbackName();

    public abstract PageBuilder setFallbackName(@Nullable String name);

    public abstract PageBuilder setSubtitle(String subtitle);

    public abstract PageBuilder setCategory(String category);

    public abstract PageBuilder setActionType(@Nullable String actionType);

    public abstract PageBuilder setSource(@Nullable String source);

    public abstract PageBuilder setDuration(@Nullable Long duration);

    public abstract PageBuilder setPageType(@Nullable String pageType);

    public abstract PageBuilder setStatus(@Nullable String status);

    public abstract PageBuilder setEnabled(boolean enabled);

    public abstract PageBuilder setCommonParams(CommonParams2 commonParams);

    public abstract Page autoBuild();

    /**
     * Order matters: the name test and id substitution run on the builder before autoBuild, so the
     * built page already carries the substituted id when id and category go to
     * Utils.checkAllNotNullOrEmpty. With a null or "" name and a fallback name of "home", the page
     * is built with id "home"; with a non-empty name, the caller's id is kept.
     */
    public Page buildChecked() {
      if (TextUtils.isEmpty(getName())) {
        setId(getFallbackName());
      }
      Page page = autoBuild();
      Utils.checkAllNotNullOrEmpty(page.getId(), page.getCategory());
      return page;
    }

  }

  /**
   * With SOURCE retention these annotations leave nothing at runtime, and setActionType is
   * declared with a plain String, so any string is stored.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
          ActionType.UP_PULL, ActionType.DOWN_PULL, ActionType.LEFT_PULL,
          ActionType.RIGHT_PULL, ActionType.CLICK, ActionType.UNKNOWN_ACTION_TYPE
  })
  public @interface ActionType {
    String UP_PULL = "UP_PULL";
    String DOWN_PULL = "DOWN_PULL";
    String LEFT_PULL = "LEFT_PULL";
    String RIGHT_PULL = "RIGHT_PULL";
    String CLICK = "CLICK";
    String UNKNOWN_ACTION_TYPE = "UNKNOWN_ACTION_TYPE";
  }

  /**
   * NATIVE is the page type builder() sets by default.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
          PageType.NATIVE, PageType.H5, PageType.MINA, PageType.UNKNOWN_PAGE_TYPE
  })
  public @interface PageType {
    String NATIVE = "NATIVE";
    String H5 = "H5";
    String MINA = "MINA";
    String UNKNOWN_PAGE_TYPE = "UNKNOWN_PAGE_TYPE";
  }

  /**
   * Separate from TaskEvent.Status, which shares the SUCCESS and FAIL strings but adds more
   * values; builder() defaults to SUCCESS here.
   */
  @Retention(RetentionPolicy.SOURCE)
  @StringDef({
          Status.SUCCESS, Status.FAIL, Status.UNKNOWN_STATUS
  })
  public @interface Status {
    String SUCCESS = "SUCCESS";
    String FAIL = "FAIL";
    String UNKNOWN_STATUS = "UNKNOWN_STATUS";
  }

}
