package com.duowan.ark.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Times nested calls per thread: enter(name) starts a timing, leave() ends the innermost one of
 * the calling thread. The text lists each finished call as "[thread] name: N ms", indented by
 * its depth.
 */
final class ThreadRecorder {
    private final ThreadLocal<Deque<Object[]>> mStacks = new ThreadLocal<Deque<Object[]>>() {
        @Override
        protected Deque<Object[]> initialValue() {
            return new ArrayDeque<Object[]>();
        }
    };
    private final List<String> mRecords = new ArrayList<String>();

    void enter(String name) {
        mStacks.get().push(new Object[]{name, System.currentTimeMillis()});
    }

    void leave() {
        Deque<Object[]> stack = mStacks.get();
        Object[] top = stack.poll();
        if (top == null) {
            return;
        }
        long cost = System.currentTimeMillis() - (Long) top[1];
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < stack.size(); i++) {
            line.append("  ");
        }
        line.append('[').append(Thread.currentThread().getName()).append("] ").append(top[0]).append(": ")
                .append(cost).append(" ms");
        synchronized (mRecords) {
            mRecords.add(line.toString());
        }
    }

    void clear() {
        synchronized (mRecords) {
            mRecords.clear();
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        synchronized (mRecords) {
            for (String record : mRecords) {
                text.append('\n').append(record);
            }
        }
        return text.toString();
    }
}
