/*
 * Stores metric records in a per-key SQLite table and serves them back oldest first by id. Saves
 * insert a whole batch in one transaction, and reads select by creation time. Send-status updates
 * and deletes address rows by uuid in chunks of at most 400. Two cleanup passes drop rows older
 * than the validity window or trim the oldest rows while the file exceeds 15 MiB. One
 * write-enabled flag gates saves, reads, updates and deletes, but not the cleanups or getCount.
 */
package com.duowan.monitor.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.dallevex.mtp.api.MTPApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * SQLite-backed store with one database file per key. Mutating methods and reads are synchronized
 * on this instance; setValidTime and setWriteEnabled are not.
 */
public class MetricDetailDBManager implements IDiskCacheManager {

    /**
     * 数据库操作类
     */
    private MetricDetailDBHelper dbHelper;

    /**
     * 缓存有效期（毫秒）
     */
    private static long cacheValidTime = 15 * 24 * 3600 * 1000L;

    /**
     * When false, saveMetricList does nothing, getMetricList returns null, and updateSendStatus
     * and deleteMetrics return false; the two cleanups and getCount still run.
     */
    private boolean writeDbEnabled = true;

    public MetricDetailDBManager(Context context, String mKey) {
        // The key becomes part of the database file name, so each key gets a separate file with
        // its own metric_data table.
        dbHelper = new MetricDetailDBHelper(context, mKey + "_" + "huya_monitors");
    }

