/*
 * Extracts zip archives into a directory and packs a directory tree into a zip, both with 8 KB
 * buffered copies. unzip checks each entry's resolved path against the target before writing and
 * throws on the first entry that escapes it. zipFolder walks the tree recursively through add,
 * naming entries by their path relative to the source.
 */
package com.synolix.ox.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * zip 打包与解包
 */
public class ZipUtil {

    /**
     * Unpacks zipFile into targetDir and returns the files written.
     */
    public static List<File> unzip(File zipFile, File targetDir) throws IOException {
        List<File> files = new ArrayList<>();
        // Canonical form resolves ".." and symlinks, so the prefix check compares real locations.
        String base = targetDir.getCanonicalPath();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File out = new File(targetDir, entry.getName());
                String outPath = out.getCanonicalPath();
                // For example, an entry "../x" resolves to the target's parent and throws. An
                // entry resolving to the target itself is allowed; a sibling such as "target2"
                // fails because the separator is part of the prefix.
                if (!outPath.equals(base) && !outPath.startsWith(base + File.separator)) {
                    throw new IOException("Zip entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // File entries may come without entries for their folders, so the parent folders
                // are created here.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // ZipInputStream reports end of stream at the end of the current entry, so
                    // copy writes exactly this entry.
                    copy(in, os);
                }
                // Only files are returned; directory entries are created but not listed.
                files.add(out);
            }
        }
        return files;
    }

    /**
     * Packs every file under srcPath into zipPath (paths inside the zip are relative to srcPath).
     * The zip file itself is left out when it lies inside srcPath.
     */
    public static void zipFolder(String srcPath, String zipPath) {
        File src = new File(srcPath);
        File zip = new File(zipPath);
        // IOException is printed and not rethrown, so the caller gets no result either way.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            add(out, src, "", zip);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void add(ZipOutputStream out, File file, String name, File zip) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Names are built by joining with "/", e.g. src/a/b.txt becomes "a/b.txt". An
                    // empty directory produces no entry.
                    add(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName(), zip);
                }
            }
        } else if (!file.equals(zip)) {
            // When srcPath is a single file, name is still empty and the entry takes the file's
            // own name.
            out.putNextEntry(new ZipEntry(name.isEmpty() ? file.getName() : name));
            try (InputStream in = new FileInputStream(file)) {
                copy(in, out);
            }
            out.closeEntry();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
