/*
 * Helpers for the monitor SDK's reporting: a running count of metrics sent today, the WUP request
 * wrapper around a metric batch, and small conversions. The daily count lives in static fields
 * shared by every caller, so the one method that touches it is synchronized.
 */
package com.duowan.monitor.utility;

import com.duowan.jce.wup.UniPacket;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.MetricDetailSet;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public final class Utils {
    /**
     * Date of the current count, as "yyyy-MM-dd". It starts empty, so the first call always resets
     * the count.
     */
    private static String today = "";
    private static long todayCount;

    private Utils() {
    }

    /**
     * Appends one metric that counts the metrics sent today so far, this batch included; type
     * tells the batch's source ("1" live, "2" disk history).
     */
    public static synchronized void addTodayMetric(ArrayList<MetricDetail> details, String type) {
        long now = System.currentTimeMillis();
        // The date uses the device's default time zone, so the count restarts at local midnight.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(now));
        if (!day.equals(today)) {
            today = day;
            todayCount = 0;
        }
        // The batch is counted before the today metric is appended, so that metric never counts
        // itself. For example, batches of 5 and then 3 on one day report counts of 5 and then 8.
        todayCount += details.size();
        ArrayList<Dimension> dimensions = new ArrayList<>();
        dimensions.add(new Dimension("date", day));
        dimensions.add(new Dimension("type", type));
        ArrayList<Field> fields = new ArrayList<>();
        fields.add(new Field("count", todayCount));
        details.add(new MetricDetail("hymtp.apm.client.today", now, dimensions, fields,
                new ArrayList<Dimension>()));
    }

    /**
     * A WUP request: servant and function, with the request struct under key.
     */
    public static UniPacket buildRequest(String servant, String func, String key,
            MetricDetailSet request) {
        UniPacket packet = new UniPacket();
        packet.setServantName(servant);
        packet.setFuncName(func);
        // The reader needs the same key to find the batch in the packet.
        packet.put(key, request);
        return packet;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static long getSizeInKb(byte[] data) {
        // Rounds down: 1500 bytes give 1, anything under 1024 bytes gives 0, and null gives 0.
        return data == null ? 0 : data.length / 1024;
    }

    /**
     * True for a string of ASCII digits only.
     */
    public static boolean isNumeric(String value) {
        if (value == null || value.isEmpty()) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            // Signs, decimal points and non-ASCII digits fail, so "-1" and "1.5" are false. A
            // digit string too long for any long still passes.
            if (value.charAt(i) < '0' || value.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }
}
