/*
 * Encodes a request identified by a numeric uid, together with header, protocol and device
 * structs, as JCE tags 0 to 3. The header and uid are written unconditionally and required on
 * read. protoInfo and deviceInfo are written only when non-null and read as optional. Static
 * prototypes for the nested structs are created on the first readFrom and shared by every
 * instance.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppSubUserRegisterReq extends JceStruct implements Cloneable {
    static DeviceInfo cache_deviceInfo;
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    public DeviceInfo deviceInfo = null;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public long uid = 0;

    public AppSubUserRegisterReq() {
    }

    public AppSubUserRegisterReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.uid = uid;
    }

    /**
     * The tag numbers here must match readFrom; a null protoInfo or deviceInfo simply drops tag 1
     * or 2 from the output.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.header, 0);
        ProtoInfo protoInfo = this.protoInfo;
        if (protoInfo != null) {
            jceOutputStream.write((JceStruct) protoInfo, 1);
        }
        DeviceInfo deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            jceOutputStream.write((JceStruct) deviceInfo, 2);
        }
        jceOutputStream.write(this.uid, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        this.header = (RequestHeader) jceInputStream.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) jceInputStream.read(cache_protoInfo, 1, false);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) jceInputStream.read(cache_deviceInfo, 2, false);
        // Tag 3 is required, so the uid always comes from the stream, never from the passed
        // fallback.
        this.uid = jceInputStream.read(this.uid, 3, true);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.header, "header");
        jceDisplayer.display((JceStruct) this.protoInfo, "protoInfo");
        jceDisplayer.display((JceStruct) this.deviceInfo, "deviceInfo");
        jceDisplayer.display(this.uid, "uid");
    }

    /**
     * Requires exactly this class, then compares all four fields through JceUtil.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AppSubUserRegisterReq.class != obj.getClass()) {
            return false;
        }
        AppSubUserRegisterReq appSubUserRegisterReq = (AppSubUserRegisterReq) obj;
        return JceUtil.equals(this.header, appSubUserRegisterReq.header) && JceUtil.equals(this.protoInfo, appSubUserRegisterReq.protoInfo) && JceUtil.equals(this.deviceInfo, appSubUserRegisterReq.deviceInfo) && JceUtil.equals(this.uid, appSubUserRegisterReq.uid);
    }

    /**
     * Always returns 0 after printing a stack trace, so the hash ignores every field.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public String className() {
        return "wup.AppSubUserRegisterReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppSubUserRegisterReq";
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