    @Override
    public synchronized void saveMetricList(List<MetricData> metricList) {
        if (!writeDbEnabled) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "saveMetricList writeDbEnable: " + writeDbEnabled);
            return;
        }
        // metricList must be non-null: this size call sits outside the try, so a null list throws
        // to the caller.
        MTPApi.LOGGER.debug("MetricDetailDBManager", "saveMetricList = " + metricList.size());

        long begin = System.currentTimeMillis();
        SQLiteDatabase db = null;
        SQLiteStatement statement = null;
        try {
            db = dbHelper.getWritableDatabase();
            // id is left out of the insert so SQLite assigns it; the later ORDER BY id reads and
            // deletes rely on that to treat lower ids as older rows.
            statement = db.compileStatement("INSERT INTO metric_data( uuid,content , createTime, lastSendTime , sendCount , isSuccess) VALUES(?,?,?,?,?,?)");
            // All inserts share one transaction, so a batch is stored whole or not at all and no
            // row gets a commit of its own.
            db.beginTransaction();  //手动设置开始事务
            for (MetricData metricData :metricList) {
                statement.bindString(1, metricData.getUuid());
                statement.bindBlob(2, metricData.getContent());
                statement.bindLong(3, metricData.getCreateTime());
                // New rows start with lastSendTime, sendCount and isSuccess all at 0;
                // updateSendStatus changes them later.
                statement.bindLong(4, 0L);
                statement.bindLong(5, 0L);
                statement.bindLong(6, 0L);

                statement.executeInsert();
            }
            // Reached only when every insert succeeded; if any insert throws, endTransaction in
            // finally runs without this mark and the whole batch is rolled back.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "saveMetricList " + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (statement != null) {
                    statement.close();
                }

                if (db != null) {
                    db.endTransaction();
                }
                MTPApi.LOGGER.info("MetricDetailDBManager", "saveMetricList CostTime:" + (System.currentTimeMillis() - begin));
            } catch (Exception e) {
                //ignored
            }
        }
    }


    @Override
    public void setValidTime(long validTime) {
        // Zero or negative values are ignored and the previous window stays. The field is static,
        // so a change applies to cleanExpiredData on every instance.
        if (validTime <= 0) {
            return;
        }
        MetricDetailDBManager.cacheValidTime = validTime;
        MTPApi.LOGGER.info("MetricDetailDBManager", "cache valid time: " + validTime);
    }

    /**
     * 更新状态
     *
     * @param success 是否成功
     * @param uuids   对应的uuid集合
     */
    @Override
    public synchronized boolean updateSendStatus(Object[] uuids, boolean success) {
        if (!writeDbEnabled) {
            return false;
        }
        long begin = System.currentTimeMillis();
        boolean updated = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // leastSize counts the uuids not yet handled. Full 400-element chunks are taken from
            // the end of the array, so whatever remains afterwards is the prefix
            // uuids[0..leastSize-1], which the second block takes.
            int leastSize = uuids.length;  // 总共还有多少数据没有更新
            Object[] tempUids;
            StringBuilder builder;
            // 数据超过400后，每次更新400条
            while (leastSize > 400) {
                // Worked case: 1000 uuids give a chunk of indices 999..600, then 599..200, leaving
                // 200 for the final statement over indices 0..199. Exactly 400 uuids skip this
                // loop and go into one statement.
                tempUids = new Object[400];
                builder = new StringBuilder("UPDATE  metric_data  SET isSuccess=");
                builder.append(success ? "1" : "0");
                builder.append(",lastSendTime= ");
                // The timestamp is written into the SQL text and taken again for each statement,
                // so different chunks of one call can carry slightly different lastSendTime
                // values.
                builder.append(String.valueOf(System.currentTimeMillis()));
                builder.append(",sendCount=sendCount+1");
                builder.append(" WHERE  uuid in(");

                for (int i = 0; i < 400; i++) {
                    builder.append("?");
                    builder.append(",");
                    tempUids[i] = uuids[--leastSize];
                }
                // Removes the trailing comma left after the last placeholder.
                builder.deleteCharAt(builder.lastIndexOf(","));
                builder.append(")");
                db.execSQL(builder.toString(), tempUids);
            }

            // 剩余的数据，一次更新
            if (leastSize > 0) {
                tempUids = new Object[leastSize];
                builder = new StringBuilder("UPDATE  metric_data  SET isSuccess=");
                builder.append(success ? "1" : "0");
                builder.append(",lastSendTime= ");
                builder.append(String.valueOf(System.currentTimeMillis()));
                builder.append(",sendCount=sendCount+1");
                builder.append(" WHERE  uuid in(");
                for (int i = 0; i < leastSize; i++) {
                    builder.append("?");
                    if (i < leastSize - 1) {
                        builder.append(",");
                    }
                    // These are the leading uuids the chunk loop never reached.
                    tempUids[i] = uuids[i];
                }
                builder.append(")");
                db.execSQL(builder.toString(), tempUids);
            }

            // The connection is closed after use, and the helper opens a new one on the next
            // getWritableDatabase call. An exception in any chunk skips this and leaves earlier
            // chunks applied, so the method returns false even though part of the array was
            // updated.
            db.close();
            updated = true;
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "updateDbMetricData " + e.getMessage());
            e.printStackTrace();
        } finally {
            MTPApi.LOGGER.debug("MetricDetailDBManager", "updateDbMetricData CostTime:" + (System.currentTimeMillis() - begin));
        }

        return updated;
    }

    @Override
    public synchronized void cleanOverSizeData() {
        long begin = System.currentTimeMillis();
        SQLiteDatabase db = null;
        try {
            // The database path is read to measure the file's size on disk; an empty path or a
            // missing file ends the pass without deleting anything.
            String path = dbHelper.getWritableDatabase().getPath();

            if (TextUtils.isEmpty(path)) {
                return;
            }
            final File file = new File(path);
            if (!file.exists()) {
                return;
            }
            long length = file.length();
            db = dbHelper.getWritableDatabase();
            // 15 * 1024 * 1024 is 15,728,640 bytes. Each round deletes the 400 rows with the
            // lowest id, then reads the file length again to decide whether to go on.
            while (length > 15 * 1024 * 1024) {
                //删除的语句
                db.execSQL("DELETE FROM metric_data WHERE rowid IN (SELECT rowid FROM metric_data ORDER BY id LIMIT 400)");
                length = file.length();
                MTPApi.LOGGER.debug("MetricDetailDBManager", "size = " + length);
            }
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "cleanOverSizeData " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
            MTPApi.LOGGER.info("MetricDetailDBManager", "cleanOverSizeData CostTime:" + (System.currentTimeMillis() - begin));
        }
    }

    @Override
    public void setWriteEnabled(boolean enabled) {
        this.writeDbEnabled = enabled;
        MTPApi.LOGGER.error("MetricDetailDBManager", "writeDbEnable: " + enabled);
    }

    @Override
    public synchronized void cleanExpiredData() {
        long begin = System.currentTimeMillis();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Rows created before now minus the validity window are removed; with the default
            // 15-day window (1,296,000,000 ms) and now at T, any row with createTime below T -
            // 1,296,000,000 goes. Send status is not checked, so rows already sent are removed
            // here too.
            db.execSQL("DELETE FROM metric_data WHERE createTime<?", new Object[]{begin - cacheValidTime});
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "cleanExpiredData " + e.getMessage());
            e.printStackTrace();
        } finally {
            MTPApi.LOGGER.info("MetricDetailDBManager", "cleanExpiredData CostTime:" + (System.currentTimeMillis() - begin));
        }
    }

    @Override
    public synchronized Collection<MetricData> getMetricList(int count, long createTime) {
        if (!writeDbEnabled) {
            MTPApi.LOGGER.info("MetricDetailDBManager", "getMetricList null writeDbEnable = " + writeDbEnabled);
            // Null here differs from the failure case below, which returns whatever rows were
            // gathered before the error, possibly none.
            return null;
        }
        Collection<MetricData> result = new ArrayList<>();
        Cursor cursor = null;
        long begin = System.currentTimeMillis();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Returns up to count rows with createTime at or before the given time, lowest id
            // first, so the oldest records are handed out before newer ones. Both arguments are
            // bound as strings.
            cursor = db.rawQuery("SELECT id,uuid,content , createTime, lastSendTime , sendCount , isSuccess FROM metric_data  WHERE  createTime <=? ORDER BY id  limit ?", new String[]{String.valueOf(createTime), String.valueOf(count)});
            if (null != cursor) {
                while (cursor.moveToNext()) {
                    MetricData metricData = new MetricData();
                    // Column indexes follow the SELECT order; the detail field is not stored in
                    // the table and stays null.
                    metricData.setId(cursor.getLong(0));
                    metricData.setUuid(cursor.getString(1));
                    metricData.setContent(cursor.getBlob(2));
                    metricData.setCreateTime(cursor.getLong(3));
                    metricData.setLastSendTime(cursor.getLong(4));
                    metricData.setSendCount(cursor.getInt(5));
                    metricData.setSuccess(cursor.getInt(6));
                    result.add(metricData);
                }
            }

        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "getMetricList " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            MTPApi.LOGGER.info("MetricDetailDBManager", "getMetricList CostTime:" + (System.currentTimeMillis() - begin));
        }

        return result;
    }

    @Override
    public synchronized long getCount() {
        // Reads through a readable database; returns 0 if the query fails.
        long count = 0L;
        Cursor cur = null;
        try {
            //获取只读数据库
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cur = db.rawQuery("select count(id) from metric_data", null);
            cur.moveToFirst();
            count = cur.getLong(0);
            cur.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            MTPApi.LOGGER.error("MetricDetailDBManager", "getCount " + ex.getMessage());
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        return count;
    }


    @Override
    public synchronized boolean deleteMetrics(Object[] uuids) {
        if (!writeDbEnabled) {
            return false;
        }
        // uuids must be non-null: length is read before the try, so a null array throws instead of
        // returning false.
        MTPApi.LOGGER.debug("MetricDetailDBManager", "deleteDbCache uuids length: " + uuids.length);
        long begin = System.currentTimeMillis();
        boolean deleted = false;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Chunking mirrors updateSendStatus: 400-element statements from the end of the array,
            // then one statement for the remaining prefix; a failure midway leaves earlier chunks
            // deleted and returns false.
            int leastSize = uuids.length;  // 总共还有多少数据没有删除

            Object[] tempUids;
            StringBuilder builder;
            // 数据超过400后，每次删除400条
            while (leastSize > 400) {
                tempUids = new Object[400];
                builder = new StringBuilder("DELETE FROM metric_data WHERE uuid IN(");

                for (int i = 0; i < 400; i++) {
                    builder.append("?");
                    tempUids[i] = uuids[--leastSize];
                    builder.append(",");
                }
                builder.deleteCharAt(builder.lastIndexOf(","));
                builder.append(")");
                db.execSQL(builder.toString(), tempUids);
            }

            // 剩余的数据，一次删除
            if (leastSize > 0) {
                tempUids = new Object[leastSize];
                builder = new StringBuilder("DELETE FROM metric_data WHERE uuid IN(");
                for (int i = 0; i < leastSize; i++) {
                    builder.append("?");
                    if (i < leastSize - 1) {
                        builder.append(",");
                    }
                    tempUids[i] = uuids[i];
                }
                builder.append(")");
                db.execSQL(builder.toString(), tempUids);
            }

            // Reached only when every statement ran; duplicate uuids, or uuids with no matching
            // row, match nothing and are not errors.
            db.close();
            deleted = true;
        } catch (Exception e) {
            MTPApi.LOGGER.error("MetricDetailDBManager", "delete " + e.getMessage());
            e.printStackTrace();
        } finally {
            MTPApi.LOGGER.info("MetricDetailDBManager", "delete CostTime:" + (System.currentTimeMillis() - begin));
        }

        return deleted;
    }
}
