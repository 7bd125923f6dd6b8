/*
 * A task that, when run, dereferences a null string and throws NullPointerException on whatever
 * thread runs it.
 */
package com.duowan.ark.httpd;

class SuicideTask implements Runnable {
    final DebugModule module;

    SuicideTask(DebugModule module) {
        this.module = module;
    }

    @Override
    public void run() {
        // 此处必然抛出空指针异常
        String str = (String) null;
        int len = str.length();
    }
}
