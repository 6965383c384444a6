/*
 * Reads an optional text configuration from a fixed file on external storage, returning its UTF-8
 * contents or an empty string. readConfig builds the path, checks it with isFileExist, and only
 * then reads it with readSDFile, logging either the missing file or any failure.
 */
package com.dallevex.mtp.pushsvc;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class ConfigLoader {
    private static final String CONFIG_FILE_NAME = "config.txt";
    /**
     * The directory name comes from CommonHelper.getPushIdentification, so changing that value
     * also moves where the config is looked for.
     */
    private static final String CONFIG_FILE_DIR = File.separator+ CommonHelper.getPushIdentification()+"/config/";

    public static Boolean isFileExist(String strFile){
        if (strFile == null || strFile.equals("")){
            return false;
        }

        try{
            File file = new File(strFile);
            return file.exists() && file.length() > 0;
        }catch (Exception e){
            // an unreadable path counts as a missing file
        }

        return false;
    }

    public static String readSDFile(String strFile) throws IOException {
        File fileToBeModified = new File(strFile);
        FileInputStream inFile = new FileInputStream(fileToBeModified);
        // The buffer is sized from available() and filled by one read call, then the bytes are
        // decoded as UTF-8.
        byte[] tmpResult = new byte[inFile.available()];
        inFile.read(tmpResult);
        String strResult = EncodingUtils.getString(tmpResult,"UTF-8");
        inFile.close();
        return strResult;
    }

    public static String readConfig(){
        String strConfig = "";
        String configFile = Environment.getExternalStorageDirectory().getPath() + CONFIG_FILE_DIR + CONFIG_FILE_NAME;
        if (isFileExist(configFile)){
            try {
                strConfig = readSDFile(configFile);
            } catch (Throwable e) {
                Log.e("PushSDK", "loadConfig.readSDFile exception, " + e);
            }
        }else{
            Log.i("PushSDK", "loadConfig.readSDFile file not exist");
        }

        return strConfig;
    }
}
