package com.dallevex.mtp.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes whole files; a cache entry is the file "key.type" in its directory.
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * The file's text (UTF-8), null when it cannot be read.
     */
    public static String readString(File file) {
        byte[] bytes = readBytes(file);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * The entry's file, null when there is none.
     */
    public static File getFile(File dir, String key, String type) {
        File file = new File(dir, key + "." + type);
        return file.isFile() ? file : null;
    }

    public static byte[] readBytes(File dir, String key, String type) {
        File file = getFile(dir, key, type);
        return file == null ? null : readBytes(file);
    }

    /**
     * Writes the entry, creating the directory; false when that fails.
     */
    public static boolean writeBytes(File dir, String key, byte[] data, String type) {
        return writeBytes(new File(dir, key + "." + type), data);
    }

    /**
     * Writes the whole file, creating its directory; false when that fails.
     */
    public static boolean writeBytes(File file, byte[] data) {
        File dir = file.getParentFile();
        if (data == null || (dir != null && !dir.isDirectory() && !dir.mkdirs())) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return null;
        }
    }
}
