/*
 * Holds the request that submits an SMS code for registration, encoded with JCE tags: header 0,
 * protoInfo 1, deviceInfo 2, mobile 3, smsCode 4 and sessionData 5. Its layout matches
 * RegisterSmsSendReq up to tag 3, then adds smsCode at tag 4 and moves the session string to tag
 * 5, so the two request types cannot be decoded as each other past tag 3. readFrom and writeTo
 * must keep the same tag numbers. Nested structs are decoded through lazily created static
 * templates shared by all instances.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegisterVerifySmsReq  extends JceStruct implements Cloneable {

    public RequestHeader     header        = null;

    public ProtoInfo         protoInfo     = null;

    public DeviceInfo        deviceInfo    = null;

    public String            mobile        = "";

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
     * Only header (tag 0) and mobile (tag 3) are required on read; protoInfo, deviceInfo, smsCode
     * and sessionData may be absent from the stream.
     */
    public void readFrom(JceInputStream _is) {
        // The template supplies the struct type to read; it is created the first time any instance
        // decodes and is reused by every later call.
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

        this.smsCode = _is.readString(4, false);

        this.sessionData = _is.readString(5, false);

    }

    /**
     * Header and mobile are written unconditionally, and each of the other four fields only when
     * non-null; with smsCode "1234" and the rest of the optional fields null, the output holds
     * tags 0, 3 and 4.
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
        if (null != this.smsCode) {
            _os.write(this.smsCode, 4);
        }
        if (null != this.sessionData) {
            _os.write(this.sessionData, 5);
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
        return "wup.RegisterVerifySmsReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RegisterVerifySmsReq";
    }

    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(header, "header");
        _ds.display(protoInfo, "protoInfo");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(mobile, "mobile");
        _ds.display(smsCode, "smsCode");
        _ds.display(sessionData, "sessionData");
    }

    /**
     * Only an object of exactly this class can be equal; after that check, the six fields are
     * compared pairwise with JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        if (RegisterVerifySmsReq.class != c) {
            return false;
        }

        RegisterVerifySmsReq that = (RegisterVerifySmsReq) o;
        return JceUtil.equals(this.header, that.header)
               && JceUtil.equals(this.protoInfo, that.protoInfo)
               && JceUtil.equals(this.deviceInfo, that.deviceInfo)
               && JceUtil.equals(this.mobile, that.mobile)
               && JceUtil.equals(this.smsCode, that.smsCode)
               && JceUtil.equals(this.sessionData, that.sessionData);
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
     * Static decode templates, created lazily in readFrom and shared by all instances.
     */
    static RequestHeader  cache_header;
    static ProtoInfo      cache_protoInfo;
    static DeviceInfo     cache_deviceInfo;
}
