/*
 * Filename filter that accepts an entry only when it names an existing directory inside the given
 * directory.
 */
package com.duowan.ark.httpd;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryOnlyFilter implements FilenameFilter {
    final FileServer server;

    DirectoryOnlyFilter(FileServer server) {
        this.server = server;
    }

    @Override
    public boolean accept(File dir, String name) {
        File file = new File(dir, name);
        return file.isDirectory();
    }
}
