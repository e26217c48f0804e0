package com.kwai.stentor.StentorLogger;

import com.google.gson.JsonObject;

/**
 * Stand-in for the speech SDK's (stentor) session statistics: the counters the SDK fills for a
 * request. The SDK's upload of them to its own log service is not rebuilt; the report methods
 * only keep the last report's text.
 */
public class Logger {
    public String userID = "";
    public String request_model = "";
    public String voice_session_id = "";
    public String request_id = "";
    public long recognize_begin_timestamp;
    public long recognize_end_timestamp;
    public long local_request_packet_size_averge;
    public long local_request_sended_interval;
    public long local_has_sended_packet_number;
    public long local_has_received_packet_number;
    public long network_request_averge_cost;
    public long network_request_max_cost;
    public int total_success_count;
    public int total_fail_count;
    public boolean server_error;
    public int server_error_num;
    public boolean sdk_outof_time;
    public boolean local_net_work_error;
    public int local_net_work_code;
    public String local_net_work_info = "";
    public String asr_dynamic_str = "";
    public String asr_fixed_str = "";
    public String edited_text = "";
    public boolean has_edited;
    public boolean checked_count;
    public boolean preEnd;

    private String usedSuffix = "";
    private String editSuffix = "";
    private String lastReport = "";

    public void setResultSuffixKey(String used, String edit) {
        usedSuffix = used;
        editSuffix = edit;
    }

    public void init() {
        voice_session_id = "";
        request_id = "";
        recognize_begin_timestamp = 0;
        recognize_end_timestamp = 0;
        local_request_packet_size_averge = 0;
        local_request_sended_interval = 0;
        local_has_sended_packet_number = 0;
        local_has_received_packet_number = 0;
        network_request_averge_cost = 0;
        network_request_max_cost = 0;
        total_success_count = 0;
        total_fail_count = 0;
        server_error = false;
        server_error_num = 0;
        sdk_outof_time = false;
        local_net_work_error = false;
        local_net_work_code = 0;
        local_net_work_info = "";
        asr_dynamic_str = "";
        asr_fixed_str = "";
        preEnd = false;
    }

    public void asrLogger() {
        lastReport = "asr " + request_id + " sent=" + local_has_sended_packet_number
                + " received=" + local_has_received_packet_number + " timeout=" + sdk_outof_time;
    }

    public void reEditLogger() {
        lastReport = "edit" + editSuffix + " " + request_id + " " + has_edited;
    }

    public void reEditLogger(JsonObject message) {
        lastReport = "edit" + editSuffix + " " + request_id + " " + has_edited + " " + message;
    }

    public void checkerLogger() {
        lastReport = "used" + usedSuffix + " " + request_id + " " + checked_count;
    }

    public String getLastReport() {
        return lastReport;
    }
}
