/*
 * A JCE-encoded request with a header, protocol and device info, a uid, an otp string, a mobile
 * number and a checkAsOtp flag under tags 0 to 6. readFrom and writeTo must keep the same tag
 * numbers and order. All tags but checkAsOtp are required on read, and writeTo writes every field
 * with no null check. Unlike AppBindUnLoginMobileReq, otp here is a String at a required tag, and
 * there is no SMS code or session data.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 绑定手机号下发短信请求包
 */
public class AppBindUnLoginMobileSmscodeReq extends JceStruct implements Cloneable {

    /**
     * 头部信息
     */
    public RequestHeader header = null;

    public ProtoInfo protoInfo = null;

    /**
     * 设备信息
     */
    public DeviceInfo deviceInfo = null;

    /**
     * uid 用户uid
     */
    public long uid = 0;

    /**
     * A required string at tag 4, written unconditionally, which differs from the optional
     * byte-array otp in AppBindUnLoginMobileReq.
     */
    public String otp = "";

    /**
     * 输入手机号
     */
    public String mobile = "";

    /**
     * 默认true
     */
    public boolean checkAsOtp = true;

    public AppBindUnLoginMobileSmscodeReq() {
    }

    @Override
    public Object clone() {
        // This is a shallow copy from Object.clone, so the header, protoInfo and deviceInfo
        // objects are shared with the original.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(header, "header");
        _ds.display(protoInfo, "protoInfo");
        _ds.display(deviceInfo, "deviceInfo");
        _ds.display(uid, "uid");
        _ds.display(otp, "otp");
        _ds.display(mobile, "mobile");
        _ds.display(checkAsOtp, "checkAsOtp");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        AppBindUnLoginMobileSmscodeReq t = (AppBindUnLoginMobileSmscodeReq) o;
        // Compares the same seven fields that hashCode hashes, keeping the two consistent.
        return (JceUtil.equals(header, t.header) && JceUtil.equals(protoInfo, t.protoInfo)
                && JceUtil.equals(deviceInfo, t.deviceInfo) && JceUtil.equals(uid, t.uid)
                && JceUtil.equals(otp, t.otp) && JceUtil.equals(mobile, t.mobile) && JceUtil
                .equals(checkAsOtp, t.checkAsOtp));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(header), JceUtil.hashCode(protoInfo),
                JceUtil.hashCode(deviceInfo), JceUtil.hashCode(uid), JceUtil.hashCode(otp),
                JceUtil.hashCode(mobile), JceUtil.hashCode(checkAsOtp)});
    }

    /**
     * Prototypes shared by every instance and created lazily on the first readFrom. They only tell
     * the stream which struct type tags 0 to 2 hold.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new tv.master.udb.wup.RequestHeader();
        }
        this.header = (RequestHeader) _is.read(cache_header, 0, true);

        if (null == cache_protoInfo) {
            cache_protoInfo = new tv.master.udb.wup.ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, true);

        if (null == cache_deviceInfo) {
            cache_deviceInfo = new tv.master.udb.wup.DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, true);

        this.uid = _is.read(this.uid, 3, true);

        // Tags 4 and 5 are read as required, in contrast to tag 6.
        this.otp = _is.readString(4, true);

        this.mobile = _is.readString(5, true);

        this.checkAsOtp = _is.read(this.checkAsOtp, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        _os.write(this.protoInfo, 1);
        _os.write(this.deviceInfo, 2);
        _os.write(this.uid, 3);
        _os.write(this.otp, 4);
        _os.write(this.mobile, 5);
        // checkAsOtp is always written, even when it is left at its default of true.
        _os.write(this.checkAsOtp, 6);
    }

    /**
     * Assigns all seven fields as given, so null strings or structs replace the defaults of the
     * no-arg constructor.
     */
    public AppBindUnLoginMobileSmscodeReq(RequestHeader header, ProtoInfo protoInfo,
            DeviceInfo deviceInfo, long uid, String otp, String mobile, boolean checkAsOtp) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.uid = uid;
        this.otp = otp;
        this.mobile = mobile;
        this.checkAsOtp = checkAsOtp;
    }

    /**
     * Both names are fixed literals that must be kept in step with the package and class name by
     * hand.
     */
    public String className() {
        return "wup.AppBindUnLoginMobileSmscodeReq";
    }
    public String fullClassName() {
        return "tv.master.udb.wup.AppBindUnLoginMobileSmscodeReq";
    }
}
