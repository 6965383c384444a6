/*
 * Static helpers for a feedback feature that collects and uploads logs. The helpers read
 * per-plugin settings from the init callback held by FeedbackTransfer, build user ids and server
 * base URLs, and zip log files. They also pick which zip entries fit a size budget, hash files
 * with MD5, dump system properties to a file and decide whether a pushed log request applies to
 * this app. The only shared state is one Gson instance and the cached version name and code,
 * filled lazily on first successful lookup.
 */
package com.dallevex.mtp.feedback.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.feedback.protocol.rsp.CollectLogPushMsg;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.nio.channels.FileChannel;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.jetbrains.annotations.NotNull;

public class FeedbackUtils {

    private static final Gson sGson = new Gson();

    /**
     * Cache for getVersionName; an empty value means it has not been looked up yet.
     */
    private static String sVersionName = "";

    /**
     * Cache for getVersionCode; -1 means it has not been looked up yet.
     */
    private static int sVersionCode = -1;

    //用于匿名用户做反馈
    private static long sMaxUid = 1599511627775L;

    /**
     * Builds a numeric uid for users without a real one, used by getUid when the callback reports
     * 0. Both branches start from a value in int range, which is always below sMaxUid, so the
     * shift that follows is the step that lifts most results to sMaxUid or above.
     */
    private static long anonyUidFromGuid() {

        String anonyUidHexString = NS.get(NSLaunchApi.class).getGuid();

        long anonyUid;

        if (TextUtils.isEmpty(anonyUidHexString)) {
            // nextInt() is an int and sMaxUid exceeds the int range, so the remainder equals the
            // int itself. For example, -5 gives sMaxUid - 5, and the check below then adds sMaxUid
            // again. Unlike the hash branch, this id differs on every call.
            anonyUid = sMaxUid + (new Random().nextInt() % sMaxUid);
        } else {
            //稳定，不变的id
            anonyUid = anonyUidHexString.hashCode();
        }

        // Applied once: a hash of -10 becomes sMaxUid - 10 and is returned as is, while a hash of
        // 42 becomes sMaxUid + 42.
        if (anonyUid < sMaxUid) {
            anonyUid = sMaxUid + anonyUid;
        }

        return anonyUid;
    }

