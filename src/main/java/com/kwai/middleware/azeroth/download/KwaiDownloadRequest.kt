/*
 * Holds the parameters of one download as public mutable fields, with chained setters that assign
 * a field and return the same request. Fields start from defaults such as NORMAL priority, three
 * threads, and DEFAULT task and sub-solution types. The extras map exists only after the first
 * putExtra. Priority, TaskType and SubSolutionType are marker annotations whose companions list
 * the constant values these fields take.
 */
package com.kwai.middleware.azeroth.download

import java.io.Serializable

/**
 * Request to download a file.
 */
open class KwaiDownloadRequest() {
    /**
     * Source retention means the annotation is dropped at compile time, so it documents the
     * expected values but checks nothing at runtime.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class Priority {
        companion object {
            const val HIGH: Int = 0

            const val NORMAL: Int = 1

            const val LOW: Int = 2
        }
    }

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class SubSolutionType {
        companion object {
            const val DEFAULT: String = "default"

            const val Dynamic_Yoda: String = "dynamic_yoda"

            const val Dynamic_KRN: String = "dynamic_krn"

            const val Dynamic_TK: String = "dynamic_tk"

            const val Plugin: String = "plugin"

            const val Warmup: String = "warmup"

            const val Video: String = "video"

            const val Y_Tech: String = "y_tech"

            const val MMU: String = "mmu"

            const val Design: String = "design"
        }
    }

    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class TaskType {
        companion object {
            const val DEFAULT: String = "default"

            const val PRE_DOWNLOAD: String = "pre_download"

            const val INIT_DOWNLOAD: String = "init_download"

            const val ENQUEUE: String = "enqueue"
        }
    }

    // Request params group.

    @JvmField
    var url: String = ""

    @JvmField
    var cacheKey: String? = null

    @JvmField
    var dir: String = ""

    @JvmField
    var fileName: String = ""

    @JvmField
    var fileType: String? = null

    @JvmField
    var downloadType: String? = null

    @JvmField
    var resumable: Boolean = false

    @JvmField
    var wifiOnly: Boolean = false

    @JvmField
    var background: Boolean = false

    @JvmField
    var showNotification: Boolean = false

    @JvmField
    var forceDownload: Boolean = false

    @JvmField
    var tag: String = ""

    @JvmField
    var extras: MutableMap<String, Serializable>? = null

    @JvmField
    var headers: Map<String, String>? = null

    @JvmField
    var mimeType: String? = null

    /**
     * Priority constants run from HIGH = 0 to LOW = 2, and the default NORMAL is 1.
     */
    @JvmField
    @Priority
    var priority: Int = KwaiDownloadRequest.Priority.Companion.NORMAL

    @JvmField
    var maxRetry: Int = -1

    @JvmField
    var threadCount: Int = 3

    @JvmField
    @TaskType
    var taskType: String = KwaiDownloadRequest.TaskType.Companion.DEFAULT

    @JvmField
    @SubSolutionType
    var subSolutionType: String = KwaiDownloadRequest.SubSolutionType.Companion.DEFAULT

    /**
     * Each setter returns this, so calls chain, for example
     * KwaiDownloadRequest().setUrl(u).setDestination(d, f).
     */
    fun setFileType(ft:String):KwaiDownloadRequest{
        fileType  = ft
        return this
    }

    fun setDownloadType(type:String):KwaiDownloadRequest{
        downloadType = type
        return this
    }

    fun setUrl(url:String):KwaiDownloadRequest{
        this.url = url
        return this
    }

    fun putExtra(key: String,value:Serializable) : KwaiDownloadRequest{
        // The map is created only on the first putExtra. A later putExtra with the same key
        // replaces the earlier value, and LinkedHashMap keeps keys in insertion order.
        if (this.extras == null) {
            this.extras = LinkedHashMap()
        }
        // The ?. is needed because the compiler cannot smart-cast a mutable property, but the map
        // always exists at this point.
        extras?.put(key, value)
        return this
    }

    fun setShowNotification(n:Boolean):KwaiDownloadRequest{
        showNotification = n
        return this
    }

    fun setSubSolutionType(type: String):KwaiDownloadRequest{
        this.subSolutionType = type
        return this
    }

    /**
     * Sets the directory and the file name together, and both stay empty strings if this is never
     * called.
     */
    fun setDestination(dir:String,filename:String):KwaiDownloadRequest{
        this.dir = dir
        this.fileName = filename
        return this
    }

    fun setTaskType(type:String):KwaiDownloadRequest{
        this.taskType = type
        return this
    }
}
