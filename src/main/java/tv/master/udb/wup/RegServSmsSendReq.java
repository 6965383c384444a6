/*
 * Carries a request payload at JCE tags 0 through 5: a header struct, a protocol struct, a device
 * struct, a mobile string, an int bizType and a session string. writeTo and readFrom must use the
 * same tag numbers. Header, mobile and bizType are read as required and written without a null
 * check, while the other three are optional and skipped on write when null. The nested structs
 * decode through static template instances that are shared by every instance of the class.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class RegServSmsSendReq extends JceStruct implements Cloneable {
    static int cache_bizType;
    /**
     * Static template objects handed to stream.read when decoding the nested structs. Each is
     * created lazily on the first readFrom and then shared across all instances.
     */
    static DeviceInfo cache_deviceInfo;
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    /**
     * The nested structs start as null. header is written at tag 0 without a null check, unlike
     * protoInfo and deviceInfo.
     */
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
        displayer.display(this.header, "header");
        displayer.display(this.protoInfo, "protoInfo");
        displayer.display(this.deviceInfo, "deviceInfo");
        displayer.display(this.mobile, "mobile");
        displayer.display(this.bizType, "bizType");
        displayer.display(this.sessiondData, "sessiondData");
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
            return !JceUtil.equals(this.header, other.header) ? false : (!JceUtil.equals(this.protoInfo, other.protoInfo) ? false : (!JceUtil.equals(this.deviceInfo, other.deviceInfo) ? false : (!JceUtil.equals(this.mobile, other.mobile) ? false : (!JceUtil.equals(this.bizType, other.bizType) ? false : JceUtil.equals(this.sessiondData, other.sessiondData)))));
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
        // Because the field is static, the template is created only once for the class and reused
        // by later reads.
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }

        // Tag 0 is read as required, as are mobile at tag 3 and bizType at tag 4. protoInfo and
        // deviceInfo may be absent from the input.
        this.header = (RequestHeader) stream.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }

        this.protoInfo = (ProtoInfo) stream.read(cache_protoInfo, 1, false);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }

        this.deviceInfo = (DeviceInfo) stream.read(cache_deviceInfo, 2, false);
        this.mobile = stream.readString(3, true);
        this.bizType = stream.read(this.bizType, 4, true);
        this.sessiondData = stream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.header, 0);
        if (this.protoInfo != null) {
            stream.write(this.protoInfo, 1);
        }

        if (this.deviceInfo != null) {
            stream.write(this.deviceInfo, 2);
        }

        // mobile and bizType are written unconditionally, matching their required reads. With
        // protoInfo null and the other fields set, the output carries tags 0, 2, 3, 4 and 5.
        stream.write(this.mobile, 3);
        stream.write(this.bizType, 4);
        if (this.sessiondData != null) {
            stream.write(this.sessiondData, 5);
        }

    }
}
