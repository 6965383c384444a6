/*
 * Keeps the app's push-group memberships on the long link and passes the server's pushes to
 * listeners. registerGroup and unRegisterGroup go through request, which counts joins per group.
 * It then answers at once, or sends a packet and queues it in sent, or parks it in waiting when
 * the send fails. onLinkStateChange says hello and sends one join for every counted group on
 * connect, and moves unanswered requests to waiting on disconnect. onPacket matches each register
 * or unregister reply to the oldest entry in sent, so replies must come back in send order.
 */
package com.dallevex.mtp.hyns.hysignal;

import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.duowan.jce.wup.UniPacket;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The NS APIs of the long link. Packets of servant "hysignal": the client says "hello" (sGuid,
 * lUid, sUA) on each connect and sends "registerGroup" / "unRegisterGroup" (vGroupId), which the
 * server answers in order with the same function and a return code under ""; the server sends
 * "push" (iUri, sGroupId, sMsg). The joined groups are joined again after a reconnect.
 */
public final class HyLinkImpl implements NSLaunchApi, NSLongLinkApi, NSRegisterApi, HySignalClient.LinkListener {

    public static final HyLinkImpl INSTANCE = new HyLinkImpl();

    static final String SERVANT = "hysignal";
    static final String FUNC_HELLO = "hello";
    static final String FUNC_REGISTER = "registerGroup";
    static final String FUNC_UNREGISTER = "unRegisterGroup";
    static final String FUNC_PUSH = "push";

    /**
     * Copy-on-write so onLinkStateChange and onPacket can loop over the listeners outside the lock
     * while others are being added.
     */
    private final List<PushListener> pushListeners = new CopyOnWriteArrayList<>();
    /** Joined groups with the number of joins not yet left. */
    private final Map<String, Integer> groups = new LinkedHashMap<>();
    /** Requests sent on the link, answered in order. */
    private final Deque<Pending> sent = new ArrayDeque<>();
    /** Requests made while the link was down. */
    private final List<Pending> waiting = new ArrayList<>();

    private HyLinkImpl() {
        // Creating INSTANCE subscribes it to the client's link events.
        HySignalClient.getInstance().addLinkListener(this);
    }

    private static final class Pending {
        final boolean register;
        final List<String> groups;
        /**
         * Listeners to answer when the reply comes; the join sent on reconnect gathers the
         * listeners of several waiting joins.
         */
        final List<Object> listeners = new ArrayList<>();

        Pending(boolean register, List<String> groups) {
            this.register = register;
            this.groups = groups;
        }
    }

    @Override
    public String getGuid() {
        return NS.getGuid();
    }

    @Override
    public void addPushListener(PushListener listener) {
        pushListeners.add(listener);
    }

    @Override
    public void updateExperimentConfig(Map<String, String> config) {
        HalConfigWrapper wrapper = NS.getConfig();
        if (wrapper != null) {
            wrapper.setExperimentConfig(config);
        }
    }

    @Override
    public void registerGroup(List<String> list, RegisterPushMsgListener listener) {
        request(true, list, listener);
    }

    @Override
    public void unRegisterGroup(List<String> list, UnRegisterPushMsgListener listener) {
        request(false, list, listener);
    }

    /**
     * Groups are counted: a group that two views joined stays joined until both left it, and only
     * a leave that drops the last one goes to the server.
     */
    private synchronized void request(boolean register, List<String> list, Object listener) {
        List<String> changed = new ArrayList<>();
        for (String group : list) {
            // Example: group "a" joined twice has count 2. One leave gives 1, so it stays and
            // nothing is sent. A second leave gives 0, removes it and is sent. A leave of a group
            // never joined gives -1, removes nothing and is not sent.
            int count = groups.getOrDefault(group, 0) + (register ? 1 : -1);
            if (count > 0) {
                groups.put(group, count);
            } else {
                groups.remove(group);
            }
            // Each join is sent even when the group is already counted, so each join gets its own
            // server reply.
            if (register || count == 0) {
                changed.add(group);
            }
        }
        // The result handed to the listener lists every group asked for, not only the groups that
        // were sent.
        Pending pending = new Pending(register, new ArrayList<>(list));
        if (listener != null) {
            pending.listeners.add(listener);
        }
        // A leave that drops no last member needs no server trip and succeeds at once with code 0.
        if (!register && changed.isEmpty()) {
            answer(pending, 0);
        } else if (!send(pending, changed)) {
            waiting.add(pending);
        }
    }

