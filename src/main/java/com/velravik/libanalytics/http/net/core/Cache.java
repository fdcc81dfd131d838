/*
 * Key-value store contract for cached responses, where Entry carries the body bytes, ETag, server
 * date, headers and two deadlines.
 */
package com.velravik.libanalytics.http.net.core;

import java.util.Collections;
import java.util.Map;

public interface Cache {
    Entry get(String key);
    void put(String key, Entry entry);
    void initialize();
    void invalidate(String key, boolean fullExpire);
    void remove(String key);
    void clear();

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long ttl;
        /**
         * ttl and softTtl are absolute epoch-millisecond deadlines compared to currentTimeMillis:
         * the entry counts as expired once ttl passes and needs a refresh once softTtl passes.
         */
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public boolean isExpired() {
            return this.ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return this.softTtl < System.currentTimeMillis();
        }
    }
}
