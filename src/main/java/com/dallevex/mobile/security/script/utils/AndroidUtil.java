/*
 * Android helpers that read the running app's version name, find an application Context through
 * reflection, and derive a Base64 SHA-1 fingerprint of an installed package's signing certificate.
 * getSignatureFromPackageName chains the package-to-APK-path lookup with the certificate read.
 * Each method prints and swallows its exceptions and returns null on failure.
 */
package com.dallevex.mobile.security.script.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class AndroidUtil {

    /**
     * Cached only once a lookup returns a non-null Context, so a failed lookup is retried on the
     * next getContext call.
     */
    private static Context mContext = null;
    //获取当前应用的版本
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Tries the current application first and falls back to the initial application when that is
     * null; any reflection failure yields null.
     */
    public static Context getContext() {

        if (mContext != null){
            return mContext;
        }
        try {
            //获取ActivityThread
            Object activityThread = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            mContext = (Context)activityThread;
            if (mContext == null) {
                //获取AppGlobals
                Object app = Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
                mContext = (Context)app;
            }
        } catch (Exception e) {
            mContext = null;

        }

        return mContext;

    }

    public static String getSignatureFromPackageName(String packageName, Context context) {
        try {
            // A null path from a failed lookup makes the JarFile constructor throw inside the next
            // call, which then returns null.
            String apk = getApkPathFromPackageName(packageName, context);
            String sign = getSigetSignatureFromApkPath(apk, context);
            return sign;
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the SHA-1 of the DER encoding of the first certificate on the AndroidManifest.xml
     * entry, Base64-encoded with flag 0 (Base64.DEFAULT), which appends a newline. A missing entry
     * or one without certificates throws inside the try and yields null.
     */
    public static String getSigetSignatureFromApkPath(String apkPath, Context context) {
        // Closing the jar also closes the entry's stream when reading fails.
        try (JarFile jarFile = new JarFile(new File(apkPath))) {
            JarEntry jarEntry = jarFile.getJarEntry("AndroidManifest.xml");
            byte[] readBuffer = new byte[8192];
            InputStream inputStream = jarFile.getInputStream(jarEntry);
            // The entry must be read fully before its certificates are available
            while(inputStream.read(readBuffer, 0, readBuffer.length) != -1) {
                ;
            }

            inputStream.close();
            Certificate[] certs = jarEntry.getCertificates();
            byte[] derEncoded = certs[0].getEncoded();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] md5_encoded = md.digest(derEncoded);
            String charater = Base64.encodeToString(md5_encoded, 0);
            return charater;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getApkPathFromPackageName(String packageName, Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            return appInfo.sourceDir;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
