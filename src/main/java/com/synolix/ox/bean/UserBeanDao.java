/*
 * Maps UserBean objects to rows of the SQLite table USER_BEAN for greenDAO's AbstractDao, which
 * calls these hooks when it inserts, loads or updates entities. Each field has a fixed position:
 * Properties ordinal N is cursor column offset+N in readEntity and statement parameter N+1 in both
 * bindValues methods. createTable lists the columns in that same order, so all four must change
 * together. The primary key _id sits at position 1 rather than 0, which is why readKey and
 * updateKeyAfterInsert deal with index 1 and the id field. Nullable object fields round-trip as
 * SQL NULL, primitive fields map to NOT NULL columns, and the third-login result is stored as TEXT
 * through a converter in both directions.
 */
package com.synolix.ox.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.synolix.ox.moduleservice.IUmengService.ThirdLoginResult;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <p>
 * <b>Package</b> com.synolix.ox.bean <p>
 * <b>Classname</b> UserBeanDao <p>
 * <b>Description</b> dataBase
 */

public class UserBeanDao extends AbstractDao<UserBean, Long> {

    /**
     * Table name used by greenDAO; createTable and dropTable spell the same name out inline, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * 类型 转换为 Java类型 的 转换器
     */
    private final ThirdLoginResultConverter thirdLoginResultConverter = new ThirdLoginResultConverter();

