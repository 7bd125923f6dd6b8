/*
 * Gathers diagnostic files into one zip for feedback or crash reports. Each entry point lists the
 * files that exist in the app log directory (external storage plus FileLogger.sLogPath) and adds
 * today's SDK logs through addDailySdkLogs. It then passes the list to zipFiles, which replaces
 * logsZip.zip in that directory and returns it. zipFiles returns null for an empty list or on any
 * error. Both entry points write to the same path, so a later call overwrites the zip an earlier
 * call returned.
 */
package com.dallevex.keke.session;

import android.os.Environment;

import com.duowan.ark.app.BaseApp;
import com.duowan.ark.util.CollectionUtils;
import com.duowan.ark.util.FileLogger;
import com.duowan.ark.util.Logger;
import com.duowan.ark.util.ThreadUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FeedbackLogs {
    public static final String logDir = "/tencent/imsdklogs";
    public static final String zipFileName = "logsZip.zip";
    public static final String rtcLogFileName = "keke_agora_rtc.log";
    public static final String tokenFileName = "user_token.txt";
    /**
     * The feedback set includes the RTC log; the crash set uses native_crash.txt in its place.
     */
    public static final String[] logFileNames = {"uncaught_exception.txt", "logs.txt", rtcLogFileName};
    public static final String[] crashLogFileNames = {"uncaught_exception.txt", "logs.txt", "native_crash.txt"};

    public static void runInBackground(Runnable task) {
        ThreadUtil.runOnOtherThread(task);
    }

    public static File collectFeedbackLogs() {
        return collectLogFiles(false);
    }

    /**
     * With historyFiles false this does the same as collectFeedbackLogs; with true it also adds
     * today's rotated .bak logs.
     */
    public static File collectLogFiles(boolean historyFiles) {
        File targetFile = null;
        try {
            String logDirPath = getLogDir();
            List<File> files = new ArrayList<File>();
            for (String fileName : logFileNames) {
                String fullPath = logDirPath + File.separator + fileName;
                if (!CollectionUtils.empty(fullPath)) {
                    File file = new File(fullPath);
                    if (file.exists()) {
                        files.add(file);
                    }
                }
            }
            // The token file lives in internal storage, not in the log directory; TokenWriter
            // writes it.
            File tokenFile = new File(BaseApp.gContext.getFilesDir(), tokenFileName);
            if (tokenFile.exists()) {
                files.add(tokenFile);
            }
            Pattern historyLogsPattern = null;
            if (historyFiles) {
                // The pattern is logs.txt-, then month and day in MM-dd form, then any text, then
                // .bak at the end. Only files rotated on today's month and day match.
                String dateStr = new SimpleDateFormat("MM-dd").format(new Date());
                String regularExpression = String.format("logs.txt-%s.*(\\.bak)$", dateStr);
                historyLogsPattern = Pattern.compile(regularExpression);
            }
            addDailySdkLogs(files);
            File logDirFile = new File(logDirPath);
            // listFiles returns null when the directory is missing or cannot be read; in that case
            // nothing is added.
            File[] dirFiles = logDirFile.listFiles();
            if (dirFiles != null) {
                for (File fileT : dirFiles) {
                    // The two checks are independent, so a file that matches both is listed twice.
                    // Duplicate entry names then make zipFiles fail and return null.
                    if ((historyLogsPattern != null) && (historyLogsPattern.matcher(fileT.getName()).matches())) {
                        files.add(fileT);
                    }
                    // .dmp may appear anywhere in the name; only regular files count.
                    if (fileT.isFile() && fileT.getName().contains(".dmp")) {
                        files.add(fileT);
                    }
                }
            }
            targetFile = zipFiles(files);
        } catch (Exception e) {
            Logger.error("feedback", "compress logs file error = " + e);
        }
        return targetFile;
    }


    /**
     * Collects only the crash log names and the SDK logs, without the token file, dumps or history
     * logs.
     */
    public static File collectCrashLogs() {
        File targetFile = null;
        try {
            String logDirPath = getLogDir();
            List<File> files = new ArrayList<File>();
            for (String fileName : crashLogFileNames) {
                String fullPath = logDirPath + File.separator + fileName;
                if (!CollectionUtils.empty(fullPath)) {
                    File file = new File(fullPath);
                    if (file.exists()) {
                        files.add(file);
                    }
                }
            }
            addDailySdkLogs(files);
            targetFile = zipFiles(files);
        } catch (Exception e) {
            Logger.error("feedback", "compress logs file error = " + e);
        }
        return targetFile;
    }

    private static void addDailySdkLogs(List<File> files) {
        try {
            String sdkLogDir = getSdkLogDir();
            // The yyyyMMdd format gives eight digits, so the files read are ilivesdk_ or imsdk_,
            // then those digits, then .log. Any error is ignored, and the list keeps whatever was
            // already added.
            String dateStr = new SimpleDateFormat("yyyyMMdd").format(new Date());

            String dir = sdkLogDir + File.separator;
            String file = dir + "ilivesdk_";
            String fileDay = file + dateStr;
            String filePathName = fileDay + ".log";
            if (!CollectionUtils.empty(filePathName)) {
                File f = new File(filePathName);
                if (f.exists()) {
                    files.add(f);
                }
            }

            String file2 = dir + "imsdk_";
            String fileDay2 = file2 + dateStr;
            String filePathName2 = fileDay2 + ".log";
            if (!CollectionUtils.empty(filePathName2)) {
                File f = new File(filePathName2);
                if (f.exists()) {
                    files.add(f);
                }
            }
        } catch (Exception e) {
        }
    }

    public static String getLogDir() {
        return Environment.getExternalStorageDirectory().getPath() + FileLogger.sLogPath;
    }

    public static String getSdkLogDir() {
        // Dots in the package name become path separators, so a.b.c ends in logDir/a/b/c under
        // external storage.
        String packageName = BaseApp.gContext.getApplicationInfo().packageName;
        String logDir = Environment.getExternalStorageDirectory().getPath()
                + FeedbackLogs.logDir
                + File.separator + packageName.replace(".", File.separator);
        return logDir;
    }

    private static File zipFiles(List<File> files) {
        // An empty list returns null before the old zip is touched.
        if (files.size() <= 0) {
            return null;
        }
        File targetFile = null;
        byte[] buffer = new byte[1024];
        try {
            int count;
            String zipPath = getLogDir() + File.separator + zipFileName;
            Logger.verbose("feedback", "zipPath = " + zipPath);
            targetFile = new File(zipPath);

            if (targetFile.exists()) {
                targetFile.delete();
            }

            targetFile.createNewFile();

            FileOutputStream fos = new FileOutputStream(zipPath);
            ZipOutputStream zos = new ZipOutputStream(fos);
            try {
                for (File file : files) {
                    // Files deleted after they were listed are skipped.
                    if ((file == null) || (!file.exists())) {
                        continue;
                    }
                    // Entries use bare file names. Two files with the same name, even from
                    // different directories, make putNextEntry throw.
                    ZipEntry ze = new ZipEntry(file.getName());
                    zos.putNextEntry(ze);
                    FileInputStream in = new FileInputStream(file);
                    try {
                        while ((count = in.read(buffer)) > 0) {
                            zos.write(buffer, 0, count);
                        }
                    } finally {
                        in.close();
                    }
                }

                // putNextEntry closes the previous entry itself, so this single call only closes
                // the last one.
                zos.closeEntry();
            } finally {
                // The nested finally still closes fos when zos.close throws.
                try {
                    zos.close();
                } finally {
                    fos.close();
                }
            }

        } catch (Exception e) {
            Logger.error("feedback", "compress logs file error = " + e.getMessage());
            // Any failure returns null, even though a partly written zip may be left on disk.
            targetFile = null;
        }
        return targetFile;
    }
}
