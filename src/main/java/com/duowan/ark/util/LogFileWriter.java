package com.duowan.ark.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queues log lines and appends them to their files on one background thread (see LogWriteTask).
 * A file that grows past {@link #MAX_FILE_SIZE} is renamed to "name-MM-dd-HHmmss.bak" and a new
 * one is started. When more than {@link #MAX_QUEUED} lines wait, new ones are dropped.
 */
final class LogFileWriter {
    static final long MAX_FILE_SIZE = 2 * 1024 * 1024;
    static final int MAX_QUEUED = 5000;

    static final class LogMessage {
        final String path;
        final String fileName;
        final String msg;
        final long date;

        LogMessage(String path, String fileName, String msg, long date) {
            this.path = path;
            this.fileName = fileName;
            this.msg = msg;
            this.date = date;
        }
    }

    static final ConcurrentLinkedQueue<LogMessage> logMsgQueue = new ConcurrentLinkedQueue<LogMessage>();
    static final AtomicInteger sLogMsgQueueSize = new AtomicInteger();
    /** the queued drain task, null when none is pending */
    static volatile Runnable logRunnable = null;

    private static final Map<String, Writer> sWriters = new HashMap<String, Writer>();

    private static final ExecutorService sWriter = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "LogFileWriter");
            t.setDaemon(true);
            return t;
        }
    });

    private LogFileWriter() {
    }

    static void writeLogToFile(String path, String fileName, String msg, long date) {
        if (sLogMsgQueueSize.get() >= MAX_QUEUED) {
            return;
        }
        logMsgQueue.add(new LogMessage(path, fileName, msg, date));
        sLogMsgQueueSize.incrementAndGet();
        synchronized (LogFileWriter.class) {
            if (logRunnable == null) {
                logRunnable = new LogWriteTask();
                sWriter.execute(logRunnable);
            }
        }
    }

    /**
     * Appends one line to path/fileName through a kept-open buffered writer, creating the folder
     * if needed. The writer is flushed when flushNow is set or when no more lines wait.
     */
    static synchronized void writeLogToFileReal(String path, String fileName, String msg, long date,
                                                boolean flushNow) throws IOException {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        File file = new File(dir, fileName);
        String key = file.getPath();
        Writer writer = sWriters.get(key);
        if (writer != null && file.length() > MAX_FILE_SIZE) {
            writer.close();
            sWriters.remove(key);
            writer = null;
            String suffix = new SimpleDateFormat("MM-dd-HHmmss", Locale.US).format(new Date(date));
            file.renameTo(new File(dir, fileName + "-" + suffix + ".bak"));
        }
        if (writer == null || !file.exists()) {
            if (writer != null) {
                writer.close();
            }
            writer = new BufferedWriter(new FileWriter(file, true));
            sWriters.put(key, writer);
        }
        writer.write(msg);
        writer.write('\n');
        if (flushNow || logMsgQueue.isEmpty()) {
            writer.flush();
        }
    }

    /** Writes every queued line on the calling thread. */
    static void flush() {
        LogMessage message;
        while ((message = logMsgQueue.poll()) != null) {
            sLogMsgQueueSize.decrementAndGet();
            try {
                writeLogToFileReal(message.path, message.fileName, message.msg, message.date, true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