    /**
     * Any parse exception is logged with the raw JSON and turned into null, so callers must
     * null-check instead of catching.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return sGson.fromJson(json, type);
        } catch (Exception exception) {
            MTPApi.LOGGER.info("FeedbackManager", "parseFail:" + json);
            return null;
        }
    }


    /**
     * Copies the whole file through FileChannel.transferTo. Failures are only logged, so the
     * caller cannot tell whether dst is complete. Both streams are closed in every case.
     */
    public static void copy(File src, File dst) {

        FileInputStream inStream = null;        //读入原文件
        FileOutputStream outStream = null;
        try {
            inStream = new FileInputStream(src);
            outStream = new FileOutputStream(dst);
            FileChannel in = inStream.getChannel();
            FileChannel out = outStream.getChannel();
            in.transferTo(0, in.size(), out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            MTPApi.LOGGER.error("feedback", " copy error " + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            MTPApi.LOGGER.error("feedback", " copy error " + e.getMessage());
        } finally {
            close(inStream);
            close(outStream);
        }
    }

    /**
     * Closes each argument in turn, skipping nulls and swallowing IOException, so one failing
     * stream does not stop the rest from closing.
     */
    public static void close(Closeable... closeableCollection) {
        if (closeableCollection == null) {
            return;
        }

        for (Closeable closeable : closeableCollection) {
            if (closeable == null) {
                continue;
            }
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * Zips every existing file in the collection into zipPath and returns that file, or null.
     * result must not be null. It gets zip state 3 for empty input and 2 for a failure of the
     * whole archive, and sub-zip state 2 when a single file fails while the rest continue. A
     * delete or create failure returns null without touching result.
     */
    public static File zipFiles(
            Collection<File> fileCollection,
            String zipPath,
            ZipFileState result
                               ) {

        if (fileCollection == null || fileCollection.size() <= 0 || zipPath == null) {
            result.setZipState(3);
            result.setReason("file not exist");
            return null;
        }

        final int BUFFER = 32 * 1024;
        byte[] buffer = new byte[BUFFER];
        FileOutputStream fis = null;
        ZipOutputStream zos = null;

        try {
            MTPApi.LOGGER.verbose("feedback", "zipPath = " + zipPath);

            final File zipFile = new File(zipPath);

            // Any earlier archive at zipPath is replaced, never appended to.
            if (zipFile.exists() && !zipFile.delete()) {
                MTPApi.LOGGER.error("feedback", "can not delete a exists file : " + zipPath);
                return null;
            }
            if (!zipFile.createNewFile()) {
                MTPApi.LOGGER.error("feedback", "can not create a new zip file : " + zipPath);
                return null;
            }

            fis = new FileOutputStream(zipPath);
            zos = new ZipOutputStream(fis);
            // Each source is first copied beside itself under this prefix, for example
            // /data/log/a.txt becomes /data/log/tmp123_a.txt. The copy is zipped and deleted in
            // the finally block, so the original is never read while zipped.
            String preName = "tmp" + System.currentTimeMillis();
            MTPApi.LOGGER.info("feedback", "preName: " + preName);
            File dst = null;
            for (File src : fileCollection) {
                if (src == null || !src.exists()) {
                    continue;
                }
                MTPApi.LOGGER.info("feedback", "file path = " + src.getAbsolutePath());
                int beginPos = src.getAbsolutePath().lastIndexOf("/");

                if (beginPos != -1) {

                    String dir = src.getAbsolutePath().substring(0, beginPos);

                    String filename = src.getAbsolutePath().substring(beginPos + 1);

                    dst = new File(dir, preName + "_" + filename);
                    MTPApi.LOGGER.info("feedback", "dst path = " + dst.getAbsolutePath());
                    copy(src, dst);
                }

                FileInputStream fileInputStream = null;
                try {
                    if (dst == null) {
                        MTPApi.LOGGER.error("feedback", " dst == null");
                        fileInputStream = new FileInputStream(src);
                    } else {
                        fileInputStream = new FileInputStream(dst);
                    }
                    // Entries are named by bare file name, so two sources with the same name in
                    // different directories collide. putNextEntry then throws, which is caught
                    // below as a per-file failure.
                    ZipEntry zipEntry = new ZipEntry(src.getName());
                    zos.putNextEntry(zipEntry);
                    int count;
                    while ((count = fileInputStream.read(buffer)) > 0) {
                        zos.write(buffer, 0, count);
                    }
                } catch (Exception e) {
                    MTPApi.LOGGER.error("feedback", "compress logs file error msg=" + e.toString());
                    result.setSubZipState(2);
                    result.setReason(e.getMessage());
                } finally {
                    FeedbackUtils.close(fileInputStream);
                    FeedbackUtils.deleteFile(dst);
                }
            }
            // Closing the ZipOutputStream also closes fis, which is why fis is only closed
            // explicitly on the failure path.
            zos.closeEntry();
            zos.close();
            return zipFile;
        } catch (Exception e) {
            MTPApi.LOGGER.error("feedback", "compress logs file error = " + e.getMessage());
            close(zos, fis);
            result.setZipState(2);
            result.setReason(e.getMessage());
            return null;
        }
    }

    /**
     * Returns the files from needList whose names match entries of the zip, taken in zip order,
     * until the accumulated compressed size would come within a reserve of size. ArrayMap is only
     * available from API 19, which the annotation declares. An unreadable zip is logged and yields
     * whatever was collected so far. A null needList yields an empty list.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @NotNull
    public static List<File> cutZipUnchecked(
            File file,
            long size,
            List<File> needList
                                            ) {
        List<File> unzipResultList = new ArrayList<>();
        if (needList == null) {
            return unzipResultList;
        }

        // Maps bare name to file; when needList has duplicate names the first one wins.
        Map<String, File> returnList = new ArrayMap<>(needList.size());
        for (File item : needList) {
            String name = item.getName();
            if (!returnList.containsKey(name)) {
                returnList.put(name, item);
            }
        }

        // The reserve is the larger of 200 KiB and 1% of size. With size 52,428,800 (50 MiB), 1%
        // is 524,288, so entries are taken until 51,904,512 compressed bytes. With 10 MiB, 1% is
        // 104,857, so the 204,800 floor is used. If size is below the reserve, the limit is
        // negative and the first entry already stops the loop, giving an empty list.
        long threshold = Math.max(200 * 1024, (long) (size * 0.01));

        try (ZipFile zipFile = new ZipFile(file)) {
            long currentSize = 0;
            Enumeration<? extends ZipEntry> zipEntryList = zipFile.entries();
            String name;
            while (zipEntryList.hasMoreElements()) {
                ZipEntry zipEntry = zipEntryList.nextElement();
                name = zipEntry.getName();
                //累计压缩后的大小
                currentSize += zipEntry.getCompressedSize();
                //预留阈值，超过则停止
                if (currentSize >= size - threshold) {
                    break;
                }

                File value = returnList.get(name);

                if (value != null) {
                    add(unzipResultList, value);
                }
            }

        } catch (Exception e) {
            MTPApi.LOGGER.error("cutZipUnchecked exception");
        }
        return unzipResultList;
    }

    /**
     * Adds value to target, returning false instead of throwing when the list rejects the element,
     * for example an unmodifiable list.
     */
    public static <E, C extends List<E>> boolean add(@NotNull C target, E value) {
        boolean rel = true;
        try {
            rel = target.add(value);
        } catch (Exception e) {
            rel = false;
            e.printStackTrace();
        }
        return rel;
    }

    /**
     * Null or missing files are ignored; a failed delete is only logged.
     */
    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            if (!file.delete()) {
                MTPApi.LOGGER.error("feedback", "delete file error");
            } else {
                MTPApi.LOGGER.info("feedback", "delete file success");
            }
        }
    }

    /**
     * Returns the file's MD5 as 32 lowercase hex characters, or "" when the file cannot be read or
     * MD5 is unavailable.
     */
    public static String encryptFileMD5(File file) {
        MessageDigest messageDigest;
        FileInputStream fileInputStream = null;
        DigestInputStream digestInputStream = null;
        try {

            messageDigest = MessageDigest.getInstance("MD5");
            fileInputStream = new FileInputStream(file);
            digestInputStream = new DigestInputStream(fileInputStream, messageDigest);

            final int READ_MAX_LENGTH = 256 * 1024;
            byte[] buffer = new byte[READ_MAX_LENGTH];
            //noinspection StatementWithEmptyBody
            while (digestInputStream.read(buffer) > 0) {
                //使用digestInputStream的read方法会不断的计算文件的摘要信息
                //当读完后digestInputStream和messageDigest就都有了最终的摘要值
            }

            return bytesToHexString(digestInputStream.getMessageDigest().digest());

        } catch (IOException | NoSuchAlgorithmException e) {
            // ignore
        } finally {
            // Closing the DigestInputStream already closes the wrapped stream; the second close is
            // then a no-op.
            try {
                if (digestInputStream != null) {
                    digestInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Null input gives an empty string.
     */
    public static String bytesToHexString(byte[] bts) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        String tmp = null;
        if (bts != null) {
            for (int i = 0; i < bts.length; i++) {
                // 将byte转化为0~255的int，再加上256保证两位
                // 再转化为16进制字符串并去掉首位
                tmp = Integer.toString(bts[i] & 0xFF | 0x100, 16).substring(1);
                sb.append(tmp);
            }
        }
        return sb.toString();
    }

    /**
     * Prefers the GUID from NSLaunchApi and falls back to the plugin's init callback only when it
     * is empty.
     */
    public static String getDeviceId(String pluginName) {
        String guid = NS.get(NSLaunchApi.class).getGuid();
        if (TextUtils.isEmpty(guid)) {
            return FeedbackTransfer.getInstance(pluginName).getInitCallback().getDeviceId();
        } else {
            return guid;
        }
    }

    /**
     * The setting feedback.server.url (system property), when given, is the base of every
     * feedback call in place of the feedback and upload hosts below.
     */
    public static String getServerGMUrl(String pluginName) {
        boolean interMediator = FeedbackTransfer.getInstance(pluginName).getInitCallback().isInter();
        return System.getProperty("feedback.server.url", interMediator ? "https://ffilelogapp.inter.example" : "https://ffilelogapp.example");
    }

    /**
     * Reads the same property key as getServerGMUrl, so when it is set both methods return the
     * same value.
     */
    public static String getServerAnalyzeUrl(String pluginName) {
        boolean interMediator = FeedbackTransfer.getInstance(pluginName).getInitCallback().isInter();
        return System.getProperty("feedback.server.url", interMediator ? "https://ffilelogupload-an.inter.example" : "https://ffilelogupload-an.example");
    }

    public static String getAppId(String pluginName) {
        return FeedbackTransfer.getInstance(pluginName).getInitCallback().getInitInfo().appId;
    }

    /**
     * A uid of 0 from the init callback is treated as "no user" and replaced by anonyUidFromGuid.
     */
    public static String getUid(String pluginName) {
        long uid = FeedbackTransfer.getInstance(pluginName).getInitCallback().getUid();
        return String.valueOf(uid == 0 ? anonyUidFromGuid() : uid);
    }

    /**
     * This and the getters below each read one field of the plugin's init info, looking up the
     * FeedbackTransfer instance on every call.
     */
    public static boolean isDebug(String pluginName) {
        return FeedbackTransfer.getInstance(pluginName).getInitCallback().getInitInfo().isDebug;
    }

    public static String getCrashDirectory(String pluginName) {
        return FeedbackTransfer.getInstance(pluginName).getInitCallback().getInitInfo().crashDirectory;
    }

    public static String getLogDirectory(String pluginName) {
        return FeedbackTransfer.getInstance(pluginName).getInitCallback().getInitInfo().logDirectory;
    }

    public static String getLogNamePrefix(String pluginName) {
        return FeedbackTransfer.getInstance(pluginName).getInitCallback().getInitInfo().logNamePrefix;
    }

    public static String getLogNameSuffix(String pluginName) {
        return FeedbackTransfer.getInstance(pluginName).getInitCallback().getInitInfo().logNameSuffix;
    }

    public static String getDeviceType(String pluginName) {
        return FeedbackTransfer.getInstance(pluginName).getInitCallback().getInitInfo().deviceType;
    }

    /**
     * Runs getprop, writes its combined stdout and stderr to build/build.prop in the app's
     * external files directory, and returns that path. It returns "" only when the directory is
     * unavailable or cannot be created, or an old file cannot be deleted. If the process or write
     * fails, the path is still returned and the file may be missing or partial.
     */
    public static String writeBuildPropFile(Context context) {

        String propFile = "";

        InputStream is = null;
        FileOutputStream fos = null;

        File buildPathFile = context.getExternalFilesDir("build");

        if (buildPathFile == null) {
            return propFile;
        }

        if (!buildPathFile.exists()) {
            if (!buildPathFile.mkdirs()) {
                return propFile;
            }
        }

        File dst = new File(buildPathFile + "/build.prop");
        if (dst.exists()) {
            if (!dst.delete()) {
                return propFile;
            }
        }

        try {
            Process process = new ProcessBuilder("/system/bin/getprop")
                    .redirectErrorStream(true)
                    .start();

            is = process.getInputStream();
            fos = new FileOutputStream(dst);
            byte[] buffer = new byte[32 * 1024];
            int count;
            // Reading to end of stream is what waits for getprop to finish; the process exit code
            // is never checked.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dst.getAbsolutePath();
    }

    /**
     * Looks up the package version name once and caches it. A failed lookup leaves the cache
     * empty, so the next call retries. If the package reports a null name, null is cached and
     * returned, and the lookup repeats next time.
     */
    public static String getVersionName() {

        if (!TextUtils.isEmpty(sVersionName)) {
            return sVersionName;
        }

        try {
            String packName = MTPApi.CONTEXT.getApplication().getPackageName();
            PackageManager pm = MTPApi.CONTEXT.getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packName, 0);
            sVersionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sVersionName;
    }

    /**
     * Caches the version code once it has been read. On failure it returns "1" without caching, so
     * later calls retry.
     */
    public static String getVersionCode() {
        if (sVersionCode != -1) {
            return String.valueOf(sVersionCode);
        }

        int rel = 1;
        try {
            String packName = MTPApi.CONTEXT.getApplication().getPackageName();
            PackageManager pm = MTPApi.CONTEXT.getApplication().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packName, 0);
            sVersionCode = pi.versionCode;
            rel = sVersionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(rel);
    }

    /**
     * The int default is widened to long. For example, "12a" or an empty string returns
     * defaultValue, and "42" returns 42.
     */
    public static long safelyParseLong(String value, int defaultValue) {
        //防止出现问题
        if (TextUtils.isEmpty(value)) return defaultValue;
        try {
            return Long.valueOf(value);
        } catch (Exception e) {
            //ignore
        }

        return defaultValue;
    }

    /**
     * A pushed log request applies only if all of these hold: the current time is at or before the
     * deadline in milliseconds, the request targets Android, and its app version is empty
     * (matching any version) or equals this app's version name, ignoring case.
     */
    public static boolean isNeedUploadLog(CollectLogPushMsg.Detail detail) {

        if (detail == null) return false;

        boolean deadLine = System.currentTimeMillis() <= detail.getLogDeadlineTime();
        boolean platform = detail.isAndroidDevice();
        boolean version = TextUtils.isEmpty(detail.getAppVersion()) || getVersionName().equalsIgnoreCase(detail.getAppVersion());

        return deadLine && platform && version;
    }
}
