package com.dallevex.hive;

import android.app.Application;
import android.widget.TextView;
import android.widget.Toast;

import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.hyns.NSEasy;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.dallevex.user.LoginUtil;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.DaoMaster;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;

import java.util.function.BooleanSupplier;

import hivestub.HiveServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Test set-up for screens run against the server replacement (with OXBaseApplication as the app). */
public final class ServerEnv {
    private ServerEnv() {
    }

    /** Starts the server and points NS at it; the requests carry the GUID of Furion's context. */
    public static void start() throws Exception {
        int port = HiveServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field context = Furion.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        NSEasy.initNSSignal(new HalConfigWrapper.Builder(app).setEnableProxy(true, "127.0.0.1", port).build(), false, false);
    }

    /** Logs in as a seeded user of the server, as a finished UDB login leaves the app. */
    public static void login(long uid) throws Exception {
        OXBaseApplication app = OXBaseApplication.getInstance();
        java.lang.reflect.Field dao = OXBaseApplication.class.getDeclaredField("daoSession");
        dao.setAccessible(true);
        if (dao.get(app) == null) {
            dao.set(app, new DaoMaster(new App.AppOpenHelper(app, "hive-db").getWritableDb()).newSession());
        }
        UserBean user = new UserBean();
        user.setUserId(uid);
        user.setUdbId(uid);
        user.setUdbCookieBiztoken("token-" + uid);
        user.setBindPhone(1);
        LoginUtil.saveUserId(app, uid);
        LoginUtil.setLogin(app, true);
        RouteServiceManager.getUserService().saveUser(user);
    }

    /** Runs the main looper until done answers true (or about five seconds pass). */
    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /** What the latest toast says (the app's toasts show their own text view). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }
}
