/*
 * Request carrying a header, ProtoInfo, optional DeviceInfo, a mobile string, password and code
 * strings, a list of String ids, a boolean flag and a session string, encoded as JCE tags 0 to 8.
 * Tags 0, 1 and 3 are required when reading and are written without null checks, so header,
 * protoInfo and mobile must be set before writeTo. Optional references are left out of the output
 * when null, while needCookie is always written. Shared static templates are built on the first
 * readFrom.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;

public final class AppMobileRegisterReq extends JceStruct implements Cloneable {
    static RequestHeader cache_header;
    public RequestHeader header = null;
    static ProtoInfo cache_protoInfo;
    public ProtoInfo protoInfo = null;
    static DeviceInfo cache_deviceInfo;
    public DeviceInfo deviceInfo = null;
    public String mobile = "";
    public String password = "";
    public String smsCode = "";
    static ArrayList<String> cache_bizAppids;
    public ArrayList<String> bizAppids = null;
    /**
     * Defaults to true here and in both constructors, so a request whose flag is never set carries
     * true at tag 7.
     */
    public boolean needCookie = true;
    public String sessionData = "";

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String className() {
        return "wup.AppMobileRegisterReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppMobileRegisterReq";
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.header, "header");
        _os.display(this.protoInfo, "protoInfo");
        _os.display(this.deviceInfo, "deviceInfo");
        _os.display(this.mobile, "mobile");
        _os.display(this.password, "password");
        _os.display(this.smsCode, "smsCode");
        _os.display(this.bizAppids, "bizAppids");
        _os.display(this.needCookie, "needCookie");
        _os.display(this.sessionData, "sessionData");
    }

    /**
     * Compares all nine fields with JceUtil.equals; the first mismatch ends the check.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        if (this.getClass() != o.getClass()) {
            return false;
        }
        AppMobileRegisterReq t = (AppMobileRegisterReq) o;
        return (JceUtil.equals(this.header, t.header) &&
                JceUtil.equals(this.protoInfo, t.protoInfo) &&
                JceUtil.equals(this.deviceInfo, t.deviceInfo) &&
                JceUtil.equals(this.mobile, t.mobile) &&
                JceUtil.equals(this.password, t.password) &&
                JceUtil.equals(this.smsCode, t.smsCode) &&
                JceUtil.equals(this.bizAppids, t.bizAppids) &&
                JceUtil.equals(this.needCookie, t.needCookie) &&
                JceUtil.equals(this.sessionData, t.sessionData));
    }

    /**
     * Always returns 0 after printing a stack trace, so every instance hashes alike.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new RequestHeader();
        }
        this.header = (RequestHeader) _is.read(cache_header, 0, true);
        if (null == cache_protoInfo) {
            cache_protoInfo = new ProtoInfo();
        }
        // ProtoInfo is required at tag 1 here, whereas AppLoginSendSmsReq reads it as optional at
        // tag 2.
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, true);
        if (null == cache_deviceInfo) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, false);
        // mobile is the one required string; password, smsCode and sessionData are optional.
        this.mobile = _is.readString(3, true);
        this.password = _is.readString(4, false);
        this.smsCode = _is.readString(5, false);
        // Template list with one empty string marks tag 6 as a list of String; only its element
        // type matters.
        if (null == cache_bizAppids) {
            cache_bizAppids = new ArrayList();
            cache_bizAppids.add("");
        }
        this.bizAppids = (ArrayList) _is.read(cache_bizAppids, 6, false);
        // Passes the current needCookie as the fallback, which is true after construction unless
        // changed.
        this.needCookie = _is.read(this.needCookie, 7, false);
        this.sessionData = _is.readString(8, false);
    }

    /**
     * Example: a default instance with header, protoInfo and mobile assigned writes tags 0, 1, 3,
     * 4, 5, 7 and 8, since password, smsCode and sessionData default to empty strings while
     * deviceInfo and bizAppids stay null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        _os.write(this.protoInfo, 1);
        if (null != this.deviceInfo) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.mobile, 3);
        if (null != this.password) {
            _os.write(this.password, 4);
        }
        if (null != this.smsCode) {
            _os.write(this.smsCode, 5);
        }
        if (null != this.bizAppids) {
            _os.write(this.bizAppids, 6);
        }
        _os.write(this.needCookie, 7);
        if (null != this.sessionData) {
            _os.write(this.sessionData, 8);
        }
    }

    public AppMobileRegisterReq() {
        this.header = null;
        this.protoInfo = null;
        this.deviceInfo = null;
        this.mobile = "";
        this.password = "";
        this.smsCode = "";
        this.bizAppids = null;
        this.needCookie = true;
        this.sessionData = "";
    }

    /**
     * Defaults are set first and then replaced by the arguments, so a false needCookie argument
     * overrides the true default.
     */
    public AppMobileRegisterReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String password, String smsCode, ArrayList<String> bizAppids, boolean needCookie, String sessionData) {
        this.header = null;
        this.protoInfo = null;
        this.deviceInfo = null;
        this.mobile = "";
        this.password = "";
        this.smsCode = "";
        this.bizAppids = null;
        this.needCookie = true;
        this.sessionData = "";
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
        this.password = password;
        this.smsCode = smsCode;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
        this.sessionData = sessionData;
    }
}
