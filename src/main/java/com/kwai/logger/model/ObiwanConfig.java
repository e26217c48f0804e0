package com.kwai.logger.model;

import com.google.gson.a.c_2;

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
    @c_2(a = "config")
    public Config config;

    /**
     * Obiwan 上传任务要执行的任务
     *
     */
    @c_2(a = "action")
    public Action action;

    /**
     * config and action have no defaults and stay null until populated; only the nested classes
     * carry defaults.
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
        @c_2(a = "checkInterval")
        public int checkInterval = 30;

        /**
         * 提交log内容的超时时间，默认为 500
         *
         */
        @c_2(a = "timeout")
        public int timeout = 500;

        /**
         * 重试次数， 默认为 3  次
         *
         */
        @c_2(a = "retryCount")
        public int retryCount = 3;

        /**
         * 每次重试延迟的时间，默认为 10
         *
         */
        @c_2(a = "retryDelay")
        public int retryDelay = 10;

        /**
         * 允许上传文件的最大限制，默认为 50
         */
        @c_2(a = "max_upload_file_size")
        public int maxUploadFileSize = 50;

    }

    /**
     * Action 中包含了上传日志的任务列表
     *
     */
    static public class Action implements Serializable {

        /**
         * The default is an immutable empty list, so adding to it throws; assign a new list
         * instead of mutating it.
         */
        @c_2(a = "tasks")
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
        @c_2(a = "taskId")
        public String taskId;

        /**
         * 任务的附加信息
         *
         */
        @c_2(a = "extraInfo")
        public String extraInfo;

    }
}
