/*
 * Gson model for an Obiwan upload config: Config carries the timing, retry and size limits, and
 * Action lists the tasks, each a taskId with optional extra info. The field initializers act as
 * defaults because Gson fills fields into an instance built by the no-argument constructor, so
 * keys missing from the JSON keep these values.
 */
package com.kwai.logger.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Obiwan 配置
 *
 */
public class ObiwanConfig implements Serializable {

    /**
     *  Obiwan 任务配置
     *
     */
    @SerializedName("config")
    public Config config;

    /**
     * Obiwan 上传任务要执行的任务
     *
     */
    @SerializedName("action")
    public Action action;

    /**
     * Gson needs this constructor; config and action stay null when the JSON lacks them.
     */
    public ObiwanConfig() {
    }

    /**
     *  Obiwan 任务配置
     */
    static public class Config implements Serializable {

        /**
         * 试探服务器的间隔，默认为 30
         *
         */
        @SerializedName("checkInterval")
        public int checkInterval = 30;

        /**
         * 提交log内容的超时时间，默认为 500
         *
         */
        @SerializedName("timeout")
        public int timeout = 500;

        /**
         * 重试次数， 默认为 3  次
         *
         */
        @SerializedName("retryCount")
        public int retryCount = 3;

        /**
         * 每次重试延迟的时间，默认为 10
         *
         */
        @SerializedName("retryDelay")
        public int retryDelay = 10;

        /**
         * 允许上传文件的最大限制，默认为 50
         */
        @SerializedName("max_upload_file_size")
        public int maxUploadFileSize = 50;

    }

    /**
     * Action 中包含了上传日志的任务列表
     *
     */
    static public class Action implements Serializable {

        /**
         * Without a "tasks" key this stays the shared immutable empty list, so callers can iterate
         * it but must not add to it.
         */
        @SerializedName("tasks")
        public List<Task> taskList = Collections.emptyList();

    }

    /**
     * 任务
     *
     */
    static public class Task implements Serializable {
        /**
         * 上传任务的 id
         *
         */
        @SerializedName("taskId")
        public String taskId;

        /**
         * 任务的附加信息
         *
         */
        @SerializedName("extraInfo")
        public String extraInfo;

    }
}
