/*
 * Stand-in for Motorola's file system registry: the roots are the folders in the directory that the
 * system property "fileconn.dir" names (default: "fileconn" in the working directory).
 */
package com.motorola.io;

import java.io.File;

public class FileSystemRegistry {
    /** The local folder that stands for the device's file system. */
    public static File baseDir() {
        File base = new File(System.getProperty("fileconn.dir", "fileconn"));
        if (!base.exists()) {
            new File(base, "a").mkdirs();
        }
        return base;
    }

    /** Root names such as "/a/". */
    public static String[] listRoots() {
        File[] dirs = baseDir().listFiles(File::isDirectory);
        String[] roots = new String[dirs == null ? 0 : dirs.length];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = "/" + dirs[i].getName() + "/";
        }
        return roots;
    }
}
