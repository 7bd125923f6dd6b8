package com.duowan.ark.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Times named stretches of a flow that may start and end on different threads: enter(where)
 * starts one, leave(where) ends it. The text lists each finished stretch as "where: N ms".
 */
final class LinearRecorder {
    private final Map<String, Long> mStarts = new HashMap<String, Long>();
    private final List<String> mRecords = new ArrayList<String>();

    synchronized void enter(String where) {
        mStarts.put(where, System.currentTimeMillis());
    }

    synchronized void leave(String where) {
        Long start = mStarts.remove(where);
        if (start != null) {
            mRecords.add(where + ": " + (System.currentTimeMillis() - start) + " ms");
        }
    }

    synchronized void clear() {
        mStarts.clear();
        mRecords.clear();
    }

    @Override
    public synchronized String toString() {
        StringBuilder text = new StringBuilder();
        for (String record : mRecords) {
            text.append('\n').append(record);
        }
        return text.toString();
    }
}
