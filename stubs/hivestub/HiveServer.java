package hivestub;

import com.dallevex.hysignal.jce.WSTimeSyncRsp;
import com.dallevex.hysignal.jce.WSUNVerifyRsp;
import com.dallevex.hysignal.jce.WSVerifyHuyaTokenReq;
import com.dallevex.hysignal.jce.WSVerifyHuyaTokenRsp;
import com.dallevex.mtp.feedback.protocol.rsp.JalroNorNotify;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * STAND-IN: a small working replacement of the app's own server (which can't be had here), for
 * runs and tests on this machine only. It listens on 127.0.0.1 and speaks what NS speaks
 * (com.dallevex.mtp.hyns): a WUP packet POSTed over HTTP to /servant/func, answered with a packet
 * holding "tRsp" and the return code under ""; and the long link, a TCP connection that starts
 * with a packet's 4-byte length, on which clients join push groups and get pushes. The servants
 * answer from an in-memory store seeded from stubs/hivestub/data.json. It also answers the feedback
 * SDK's JSON calls at its root ({@link FeedbackServant}).
 *
 * Start: {@link #start(int)} / {@link #stop()}, or main with the port (and the data file).
 */
public final class HiveServer {

    public static final String DEFAULT_DATA = "stubs/hivestub/data.json";
    private static final String LINK_SERVANT = "hysignal";
    /** The long-link uri of a UDB notify push (JalroNorNotify), such as a log-collection request. */
    private static final int UDB_NOTIFY = 10220051;

    private static HiveServer running;

    private final ServerSocket serverSocket;
    private final Map<String, Object> servants = new HashMap<>();
    private final List<LinkSession> sessions = new CopyOnWriteArrayList<>();
    final HiveStore store;
    private final FeedbackServant feedback = new FeedbackServant();
    private final AvatarServant avatars;

    private HiveServer(int port, String dataFile) throws IOException {
        store = HiveStore.load(dataFile);
        avatars = new AvatarServant(store);
        servants.put("hiwan_hiveui", new HiveUiServant(this));
        servants.put("wupui", new WupUiServant(this));
        servants.put("liveui", new LiveUiServant(this));
        servants.put("onlineui", new OnlineUiServant(this));
        servants.put("launch", new LaunchServant());
        servants.put("pushui", new PushUiServant(this));
        servants.put("dynamicconfigui", new DynamicConfigServant(this));
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(this::accept, "hivestub-accept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port) with the data file in stubs/;
     * returns the port.
     */
    public static synchronized int start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static synchronized int start(int port, String dataFile) throws IOException {
        stop();
        running = new HiveServer(port, dataFile);
        return running.serverSocket.getLocalPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.serverSocket.close();
            } catch (IOException ignored) {
                // already closed
            }
            for (LinkSession session : running.sessions) {
                session.close();
            }
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9090;
        int bound = start(port, args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("hivestub listening on 127.0.0.1:" + bound);
        Thread.currentThread().join();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "hivestub-conn");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            in.mark(1);
            int first = in.read();
            in.reset();
            // A long-link packet starts with its length, whose first byte is 0; HTTP with a letter.
            if (first == 0) {
                LinkSession session = new LinkSession(socket);
                sessions.add(session);
                try {
                    session.read(new DataInputStream(in));
                } finally {
                    sessions.remove(session);
                    session.close();
                }
            } else if (first > 0) {
                serveHttp(in, socket.getOutputStream());
            }
        } catch (IOException | RuntimeException e) {
            // the client went away
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    private void serveHttp(InputStream in, OutputStream out) throws IOException {
        String requestLine = readLine(in);
        int contentLength = 0;
        String contentType = null;
        for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Length")) {
                contentLength = Integer.parseInt(line.substring(colon + 1).trim());
            } else if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Content-Type")) {
                contentType = line.substring(colon + 1).trim();
            }
        }
        byte[] body = new byte[contentLength];
        new DataInputStream(in).readFully(body);
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "";
        int query = target.indexOf('?');
        String[] path = (query < 0 ? target : target.substring(0, query)).split("/");
        int status = 200;
        byte[] reply = new byte[0];
        String replyType = "application/multipart-formdata";
        if (path.length == 2 && FeedbackServant.handles(path[1])) {
            reply = feedback.call(path[1], query < 0 ? "" : target.substring(query + 1), contentType, body)
                    .getBytes(StandardCharsets.UTF_8);
            replyType = "application/json; charset=utf-8";
        } else if (path.length == 3 && path[1].equals("zs") && path[2].equals("useravatar.php")) {
            reply = avatars.upload(contentType, body, "http://127.0.0.1:" + serverSocket.getLocalPort())
                    .getBytes(StandardCharsets.UTF_8);
            replyType = "application/json; charset=utf-8";
        } else if (path.length == 3 && path[1].equals("avatar") && avatars.picture(path[2]) != null) {
            reply = avatars.picture(path[2]);
            replyType = "image/png";
        } else if (path.length != 3 || !servants.containsKey(path[1])) {
            status = 404;
        } else {
            try {
                UniPacket request = new UniPacket();
                request.decode(body);
                reply = call(path[1], path[2], request).encode();
            } catch (NoSuchMethodException e) {
                status = 404;
            } catch (RuntimeException e) {
                status = 400;
            }
        }
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\n"
                + "Content-Type: " + replyType + "\r\n"
                + "Content-Length: " + reply.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.ISO_8859_1));
        out.write(reply);
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("ISO-8859-1");
    }

    /**
     * Runs the servant's method named func: its argument is read from "tReq" as the method's
     * parameter type, its result goes under "tRsp" with return code 0 under "". A result with a
     * baseRsp left empty gets code 200.
     */
    private UniPacket call(String servantName, String func, UniPacket request) throws NoSuchMethodException {
        Object servant = servants.get(servantName);
        Method method = null;
        for (Method candidate : servant.getClass().getMethods()) {
            if (candidate.getName().equals(func) && candidate.getDeclaringClass() == servant.getClass()) {
                method = candidate;
            }
        }
        if (method == null) {
            throw new NoSuchMethodException(servantName + "." + func);
        }
        Object result;
        try {
            Object[] args = new Object[method.getParameterCount()];
            if (args.length > 0) {
                Object template = method.getParameterTypes()[0].getDeclaredConstructor().newInstance();
                Object req = request.getByClass("tReq", template);
                args[0] = req != null ? req : template;
            }
            synchronized (store) {
                result = method.invoke(servant, args);
            }
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        UniPacket reply = new UniPacket(true);
        reply.setServantName(servantName);
        reply.setFuncName(func);
        reply.put("", 0);
        if (result != null) {
            fillBaseRsp(result);
            reply.put("tRsp", result);
        }
        return reply;
    }

    private static void fillBaseRsp(Object result) {
        try {
            Field field = result.getClass().getField("baseRsp");
            if (field.get(result) == null) {
                field.set(result, field.getType().getDeclaredConstructor().newInstance());
            }
        } catch (NoSuchFieldException e) {
            // a response without baseRsp
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The feedback the feedback server replacement received, each with its fbId and form. */
    public static synchronized List<Map<String, String>> feedbacks() {
        return running == null ? new ArrayList<>() : running.feedback.feedbacks();
    }

    /** The log zip uploaded for a feedback, once all of it arrived; else null. */
    public static synchronized byte[] feedbackLog(String fbId) {
        return running == null ? null : running.feedback.log(fbId);
    }

    /**
     * The feedback backend asks the device with the GUID for the logs of the app (appId) over the
     * long link, as a UDB notify push; returns the fbId under which they arrive (feedbackLog), or
     * null when no long link of the device is up.
     */
    public static synchronized String collectLogs(String guid, String appId) {
        if (running == null || running.sessions.stream().noneMatch(session -> session.guid.equals(guid))) {
            return null;
        }
        String fbId = running.feedback.requestLogs(appId);
        running.pushToGuid(guid, UDB_NOTIFY, new JalroNorNotify(0, running.feedback.collectLogMessage(fbId)));
        return fbId;
    }

    /**
     * Sends a push to every long-link client that joined the group.
     */
    public static synchronized void push(String group, int uri, JceStruct message) {
        if (running != null) {
            running.pushToGroup(group, uri, message);
        }
    }

    void pushToGroup(String group, int uri, JceStruct message) {
        UniPacket packet = linkPacket("push");
        packet.put("iUri", uri);
        packet.put("sGroupId", group);
        packet.put("sMsg", message.toByteArray());
        for (LinkSession session : sessions) {
            if (session.groups.contains(group)) {
                session.send(packet);
            }
        }
    }

    /**
     * Sends a push to the devices of the app (bizId) that bound push tokens to the user; returns
     * how many long links it reached.
     */
    public static synchronized int pushToUser(String bizId, long uid, int uri, JceStruct message) {
        if (running == null) {
            return 0;
        }
        synchronized (running.store) {
            return ((PushUiServant) running.servants.get("pushui")).pushToUser(bizId, uid, uri, message);
        }
    }

    /** The push tokens that devices of the app bound to the user: token type to token. */
    public static synchronized Map<Integer, String> pushTokens(String bizId, long uid) {
        if (running == null) {
            return new HashMap<>();
        }
        synchronized (running.store) {
            return ((PushUiServant) running.servants.get("pushui")).tokens(bizId, uid);
        }
    }

    /** The reports of a push: event type (0 arrived, 1 clicked) to count. */
    public static synchronized Map<Integer, Integer> pushReports(long pushId) {
        if (running == null) {
            return new HashMap<>();
        }
        synchronized (running.store) {
            return new HashMap<>(((PushUiServant) running.servants.get("pushui")).reports.getOrDefault(pushId, new HashMap<>()));
        }
    }

    /** Whether the app on the device last reported itself in the foreground, null before any report of it. */
    public static synchronized Boolean pushForeground(String bizId, String guid) {
        if (running == null) {
            return null;
        }
        synchronized (running.store) {
            return ((PushUiServant) running.servants.get("pushui")).foreground(bizId, guid);
        }
    }

    int pushToGuid(String guid, int uri, JceStruct message) {
        UniPacket packet = linkPacket("push");
        packet.put("iUri", uri);
        packet.put("sGroupId", "");
        packet.put("sMsg", message.toByteArray());
        int reached = 0;
        for (LinkSession session : sessions) {
            if (session.guid.equals(guid)) {
                session.send(packet);
                reached++;
            }
        }
        return reached;
    }

    private static UniPacket linkPacket(String func) {
        UniPacket packet = new UniPacket(true);
        packet.setServantName(LINK_SERVANT);
        packet.setFuncName(func);
        return packet;
    }

    /**
     * One long-link client: says hello with its guid and uid, joins and leaves groups.
     */
    private final class LinkSession {
        final Socket socket;
        final Set<String> groups = ConcurrentHashMap.newKeySet();
        volatile String guid = "";
        volatile long uid;

        LinkSession(Socket socket) {
            this.socket = socket;
        }

        void read(DataInputStream in) throws IOException {
            while (true) {
                int length = in.readInt();
                if (length < 4 || length > 1 << 24) {
                    throw new IOException("bad packet length " + length);
                }
                byte[] bytes = new byte[length];
                ByteBuffer.wrap(bytes).putInt(length);
                in.readFully(bytes, 4, length - 4);
                UniPacket packet = new UniPacket();
                packet.decode(bytes);
                if (!LINK_SERVANT.equals(packet.getServantName())) {
                    continue;
                }
                String func = packet.getFuncName();
                if ("hello".equals(func)) {
                    guid = packet.get("sGuid", "", "");
                    uid = packet.get("lUid", 0L, 0L);
                } else if ("registerGroup".equals(func) || "unRegisterGroup".equals(func)) {
                    ArrayList<String> template = new ArrayList<>();
                    template.add("");
                    List<String> list = packet.get("vGroupId", template, new ArrayList<>());
                    if ("registerGroup".equals(func)) {
                        groups.addAll(list);
                    } else {
                        groups.removeAll(list);
                    }
                    UniPacket reply = linkPacket(func);
                    reply.put("", 0);
                    reply.put("vGroupId", new ArrayList<>(list));
                    send(reply);
                } else if ("request".equals(func)) {
                    UniPacket reply = linkPacket("response");
                    reply.put("iSeq", packet.get("iSeq", 0, 0));
                    byte[] body = answer(packet.get("iCmdId", 0, 0), packet.get("vBody", new byte[0], new byte[0]));
                    reply.put("", body != null ? 0 : 404);
                    reply.put("vBody", body != null ? body : new byte[0]);
                    send(reply);
                }
            }
        }

        /**
         * A raw long-link request: 12 verifies the user's token (iValidate 0 when it is the
         * user's session), 14 drops it, 3 (a launch/wsTimeSync packet) gives the server time.
         */
        byte[] answer(int cmdId, byte[] body) {
            if (cmdId == 12) {
                WSVerifyHuyaTokenReq req = new WSVerifyHuyaTokenReq();
                req.readFrom(new JceInputStream(body));
                HiveStore.User user;
                synchronized (store) {
                    user = req.tId == null ? null : store.session(req.tId.lUid, req.tId.sToken);
                }
                uid = user != null ? user.userId : 0;
                WSVerifyHuyaTokenRsp rsp = new WSVerifyHuyaTokenRsp();
                rsp.iValidate = user != null ? 0 : 1;
                return rsp.toByteArray();
            } else if (cmdId == 14) {
                uid = 0;
                WSUNVerifyRsp rsp = new WSUNVerifyRsp();
                rsp.sMsg = "ok";
                return rsp.toByteArray();
            } else if (cmdId == 3) {
                UniPacket reply = new UniPacket(true);
                reply.setServantName("launch");
                reply.setFuncName("wsTimeSync");
                WSTimeSyncRsp rsp = new WSTimeSyncRsp();
                rsp.lServerTime = System.currentTimeMillis();
                reply.put("tRsp", rsp);
                return reply.encode();
            }
            return null;
        }

        synchronized void send(UniPacket packet) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(packet.encode());
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
