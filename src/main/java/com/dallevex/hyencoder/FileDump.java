/*
 * Writes raw bytes to a file in a hysdk folder under external storage. open or dumpToDefaultFile
 * creates the file and holds one FileOutputStream, write appends to it, and close releases it.
 * Each method reports failure as false instead of throwing.
 */
package com.dallevex.hyencoder;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

public class FileDump {
    FileOutputStream stream;

    private boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public FileDump(){

    }

    /**
     * The name carries the current time in milliseconds, so each call makes a new file instead of
     * replacing an earlier dump.
     */
    public boolean dumpToDefaultFile(){
        String filePath = "hycencoder"+System.currentTimeMillis()+".raw";
        return open(filePath);
    }

    public boolean open(String filePath){
        HYCLog.logInfo("FileDump", "init");
        if (!isExternalStorageMounted()) {
            return  false;
        }
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        storePath = storePath + "/hysdk";
        File file = new File(storePath);
        // Fails if the folder is missing and cannot be made. An existing file with the same name
        // is deleted so the dump starts empty.
        if (!file.exists() && !file.mkdirs()) {
            return false;
        }
        File records = new File(storePath, filePath);
        if (records.exists() && !records.delete()) {
            return false;
        }
        HYCLog.logInfoFormat("FileDump", "dump to: %s", records.getAbsolutePath());
        try {
            if (!records.createNewFile()) {
                return false;
            }
            // Any earlier stream is closed only here, after all checks have passed. If open
            // returns false before this point, the previous stream stays open and write still goes
            // to it.
            close();
            stream = new FileOutputStream(records);
        } catch (Exception e) {
            HYCLog.logException("FileDump", e);
            return false;
        }
        return true;
    }

    public boolean write(byte[] data) {
        if (stream == null) {
            return false;
        }
        try {
            stream.write(data);
        } catch (Exception e) {
            HYCLog.logException("FileDump", e);
            return false;
        }
        return true;
    }

    public void close() {
        HYCLog.logInfo("FileDump", "close");
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (Exception e) {
            HYCLog.logException("FileDump", e);
        }
        stream = null;
    }
}
