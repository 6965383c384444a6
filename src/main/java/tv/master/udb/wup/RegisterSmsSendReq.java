/*
 * Holds the request that asks for a registration SMS and converts it to and from the JCE tagged
 * encoding. writeTo puts the header at tag 0, protoInfo at 1, deviceInfo at 2, mobile at 3 and
 * sessiondData at 4, and readFrom reads those same tags back, so the two methods must keep
 * identical tag numbers or a round trip loses fields. Nested structs are decoded through static
 * template objects that are created on first use and then shared by every instance of the class.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegisterSmsSendReq  extends JceStruct implements Cloneable {

    public RequestHeader     header          = null;

    public ProtoInfo         protoInfo       = null;

    public DeviceInfo        deviceInfo      = null;

    public String            mobile          = "";

    public String            sessiondData    = "";

    public RegisterSmsSendReq() {

    }

    public RegisterSmsSendReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String sessiondData) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
        this.sessiondData = sessiondData;
    }

    /**
     * Only tag 0 (header) and tag 3 (mobile) are read as required; protoInfo, deviceInfo and
     * sessiondData are optional, so a stream that lacks them still decodes.
     */
    public void readFrom(JceInputStream _is) {
        // The static template is handed to read to supply the struct type; it is built once, on
        // the first decode in any instance, and reused after that.
        if (null == cache_header) {
            cache_header = new RequestHeader();
        }
        this.header = (RequestHeader) _is.read(cache_header, 0, true);

        if (null == cache_protoInfo) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, false);

        if (null == cache_deviceInfo) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, false);

        this.mobile = _is.readString(3, true);

        this.sessiondData = _is.readString(4, false);

    }

    /**
     * Header and mobile are always written, while each optional field is skipped when null; for
     * example, with protoInfo null, deviceInfo set and sessiondData "x", the output carries tags
     * 0, 2, 3 and 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        if (null != this.protoInfo) {
            _os.write(this.protoInfo, 1);
        }
        if (null != this.deviceInfo) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.mobile, 3);
        if (null != this.sessiondData) {
            _os.write(this.sessiondData, 4);
        }
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public String className() {
        return "wup.RegisterSmsSendReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RegisterSmsSendReq";
    }

    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(header, "header");
        _ds.display(protoInfo, "protoInfo");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(mobile, "mobile");
        _ds.display(sessiondData, "sessiondData");
    }

    /**
     * Checks identity, then null, then the exact runtime class rather than instanceof, so an
     * object of any other class is never equal; after that, each of the five fields is compared
     * with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        if (RegisterSmsSendReq.class != c) {
            return false;
        }

        RegisterSmsSendReq that = (RegisterSmsSendReq) o;
        return JceUtil.equals(this.header, that.header)
               && JceUtil.equals(this.protoInfo, that.protoInfo)
               && JceUtil.equals(this.deviceInfo, that.deviceInfo)
               && JceUtil.equals(this.mobile, that.mobile)
               && JceUtil.equals(this.sessiondData, that.sessiondData);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Static type templates for the nested structs, filled lazily by readFrom and shared across
     * all instances and threads.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;
}
