/*
 * Carries a third-party registration request in the JCE tagged format, using tags 0 to 6. writeTo
 * and readFrom must list the same tags in the same order. Header, protoInfo, openId and openType
 * are written without a null check and read as required. deviceInfo and bizAppids are null-guarded
 * on write and optional on read, and needCookie is always written but read as optional. The static
 * cache_ samples are shared across all instances and created lazily by readFrom.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppThirdRegisterReq extends JceStruct implements Cloneable {
    /**
     * These samples are built on the first readFrom by any instance and reused after that. They
     * serve only as decoding templates for the nested types.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;
    static int cache_openType;
    static ArrayList<String> cache_bizAppids;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String openId = "";
    public int openType = 0;
    public ArrayList<String> bizAppids = null;
    /**
     * This starts as true. Because readFrom passes it as the fallback for tag 6, a message lacking
     * that tag keeps it true on a new instance.
     */
    public boolean needCookie = true;

    public AppThirdRegisterReq() {
    }

    public AppThirdRegisterReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String openId, int openType, ArrayList<String> bizAppids, boolean needCookie) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.openId = openId;
        this.openType = openType;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
    }

    public String className() {
        return "wup.AppThirdRegisterReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppThirdRegisterReq";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream os) {
        // Tags 0, 1 and 3 have no null check here, so these fields are written whatever they hold.
        os.write(this.header, 0);
        os.write(this.protoInfo, 1);
        // For example, a default instance with only header, protoInfo and openId filled writes
        // tags 0, 1, 3, 4 and 6. The primitives openType and needCookie are always emitted, while
        // the null deviceInfo and bizAppids are skipped.
        DeviceInfo deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            os.write(deviceInfo, 2);
        }
        os.write(this.openId, 3);
        os.write(this.openType, 4);
        ArrayList<String> bizAppids = this.bizAppids;
        if (bizAppids != null) {
            os.write(bizAppids, 5);
        }
        os.write(this.needCookie, 6);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder display, int level) {
        JceDisplayer jd = new JceDisplayer(display, level);
        jd.display(this.header, "header");
        jd.display(this.protoInfo, "protoInfo");
        jd.display(this.deviceInfo, "deviceInfo");
        jd.display(this.openId, "openId");
        jd.display(this.openType, "openType");
        jd.display(this.bizAppids, "bizAppids");
        jd.display(this.needCookie, "needCookie");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check rejects any other type. All seven fields are then compared through
        // JceUtil.
        if (o == null || AppThirdRegisterReq.class != o.getClass()) {
            return false;
        }
        AppThirdRegisterReq other = (AppThirdRegisterReq) o;
        return JceUtil.equals(this.header, other.header) && JceUtil.equals(this.protoInfo, other.protoInfo) && JceUtil.equals(this.deviceInfo, other.deviceInfo) && JceUtil.equals(this.openId, other.openId) && JceUtil.equals(this.openType, other.openType) && JceUtil.equals(this.bizAppids, other.bizAppids) && JceUtil.equals(this.needCookie, other.needCookie);
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        // When cloning is refused this returns null rather than throwing.
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream is) {
        // The sample is created only once, on the first call.
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        // Tags 0, 1, 3 and 4 are read as required, mirroring their unconditional writes. Tags 2, 5
        // and 6 are optional.
        this.header = (RequestHeader) is.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) is.read(cache_protoInfo, 1, true);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) is.read(cache_deviceInfo, 2, false);
        this.openId = is.readString(3, true);
        this.openType = is.read(this.openType, 4, true);
        if (cache_bizAppids == null) {
            // The single empty-string element only tells the stream that tag 5 is a list of
            // strings.
            cache_bizAppids = new ArrayList<>();
            cache_bizAppids.add("");
        }
        this.bizAppids = (ArrayList) is.read(cache_bizAppids, 5, false);
        // The current needCookie is passed as the default, so an absent tag 6 leaves the existing
        // value.
        this.needCookie = is.read(this.needCookie, 6, false);
    }
}
