/*
 * Base for messages that must upload one local file before they are sent. The message acts as its
 * own UploadableMessage. preProcessBeforeUpload checks that the stored path names an existing
 * regular file. Subclasses map the upload result through getUploadUri and setUploadUri.
 * getOriginUrl turns the current upload URI into origin URLs: either the local URI itself or, for
 * ks resources, a lookup through the manager of the message's sub-business.
 */
package com.kwai.imsdk.internal;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.kwai.imsdk.internal.dataobj.IMessageData;
import com.kwai.imsdk.internal.uri.KSUri;
import com.kwai.imsdk.internal.util.Optional;
import com.kwai.imsdk.msg.KwaiMsg;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import imsdk.upload.UploadMsgUtils;
import imsdk.upload.UploadableMessage;

import java.io.File;
import java.util.Collections;
import java.util.List;

public abstract class UploadFileMsg extends KwaiMsg implements UploadableMessage {

    public String mUploadFileName;

    public UploadFileMsg(int category, String target, String uploadFile, byte[] extra) {
        super(category, target);
        mUploadFileName = uploadFile;
        setExtra(extra);
    }

    /**
     * Leaves mUploadFileName unset, so getUploadFile returns null until setUploadFile is called.
     */
    @Deprecated
    public UploadFileMsg(IMessageData messageData) {
        super(messageData);
    }

    /**
     * 该消息是否仍处于待上传状态
     */
    @Override
    public boolean isUploadPending() {
        // The pending decision is left entirely to UploadMsgUtils.isAllKsUri applied to this
        // message.
        return UploadMsgUtils.isAllKsUri(this);
    }

    public void fileCheck(String path) {
        // When PatchProxy returns a result, the body is skipped; for the value-returning variants,
        // anything other than the PatchProxyResult.class marker replaces the method's own result,
        // and the same guard recurs in later methods.
        if (PatchProxy.applyVoidOneRefs(path, this, UploadFileMsg.class, "1")) {
            return;
        }
        // A null path makes the File constructor throw NullPointerException, while a missing path
        // or a directory is rejected with IllegalArgumentException.
        File file = new File(path);
        if (!file.exists()) {
            throw new IllegalArgumentException("file not exist");
        }
        if (file.isDirectory()) {
            throw new IllegalArgumentException("unsupported path: Dir" + file.getAbsolutePath());
        }
    }

    /**
     * @return 该消息一共有哪些原始URL
     */
    public List<String> getOriginUrl() {
        Object result = PatchProxy.apply(null, this, UploadFileMsg.class, "2");
        if (result != PatchProxyResult.class) {
            return (List<String>) result;
        }

        String uri = getUploadUri();
        if (TextUtils.isEmpty(uri)) {
            return Collections.emptyList();
        }

        // getScheme returns null for a URI without a scheme, so it is mapped to an empty string
        // and the checks below need no null test.
        String scheme = Optional.of(Uri.parse(uri).getScheme()).or("");

        if (scheme.isEmpty() || scheme.contains("file")) {
            return Collections.singletonList(uri);
        } else if ("ks://".contains(scheme)) {
            return KwaiIMManagerInternal.getInstance(getSubBiz()).getResourceOriginUrl(new KSUri(uri));
        }

        return Collections.emptyList();
    }

    @Override
    public KwaiMsg getMessage() {
        return this;
    }

    @Override
    public UploadFileMsg getUploadMessage() {
        return this;
    }

    /**
     * @return 获取该消息待上传的文件
     */
    @Nullable
    public String getUploadFile() {
        return mUploadFileName;
    }

    public void setUploadFile(String uploadFile) {
        mUploadFileName = uploadFile;
    }

    /**
     * @return 获取该消息待上传的URL
     */
    public abstract String getUploadUri();

    /**
     * @param uploadUri  上传成功产生的URL
     * @param uploadSize 实际上传的数据大小
     */
    public abstract void setUploadUri(String uploadUri, long uploadSize);

    /**
     * 上传前检查待上传的文件
     */
    @CallSuper
    public void preProcessBeforeUpload() {
        if (PatchProxy.applyVoid(null, this, UploadFileMsg.class, "3")) {
            return;
        }
        fileCheck(mUploadFileName);
    }

}
