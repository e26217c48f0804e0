package app.pager3;

/**
 * 分页标记接口
 */
public interface PagerMarker {}
