/*
 * Static file helpers on path strings that report failure through a return value, or not at all,
 * instead of throwing.
 */
package com.dallevex.mobile.security.script.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public final class FileUtil {
    private FileUtil() {
    }

    /** Deletes the files in the directory, creating it when missing. */
    public static void clearDir(String dir) {
        File d = new File(dir);
        if (!d.exists()) {
            // A missing directory is created with its parents and, being empty, needs no clearing;
            // a failed mkdirs goes unnoticed.
            d.mkdirs();
            return;
        }
        File[] files = d.listFiles();
        if (files != null) {
            for (File f : files) {
                // Only plain files are deleted; subdirectories and their contents stay, and a
                // failed delete is ignored.
                if (f.isFile()) {
                    f.delete();
                }
            }
        }
    }

    public static boolean copyFile(String from, String to) {
        // The source opens first, so a missing source returns false without creating or truncating
        // the destination; an existing destination is overwritten.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Lower-case hex MD5 of the file, "" when it can't be read. */
    public static String getFilesMd5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // %02x prints each byte as two unsigned hex digits, so -1 becomes ff and 5 becomes
                // 05, giving 32 characters in all.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
