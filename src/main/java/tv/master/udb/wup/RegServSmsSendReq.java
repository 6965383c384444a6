package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * Request carrying a mobile number and a bizType. header, protoInfo and deviceInfo start null,
 * unlike the string fields, which start empty.
 */
public final class RegServSmsSendReq extends JceStruct implements Cloneable {
    static int cache_bizType;
    static DeviceInfo cache_deviceInfo;
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String mobile = "";
    public int bizType = 0;
    public String sessiondData = "";

    public RegServSmsSendReq() {
    }

    public RegServSmsSendReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String mobile, int bizType, String sessiondData) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.mobile = mobile;
        this.bizType = bizType;
        this.sessiondData = sessiondData;
    }

    public String className() {
        return "wup.RegServSmsSendReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RegServSmsSendReq";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.g(this.header, "header");
        displayer.g(this.protoInfo, "protoInfo");
        displayer.g(this.deviceInfo, "deviceInfo");
        displayer.i(this.mobile, "mobile");
        displayer.e(this.bizType, "bizType");
        displayer.i(this.sessiondData, "sessiondData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (RegServSmsSendReq.class != o.getClass()) {
            return false;
        } else {
            RegServSmsSendReq other = (RegServSmsSendReq) o;
            // Equal only to another RegServSmsSendReq. The six field pairs are checked in
            // declaration order, and the first failing check returns false.
            return !JceUtil.h(this.header, other.header) ? false : (!JceUtil.h(this.protoInfo, other.protoInfo) ? false : (!JceUtil.h(this.deviceInfo, other.deviceInfo) ? false : (!JceUtil.h(this.mobile, other.mobile) ? false : (!JceUtil.f(this.bizType, other.bizType) ? false : JceUtil.h(this.sessiondData, other.sessiondData)))));
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The cache objects are static. The first readFrom on any instance creates them, and every
        // later read reuses the same objects.
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }

        this.header = (RequestHeader) stream.h(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }

        this.protoInfo = (ProtoInfo) stream.h(cache_protoInfo, 1, false);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }

        this.deviceInfo = (DeviceInfo) stream.h(cache_deviceInfo, 2, false);
        // header, mobile and bizType are read with true. These are exactly the fields writeTo
        // sends without a null check.
        this.mobile = stream.z(3, true);
        this.bizType = stream.f(this.bizType, 4, true);
        this.sessiondData = stream.z(5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // header is written even when null. protoInfo, deviceInfo and sessiondData are skipped
        // when null. bizType is an int and is always written.
        stream.j(this.header, 0);
        if (this.protoInfo != null) {
            stream.j(this.protoInfo, 1);
        }

        if (this.deviceInfo != null) {
            stream.j(this.deviceInfo, 2);
        }

        // The numbers here match readFrom: header 0, protoInfo 1, deviceInfo 2, mobile 3, bizType
        // 4, sessiondData 5.
        stream.l(this.mobile, 3);
        stream.h(this.bizType, 4);
        if (this.sessiondData != null) {
            stream.l(this.sessiondData, 5);
        }

    }
}
