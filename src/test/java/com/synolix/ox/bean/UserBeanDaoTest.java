/*
 * Robolectric tests of how greenDAO stores the logged-in user in the "hive-db" file. openDao
 * builds a fresh session for each test. Rows are saved with insertOrReplace and read after
 * detachAll, so checks see what the database holds rather than the objects still cached in the
 * session.
 */
package com.synolix.ox.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.synolix.ox.moduleservice.IUmengService.ThirdLoginResult;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The logged-in user as the app keeps it: DaoMaster over the "hive-db" file, UserBeanDao in the
 * session, saved with insertOrReplace.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserBeanDaoTest {

    private UserBeanDao openDao() {
        // onUpgrade creates the tables with ifNotExists set to true, so a schema already in the
        // file stays as it is.
        Database db = new DaoMaster.OpenHelper(RuntimeEnvironment.getApplication(), "hive-db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
            }
        }.getWritableDb();
        return new DaoMaster(db).newSession().getUserBeanDao();
    }

    /**
     * The key is id and userId is 1000 + id. For example, user(2, "b") has userId 1002.
     */
    private static UserBean user(long id, String name) {
        UserBean bean = new UserBean();
        bean.setId(id);
        bean.setUserId(1000L + id);
        bean.setUserName(name);
        bean.setUdbId(77L);
        bean.setSex(2);
        return bean;
    }

    @Test
    public void savedUserLoadsBackAndSecondSaveWithSameKeyReplacesIt() {
        UserBeanDao dao = openDao();
        UserBean first = user(1, "first");
        ThirdLoginResult third = new ThirdLoginResult();
        third.id = "open-id";
        third.loginType = 3;
        first.setMThirdResult(third);
        dao.insertOrReplace(first);
        // detachAll empties the session's identity scope, so load reads the row back instead of
        // returning the same object first.
        dao.detachAll();

        UserBean loaded = dao.load(1L);
        assertEquals("first", loaded.getUserName());
        assertEquals(Long.valueOf(1001L), loaded.getUserId());
        assertEquals(77L, loaded.getUdbId());
        assertEquals(2, loaded.getSex());
        // The third-party login result is saved with the user and rebuilt on load.
        assertEquals("open-id", loaded.getMThirdResult().id);
        assertEquals(3, loaded.getMThirdResult().loginType);

        // Saving under key 1 again replaces the row, so one row remains. The new bean has no third
        // result, so that field comes back null.
        dao.insertOrReplace(user(1, "second"));
        dao.detachAll();
        List<UserBean> all = dao.loadAll();
        assertEquals(1, all.size());
        assertEquals("second", all.get(0).getUserName());
        assertNull(all.get(0).getMThirdResult());
    }

    @Test
    public void queryByUserIdFindsOnlyThatUser() {
        UserBeanDao dao = openDao();
        dao.insertOrReplace(user(1, "a"));
        dao.insertOrReplace(user(2, "b"));
        // Only user(2) has userId 1002, so exactly "b" matches.
        List<UserBean> found = dao.queryBuilder().where(UserBeanDao.Properties.UserId.eq(1002L)).list();
        assertEquals(1, found.size());
        assertEquals("b", found.get(0).getUserName());
    }
}
