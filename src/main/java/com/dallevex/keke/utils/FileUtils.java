/*
 * Static file helpers. They cover recursive size and delete, downloading a URL into a cache
 * folder, zipping a file or folder with Apache Ant's zip stream, unzipping with java.util.zip into
 * a checked target folder, and small text read and write helpers. Most methods catch their
 * exceptions, print the stack trace and return a default such as -1, null, 0 or an empty string;
 * zipFile and unzipFile throw IOException instead.
 */
package com.dallevex.keke.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.FileNameMap;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.tools.zip.ZipEntry;
import org.apache.tools.zip.ZipOutputStream;

public class FileUtils {
    /**
     * Chunk size for stream copies and zip buffers.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * 1,048,576 bytes, so sizes in MB are binary megabytes.
     */
    private static final long BYTES_PER_MB = 1024*1024;

    /**
    * 递归获取文件(或文件夹)的大小
    */
    public static long getFileSize(File f) {
        // Sums the lengths of plain files depth-first, and a missing path gives 0. A folder whose
        // listFiles returns null throws inside the try, so that folder counts as 0.
        long size = 0;
        try {
            if(f.exists()) {
                if (f.isDirectory()) {
                    File flist[] = f.listFiles();
                    for (File fl : flist) {
                        size = size + getFileSize(fl);
                    }
                } else {
                    size = f.length();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 递归获取文件(或文件夹)的大小，单位MB，保留两位小数
     */
    public static double getFileSizeMb(File f){
        // Rounds half up to two places: 1,000,000 bytes is 0.9537 MB and returns 0.95, while
        // 1,572,864 bytes returns 1.5.
        double size = getFileSize(f) / (double) BYTES_PER_MB;
        BigDecimal b = new BigDecimal(size);
        double f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

        return f2;
    }

    public static boolean isExistingFile(String fileFullName){
        File file = new File(fileFullName);
        // True only for an existing regular file, never for a directory.
        if (file.isFile() && file.exists()) {
            return true;
        }

        return false;
    }

    /**
     * 获取网络文件
     */
    public static int downloadFile(
            String url, String cacheFolderPath, String fileName) {
        // Returns 0 on success and -1 on any failure.
        int rlt = -1;
        InputStream is = null;
        try {
            // The old copy is removed first, so a failed download does not leave it in place.
            if(isExistingFile(cacheFolderPath + fileName)) {
                deleteFile(cacheFolderPath + fileName);
            }
            is = openUrlStream(url);
            // If openUrlStream returned null, writeStreamToFile has already created the file,
            // catches the read error and returns null, so this branch removes that empty file.
            File file = writeStreamToFile(cacheFolderPath, fileName, is);
            if (file != null) {
                rlt = 0;
            } else if (isExistingFile(cacheFolderPath + fileName)) {
                deleteFile(cacheFolderPath + fileName);
            }
        } catch (Exception e){
            e.printStackTrace();
            // A partly written file is removed whatever the failure.
            if (isExistingFile(cacheFolderPath + fileName)) {
                deleteFile(cacheFolderPath + fileName);
            }
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return rlt;
    }

    /**
     * 将以流形式返回的文件内容写入文件
     */
    public static File writeStreamToFile(String filePath, String fileName, InputStream fileStream) {
        // Path and name are joined with no separator, so filePath must end with one; the input
        // stream is left open for the caller to close.
        OutputStream fos = null;
        File file = null;
        try {
            file = new File(filePath + fileName);
            fos = new FileOutputStream(file);
            byte[] b = new byte[BUFFER_SIZE];
            int len = 0;
            // Copies 1024-byte chunks until the end of the stream.
            while ((len = fileStream.read(b)) > 0){
                fos.write(b, 0, len);
            }
            fos.flush();
        } catch (Exception e){
            e.printStackTrace();
            // The file may already exist partly written; downloadFile deletes it in that case.
            file = null;
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException ioe){
                ioe.printStackTrace();
            }
        }

        return file;
    }

    /**
     * 打开URL文件流
     */
    public static InputStream openUrlStream(String fileFullName) {
        // Returns null when the URL is malformed or the connection fails. The URL must open an
        // HttpURLConnection, since a failed cast is not caught here.
        InputStream inputStream = null;
        try {
            URL url = new URL(fileFullName);
            URLConnection conn = url.openConnection();
            inputStream = ((HttpURLConnection) conn).getInputStream();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return inputStream;
    }

    /**
     * 打开一个本地文件的流
     * @param fileFullName 文件名，包含路径
     * @return
     */
    public static InputStream openFileStream(String fileFullName) {
        // Returns null if the file cannot be opened; the caller owns and must close the returned
        // stream.
        InputStream inputStream = null;
        try {
            File file = new File(fileFullName);
            inputStream = new FileInputStream(file);
        } catch (Exception e){
            e.printStackTrace();
        }

        return inputStream;
    }

    /**
     * 删除文件(返回true并不表示真正删除成功，删除结果未被检查)
     * @param fileFullName
     * @return
     */
    public static boolean deleteFile(String fileFullName) {
        boolean rlt = false;
        // An empty name returns false, and a directory is never deleted here.
        if(!fileFullName.isEmpty()) {
            File file = new File(fileFullName);
            if(file.isFile() && file.exists()) {
                file.delete();
                rlt = true;
            }
        }

        return rlt;
    }

    /**
     * 要压缩的文件夹
     * 压缩完成输出的zip文件
     * 注释内容
     */
    public static void zipFile(File resFile, File zipFileName, String comment) throws IOException {
        // resFile itself becomes the top entry name, so zipping folder logs holding a.txt gives
        // entry logs/a.txt. The comment is set before close, so it is written into the archive.
        ZipOutputStream zipout = new ZipOutputStream(new BufferedOutputStream(
                new FileOutputStream(zipFileName), BUFFER_SIZE));
        try {
            addToZip(resFile, zipout, "");
            zipout.setComment(comment);
        } finally {
            zipout.close();
        }
        zipout.closeEntry();
    }

    private static void addToZip(
            File resFile, ZipOutputStream zipout, String rootPath) throws FileNotFoundException, IOException {
        // The root entry gets no prefix, and deeper entries join the parent path and the name with
        // File.separator: "" with logs gives logs, then logs with a.txt gives logs/a.txt on
        // Android.
        String filePath = rootPath + (rootPath.trim().length() == 0 ? "" : File.separator) + resFile.getName();
        // Only files get entries, so an empty folder leaves nothing in the archive.
        if (resFile.isDirectory()) {
            File[] fileList = resFile.listFiles();
            for (File f : fileList) {
                addToZip(f, zipout, filePath);
            }
        } else {
            byte buffer[] = new byte[BUFFER_SIZE];//创建缓冲字节
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(resFile), BUFFER_SIZE);//获取文件输入流。
            try {
                zipout.putNextEntry(new org.apache.tools.zip.ZipEntry(filePath)); //创建一个ZipEntry
                zipout.setEncoding("utf-8");
                int realLength;
                while ((realLength = in.read(buffer)) != -1) { //读取字节
                    zipout.write(buffer, 0, realLength);
                }
            } finally {
                in.close();
            }
            zipout.flush();
            zipout.closeEntry();
        }
    }

    /**
     * 将指定的ZIP压缩文件解压缩至指定的目录
     *
     * @param file          ZIP压缩文件
     * @param outputFolder  解压缩文件后存放的路径和目录名
     * @throws ZipException
     * @throws IOException
     */
    public static String unzipFile(File file, String outputFolder) throws ZipException, IOException {
        // Creates the output folder and any missing parents.
        File outFolder = new File(outputFolder);
        if (!(outFolder.exists())) {
            outFolder.mkdirs();
        }

        // Returns the name of the first entry, e.g. pack/ when the archive begins with its top
        // folder, or null for an empty archive.
        String innerFolderName = null; // 压缩包中的第一个条目的名称
        ZipFile zf = new ZipFile(file);
        try {
            for (Enumeration entries = zf.entries(); entries.hasMoreElements();) {
                java.util.zip.ZipEntry entry = ((java.util.zip.ZipEntry) entries.nextElement());
                InputStream inputStream = zf.getInputStream(entry);
                try {
                    if (entry.getName() != null) {
                        if (innerFolderName == null) {
                            innerFolderName = entry.getName();
                        }
                        System.out.println("entry.getName: " + entry.getName() );
                        // Each name, as decoded by ZipFile, is joined to outputFolder.
                        String str =  outputFolder + File.separator + entry.getName();
                        System.out.println("folderPath str: " + str );
                        File fo = new File(str);
                        // Each resolved path is checked against the output folder before anything
                        // is written for it. A name such as ../x ends the unzip with an
                        // IOException, and entries written earlier stay on disk.
                        if (!isInsideFolder(new File(outputFolder + File.separator), fo)) {
                            inputStream.close();
                            zf.close();
                            throw new IOException("Zip entry is outside of the target folder: " + entry.getName());
                        }
                        // Directory entries only create the folder; no data is copied.
                        if (entry.isDirectory()) {
                            fo.mkdirs();
                            continue;
                        }
                        // Parent folders are created here because a file entry may come before its
                        // directory entry or have none; an existing file is replaced.
                        if (!(fo.exists())) {
                            File fe = fo.getParentFile();
                            if(!fe.exists()){
                                fe.mkdirs();
                            }
                            fo.createNewFile();
                        } else {// 存在就删除、再新建
                            fo.delete();
                            fo.createNewFile();
                        }

                        OutputStream outputStream = new FileOutputStream(fo);
                        try {
                            byte[] buf = new byte[BUFFER_SIZE];

                            int len = 0;
                            while ((len = inputStream.read(buf)) > 0) {
                                outputStream.write(buf, 0, len);
                            }
                        } finally {
                            outputStream.close();
                        }
                    }
                } finally {
                    inputStream.close();
                }
            }
        } finally {
            zf.close();
        }

        return innerFolderName;
    }

    private static boolean isInsideFolder(File baseFolder, File target) throws IOException {
        // Both paths are canonical, so .. parts and symlinks are resolved before the comparison.
        String basePath = baseFolder.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        if (targetPath.equals(basePath)) {
            return true;
        }
        // The separator is added so that a sibling sharing the prefix fails: /data/out2/x does not
        // start with /data/out/, so it is not inside /data/out.
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        return targetPath.startsWith(prefix);
    }

    // 向文本文件末尾追加文本
    public static void appendText(String fileFullName, String text) {
        try {
            FileOutputStream fout = new FileOutputStream(fileFullName, true);
            // Writes in the platform default charset; errors are only printed.
            fout.write(text.getBytes());
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 向文本文件写入文本
    public static void writeText(String fileFullName, String text, boolean appendFlag) {
        try {
            // appendFlag true adds to the end of the file, and false replaces its content.
            FileOutputStream fout = new FileOutputStream(fileFullName, appendFlag);
            fout.write(text.getBytes());
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 向文本文件写入文本，带appendFlag参数
    public static void writeTextFile(File fileName, String text, boolean appendFlag) {
        try {
            // Same as writeText but takes a File.
            FileOutputStream fout = new FileOutputStream(fileName, appendFlag);
            fout.write(text.getBytes());
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 读文件内容
    public static String readText(String filePath) {
        // Returns an empty string when the file cannot be read.
        String text = "";

        try {
            // open the file for reading
            InputStream instream = new FileInputStream(filePath);

            // The file is read in one call into a buffer sized by available(), then decoded as
            // UTF-8.
            byte[] bytes = new byte[instream.available()];
            instream.read(bytes);
            text = new String(bytes, "UTF-8");

            instream.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return text;
    }

    // 写私有文件
    public static void writePrivateFile( Context context, String filePath, String fileContent){
        try{
            // Writes into the app's private files folder and replaces any content; openFileOutput
            // takes a bare name, not a path with separators.
            FileOutputStream fout = context.openFileOutput(filePath, context.MODE_PRIVATE);

            fout.write(fileContent.getBytes());

            fout.close();

        }
        catch(Exception e){
            e.printStackTrace();

        }
    }

    // 读文件
    public static String readFileLines(String filePath) {
        String ret = "";

        try {
            InputStream inputStream = new FileInputStream(filePath);

            if ( inputStream != null ){
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                BufferedReader bufferedReader = new BufferedReader( inputStreamReader );

                String receiveString = "";

                // Each line gets \n appended, so \r\n endings become \n and a non-empty result
                // always ends with a newline; bytes are decoded in the default charset.
                while ( (receiveString = bufferedReader.readLine()) != null ){
                    ret += receiveString + "\n";
                }

                inputStream.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    // 读文件内容
    public static String readFileContent(File filePath) {
        String ret = "";

        try {
            InputStream inputStream = new FileInputStream(filePath);

            if ( inputStream != null ){
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                BufferedReader bufferedReader = new BufferedReader( inputStreamReader );

                String receiveString = "";

                // Same line reading as readFileLines, but takes a File.
                while ( (receiveString = bufferedReader.readLine()) != null ){
                    ret += receiveString + "\n";
                }

                inputStream.close();
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }

        return ret;
    }

    // 递归删除文件
    public static void deleteRecursively( File file ){
        try{
            // Children are deleted before their folder, since File.delete fails on a non-empty
            // folder.
            if( file.exists() ){
                if( file.isFile() ){
                    file.delete();
                }
                else if( file.isDirectory() ){
                    File[] files = file.listFiles();

                    // A null listing, as for an unreadable folder, is treated like an empty one,
                    // and the folder delete is still tried.
                    if( null == files || files.length == 0 ){
                        file.delete();
                    }
                    else{
                        for( File f : files ){
                            deleteRecursively( f );
                        }

                        file.delete();
                    }
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    // 复制文件
    public static void copyFile( File srcFile, File dstFile ){
        try{
            int bytesum = 0; // 读取的总字节数

            // A missing source does nothing; an existing destination is overwritten, copied in
            // 1444-byte chunks.
            if( srcFile.exists() ) { // 文件存在时
                InputStream inStream = new FileInputStream(srcFile); // 读入原文件
                FileOutputStream fs = new FileOutputStream(dstFile);
                byte[] buffer = new byte[1444];
                int byteread; // 每次读取的字节数

                while ((byteread = inStream.read(buffer)) != -1) {
                    bytesum += byteread;
                    fs.write(buffer, 0, byteread);
                }

                fs.close();
                inStream.close();
            }
        }
        catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        }
    }

    // 获取文件夹大小，单位：字节
    public static long getFolderSize( File folderPath ){
        try{
            long lSize = 0;
            // Unlike getFileSize, this expects a folder: an error at one level returns 0 for that
            // level, and a plain file argument gives 0 because listFiles returns null.
            File fileList[] = folderPath.listFiles();
            for( int i = 0; i < fileList.length; ++i ){
                if(fileList[i].isDirectory()){
                    lSize = lSize + getFolderSize(fileList[i]);
                }
                else{
                    lSize = lSize + fileList[i].length();
                }
            }

            return lSize;
        }
        catch( Exception e ){
            e.printStackTrace();
        }

        return 0;
    }

    // get file mime type
    public static String getMimeType(String url) throws IOException{
        // Guesses the type from the name's extension with the JDK file name map, and returns null
        // when the type is unknown.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String type = fileNameMap.getContentTypeFor(url);
        return type;
    }

}
