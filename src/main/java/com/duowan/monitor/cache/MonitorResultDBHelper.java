/*
 * Keeps aggregated monitor report counters in a one-table SQLite database named "report_result".
 * getInstance lazily builds one shared helper. insertReportResult adds a row, queryReportResult
 * returns the first row it reads, updateReportResult writes the given counters into every existing
 * row, and isCacheExist reports whether any row exists and remembers a positive answer. All four
 * data methods are synchronized on the helper, catch any Exception themselves and log it along
 * with the elapsed milliseconds, so a failure reaches callers only as a null, a false or nothing.
 */
package com.duowan.monitor.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.duowan.monitor.mode.MonitorReportResult;
import com.dallevex.mtp.api.MTPApi;

public class MonitorResultDBHelper extends SQLiteOpenHelper {
    /**
     * Set to true by isCacheExist once a row has been seen and never reset here, so later calls
     * skip the query; inserting a row does not set it.
     */
    private volatile boolean hasCache = false;//保证这个变量真实性

    private static volatile MonitorResultDBHelper instance;

    /**
     * The inner null check under the class lock stops two threads that both saw null from each
     * building a helper, and the volatile field makes the finished reference visible to other
     * threads. Only the first call's Context is used; later arguments are ignored.
     */
    public static MonitorResultDBHelper getInstance(Context context) {
        if (null == instance) {
            synchronized (MonitorResultDBHelper.class) {
                if (null == instance) {
                    instance = new MonitorResultDBHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Public, so extra helpers can still be created; they do not share the instance lock that
     * serializes the data methods of the shared one.
     */
    public MonitorResultDBHelper(Context context) {
        super(context, "report_result", null, 1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: queryReportResult reads by position, with the id at index 0 and
        // the nine counters at 1 to 9 in exactly this order.
        db.execSQL("CREATE TABLE IF NOT EXISTS report_result(id INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "totalCount integer, requestCount integer, failCount integer, successCount integer, diskTotal integer, diskSuccessCount integer, diskFailCount integer, diskStartCount integer, avgTime Long)");
    }


    /**
     * Empty, so raising the version passed to the constructor would leave an existing table
     * unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insertReportResult(MonitorReportResult result) {
        long startTimeMs = System.currentTimeMillis();
        try {
            // The nine bound values must follow the column list order; the id is filled by
            // AUTOINCREMENT.
            getWritableDatabase().execSQL("INSERT INTO report_result(totalCount,requestCount , failCount, successCount , diskTotal , diskSuccessCount, diskFailCount, diskStartCount,avgTime) VALUES(?,?,?,?,?,?,?,?,?)",
                    new Object[]{
                            result.getTotalCount(),
                            result.getRequestCount(),
                            result.getFailCount(),
                            result.getSuccessCount(),
                            result.getDiskTotal(),
                            result.getDiskSuccessCount(),
                            result.getDiskFailCount(),
                            result.getDiskStartCount(),
                            result.getAverageTime()
                    });
        } catch (Exception e) {
            MTPApi.LOGGER.error("MonitorResultDBHelper", "insertReportResult " + e.getMessage());
            e.printStackTrace();
        } finally {
            long endTimeMs = System.currentTimeMillis();
            long costTimeMs = endTimeMs - startTimeMs;
            MTPApi.LOGGER.info("MonitorResultDBHelper", "insertReportResult CostTime:" + costTimeMs + " result = " + result.toString());
        }
    }

    public synchronized MonitorReportResult queryReportResult() {
        long startTimeMs = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            // Returns from inside the loop on the first row, so at most one row is read; an empty
            // table or a caught exception falls through to the final null after finally has closed
            // the cursor.
            cursor = getWritableDatabase().rawQuery("SELECT * FROM report_result", null);
            while (cursor.moveToNext()) {
                MonitorReportResult result = new MonitorReportResult(0, 0, 0, 0, 0, 0, 0, 0, 0L);

                // Index 0 is the id column, so the counters start at 1.
                result.setTotalCount(cursor.getInt(1));
                result.setRequestCount(cursor.getInt(2));
                result.setFailCount(cursor.getInt(3));
                result.setSuccessCount(cursor.getInt(4));
                result.setDiskTotal(cursor.getInt(5));
                result.setDiskSuccessCount(cursor.getInt(6));
                result.setDiskFailCount(cursor.getInt(7));
                result.setDiskStartCount(cursor.getInt(8));
                result.setAverageTime(cursor.getLong(9));
                MTPApi.LOGGER.debug("MonitorResultDBHelper", " queryReportResult result = " + result.toString());

                return result;
            }
        } catch (Exception e) {
            MTPApi.LOGGER.error("MonitorResultDBHelper", "queryReportResult " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            long endTimeMs = System.currentTimeMillis();
            long costTimeMs = endTimeMs - startTimeMs;
            MTPApi.LOGGER.debug("MonitorResultDBHelper", "queryReportResult CostTime:" + costTimeMs);
        }

        return null;
    }

    /**
     * The statement has no WHERE clause, so every row receives these values, and it still returns
     * true on an empty table where nothing changes. The values are appended as text; e.g.
     * totalCount 5 and avgTime 120 give "UPDATE  report_result  SET totalCount=5,...,avgTime=120".
     */
    public synchronized boolean updateReportResult(MonitorReportResult result) {
        long startTimeMs = System.currentTimeMillis();
        final StringBuilder sqlBuilder = new StringBuilder();
        sqlBuilder.append("UPDATE  report_result ")
                .append(" SET totalCount=")
                .append(result.getTotalCount())
                .append(",requestCount=")
                .append(result.getRequestCount())
                .append(",failCount= ")
                .append(result.getFailCount())
                .append(",successCount=")
                .append(result.getSuccessCount())
                .append(",diskTotal=")
                .append(result.getDiskTotal())
                .append(",diskSuccessCount=")
                .append(result.getDiskSuccessCount())
                .append(",diskFailCount=")
                .append(result.getDiskFailCount())
                .append(",diskStartCount=")
                .append(result.getDiskStartCount())
                .append(",avgTime=")
                .append(result.getAverageTime());

        try {
            getWritableDatabase().execSQL(sqlBuilder.toString());
            return true;
        } catch (Exception e) {
            MTPApi.LOGGER.error("MonitorResultDBHelper", "updateReportResult" + e.getMessage());
            e.printStackTrace();
            return false;
        } finally {
            long nowTimeMs = System.currentTimeMillis();
            long costTimeMs = nowTimeMs - startTimeMs;
            MTPApi.LOGGER.debug("MonitorResultDBHelper", "updateReportResult CostTime:" + costTimeMs + " result = " + result.toString());
        }
    }

    /**
     * A cached true returns at once, with no query or timing log; otherwise any row found gives
     * true, while an empty table or a caught exception gives false. False is not cached, so each
     * call repeats the query until a row appears.
     */
    public synchronized boolean isCacheExist() {
        if (hasCache) {
            return true;
        }
        long startTimeMs = System.currentTimeMillis();
        Cursor cursor = null;
        try {
            cursor = getWritableDatabase().rawQuery("SELECT * FROM report_result", null);

            while (cursor.moveToNext()) {
                hasCache = true;
                return true;
            }
        } catch (Exception e) {
            MTPApi.LOGGER.error("MonitorResultDBHelper", e.getMessage());
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
            long endTimeMs = System.currentTimeMillis();
            long costTimeMs = endTimeMs - startTimeMs;
            MTPApi.LOGGER.debug("MonitorResultDBHelper", "isCacheExist CostTime:" + costTimeMs);
        }
        return false;
    }
}
