/*
 * Stand-in for the maker's analytics SDK entry point (com.kwai.kanas.Kanas), which is not in
 * src/main/java and no registry serves. It uploads nothing: it keeps the current page and entry
 * tag, and each event the project adds goes to android.util.Log and into a short in-memory list
 * (the last 200). Nothing starts this stand-in, so checkInited answers false. Only the calls that
 * the project makes are here.
 */
package com.kwai.kanas;

import android.util.Log;

import com.kuaishou.protobuf.log.stat.nano.ClientStat;
import com.kwai.kanas.interfaces.Element;
import com.kwai.kanas.interfaces.EntryTagHolder;
import com.kwai.kanas.interfaces.Page;
import com.kwai.kanas.interfaces.PageTag;
import com.kwai.kanas.interfaces.Task;
import com.kwai.kanas.page.PageRecord;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Kanas {

    private static final String TAG = "Kanas";
    private static final int MAX_EVENTS = 200;
    private static final Kanas INSTANCE = new Kanas();

    private final LinkedList<String> events = new LinkedList<>();
    private volatile boolean inited;
    private volatile boolean autoPageView = true;
    private volatile PageRecord currentPage;
    private volatile String referName = "";
    private volatile EntryTagHolder entryTag;

    public static Kanas get() {
        return INSTANCE;
    }

    public boolean checkInited() {
        return inited;
    }

    public void disableAutoPageView() {
        autoPageView = false;
    }

    public PageRecord getCurrentPage() {
        return currentPage;
    }

    /** The current page's name, or "" before any page is set. */
    public String getCurrentPageName() {
        return currentPage == null ? "" : currentPage.name;
    }

    /** The name of the page shown before the current one, or "". */
    public String getReferNameOfCurrentPage() {
        return referName;
    }

    public void setCurrentPage(Page page) {
        referName = getCurrentPageName();
        currentPage = new PageRecord(page.name, page.identity, page.params);
        record("page " + page.name);
    }

    public void setEntryTag(EntryTagHolder holder) {
        entryTag = holder;
        record("entry_tag " + holder.tagMapList());
    }

    public void removeEntryTag(PageTag pageTag) {
        EntryTagHolder holder = entryTag;
        if (holder != null && Objects.equals(holder.pageTag(), pageTag)) {
            entryTag = null;
        }
    }

    public void addCustomStatEvent(String key, Map<String, String> params, boolean realtime) {
        record("custom " + key + " " + params);
    }

    public void addCustomStatEvent(String key, Map<String, String> params) {
        addCustomStatEvent(key, params, false);
    }

    public void addCustomStatEvent(String key, String value, boolean realtime) {
        record("custom " + key + " " + value);
    }

    public void addCustomStatEvent(String key, String value) {
        addCustomStatEvent(key, value, false);
    }

    public void addTaskEvent(Task task) {
        record("task " + task.action + " type:" + task.type + " " + task.params);
    }

    public void addElementShowEvent(Element element) {
        record("show " + element.action() + " " + element.params());
    }

    public void addAppLaunchEvent(ClientStat.LaunchEvent event) {
        record("launch cold:" + event.cold + " mode:" + event.mode);
    }

    public void addDeviceStatEvent() {
        record("device_stat");
    }

    public void addExceptionEvent(String message, int type) {
        record("exception type:" + type + " " + message);
    }

    /** The events added so far, oldest first. */
    public List<String> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    private void record(String event) {
        Log.d(TAG, event);
        synchronized (events) {
            events.add(event);
            if (events.size() > MAX_EVENTS) {
                events.removeFirst();
            }
        }
    }
}
