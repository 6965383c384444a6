/*
 * Typed entry points for five module services. Each is fetched by a fixed route path through
 * getService and replaced by the interface's DefaultService when the route yields nothing, so
 * these getters do not return null. The init methods only call the getters, so each provider is
 * resolved and cached early. initServices runs them in the order oss, ark, hal, user; the hal step
 * also passes the timestamp and cid to reportStat.
 */
package com.synolix.ox.router;

import com.synolix.ox.moduleservice.IArkService;
import com.synolix.ox.moduleservice.IHalService;
import com.synolix.ox.moduleservice.IOSSService;
import com.synolix.ox.moduleservice.IUmengService;
import com.synolix.ox.moduleservice.IUserService;

public class RouteServiceManager extends AbstractRouteServiceManager {
    public static IArkService getArkService() {
        IArkService service = getService(IArkService.class, "/ark/service");
        // The fallback is not cached, so a new default is built on every call while the route
        // stays unresolved.
        if (service == null) {
            service = new IArkService.DefaultService();
        }
        return service;
    }
    
    /**
     * The network service: {@code getNetService().wrap(call)} turns an NS call into an Observable.
     */
    public static IHalService getNetService() {
        // Returns exactly what getHalService returns.
        return getHalService();
    }

    public static IHalService getHalService() {
        IHalService service = getService(IHalService.class, "/hal/service");
        if (service == null) {
            service = new IHalService.DefaultService();
        }
        return service;
    }

    /**
     * Umeng is not included here; call initUmengService separately when it is needed.
     */
    public static void initServices(long timestamp, String cid) {
        initOssService();
        initArkService();
        configureHalService(timestamp, cid);
        initUserService();
    }

    /**
     * 配置 oss 服务
     */
    public static void initOssService() {
        RouteServiceManager.getOssService();
    }

    public static void initArkService() {
        RouteServiceManager.getArkService();
    }

    public static void initUmengService() {
        RouteServiceManager.getUmengService();
    }

    public static void configureHalService(long timestamp, String cid) {
        IHalService halService = RouteServiceManager.getHalService();
        // If the hal route is unresolved, this call reaches the default service instead.
        halService.reportStat(timestamp, cid);
    }

    public static void initUserService() {
        RouteServiceManager.getUserService();
    }

    public static IOSSService getOssService() {
        IOSSService service = getService(IOSSService.class, "/oss/service");
        if (service == null) {
            service = new IOSSService.DefaultService();
        }
        return service;
    }

    public static IUmengService getUmengService() {
        IUmengService service = getService(IUmengService.class, "/umeng/service");
        if (service == null) {
            service = new IUmengService.DefaultService();
        }
        return service;
    }

    public static IUserService getUserService() {
        IUserService service = getService(IUserService.class, "/user/service");
        if (service == null) {
            service = new IUserService.DefaultService();
        }
        return service;
    }
}
