/*
 * Filename filter that accepts an entry only when it names an existing regular file inside the
 * given directory.
 */
package com.duowan.ark.httpd;

import java.io.File;
import java.io.FilenameFilter;

class FileOnlyFilter implements FilenameFilter {
    final FileServer server;

    FileOnlyFilter(FileServer server) {
        this.server = server;
    }

    @Override
    public boolean accept(File dir, String name) {
        File file = new File(dir, name);
        return file.isFile();
    }
}
