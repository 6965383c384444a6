/*
 * Represents a third-party registration request in JCE form, with the same tag layout as the
 * third-party login request: header at 0, protocol info at 1, optional device info at 2, openId at
 * 3 and openType at 4. readFrom decodes the tags in ascending order, and writeTo emits them in
 * that order. Any tag change must be made in both methods and agreed with the peer. Static cache_
 * templates, shared by every instance, are created lazily to name the nested struct types for the
 * stream.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class WebThirdRegisterReq extends JceStruct implements Cloneable {
    static DeviceInfo cache_deviceInfo;
    static RequestHeader cache_header;
    static int cache_openType;
    static ProtoInfo cache_protoInfo;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String openId = "";
    public int openType = 0;

    public WebThirdRegisterReq() {
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.header, "header");
        _os.display(this.protoInfo, "protoInfo");
        _os.display(this.deviceInfo, "deviceInfo");
        _os.display(this.openId, "openId");
        _os.display(this.openType, "openType");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WebThirdRegisterReq.class != o.getClass()) {
            return false;
        }
        WebThirdRegisterReq t = (WebThirdRegisterReq) o;
        if (JceUtil.equals(this.header, t.header) && JceUtil.equals(this.protoInfo, t.protoInfo) && JceUtil.equals(this.deviceInfo, t.deviceInfo) && JceUtil.equals(this.openId, t.openId) && JceUtil.equals(this.openType, t.openType)) {
            return true;
        }
        return false;
    }

    /**
     * Returns 0 for every instance and prints a stack trace to standard error on each call.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void readFrom(JceInputStream _is) {
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        this.header = (RequestHeader) _is.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 1, true);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 2, false);
        // openId and openType are required on input, so a message missing tag 3 or 4 is treated as
        // a decode error instead of keeping the defaults of empty string and 0.
        this.openId = _is.readString(3, true);
        // The current openType is passed to select the int overload of read.
        this.openType = _is.read(this.openType, 4, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        _os.write(this.protoInfo, 1);
        // deviceInfo is the only field skipped when null, matching its optional read at tag 2.
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.openId, 3);
        _os.write(this.openType, 4);
    }

    public WebThirdRegisterReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String openId, int openType) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.openId = openId;
        this.openType = openType;
    }

    public String className() {
        return "wup.WebThirdRegisterReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.WebThirdRegisterReq";
    }
}
