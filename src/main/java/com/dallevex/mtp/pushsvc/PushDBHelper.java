/*
 * Stores received push messages and string settings in one SQLite database. Each message row is
 * keyed by its id and holds a bitmask of states, the body once the service records it, and the
 * time the row was created. Message and setting methods are synchronized on the helper, and
 * recordMsg can hand its write to a single background thread. checkMsgValidity only counts rows
 * with a body, so duplicate detection depends on recordMsg having stored one.
 */
package com.dallevex.mtp.pushsvc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dallevex.mtp.pushsvc.msg.PushMessage;
import com.dallevex.mtp.pushsvc.util.PushLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The push SDK's database: the messages it got (id, body, state bits of {@link PushMessage}) and
 * string settings by key (channel switches, third-party tokens and types, the start counter, the
 * test flag, the device info).
 */
public class PushDBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "yypush.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_MSG = "push_msg";
    private static final String TABLE_STR = "push_str";

    private static final String KEY_LAST_START_TIME = "LastStartTime";
    private static final String KEY_START_TIMES = "StartTimes";
    private static final String KEY_TEST_FLAG = "TestFlag";
    private static final String KEY_DEVICE_TOKEN = "DeviceInfoToken";
    private static final String KEY_TOKEN_ID = "TokenID";

    /**
     * A single thread runs async writes one at a time in the order they were submitted. It is a
     * daemon, so it never keeps the process alive.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "YY_Push_DB");
        thread.setDaemon(true);
        return thread;
    });

    public static class PushDeviceInfo {
        public String mToken;
    }

    public PushDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // state defaults to 0 so that bits can be ORed in. body stays NULL until writeMsg runs.
        // time is the row's creation time in milliseconds.
        db.execSQL("CREATE TABLE " + TABLE_MSG + " (msg_id INTEGER PRIMARY KEY, state INTEGER NOT NULL DEFAULT 0, "
                + "body BLOB, time INTEGER)");
        db.execSQL("CREATE TABLE " + TABLE_STR + " (key TEXT PRIMARY KEY, val TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Sets the state bits on the message, adding its row if it has none.
     */
    public synchronized void addMsgState(long msgID, long state) {
        SQLiteDatabase db = getWritableDatabase();
        // INSERT OR IGNORE creates a row with state 0 only when none exists, so the UPDATE below
        // always has a row to change.
        db.execSQL("INSERT OR IGNORE INTO " + TABLE_MSG + " (msg_id, state, time) VALUES (?, 0, ?)",
                new Object[]{msgID, System.currentTimeMillis()});
        // OR adds bits and never clears them: an existing state of 0b01 with 0b10 added becomes
        // 0b11.
        db.execSQL("UPDATE " + TABLE_MSG + " SET state = (state | ?) WHERE msg_id = ?", new Object[]{state, msgID});
    }

    /**
     * False when the message was recorded before (the same message through another channel).
     */
    public synchronized boolean checkMsgValidity(long msgID) {
        // Rows that addMsgState created have no body and still count as new. Only a message stored
        // by writeMsg marks a duplicate.
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT body FROM " + TABLE_MSG + " WHERE msg_id = ? AND body IS NOT NULL",
                new String[]{String.valueOf(msgID)})) {
            // True when no row with a body exists. A recordMsg made with bAsync may not have run
            // yet, so a check right after it can still return true.
            return !cursor.moveToFirst();
        }
    }

    /**
     * Records the message as got by the service; with bAsync the write happens on the database's
     * own thread.
     */
    public void recordMsg(final PushMessage msg, boolean bAsync) {
        if (bAsync) {
            // The caller returns before the row exists; writes still run in submit order on the
            // single writer thread.
            WRITER.execute(() -> writeMsg(msg));
        } else {
            writeMsg(msg);
        }
    }

    private synchronized void writeMsg(PushMessage msg) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Creates the row first when addMsgState has not, keeping any state bits it already
            // set.
            db.execSQL("INSERT OR IGNORE INTO " + TABLE_MSG + " (msg_id, state, time) VALUES (?, 0, ?)",
                    new Object[]{msg.msgID, System.currentTimeMillis()});
            // A null body is stored as an empty array so the row always has a non-null body, which
            // checkMsgValidity counts as recorded.
            db.execSQL("UPDATE " + TABLE_MSG + " SET body = ?, state = (state | ?) WHERE msg_id = ?",
                    new Object[]{msg.msgBody != null ? msg.msgBody : new byte[0], PushMessage.MSG_STATE_SERVICE_RECEIVED, msg.msgID});
        } catch (Exception e) {
            // Errors are logged and not rethrown, so an async write fails silently.
            PushLog.inst().log("PushDBHelper.recordMsg error: " + e);
        }
    }

    public synchronized void addOrUpdateStrKey2StrVal(String key, String val) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("val", val);
        // key is the primary key, so CONFLICT_REPLACE overwrites the old value instead of failing
        // on a duplicate key.
        getWritableDatabase().insertWithOnConflict(TABLE_STR, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Null when the key is not set.
     */
    public synchronized String getStrVal(String key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_STR, new String[]{"val"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    public synchronized boolean hasStrKey(String key) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_STR, new String[]{"key"}, "key = ?",
                new String[]{key}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    private synchronized void removeStrKey(String key) {
        getWritableDatabase().delete(TABLE_STR, "key = ?", new String[]{key});
    }

    /**
     * -1 when no start was recorded.
     */
    public long getLastStartTime() {
        String val = getStrVal(KEY_LAST_START_TIME);
        // The value is stored as decimal text by setStartTimeInfo.
        return val != null ? Long.parseLong(val) : -1;
    }

    /**
     * -1 when no start was recorded.
     */
    public int getStartTimes() {
        String val = getStrVal(KEY_START_TIMES);
        return val != null ? Integer.parseInt(val) : -1;
    }

    /**
     * Both keys are written under the helper's lock, but as two separate statements rather than
     * one transaction.
     */
    public synchronized void setStartTimeInfo(long startTime, int startTimes) {
        addOrUpdateStrKey2StrVal(KEY_LAST_START_TIME, String.valueOf(startTime));
        addOrUpdateStrKey2StrVal(KEY_START_TIMES, String.valueOf(startTimes));
    }

    public synchronized void clearStartTimeInfo() {
        removeStrKey(KEY_LAST_START_TIME);
        removeStrKey(KEY_START_TIMES);
    }

    public boolean getTestFlagFromDB() {
        // Only the exact text "true" counts; an unset key or any other value gives false.
        return "true".equals(getStrVal(KEY_TEST_FLAG));
    }

    public void saveTestFlagToDB(boolean testFlag) {
        addOrUpdateStrKey2StrVal(KEY_TEST_FLAG, String.valueOf(testFlag));
    }

    /**
     * Null when the service has no device info.
     */
    public PushDeviceInfo getPushDeviceInfo() {
        // The token alone makes up the device info; no other field is read.
        String token = getStrVal(KEY_DEVICE_TOKEN);
        if (token == null) {
            return null;
        }
        PushDeviceInfo info = new PushDeviceInfo();
        info.mToken = token;
        return info;
    }

    public void removePushDeviceInfo() {
        removeStrKey(KEY_DEVICE_TOKEN);
    }

    public void removeTokenIDFromDB() {
        removeStrKey(KEY_TOKEN_ID);
    }
}
