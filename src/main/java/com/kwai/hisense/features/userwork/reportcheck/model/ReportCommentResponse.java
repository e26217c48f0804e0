package com.kwai.hisense.features.userwork.reportcheck.model;

import java.util.List;

/** The comments of an exposure that the user's work received (/audit/expose/cmts). */
public class ReportCommentResponse {
    public List<MiniReportCommentModel> list;
}
