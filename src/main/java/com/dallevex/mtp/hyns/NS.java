/*
 * Central registry that hands out NS API objects and holds the process-wide configuration and
 * GUID. Built-in interfaces come from a static table filled at class load. Any other interface
 * annotated with NSApi gets a dynamic proxy whose calls become NSCall objects, built by one
 * protocol instance shared per protocol class. init() stores the configuration that getHost and
 * getPort read on every request, so calls sent before it go to the default host and port. Enqueued
 * calls run on the shared EXECUTOR pool.
 */
package com.dallevex.mtp.hyns;

import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.mtp.hyns.api.NSLatencyMonApi;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSNetUtilApi;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.mtp.hyns.api.NSVerifyApi;
import com.dallevex.mtp.hyns.api.UnipacketApi;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.dallevex.mtp.hyns.hysignal.HyDnsImpl;
import com.dallevex.mtp.hyns.hysignal.HyLinkImpl;
import com.dallevex.mtp.hyns.hysignal.HyNetUtilImpl;
import com.dallevex.mtp.hyns.hysignal.HyVerifyImpl;
import com.dallevex.mtp.hyns.hysignal.NSLatencyMonImpl;
import com.dallevex.mtp.hyns.wup.UnipacketImpl;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The network core's entry: {@link #get(Class)} gives the NS APIs (long link, GUID, DNS, packet
 * pass-through, link verification, latency and network state) and serves every interface marked
 * {@link NSApi} through its protocol. Calls go to
 * the host that {@link NSEasy#initNSSignal} configured.
 */
public final class NS {

    /**
     * Used while no proxy is set; a placeholder name, not a real server.
     */
    static final String DEFAULT_HOST = "wup.example";
    static final int DEFAULT_PORT = 80;

    /**
     * Daemon threads, so pending calls never keep the process alive; the cached pool adds a thread
     * per concurrent call and reuses idle ones.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "NS-call");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Holds both the built-in implementations and the proxies created by get(), keyed by
     * interface.
     */
    private static final Map<Class<?>, Object> APIS = new ConcurrentHashMap<>();
    /**
     * One protocol instance per protocol class, shared by every interface that names it.
     */
    private static final Map<Class<?>, NSHttpProtocol> PROTOCOLS = new ConcurrentHashMap<>();
    private static volatile HalConfigWrapper config;
    private static volatile String guid;

    static {
        // One object serves the launch, long-link and register interfaces.
        APIS.put(NSLaunchApi.class, HyLinkImpl.INSTANCE);
        APIS.put(NSLongLinkApi.class, HyLinkImpl.INSTANCE);
        APIS.put(NSRegisterApi.class, HyLinkImpl.INSTANCE);
        APIS.put(NSDnsApi.class, new HyDnsImpl());
        APIS.put(UnipacketApi.class, new UnipacketImpl());
        APIS.put(NSVerifyApi.class, new HyVerifyImpl());
        APIS.put(NSLatencyMonApi.class, new NSLatencyMonImpl());
        APIS.put(NSNetUtilApi.class, new HyNetUtilImpl());
    }

    private NS() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> cls) {
        Object api = APIS.get(cls);
        if (api == null) {
            NSApi nsApi = cls.getAnnotation(NSApi.class);
            if (nsApi == null) {
                throw new IllegalArgumentException(cls.getName() + " is no NS api");
            }
            // Later interfaces with the same NSApi value reuse this protocol instance.
            NSHttpProtocol protocol = PROTOCOLS.computeIfAbsent(nsApi.value(), key -> newProtocol(nsApi.value()));
            if (!protocol.accept(cls)) {
                throw new IllegalArgumentException(protocol.getClass().getName() + " does not serve " + cls.getName());
            }
            // Each method call on the proxy returns a fresh NSCall, and nothing is sent until that
            // call is enqueued. The interface's methods therefore have to declare NSCall, or a
            // supertype of it, as their return type.
            api = Proxy.newProxyInstance(cls.getClassLoader(), new Class<?>[]{cls}, (proxy, method, args) -> {
                // Object methods are answered locally: equals by identity, hashCode by identity
                // hash, and anything else, such as toString, with the interface name plus @NS.
                if (method.getDeclaringClass() == Object.class) {
                    switch (method.getName()) {
                        case "equals":
                            return proxy == args[0];
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        default:
                            return cls.getName() + "@NS";
                    }
                }
                return new NSCall<>(protocol.getMethod(cls, proxy, method, args));
            });
            // When two threads race, the first stored proxy wins and both callers get it.
            Object known = APIS.putIfAbsent(cls, api);
            api = known != null ? known : api;
        }
        return (T) api;
    }

    /**
     * True once NS was started with its configuration.
     */
    public static boolean isApiInit(Class<?> cls) {
        return config != null && (APIS.containsKey(cls) || cls.isAnnotationPresent(NSApi.class));
    }

    public static HalConfigWrapper getConfig() {
        return config;
    }

    /**
     * The GUID NS was given, else one made here once and then kept for the process.
     */
    public static synchronized String getGuid() {
        // A GUID made here is 32 hex characters, a UUID without its dashes; the lock keeps
        // concurrent callers on one value.
        if (guid == null || guid.isEmpty()) {
            guid = UUID.randomUUID().toString().replace("-", "");
        }
        return guid;
    }

    static synchronized void init(HalConfigWrapper wrapper) {
        // A null or empty GUID in the wrapper keeps whatever GUID is already held.
        if (wrapper.getGuid() != null && !wrapper.getGuid().isEmpty()) {
            guid = wrapper.getGuid();
        }
        config = wrapper;
    }

    public static String getHost() {
        // Reads the volatile config once, so the proxy check and the returned value come from the
        // same object.
        HalConfigWrapper wrapper = config;
        return useProxy(wrapper) ? wrapper.getProxyIp() : DEFAULT_HOST;
    }

    public static int getPort() {
        HalConfigWrapper wrapper = config;
        return useProxy(wrapper) ? wrapper.getProxyPort() : DEFAULT_PORT;
    }

    /**
     * The proxy is used only when it is enabled and has a non-empty IP; an enabled proxy with an
     * empty IP falls back to the defaults.
     */
    private static boolean useProxy(HalConfigWrapper wrapper) {
        return wrapper != null && wrapper.isEnableProxy()
                && wrapper.getProxyIp() != null && !wrapper.getProxyIp().isEmpty();
    }

    /**
     * Protocol classes need an accessible no-argument constructor; otherwise get() fails with
     * IllegalStateException.
     */
    private static NSHttpProtocol newProtocol(Class<? extends NSHttpProtocol> cls) {
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
