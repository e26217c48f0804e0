/*
 * A size-bounded map that keeps entries in access order and drops the least recently accessed
 * entry once it grows past capacity. A read-write lock guards containsKey, get and put. When
 * PatchProxy returns anything other than PatchProxyResult.class, that value is returned in place
 * of the method's own result.
 */
package com.zalnedex.core.component.text;

import androidx.annotation.Nullable;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.zalnedex.BuildConfig2;

import zalnedex.log.ZalnedexLog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

//Android自带的LinkedHashMap可以通过设置accessOrder以及对removeEldestEntry来实现
//Lru Cache.

public class FontLRUCache<K, V> extends LinkedHashMap<K, V> {

    /**
     * Shared by the overridden lookups and put; get must take the write side because an
     * access-ordered map relinks the entry it reads.
     */
    public final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    public final int capacity;

    public FontLRUCache(int capacity) {
        // 0.75是装载因子(用于计算负载因子在super中默认为0.75)，true表示按照链表的访问顺序存储，默认为false，按插入顺序存储
        super(capacity, 0.75f, true);
        this.capacity = capacity;
    }

    @Override
    public boolean containsKey(@Nullable Object key) {
        Object result = PatchProxy.applyOneRefs(key, this, FontLRUCache.class, "3");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        lock.readLock().lock();
        try {
            return super.containsKey(key);
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public V get(Object key) {
        Object result = PatchProxy.applyOneRefs(key, this, FontLRUCache.class, "1");
        if (result != PatchProxyResult.class) {
            return (V) result;
        }
        // A read lock is not enough here: with accessOrder true, super.get moves the entry to the
        // tail, which changes the map's structure.
        lock.writeLock().lock();
        try {
            return super.get(key);
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Nullable
    @Override
    public V put(K key, V value) {
        Object result = PatchProxy.applyTwoRefs(key, value, this, FontLRUCache.class, "2");
        if (result != PatchProxyResult.class) {
            return (V) result;
        }
        lock.writeLock().lock();
        try {
            V r = super.put(key, value);
            if (BuildConfig2.DEBUG) {
                ZalnedexLog.info("Component", "FONT", keySet().toString());
            }
            return r;
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Override
    public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        Object result = PatchProxy.applyOneRefs(eldest, this, FontLRUCache.class, "4");
        if (result != PatchProxyResult.class) {
            return (Boolean) result;
        }
        // Called by put after each insertion; with capacity 3, the fourth distinct key makes size
        // 4 > 3, so the least recently accessed entry is dropped and size returns to 3.
        return size() > capacity;
    }
}
