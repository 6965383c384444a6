package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Same layout as RegisterSmsSendReq, except that smsCode takes number 4 and sessionData moves to
 * 5.
 */
public final class RegisterVerifySmsReq  extends JceStruct implements Cloneable {

    public RequestHeader     header        = null;

    public ProtoInfo         protoInfo     = null;

    public DeviceInfo        deviceInfo    = null;

    public String            mobile        = "";

    /**
     * These strings default to empty rather than null, so writeTo includes them unless a caller
     * sets them to null.
     */
    public String            smsCode       = "";

    public String            sessionData   = "";

    public RegisterVerifySmsReq() {

    }

    public RegisterVerifySmsReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String smsCode, String sessionData) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.sessionData = sessionData;
    }

    /**
     * The numbers 0 to 5 must stay paired with the same fields in writeTo. Only header and mobile
     * are passed true, and they are also the only fields writeTo never skips.
     */
    public void readFrom(JceInputStream _is) {
        // Static and shared across all instances. It is created on the first readFrom and never
        // replaced.
        if (null == cache_header) {
            cache_header = new RequestHeader();
        }
        this.header = (RequestHeader) _is.h(cache_header, 0, true);

        if (null == cache_protoInfo) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.h(cache_protoInfo, 1, false);

        if (null == cache_deviceInfo) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.h(cache_deviceInfo, 2, false);

        this.mobile = _is.z(3, true);

        this.smsCode = _is.z(4, false);

        this.sessionData = _is.z(5, false);

    }

    public void writeTo(JceOutputStream _os) {
        _os.j(this.header, 0);
        if (null != this.protoInfo) {
            _os.j(this.protoInfo, 1);
        }
        if (null != this.deviceInfo) {
            _os.j(this.deviceInfo, 2);
        }
        _os.l(this.mobile, 3);
        if (null != this.smsCode) {
            _os.l(this.smsCode, 4);
        }
        if (null != this.sessionData) {
            _os.l(this.sessionData, 5);
        }
    }

    /**
     * Object.clone copies references, so header, protoInfo and deviceInfo are shared with the
     * clone. The catch cannot run because the class implements Cloneable.
     */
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
        return "wup.RegisterVerifySmsReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RegisterVerifySmsReq";
    }

    /**
     * Lists every field under its own name, in the same order as writeTo.
     */
    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.g(header, "header");
        _ds.g(protoInfo, "protoInfo");
        _ds.g(deviceInfo, "deviceInfo");
        _ds.i(mobile, "mobile");
        _ds.i(smsCode, "smsCode");
        _ds.i(sessionData, "sessionData");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        // The class is final, so an exact class check is enough.
        if (RegisterVerifySmsReq.class != c) {
            return false;
        }

        RegisterVerifySmsReq that = (RegisterVerifySmsReq) o;
        return JceUtil.h(this.header, that.header)
               && JceUtil.h(this.protoInfo, that.protoInfo)
               && JceUtil.h(this.deviceInfo, that.deviceInfo)
               && JceUtil.h(this.mobile, that.mobile)
               && JceUtil.h(this.smsCode, that.smsCode)
               && JceUtil.h(this.sessionData, that.sessionData);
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

    static RequestHeader  cache_header;
    static ProtoInfo      cache_protoInfo;
    static DeviceInfo     cache_deviceInfo;
}
