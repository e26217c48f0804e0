package com.kwai.hisense.features.userwork.reportcheck.model;

import java.util.List;

/** One comment of a report check: its text, author, time (ms) and whether it is the exposed one. */
public class MiniReportCommentModel {
    public String content;
    public String nickName;
    public long createTime;
    public List<String> headUrls;
    public String headUrl;
    public boolean exposed;
}
