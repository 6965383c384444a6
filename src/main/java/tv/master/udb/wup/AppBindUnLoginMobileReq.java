/*
 * A JCE-encoded request that carries a header, protocol and device info, a uid, OTP bytes, a
 * mobile number, an SMS code and session data under tags 0 to 7. readFrom and writeTo use the same
 * tags in the same order, so a new field must be added to both, and to display, equals and
 * hashCode, which walk the same eight fields. On read, every tag is required except the otp at tag
 * 4.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class AppBindUnLoginMobileReq extends JceStruct implements Cloneable {

    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public long uid = 0;
    /**
     * This is the only field treated as optional on the wire: writeTo skips tag 4 when it is null,
     * and readFrom reads tag 4 as not required.
     */
    public byte[] otp = null;
    public String mobile = "";
    public String smscode = "";
    public String sessionData = "";

    public AppBindUnLoginMobileReq() {
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the header, protoInfo and deviceInfo objects and
        // the otp array are shared with the original. Null is returned only if super.clone throws.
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
        _ds.display(smscode, "smscode");
        _ds.display(sessionData, "sessionData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }

        AppBindUnLoginMobileReq t = (AppBindUnLoginMobileReq) o;
        return (JceUtil.equals(header, t.header) && JceUtil.equals(protoInfo, t.protoInfo)
                && JceUtil.equals(deviceInfo, t.deviceInfo) && JceUtil.equals(uid, t.uid)
                && JceUtil.equals(otp, t.otp) && JceUtil.equals(mobile, t.mobile)
                && JceUtil.equals(smscode, t.smscode) && JceUtil.equals(sessionData, t.sessionData));
    }

    @Override
    public int hashCode() {
        // Combines the per-field hashes in an array, covering the same fields that equals
        // compares, so equal requests get equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(header), JceUtil.hashCode(protoInfo),
                JceUtil.hashCode(deviceInfo), JceUtil.hashCode(uid), JceUtil.hashCode(otp),
                JceUtil.hashCode(mobile), JceUtil.hashCode(smscode), JceUtil.hashCode(sessionData)});
    }

    /**
     * Prototype instances shared by every instance of the class. They are created lazily on the
     * first readFrom and passed to the stream only to tell it which type each tag holds.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;
    static byte[] cache_otp;

    @Override
    public void readFrom(JceInputStream _is) {
        if (null == cache_header) {
            cache_header = new tv.master.udb.wup.RequestHeader();
        }
        // The third argument marks tag 0 as required.
        this.header = (RequestHeader) _is.read(cache_header, 0, true);

        if (null == cache_protoInfo) {
            cache_protoInfo = new tv.master.udb.wup.ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, true);

        if (null == cache_deviceInfo) {
            cache_deviceInfo = new tv.master.udb.wup.DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, true);

        // The current uid is passed in to give the type of value to read.
        this.uid = _is.read(this.uid, 3, true);

        if (null == cache_otp) {
            // The one-byte array only tells the stream that tag 4 is a byte array; its content is
            // not what ends up in otp.
            cache_otp = new byte[1];
            byte[] otpCache = cache_otp;
            otpCache[0] = 0;
        }
        this.otp = _is.read(cache_otp, 4, false);

        this.mobile = _is.readString(5, true);

        this.smscode = _is.readString(6, true);

        this.sessionData = _is.readString(7, true);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        _os.write(this.protoInfo, 1);
        _os.write(this.deviceInfo, 2);
        _os.write(this.uid, 3);
        // Writing tag 4 only for a non-null otp matches its optional read. No other field here is
        // guarded by a null check.
        if (null != this.otp) {
            _os.write(this.otp, 4);
        }
        _os.write(this.mobile, 5);
        _os.write(this.smscode, 6);
        _os.write(this.sessionData, 7);
    }

    /**
     * Assigns all eight fields exactly as given, so a null argument replaces the default of the
     * no-arg constructor.
     */
    public AppBindUnLoginMobileReq(RequestHeader header, ProtoInfo protoInfo,
            DeviceInfo deviceInfo, long uid, byte[] otp, String mobile, String smscode,
            String sessionData) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.uid = uid;
        this.otp = otp;
        this.mobile = mobile;
        this.smscode = smscode;
        this.sessionData = sessionData;
    }

    /**
     * className returns the name with the wup prefix, and fullClassName returns the Java class
     * name. Both are literals that must be edited by hand if the class moves or is renamed.
     */
    public String className() {
        return "wup.AppBindUnLoginMobileReq";
    }
    public String fullClassName() {
        return "tv.master.udb.wup.AppBindUnLoginMobileReq";
    }
}
