/*
 * Encodes and decodes the query that asks whether a mobile number is registered: a RequestHeader,
 * an optional ProtoInfo and DeviceInfo, and the mobile number, at tags 0 to 3. Its layout matches
 * the first four tags of FindPasswordBySmsReq: the header and mobile are required on read and are
 * written without null checks. The nested structs are decoded through three static templates,
 * which are created on the first read and shared by all instances.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 手机号是否注册
 */
public final class MobileIsRegistReq extends JceStruct implements Cloneable {

    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;

    /**
     * 手机号
     */
    public String mobile = "";

    public MobileIsRegistReq() {}

    @Override
    public void readFrom(JceInputStream _is) {
        // Each template is checked and built just before its tag is read, and only once per class.
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        this.header = ((RequestHeader) _is.read(cache_header, 0, true));
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = ((ProtoInfo) _is.read(cache_protoInfo, 1, false));
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = ((DeviceInfo) _is.read(cache_deviceInfo, 2, false));
        // mobile is required, so input that lacks tag 3 fails even when the optional structs
        // before it are present.
        this.mobile = _is.readString(3, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // protoInfo and deviceInfo are left out when null, so a reader finds those tags absent.
        if (this.protoInfo != null) {
            _os.write(this.protoInfo, 1);
        }
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.mobile, 3);
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.protoInfo, "protoInfo");
        _ds.display(this.deviceInfo, "deviceInfo");
        _ds.display(this.mobile, "mobile");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        MobileIsRegistReq other = (MobileIsRegistReq) o;
        // Equal only when header, protoInfo, deviceInfo and mobile all match through
        // JceUtil.equals, after an exact class check.
        return JceUtil.equals(this.header, other.header) &&
                JceUtil.equals(this.protoInfo, other.protoInfo) &&
                JceUtil.equals(this.deviceInfo, other.deviceInfo) &&
                JceUtil.equals(this.mobile, other.mobile);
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
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public MobileIsRegistReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
    }

    public String className() {
        return "wup.MobileIsRegistReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.MobileIsRegistReq";
    }

    /**
     * These class-wide templates are separate from the fields of the same names in
     * FindPasswordBySmsReq.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;
}
