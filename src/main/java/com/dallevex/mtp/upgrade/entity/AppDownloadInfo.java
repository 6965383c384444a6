/*
 * A serializable, mutable record of one downloadable file: its source, its destination, how far
 * the transfer has got and which state it is in. The status is an int taken from the STATUS_
 * constants. The two appointment values sit above every download state, so isDownloadState can
 * test them with a single comparison. Progress is stored as a float rounded to two decimals and
 * handed to progress bars rounded to a whole number. Every setter except setRuleId returns void;
 * setRuleId returns the instance so calls can be chained.
 */
package com.dallevex.mtp.upgrade.entity;

import com.dallevex.mtp.anotation.NoProguard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@NoProguard
public class AppDownloadInfo implements Serializable {

    /**
     * Values 0 to 6 follow the download lifecycle. Values 7 and 8 must stay above them, because
     * isDownloadState treats every status below 7 as a download state.
     */
    public static final int STATUS_NOT_DOWNLOAD = 0;//创建实例状态，还未开始下载
    public static final int STATUS_CONNECTING = 1;//连接中
    public static final int STATUS_DOWNLOADING = 2;//下载中
    public static final int STATUS_PAUSED = 3;//暂停
    public static final int STATUS_DOWNLOAD_ERROR = 4;//下载错误
    public static final int STATUS_COMPLETE = 5;//下载成功
    public static final int STATUS_INSTALLED = 6;//安装了应用
    public static final int STATUS_APPOINTED_DONE = 7;//已预约
    public static final int STATUS_APPOINTED_NOT_YET = 8;//未预约

    private String name;//文件名
    private String fileSuffix;//后缀名
    private String packageName;//包名
    private String fileMd5;//文件md5
    private String url;//下载链接
    /**
     * Already formatted for display; the notification views put it straight into a text view
     * without reformatting.
     */
    private String downloadPerSize;//下载百分比
    private String downloadSpeed;//下载速度
    private String downloadFolderDir;//文件夹路径
    private int ruleId;
    private int notifiId;
    /**
     * The notification views draw this against a bar maximum of 100, so it is read as a
     * percentage; nothing here clamps it to 0–100.
     */
    private float progress;//下载进度
    private int status;//应用下载状态
    private long finished;//已完成
    private long total;//总大小
    private boolean showPopup;
    /**
     * Starts as an empty map, but setExtra can replace it, including with null. For serialization
     * to succeed, every value put here must itself be serializable.
     */
    private Map<String, Object> extra = new HashMap<>();

    /**
     * Leaves status at 0 (STATUS_NOT_DOWNLOAD), every number at zero and every string null.
     */
    public AppDownloadInfo() {

    }

    /**
     * The package name stays null with this constructor.
     */
    public AppDownloadInfo(String name, String fileSuffix, String url, String downloadFolderDir) {
        this.name = name;
        this.fileSuffix = fileSuffix;
        this.url = url;
        this.downloadFolderDir = downloadFolderDir;
    }

    public AppDownloadInfo(String name, String fileSuffix, String url, String packageName, String downloadFolderDir) {
        this.name = name;
        this.fileSuffix = fileSuffix;
        this.url = url;
        this.packageName = packageName;
        this.downloadFolderDir=downloadFolderDir;
    }

    public String getDownloadFolderDir() {
        return downloadFolderDir;
    }

    public void setDownloadFolderDir(String downloadFolderDir) {
        this.downloadFolderDir = downloadFolderDir;
    }

    public String getDownloadPerSize() {
        return downloadPerSize;
    }

    public void setDownloadPerSize(String downloadPerSize) {
        this.downloadPerSize = downloadPerSize;
    }

    public String getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(String downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public Map<String, Object> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, Object> extra) {
        this.extra = extra;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public void setFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    /**
     * Math.round on a float rounds half up, so 42.5 gives 43 and 42.49 gives 42.
     */
    public int getIntProgress() {
        return Math.round(progress);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNotifiId() {
        return notifiId;
    }

    public void setNotifiId(int notifiId) {
        this.notifiId = notifiId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // Keeps two decimals. For example, 42.567 * 100 = 4256.7 rounds to 4257, and the float
        // cast makes the division give 42.57; without the cast, integer division would give 42.
        this.progress = (float) Math.round(progress * 100) / 100;
    }

    public int getRuleId() {
        return ruleId;
    }

    /**
     * Returns this so the rule id can be set inside a construction chain.
     */
    public AppDownloadInfo setRuleId(int ruleId) {
        this.ruleId = ruleId;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isAppointed() {
        return status == STATUS_APPOINTED_DONE;
    }

    /**
     * True for 0 to 6 and for any negative value; false for 7, 8 and anything higher.
     */
    public boolean isDownloadState() {
        return status < STATUS_APPOINTED_DONE;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowPopup() {
        return showPopup;
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    @Override
    public String toString() {
        // ruleId and notifiId are left out of this text.
        return "AppDownloadInfo{" +
                "name='" + name + '\'' +
                ", fileSuffix='" + fileSuffix + '\'' +
                ", packageName='" + packageName + '\'' +
                ", fileMd5='" + fileMd5 + '\'' +
                ", url='" + url + '\'' +
                ", downloadPerSize='" + downloadPerSize + '\'' +
                ", downloadSpeed='" + downloadSpeed + '\'' +
                ", downloadFolderDir='" + downloadFolderDir + '\'' +
                ", progress=" + progress +
                ", status=" + status +
                ", finished=" + finished +
                ", total=" + total +
                ", showPopup=" + showPopup +
                ", extra=" + extra +
                '}';
    }
}
