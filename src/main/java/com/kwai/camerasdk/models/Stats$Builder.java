/*
 * Builds a Stats message that holds a list of SessionStats entries and a list of camera action
 * strings. Every read goes straight to the wrapped instance. Every write first calls copyOnWrite
 * and then hands the change to the matching package-private mutator on Stats, which does the null
 * and UTF-8 checks. Each mutator returns this, so calls can be chained before build().
 */
package com.kwai.camerasdk.models;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;

import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.kwai.camerasdk.models.Stats}
 */
public final class Stats$Builder extends
        GeneratedMessageLite.Builder<
                Stats, Stats$Builder> implements
        // @@protoc_insertion_point(builder_implements:com.kwai.camerasdk.models.Stats)
        StatsOrBuilder {
    // Construct using com.kwai.camerasdk.models.Stats.newBuilder()
    Stats$Builder() {
        // Starts from the shared empty default instance; the copyOnWrite call before each change
        // keeps that shared object untouched.
        super(Stats.DEFAULT_INSTANCE);
    }


    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    @Override
    public List<SessionStats> getSessionsList() {
        // Wrapped read-only because Stats hands back its backing list, and editing through that
        // list would skip copyOnWrite.
        return Collections.unmodifiableList(
                instance.getSessionsList());
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    @Override
    public int getSessionsCount() {
        return instance.getSessionsCount();
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    @Override
    public SessionStats getSessions(int index) {
        // Throws IndexOutOfBoundsException unless 0 <= index < getSessionsCount().
        return instance.getSessions(index);
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder setSessions(
            int index, SessionStats value) {
        // Must run before the instance changes, so a message already returned by build() keeps its
        // old sessions.
        copyOnWrite();
        // A null value throws NullPointerException, and index must be below the current count.
        instance.setSessions(index, value);
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder setSessions(
            int index, SessionStats$Builder builderForValue) {
        copyOnWrite();
        // builderForValue is built at this point, so later edits to that builder do not reach the
        // stored element.
        instance.setSessions(index, builderForValue);
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder addSessions(SessionStats value) {
        copyOnWrite();
        instance.addSessions(value);
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder addSessions(
            int index, SessionStats value) {
        copyOnWrite();
        // index may range from 0 to the current count; with 3 sessions, index 3 appends the value
        // as the fourth entry.
        instance.addSessions(index, value);
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder addSessions(
            SessionStats$Builder builderForValue) {
        copyOnWrite();
        instance.addSessions(builderForValue);
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder addSessions(
            int index, SessionStats$Builder builderForValue) {
        copyOnWrite();
        instance.addSessions(index, builderForValue);
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder addAllSessions(
            Iterable<? extends SessionStats> values) {
        copyOnWrite();
        // Elements are appended in iteration order after any sessions already present.
        instance.addAllSessions(values);
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder clearSessions() {
        copyOnWrite();
        // Afterwards getSessionsCount returns 0, and writeTo emits no field-1 entries.
        instance.clearSessions();
        return this;
    }

    /**
     * <code>repeated .com.kwai.camerasdk.models.SessionStats sessions = 1;</code>
     */
    public Stats$Builder removeSessions(int index) {
        copyOnWrite();
        // Later elements shift down by one; removing index 0 from [a, b, c] leaves [b, c].
        instance.removeSessions(index);
        return this;
    }


    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public List<String>
    getCameraActionsList() {
        // Uses the same read-only wrapping as getSessionsList, for the string list.
        return Collections.unmodifiableList(
                instance.getCameraActionsList());
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public int getCameraActionsCount() {
        return instance.getCameraActionsCount();
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public String getCameraActions(int index) {
        return instance.getCameraActions(index);
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    @Override
    public ByteString
    getCameraActionsBytes(int index) {
        // Returns the UTF-8 encoding of the stored string at index.
        return instance.getCameraActionsBytes(index);
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public Stats$Builder setCameraActions(
            int index, String value) {
        copyOnWrite();
        // A null value throws NullPointerException, and index must be below
        // getCameraActionsCount().
        instance.setCameraActions(index, value);
        return this;
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public Stats$Builder addCameraActions(
            String value) {
        copyOnWrite();
        instance.addCameraActions(value);
        return this;
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public Stats$Builder addAllCameraActions(
            Iterable<String> values) {
        copyOnWrite();
        // Strings are appended in iteration order after the existing ones.
        instance.addAllCameraActions(values);
        return this;
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public Stats$Builder clearCameraActions() {
        copyOnWrite();
        instance.clearCameraActions();
        return this;
    }

    /**
     * <code>repeated string camera_actions = 2;</code>
     */
    public Stats$Builder addCameraActionsBytes(
            ByteString value) {
        copyOnWrite();
        // The value must be valid UTF-8 or the call throws. It is stored decoded as a String, so
        // getCameraActions returns the text and getCameraActionsBytes encodes it again.
        instance.addCameraActionsBytes(value);
        return this;
    }

    // @@protoc_insertion_point(builder_scope:com.kwai.camerasdk.models.Stats)
}