    /**
     * The DaoConfig supplies the table metadata that AbstractDao works from, and the session is
     * handed on unchanged to the base class.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * 创建表的方法.
     * @param db 数据库的连接
     * @param ifNotExists  if not exists 的字句 是否存在
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "USER_BEAN",
        // which makes repeat calls harmless; with false, a second call fails because the table
        // already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here is the position order used everywhere else in the class: SESSION_ID is
        // position 0 and _id position 1. Columns declared NOT NULL back primitive getters that are
        // always bound, while plain TEXT or INTEGER columns back nullable fields that may be left
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" ("
                + "\"SESSION_ID\" TEXT,"
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," // 主键自增长
                + "\"USER_ID\" INTEGER,"
                + "\"USER_NO\" INTEGER,"
                + "\"M_ID\" TEXT,"
                + "\"UDB_ID\" INTEGER NOT NULL ,"
                + "\"GUID\" TEXT,"
                + "\"ACCOUNT_TYPE\" INTEGER NOT NULL ,"
                + "\"USER_NAME\" TEXT,"
                + "\"SEX\" INTEGER NOT NULL ,"
                + "\"BIRTHDAY\" INTEGER NOT NULL ,"
                + "\"SIGNATURE\" TEXT,"
                + "\"FACE_URL\" TEXT,"
                + "\"BIND_PHONE\" INTEGER NOT NULL ,"
                + "\"PHONE_NUMBER\" TEXT,"
                + "\"LAST_LOGIN_TIME\" INTEGER NOT NULL ,"
                + "\"LAST_LOGIN_IP\" TEXT,"
                + "\"LAST_LOGIN_DEVICE_ID\" INTEGER NOT NULL ,"
                + "\"STATUS\" INTEGER NOT NULL ,"
                + "\"LAST_UPDATE_FACE_TIME\" INTEGER NOT NULL ,"
                + "\"LAST_UPDATE_NICK_NAME_TIME\" INTEGER NOT NULL ,"
                + "\"CREATE_TIME\" INTEGER NOT NULL ,"
                + "\"LAST_UPDATE_TIME\" INTEGER NOT NULL ,"
                + "\"IS_DELETE\" INTEGER NOT NULL ,"
                + "\"UDB_COOKIE_BIZTOKEN\" TEXT,"
                + "\"SYS_REQ_TIME\" INTEGER NOT NULL ,"
                + "\"UN_READ_REQ_TIME\" INTEGER NOT NULL ,"
                + "\"TOKEN_TYPE\" INTEGER NOT NULL ,"
                + "\"LOGIN_CHANNEL\" TEXT,"
                + "\"LOGIN_TYPE\" TEXT,"
                + "\"UDB_LOGIN_TYPE\" INTEGER NOT NULL ,"
                + "\"M_THIRD_RESULT\" TEXT,"
                + "\"CERTIFIED\" INTEGER NOT NULL );");
    }

    /**
     * 移除表的方法
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table with all its rows; with ifExists false the statement fails when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Creates an empty UserBean and fills it through the three-argument overload, so the column
     * mapping lives in one place.
     */
    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * offset is the cursor index of the first USER_BEAN column, which lets a query carry other
     * columns before these; with offset 0 the session id comes from column 0, with offset 4 it
     * comes from column 4 and _id from column 5.
     */
    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        // Nullable columns check isNull first, so a NULL column yields a null field instead of
        // whatever the cursor getter returns for NULL; a NULL SESSION_ID becomes a null sessionId.
        entity.setSessionId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUserNo(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // NOT NULL columns are read without an isNull check because every row written through
        // bindValues has a value for them.
        entity.setUdbId(cursor.getLong(offset + 5));
        entity.setGuid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAccountType(cursor.getInt(offset + 7));
        entity.setUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSex(cursor.getInt(offset + 9));
        entity.setBirthday(cursor.getLong(offset + 10));
        entity.setSignature(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFaceUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBindPhone(cursor.getInt(offset + 13));
        entity.setPhoneNumber(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setLastLoginTime(cursor.getLong(offset + 15));
        entity.setLastLoginIp(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setLastLoginDeviceId(cursor.getLong(offset + 17));
        entity.setStatus(cursor.getInt(offset + 18));
        entity.setLastUpdateFaceTime(cursor.getLong(offset + 19));
        entity.setLastUpdateNickNameTime(cursor.getLong(offset + 20));
        entity.setCreateTime(cursor.getLong(offset + 21));
        entity.setLastUpdateTime(cursor.getLong(offset + 22));
        entity.setIsDelete(cursor.getInt(offset + 23));
        entity.setUdbCookieBiztoken(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setSysReqTime(cursor.getLong(offset + 25));
        entity.setUnReadReqTime(cursor.getLong(offset + 26));
        entity.setTokenType(cursor.getInt(offset + 27));
        entity.setLoginChannel(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setLoginType(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setUdbLoginType(cursor.getInt(offset + 30));
        // The stored TEXT is turned back into a ThirdLoginResult by the converter; a NULL column
        // skips the converter entirely and leaves the field null.
        entity.setMThirdResult(cursor.isNull(offset + 31) ? null : thirdLoginResultConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setCertified(cursor.getInt(offset + 32));
    }

    /**
     * After an insert greenDAO passes the SQLite row id; since _id is INTEGER PRIMARY KEY, that
     * row id is the key, so it is copied into the entity and returned. Example: inserting an
     * entity with a null id, the row gets 7 and the entity's id becomes 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Reads only the key column, at offset+1 because _id is position 1; a NULL there returns null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    /**
     * Binds each field to the parameter numbered its Properties ordinal plus one, since SQLite
     * parameters start at 1: sessionId (ordinal 0) binds to 1, certified (ordinal 32) to 33.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        // greenDAO reuses its statements, so old values are cleared first; a parameter then left
        // unbound reaches SQLite as NULL instead of carrying over the previous entity's value.
        stmt.clearBindings();

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(1, sessionId);
        }

        // A null id is left unbound, so the insert gets NULL for _id and SQLite's AUTOINCREMENT
        // picks the next key, which updateKeyAfterInsert then writes back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long userNo = entity.getUserNo();
        if (userNo != null) {
            stmt.bindLong(4, userNo);
        }

        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(5, mId);
        }
        // Primitive fields are bound without a null check and fill the NOT NULL columns.
        stmt.bindLong(6, entity.getUdbId());

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(7, guid);
        }
        stmt.bindLong(8, entity.getAccountType());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getBirthday());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(12, signature);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(13, faceUrl);
        }
        stmt.bindLong(14, entity.getBindPhone());

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(15, phoneNumber);
        }
        stmt.bindLong(16, entity.getLastLoginTime());

        String lastLoginIp = entity.getLastLoginIp();
        if (lastLoginIp != null) {
            stmt.bindString(17, lastLoginIp);
        }
        stmt.bindLong(18, entity.getLastLoginDeviceId());
        stmt.bindLong(19, entity.getStatus());
        stmt.bindLong(20, entity.getLastUpdateFaceTime());
        stmt.bindLong(21, entity.getLastUpdateNickNameTime());
        stmt.bindLong(22, entity.getCreateTime());
        stmt.bindLong(23, entity.getLastUpdateTime());
        stmt.bindLong(24, entity.getIsDelete());

        String udbCookieBiztoken = entity.getUdbCookieBiztoken();
        if (udbCookieBiztoken != null) {
            stmt.bindString(25, udbCookieBiztoken);
        }
        stmt.bindLong(26, entity.getSysReqTime());
        stmt.bindLong(27, entity.getUnReadReqTime());
        stmt.bindLong(28, entity.getTokenType());

        String loginChannel = entity.getLoginChannel();
        if (loginChannel != null) {
            stmt.bindString(29, loginChannel);
        }

        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(30, loginType);
        }
        stmt.bindLong(31, entity.getUdbLoginType());

        // The result object is turned into a string by the converter; a null result leaves
        // parameter 32 as NULL.
        ThirdLoginResult mThirdResult = entity.getMThirdResult();
        if (mThirdResult != null) {
            stmt.bindString(32, thirdLoginResultConverter.convertToDatabaseValue(mThirdResult));
        }
        // Last parameter; the count, 33, has to match the number of columns in createTable and the
        // number of Properties.
        stmt.bindLong(33, entity.getCertified());
    }

    /**
     * Same bindings as the SQLiteStatement overload, made through greenDAO's Database abstraction;
     * the two must stay identical in order and null handling.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Cleared for the same reason as in the other overload: the statement may still hold
        // values from an earlier entity.
        stmt.clearBindings();

        String sessionId = entity.getSessionId();
        if (sessionId != null) {
            stmt.bindString(1, sessionId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long userNo = entity.getUserNo();
        if (userNo != null) {
            stmt.bindLong(4, userNo);
        }

        String mId = entity.getMId();
        if (mId != null) {
            stmt.bindString(5, mId);
        }
        stmt.bindLong(6, entity.getUdbId());

        String guid = entity.getGuid();
        if (guid != null) {
            stmt.bindString(7, guid);
        }
        stmt.bindLong(8, entity.getAccountType());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(9, userName);
        }
        stmt.bindLong(10, entity.getSex());
        stmt.bindLong(11, entity.getBirthday());

        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(12, signature);
        }

        String faceUrl = entity.getFaceUrl();
        if (faceUrl != null) {
            stmt.bindString(13, faceUrl);
        }
        stmt.bindLong(14, entity.getBindPhone());

        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(15, phoneNumber);
        }
        stmt.bindLong(16, entity.getLastLoginTime());

        String lastLoginIp = entity.getLastLoginIp();
        if (lastLoginIp != null) {
            stmt.bindString(17, lastLoginIp);
        }
        stmt.bindLong(18, entity.getLastLoginDeviceId());
        stmt.bindLong(19, entity.getStatus());
        stmt.bindLong(20, entity.getLastUpdateFaceTime());
        stmt.bindLong(21, entity.getLastUpdateNickNameTime());
        stmt.bindLong(22, entity.getCreateTime());
        stmt.bindLong(23, entity.getLastUpdateTime());
        stmt.bindLong(24, entity.getIsDelete());

        String udbCookieBiztoken = entity.getUdbCookieBiztoken();
        if (udbCookieBiztoken != null) {
            stmt.bindString(25, udbCookieBiztoken);
        }
        stmt.bindLong(26, entity.getSysReqTime());
        stmt.bindLong(27, entity.getUnReadReqTime());
        stmt.bindLong(28, entity.getTokenType());

        String loginChannel = entity.getLoginChannel();
        if (loginChannel != null) {
            stmt.bindString(29, loginChannel);
        }

        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(30, loginType);
        }
        stmt.bindLong(31, entity.getUdbLoginType());

        ThirdLoginResult mThirdResult = entity.getMThirdResult();
        if (mThirdResult != null) {
            stmt.bindString(32, thirdLoginResultConverter.convertToDatabaseValue(mThirdResult));
        }
        stmt.bindLong(33, entity.getCertified());
    }

    /**
     * Returns null both for a null entity and for one whose id has not been assigned yet.
     */
    @Override
    public Long getKey(UserBean entity) {
        return entity != null ? entity.getId() : null;
    }

    /**
     * True once an id is set, either by the caller or by updateKeyAfterInsert after an insert.
     */
    @Override
    public boolean hasKey(UserBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO run UPDATE statements against existing rows of this entity.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Column descriptors used to build queries; the first argument is the position shared with
     * readEntity and bindValues, and the true flag marks the primary key.
     */
    public static class Properties {
        public final static Property SessionId = new Property(0, String.class, "sessionId", false, "SESSION_ID");
        /**
         * The key is position 1 and its column name is _id, not ID.
         */
        public final static Property Id = new Property(1, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property UserNo = new Property(3, Long.class, "userNo", false, "USER_NO");
        public final static Property MId = new Property(4, String.class, "mId", false, "M_ID");
        public final static Property UdbId = new Property(5, long.class, "udbId", false, "UDB_ID");
        public final static Property Guid = new Property(6, String.class, "guid", false, "GUID");
        public final static Property AccountType = new Property(7, int.class, "accountType", false, "ACCOUNT_TYPE");
        public final static Property UserName = new Property(8, String.class, "userName", false, "USER_NAME");
        public final static Property Sex = new Property(9, int.class, "sex", false, "SEX");
        public final static Property Birthday = new Property(10, long.class, "birthday", false, "BIRTHDAY");
        public final static Property Signature = new Property(11, String.class, "signature", false, "SIGNATURE");
        public final static Property FaceUrl = new Property(12, String.class, "faceUrl", false, "FACE_URL");
        public final static Property BindPhone = new Property(13, int.class, "bindPhone", false, "BIND_PHONE");
        public final static Property PhoneNumber = new Property(14, String.class, "phoneNumber", false, "PHONE_NUMBER");
        public final static Property LastLoginTime = new Property(15, long.class, "lastLoginTime", false, "LAST_LOGIN_TIME");
        public final static Property LastLoginIp = new Property(16, String.class, "lastLoginIp", false, "LAST_LOGIN_IP");
        public final static Property LastLoginDeviceId = new Property(17, long.class, "lastLoginDeviceId", false, "LAST_LOGIN_DEVICE_ID");
        public final static Property Status = new Property(18, int.class, "status", false, "STATUS");
        public final static Property LastUpdateFaceTime = new Property(19, long.class, "lastUpdateFaceTime", false, "LAST_UPDATE_FACE_TIME");
        public final static Property LastUpdateNickNameTime = new Property(20, long.class, "lastUpdateNickNameTime", false, "LAST_UPDATE_NICK_NAME_TIME");
        public final static Property CreateTime = new Property(21, long.class, "createTime", false, "CREATE_TIME");
        public final static Property LastUpdateTime = new Property(22, long.class, "lastUpdateTime", false, "LAST_UPDATE_TIME");
        public final static Property IsDelete = new Property(23, int.class, "isDelete", false, "IS_DELETE");
        public final static Property UdbCookieBiztoken = new Property(24, String.class, "udbCookieBiztoken", false, "UDB_COOKIE_BIZTOKEN");
        public final static Property SysReqTime = new Property(25, long.class, "sysReqTime", false, "SYS_REQ_TIME");
        public final static Property UnReadReqTime = new Property(26, long.class, "unReadReqTime", false, "UN_READ_REQ_TIME");
        public final static Property TokenType = new Property(27, int.class, "tokenType", false, "TOKEN_TYPE");
        public final static Property LoginChannel = new Property(28, String.class, "loginChannel", false, "LOGIN_CHANNEL");
        public final static Property LoginType = new Property(29, String.class, "loginType", false, "LOGIN_TYPE");
        public final static Property UdbLoginType = new Property(30, int.class, "udbLoginType", false, "UDB_LOGIN_TYPE");
        /**
         * Declared as String because the column holds the converter's TEXT form, not the
         * ThirdLoginResult object itself.
         */
        public final static Property MThirdResult = new Property(31, String.class, "mThirdResult", false, "M_THIRD_RESULT");
        public final static Property Certified = new Property(32, int.class, "certified", false, "CERTIFIED");
    }


}
