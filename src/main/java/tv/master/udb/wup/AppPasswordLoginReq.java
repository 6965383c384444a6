/*
 * Encodes and decodes a password login request as a JCE tagged struct. writeTo emits each field
 * under a fixed numeric tag, and readFrom reads the same tags back, so the two methods must agree
 * on tag numbers and field types. Nested header, protocol and device structs are decoded through
 * static prototype objects. These are created lazily on the first readFrom and shared by every
 * instance. Fields are public and mutable, filled either by the full constructor or by readFrom.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppPasswordLoginReq extends JceStruct implements Cloneable {
    /**
     * Prototype list passed to the reader for tag 5; it is built once, on the first readFrom, and
     * reused by every instance afterwards.
     */
    static ArrayList<String> cache_bizAppids;
    static DeviceInfo cache_deviceInfo;
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    public ArrayList<String> bizAppids = null;
    public DeviceInfo deviceInfo = null;
    public RequestHeader header = null;
    public String password = "";
    public ProtoInfo protoInfo = null;
    public String user = "";
    /**
     * A new object starts at true, and readFrom passes the current value as the fallback for tag
     * 6, so input without that tag leaves it true.
     */
    public boolean needCookie = true;

    public AppPasswordLoginReq() {
    }

    public AppPasswordLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String user, String password, ArrayList<String> bizAppids, boolean needCookie) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.user = user;
        this.password = password;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
    }

    /**
     * Tags 0 to 4 and 6 are written unconditionally; only tag 5 is conditional, which matches the
     * optional read of bizAppids in readFrom.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.header, 0);
        jceOutputStream.write((JceStruct) this.protoInfo, 1);
        jceOutputStream.write((JceStruct) this.deviceInfo, 2);
        jceOutputStream.write(this.user, 3);
        jceOutputStream.write(this.password, 4);
        // Skipping tag 5 when the list is null keeps the field optional on the wire; readFrom
        // reads it with required set to false.
        ArrayList<String> arrayList = this.bizAppids;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 5);
        }
        jceOutputStream.write(this.needCookie, 6);
    }

    /**
     * Tags 0 to 4 are read as required and tags 5 and 6 as optional, so input must carry the
     * header, protocol info, device info, user and password. Each nested prototype is created only
     * if still null, then handed to the stream as the type to decode.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        this.header = (RequestHeader) jceInputStream.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) jceInputStream.read(cache_protoInfo, 1, true);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) jceInputStream.read(cache_deviceInfo, 2, true);
        this.user = jceInputStream.readString(3, true);
        this.password = jceInputStream.readString(4, true);
        // The single empty string gives the prototype a String element, which is how the reader
        // learns the element type of the list at tag 5.
        if (cache_bizAppids == null) {
            cache_bizAppids = new ArrayList<>();
            cache_bizAppids.add("");
        }
        this.bizAppids = (ArrayList) jceInputStream.read(cache_bizAppids, 5, false);
        this.needCookie = jceInputStream.read(this.needCookie, 6, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.header, "header");
        jceDisplayer.display((JceStruct) this.protoInfo, "protoInfo");
        jceDisplayer.display((JceStruct) this.deviceInfo, "deviceInfo");
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.password, "password");
        jceDisplayer.display(this.bizAppids, "bizAppids");
        jceDisplayer.display(this.needCookie, "needCookie");
    }

    /**
     * Requires exactly this class, then compares all seven fields through JceUtil, stopping at the
     * first field that differs.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AppPasswordLoginReq.class != obj.getClass()) {
            return false;
        }
        AppPasswordLoginReq appPasswordLoginReq = (AppPasswordLoginReq) obj;
        return JceUtil.equals(this.header, appPasswordLoginReq.header) && JceUtil.equals(this.protoInfo, appPasswordLoginReq.protoInfo) && JceUtil.equals(this.deviceInfo, appPasswordLoginReq.deviceInfo) && JceUtil.equals(this.user, appPasswordLoginReq.user) && JceUtil.equals(this.password, appPasswordLoginReq.password) && JceUtil.equals(this.bizAppids, appPasswordLoginReq.bizAppids) && JceUtil.equals(this.needCookie, appPasswordLoginReq.needCookie);
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes to the same value
     * whatever its fields hold.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * className gives the short "wup." name and fullClassName the package-qualified one; both
     * strings must change if the class is renamed or moved.
     */
    public String className() {
        return "wup.AppPasswordLoginReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppPasswordLoginReq";
    }

    /**
     * Delegates to the superclass clone and returns null only if that call throws
     * CloneNotSupportedException.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
