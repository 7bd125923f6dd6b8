/*
 * Reads the end of a log file and writes text files under the external storage directory. Failures
 * are printed with printStackTrace rather than thrown. readTail walks a file backwards and returns
 * its newest lines first. writeCrashLog builds a path for each crash and passes it to writeToFile.
 * writeToFile calls ensureFile, which uses ensureDirectory to create the parent folders, before it
 * writes, and it closes the writer through closeQuietly.
 */
package tv.master.debug.log;

import android.os.Environment;
import android.os.SystemClock;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class LogFiles {

    /**
     * The relative directory and file name of the RTC log; getLogFilePath writes these same path
     * segments out literally instead of joining the constants.
     */
    public static final String LOG_DIR = "/keke/logs/";
    public static final String LOG_FILE_NAME = "keke_agora_rtc.log";

    /**
     * Reads lines backwards from the end of the file until more than maxSize characters are collected.
     */
    public static String readTail(File file, final long maxSize) {
        String result = null;

        // A missing file, a directory or an unreadable file gives null rather than an empty
        // string; an empty readable file gives "" instead.
        if (!file.exists() || file.isDirectory() || !file.canRead()) {
            return result;
        }

        StringBuilder buffer = new StringBuilder();
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            long length = randomAccessFile.length();
            if (length == 0L) {
                return buffer.toString();
            }
            // Scanning starts one byte before the last byte and steps back one byte at a time.
            // Each newline marks the start of the line after it. For "a\nb\nc", the newlines at
            // offsets 3 and 1 yield "c\n" and then "b\n", so lines come out newest first.
            long last = length - 1;
            int c;
            while (last > 0) {
                last--;
                randomAccessFile.seek(last);
                c = randomAccessFile.readByte();
                if (c == '\n') {
                    // readLine continues from just past the newline, so it reads the whole
                    // following line; the next seek moves the pointer back before the next byte is
                    // checked.
                    String line = randomAccessFile.readLine();
                    buffer.append(line).append("\n");
                    // The limit is checked after a line is appended, so the result can exceed
                    // maxSize by up to one line.
                    if (buffer.length() > maxSize) {
                        break;
                    }
                }
            }
            if (last == 0) { // reached the start of the file, so read the first line too
                randomAccessFile.seek(0);
                // In the "a\nb\nc" example this appends "a" with no trailing newline, giving
                // "c\nb\na"; when the loop breaks early on maxSize, the first line is not added.
                buffer.append(randomAccessFile.readLine());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception ignored) {
                }
            }
        }
        result = buffer.toString();
        return result;
    }

    public static void writeCrashLog(String content) {
        try {
            // The name uses milliseconds since boot and append is false, so two crash writes in
            // the same millisecond share one file and the later write replaces the earlier one.
            String filePath = Environment.getExternalStorageDirectory().getPath() + "/keke/logs/crash/crash_" + SystemClock.elapsedRealtime() + ".txt";
            File file = new File(filePath);
            LogFiles.writeToFile(file, content, false);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static String getLogFilePath() {
        // The path stays empty if reading the external storage directory throws.
        String filePath = "";
        try {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/keke/logs/keke_agora_rtc.log";
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return filePath;
    }

    static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.exists()) {
            return dir.isDirectory();
        } else {
            // mkdirs also creates any missing ancestors and returns false if the directory could
            // not be made.
            return dir.mkdirs();
        }
    }

    /**
     * 保证文件存在
     *
     * @param file 文件
     */
    static boolean ensureFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        // A bare name such as new File("x.log") has a null parent, so ensureDirectory returns
        // false and the file is not created.
        File parent = file.getParentFile();
        if (ensureDirectory(parent)) {
            try {
                // createNewFile returns false if the file appeared after the exists check above.
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 写文件
     *
     * @param file    文件
     * @param content 文件内容
     * @param append  是否追加
     * @return 单次写入是否成功
     */
    static boolean writeToFile(final File file, final String content, final boolean append) {
        if (file == null || content == null) {
            return false;
        }
        if (!ensureFile(file)) {
            return false;
        }
        BufferedWriter bufferedWriter = null;
        try {
            // With append false, FileWriter truncates any existing content before writing.
            bufferedWriter = new BufferedWriter(new FileWriter(file, append));
            bufferedWriter.write(content);
            bufferedWriter.flush();
            // The finally block still closes the writer before this true value reaches the caller.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(bufferedWriter);
        }
        return false;
    }

    /**
     * 关闭 {@link Closeable}
     */
    static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        // Each closeable is closed in turn; an IOException from one is printed and the remaining
        // ones are still closed.
        for (Closeable closeable : closeables) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
