package com.duowan.ark.launch;

/**
 * Where a launch task runs (see LaunchService.postRunnable).
 */
public enum LaunchType {
    /** on the Important worker thread, in post order */
    Important,
    /** on the ImportantUnordered worker thread; counted with Important for the finish */
    ImportantUnordered,
    /** on the low-priority Normal worker, held back until the important work is done */
    Normal,
    /** on the main thread, after what is queued there */
    UiDelay
}
