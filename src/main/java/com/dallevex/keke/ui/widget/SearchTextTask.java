/*
 * Runnable that SearchTextWatcher posts to another thread when searchable text changes.
 */
package com.dallevex.keke.ui.widget;

class SearchTextTask implements Runnable {

    final SearchTextWatcher watcher;

    SearchTextTask(SearchTextWatcher searchTextWatcher) {
        this.watcher = searchTextWatcher;
    }

    @Override
    public void run() {
    }
}