    private boolean send(Pending pending, List<String> groupIds) {
        UniPacket packet = packet(pending.register ? FUNC_REGISTER : FUNC_UNREGISTER);
        packet.put("vGroupId", new ArrayList<>(groupIds));
        // Queued before the send and taken back with removeLast if the client refuses the packet,
        // which keeps sent in the same order as the packets on the link.
        sent.add(pending);
        if (HySignalClient.getInstance().send(packet)) {
            return true;
        }
        sent.removeLast();
        return false;
    }

    private static UniPacket packet(String func) {
        UniPacket packet = new UniPacket(true);
        packet.setServantName(SERVANT);
        packet.setFuncName(func);
        return packet;
    }

    @Override
    public void onLinkStateChange(boolean connected) {
        synchronized (this) {
            if (connected) {
                // Sent before the rejoin, and the lock keeps other requests from going out between
                // the two.
                hello();
                // A new connection holds no groups: join them all again, which also answers the
                // joins asked for while the link was down; leaves asked for then are done.
                Pending join = new Pending(true, new ArrayList<>(groups.keySet()));
                List<Pending> done = new ArrayList<>();
                for (Pending pending : waiting) {
                    if (pending.register) {
                        join.listeners.addAll(pending.listeners);
                    } else {
                        done.add(pending);
                    }
                }
                waiting.clear();
                // With no groups counted there is nothing to send, so the waiting joins succeed at
                // once.
                if (join.groups.isEmpty()) {
                    done.add(join);
                } else if (!send(join, join.groups)) {
                    waiting.add(join);
                }
                for (Pending pending : done) {
                    answer(pending, 0);
                }
            } else {
                // Requests sent but not answered move to waiting; on the next connect the joins
                // among them are covered by the full rejoin, and the leaves are reported done.
                waiting.addAll(sent);
                sent.clear();
            }
        }
        // Listeners are told outside the lock, after the state has been updated.
        for (PushListener listener : pushListeners) {
            listener.onLinkStateChange(connected ? LINK_CONNECTED : LINK_DISCONNECTED);
        }
    }

    private void hello() {
        HalConfigWrapper wrapper = NS.getConfig();
        UniPacket packet = packet(FUNC_HELLO);
        packet.put("sGuid", NS.getGuid());
        packet.put("lUid", wrapper != null ? wrapper.getUserInfo().getUid() : 0L);
        packet.put("sUA", wrapper != null ? wrapper.getUa() : "");
        HySignalClient.getInstance().send(packet);
    }

    @Override
    public void onPacket(UniPacket packet) {
        if (!SERVANT.equals(packet.getServantName())) {
            return;
        }
        String func = packet.getFuncName();
        if (FUNC_PUSH.equals(func)) {
            // Missing fields fall back to 0, an empty string and an empty byte array.
            HySignalMessage message = new HySignalMessage(
                    packet.get("iUri", 0, 0),
                    packet.get("sGroupId", "", ""),
                    packet.get("sMsg", new byte[0], new byte[0]));
            for (PushListener listener : pushListeners) {
                listener.onPush(message);
            }
        } else if (FUNC_REGISTER.equals(func) || FUNC_UNREGISTER.equals(func)) {
            Pending pending;
            synchronized (this) {
                // Replies carry no id, so each one is matched to the oldest request sent; this
                // relies on the server answering in send order.
                pending = sent.poll();
            }
            if (pending != null) {
                // The return code is read under the empty key, or -1 if it is missing, which
                // answer reports as a failure.
                answer(pending, packet.get("", 0, -1));
            }
        }
    }

    /**
     * Only code 0 counts as success; a listener of any other type is skipped.
     */
    private static void answer(Pending pending, int code) {
        RegistResultInfo info = new RegistResultInfo(code, pending.groups);
        for (Object listener : pending.listeners) {
            if (listener instanceof RegisterPushMsgListener) {
                if (code == 0) {
                    ((RegisterPushMsgListener) listener).onRegisterSucceed(info);
                } else {
                    ((RegisterPushMsgListener) listener).onRegisterFailed(info);
                }
            } else if (listener instanceof UnRegisterPushMsgListener) {
                if (code == 0) {
                    ((UnRegisterPushMsgListener) listener).onUnRegisterSucceed(info);
                } else {
                    ((UnRegisterPushMsgListener) listener).onUnRegisterFailed(info);
                }
            }
        }
    }
}
