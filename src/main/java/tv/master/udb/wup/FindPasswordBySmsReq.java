/*
 * Encodes and decodes the request for recovering a password by SMS code. It holds a RequestHeader,
 * an optional ProtoInfo and DeviceInfo, the mobile number, the new password, the SMS code and
 * session data, at tags 0 to 6. The header and mobile are required on read and are written without
 * a null check, and the other five fields are optional. The three nested structs are decoded
 * through static templates that all instances share and that are created on the first read; each
 * one only tells the stream which type to expect at its tag.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 通过短信验证码找回密码
 */
public final class FindPasswordBySmsReq extends JceStruct implements Cloneable {

    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;

    /**
     * 手机号
     */
    public String mobile = "";

    /**
     * 新密码
     */
    public String newPassword = "";

    /**
     * 短信验证码
     */
    public String smsCode = "";

    /**
     * 会话数据
     */
    public String sessionData = "";

    public FindPasswordBySmsReq() {}

    @Override
    public void readFrom(JceInputStream _is) {
        // Each template is built only while its static slot is still null, so all instances and
        // all later reads reuse the same three objects.
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        // The header at tag 0 carries the required flag, so input without it fails before any
        // other field is read.
        this.header = ((RequestHeader) _is.read(cache_header, 0, true));
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = ((ProtoInfo) _is.read(cache_protoInfo, 1, false));
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = ((DeviceInfo) _is.read(cache_deviceInfo, 2, false));
        // mobile at tag 3 is required even though it follows two optional structs, so input
        // carrying only the header and the mobile number still decodes.
        this.mobile = _is.readString(3, true);
        this.newPassword = _is.readString(4, false);
        this.smsCode = _is.readString(5, false);
        this.sessionData = _is.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        if (this.protoInfo != null) {
            _os.write(this.protoInfo, 1);
        }
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
        // Unlike the fields around it, mobile is written unconditionally, mirroring its required
        // flag in readFrom.
        _os.write(this.mobile, 3);
        if (this.newPassword != null) {
            _os.write(this.newPassword, 4);
        }
        if (this.smsCode != null) {
            _os.write(this.smsCode, 5);
        }
        if (this.sessionData != null) {
            _os.write(this.sessionData, 6);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.header, "header");
        _ds.display(this.protoInfo, "protoInfo");
        _ds.display(this.deviceInfo, "deviceInfo");
        _ds.display(this.mobile, "mobile");
        _ds.display(this.newPassword, "newPassword");
        _ds.display(this.smsCode, "smsCode");
        _ds.display(this.sessionData, "sessionData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        FindPasswordBySmsReq other = (FindPasswordBySmsReq) o;
        // All seven fields, the nested structs included, are compared through JceUtil.equals,
        // after an exact class match.
        return JceUtil.equals(this.header, other.header) &&
                JceUtil.equals(this.protoInfo, other.protoInfo) &&
                JceUtil.equals(this.deviceInfo, other.deviceInfo) &&
                JceUtil.equals(this.mobile, other.mobile) &&
                JceUtil.equals(this.newPassword, other.newPassword) &&
                JceUtil.equals(this.smsCode, other.smsCode) &&
                JceUtil.equals(this.sessionData, other.sessionData);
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

    /**
     * Keeps the given references, so if a caller later changes a DeviceInfo it passed in, that
     * also changes what this request encodes.
     */
    public FindPasswordBySmsReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, String newPassword, String smsCode, String sessionData) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
        this.newPassword = newPassword;
        this.smsCode = smsCode;
        this.sessionData = sessionData;
    }

    public String className() {
        return "wup.FindPasswordBySmsReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.FindPasswordBySmsReq";
    }

    /**
     * Shared decoding templates, one per nested struct type, filled lazily by readFrom.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;
}
