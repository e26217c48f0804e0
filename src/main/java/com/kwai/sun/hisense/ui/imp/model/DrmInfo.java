/*
 * Holds a url, a token and a task id, and exposes the token and the task id through the
 * DrmTokenInfo getters.
 */
package com.kwai.sun.hisense.ui.imp.model;

import com.kwai.editor.video_edit.model.DrmTokenInfo;
import com.kwai.sun.hisense.util.okhttp.BaseItem;

public class DrmInfo extends BaseItem implements DrmTokenInfo {
	public String url;
	
	public String token;
	
	public long taskId;
	
	@Override
	public String getToken() {
		return token;
	}


	@Override
	public long getTaskId() {
		return taskId;
	}
	
}
