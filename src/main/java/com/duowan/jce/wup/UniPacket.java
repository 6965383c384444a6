package com.duowan.jce.wup;

import com.duowan.taf.jce.JceDecodeException;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * A WUP request or response packet: servant and function names, request id and a set of named
 * values (the request under "tReq", the response under "tRsp", return codes ...). On the wire it
 * is a 4-byte big-endian length (counting itself) and then a JCE RequestPacket: 1 version,
 * 2 packet type, 3 message type, 4 request id, 5 servant, 6 function, 7 buffer, 8 timeout,
 * 9 context, 10 status. The buffer holds the values in the version 3 layout, a JCE
 * map&lt;string, bytes&gt; whose values are each object written at tag 0; every caller asks for
 * version 3 (useVersion3() or new UniPacket(true)), and only that layout is written and read.
 */
public class UniPacket {

    private static final Map<String, String> STRING_MAP = new HashMap<>();
    private static final Map<String, byte[]> BYTES_MAP = new HashMap<>();

    static {
        STRING_MAP.put("", "");
        BYTES_MAP.put("", new byte[0]);
    }

    private short version = 2;
    private byte packetType;
    private int messageType;
    private int requestId;
    private String servantName = "";
    private String funcName = "";
    private int timeout;
    private Map<String, String> context = new HashMap<>();
    protected Map<String, String> status = new HashMap<>();
    private HashMap<String, byte[]> data = new HashMap<>();

    public UniPacket() {
    }

    public UniPacket(boolean useVersion3) {
        if (useVersion3) {
            useVersion3();
        }
    }

    public void useVersion3() {
        version = 3;
    }

    public void setServantName(String servantName) {
        this.servantName = servantName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getServantName() {
        return servantName;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    /** Stores the value (a struct, string, number, list, map or bytes) under the name. */
    public <T> void put(String name, T value) {
        if (name == null) {
            throw new IllegalArgumentException("put key can not be null");
        }
        if (value == null) {
            throw new IllegalArgumentException("put value can not be null");
        }
        JceOutputStream os = new JceOutputStream();
        os.write((Object) value, 0);
        data.put(name, os.toByteArray());
    }

    /** The value under the name, read as the proxy's type; null when absent. */
    @SuppressWarnings("unchecked")
    public <T> T getByClass(String name, T proxy) {
        byte[] bytes = data.get(name);
        if (bytes == null) {
            return null;
        }
        return (T) new JceInputStream(bytes).read((Object) proxy, 0, true);
    }

    /** The value under the name, or defaultValue when absent. */
    public <T> T get(String name, T proxy, T defaultValue) {
        return data.containsKey(name) ? getByClass(name, proxy) : defaultValue;
    }

    public byte[] encode() {
        JceOutputStream buffer = new JceOutputStream(0);
        buffer.write(data, 0);
        JceOutputStream os = new JceOutputStream();
        os.write(version, 1);
        os.write(packetType, 2);
        os.write(messageType, 3);
        os.write(requestId, 4);
        os.write(servantName, 5);
        os.write(funcName, 6);
        os.write(buffer.toByteArray(), 7);
        os.write(timeout, 8);
        os.write(context, 9);
        os.write(status, 10);
        byte[] body = os.toByteArray();
        ByteBuffer out = ByteBuffer.allocate(body.length + 4);
        out.putInt(body.length + 4).put(body);
        return out.array();
    }

    public void decode(byte[] buffer) {
        if (buffer == null || buffer.length < 4) {
            throw new JceDecodeException("decode package must include size head");
        }
        byte[] body = new byte[buffer.length - 4];
        System.arraycopy(buffer, 4, body, 0, body.length);
        JceInputStream is = new JceInputStream(body);
        version = is.read(version, 1, true);
        packetType = is.read(packetType, 2, true);
        messageType = is.read(messageType, 3, true);
        requestId = is.read(requestId, 4, true);
        servantName = is.readString(5, true);
        funcName = is.readString(6, true);
        byte[] sBuffer = is.read(new byte[0], 7, true);
        timeout = is.read(timeout, 8, true);
        context = is.readMap(STRING_MAP, 9, true);
        status = is.readMap(STRING_MAP, 10, true);
        data = new HashMap<>(new JceInputStream(sBuffer).readMap(BYTES_MAP, 0, false));
    }
}
