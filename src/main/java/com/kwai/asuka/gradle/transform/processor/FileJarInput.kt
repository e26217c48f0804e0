/*
 * Presents a plain file as a JarInput so it can be passed wherever a build jar input is expected;
 * apart from the file and a name derived from its path, every getter returns a fixed value.
 */
package com.kwai.asuka.gradle.transform.processor

import com.android.build.api.transform.JarInput
import com.android.build.api.transform.QualifiedContent
import com.android.build.api.transform.Status
import com.google.common.collect.Sets
import org.apache.commons.codec.digest.DigestUtils

import java.io.File

/**
 * jar格式作为文件输入
 *
 */
class FileJarInput(@JvmField val file: File) : JarInput {

    /**
     * The status is constant, so any status check treats this input as changed on every run.
     */
    override fun getStatus(): Status {
        return Status.CHANGED
    }

    override fun getName(): String {
        /// 根据文件路径生成32位md5摘要
        return DigestUtils.md5Hex(file.absolutePath)
    }

    override fun getFile(): File {
        return file
    }

    override fun getContentTypes(): Set<QualifiedContent.ContentType> {
        return Sets.immutableEnumSet(QualifiedContent.DefaultContentType.CLASSES, QualifiedContent.DefaultContentType.RESOURCES)
    }

    override fun getScopes(): MutableSet<in QualifiedContent.Scope> {
        return Sets.immutableEnumSet(QualifiedContent.Scope.EXTERNAL_LIBRARIES)
    }

}
