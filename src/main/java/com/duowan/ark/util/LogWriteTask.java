/*
 * Drains LogFileWriter's shared message queue, writing each polled message to its file and
 * decrementing the shared size counter once per message taken. When the queue is empty, it clears
 * LogFileWriter.logRunnable.
 */
package com.duowan.ark.util;

final class LogWriteTask implements Runnable {
	@Override
	public void run() {
        LogFileWriter.LogMessage logMessage = LogFileWriter.logMsgQueue.poll();
        if (logMessage != null) {
            LogFileWriter.sLogMsgQueueSize.decrementAndGet();
        }
		while (logMessage != null) {
            try {
                LogFileWriter.writeLogToFileReal(logMessage.path, logMessage.fileName,
                        logMessage.msg, logMessage.date, false);
            } catch (Exception e) {
                // A failed write is only printed, so the loop goes on to the remaining messages.
                e.printStackTrace();
            }
            logMessage = LogFileWriter.logMsgQueue.poll();
            if (logMessage != null) {
                LogFileWriter.sLogMsgQueueSize.decrementAndGet();
            }
		}
		LogFileWriter.logRunnable = null;
	}
}
