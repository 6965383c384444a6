/*
 * Encodes a request that carries a numeric uid and a string otp alongside header, protocol and
 * device structs, as JCE tags 0 through 4. The header, uid and otp are required on read. protoInfo
 * and deviceInfo are optional, so writeTo skips them when null and readFrom accepts input without
 * them. Static prototypes for the nested structs are created on the first readFrom and shared by
 * every instance. Unlike the password login request, this class is not final, and it derives its
 * hash from its fields.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AppQueryMobileReq extends JceStruct implements Cloneable {
    static DeviceInfo cache_deviceInfo;
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    public DeviceInfo deviceInfo = null;
    public RequestHeader header = null;
    public String otp = "";
    public ProtoInfo protoInfo = null;
    public long uid = 0;

    public AppQueryMobileReq() {
    }

    public AppQueryMobileReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid, String otp) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.uid = uid;
        this.otp = otp;
    }

    /**
     * Each tag number here must match the one readFrom uses for the same field; the header at tag
     * 0 is always written.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.header, 0);
        // protoInfo and deviceInfo go out only when non-null, which matches their optional reads
        // at tags 1 and 2.
        ProtoInfo protoInfo = this.protoInfo;
        if (protoInfo != null) {
            jceOutputStream.write((JceStruct) protoInfo, 1);
        }
        DeviceInfo deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            jceOutputStream.write((JceStruct) deviceInfo, 2);
        }
        jceOutputStream.write(this.uid, 3);
        jceOutputStream.write(this.otp, 4);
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
        // The current uid is passed as the fallback, but because tag 3 is required the value
        // always comes from the stream.
        this.uid = jceInputStream.read(this.uid, 3, true);
        this.otp = jceInputStream.readString(4, true);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.header, "header");
        jceDisplayer.display((JceStruct) this.protoInfo, "protoInfo");
        jceDisplayer.display((JceStruct) this.deviceInfo, "deviceInfo");
        jceDisplayer.display(this.uid, "uid");
        jceDisplayer.display(this.otp, "otp");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than a class literal, so an instance of a subclass only equals
        // instances of that same subclass.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AppQueryMobileReq appQueryMobileReq = (AppQueryMobileReq) obj;
        return JceUtil.equals(this.header, appQueryMobileReq.header) && JceUtil.equals(this.protoInfo, appQueryMobileReq.protoInfo) && JceUtil.equals(this.deviceInfo, appQueryMobileReq.deviceInfo) && JceUtil.equals(this.uid, appQueryMobileReq.uid) && JceUtil.equals(this.otp, appQueryMobileReq.otp);
    }

    public int hashCode() {
        // Combines the five JceUtil field hashes in tag order through Arrays.hashCode, covering
        // the same fields that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.header), JceUtil.hashCode(this.protoInfo), JceUtil.hashCode(this.deviceInfo), JceUtil.hashCode(this.uid), JceUtil.hashCode(this.otp)});
    }

    public String className() {
        return "wup.AppQueryMobileReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppQueryMobileReq";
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
