/*
 * Carries a third-party login request in the JCE tagged binary format. writeTo emits each field
 * under a fixed numeric tag from 0 to 8, and readFrom reads the same tags back in the same order,
 * so the two methods must keep their tag numbers in step. Header, protoInfo, openId and openType
 * are written without a null check and read as required. The remaining fields are written only
 * when non-null and read as optional. The static cache_ fields are shared by every instance and
 * give readFrom a sample of each nested type to decode.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AppThirdLoginReq extends JceStruct implements Cloneable {
    /**
     * These samples are created lazily on the first readFrom and then reused by every later call
     * on any instance. They only tell the stream what shape to decode; the decoded results are
     * what land in the instance fields.
     */
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    static DeviceInfo cache_deviceInfo;
    static int cache_openType;
    static ArrayList<String> cache_bizAppids;
    static Map<String, String> cache_thirdParams;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String openId = "";
    public int openType = 0;
    public ArrayList<String> bizAppids = null;
    /**
     * This defaults to true. readFrom passes the current value as the fallback for optional tag 6,
     * so a message without that tag leaves a fresh instance at true.
     */
    public boolean needCookie = true;
    public String accessToken = "";
    public Map<String, String> thirdParams = null;

    public AppThirdLoginReq() {
    }

    public AppThirdLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String openId, int openType, ArrayList<String> bizAppids, boolean needCookie, String accessToken, Map<String, String> thirdParams) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.openId = openId;
        this.openType = openType;
        this.bizAppids = bizAppids;
        this.needCookie = needCookie;
        this.accessToken = accessToken;
        this.thirdParams = thirdParams;
    }

    public String className() {
        return "wup.AppThirdLoginReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppThirdLoginReq";
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream os) {
        // Tags 0, 1, 3 and 4 are written unconditionally, unlike the null-guarded tags 2, 5, 7 and
        // 8.
        os.write(this.header, 0);
        os.write(this.protoInfo, 1);
        // For example, a default instance with only header, protoInfo and openId filled writes
        // tags 0, 1, 3, 4, 6 and 7, because accessToken starts as an empty string rather than
        // null. It skips tags 2, 5 and 8.
        DeviceInfo deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            os.write(deviceInfo, 2);
        }
        os.write(this.openId, 3);
        os.write(this.openType, 4);
        ArrayList<String> bizAppids = this.bizAppids;
        if (bizAppids != null) {
            os.write(bizAppids, 5);
        }
        os.write(this.needCookie, 6);
        String accessToken = this.accessToken;
        if (accessToken != null) {
            os.write(accessToken, 7);
        }
        Map<String, String> thirdParams = this.thirdParams;
        if (thirdParams != null) {
            os.write(thirdParams, 8);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder display, int level) {
        JceDisplayer jd = new JceDisplayer(display, level);
        jd.display(this.header, "header");
        jd.display(this.protoInfo, "protoInfo");
        jd.display(this.deviceInfo, "deviceInfo");
        jd.display(this.openId, "openId");
        jd.display(this.openType, "openType");
        jd.display(this.bizAppids, "bizAppids");
        jd.display(this.needCookie, "needCookie");
        jd.display(this.accessToken, "accessToken");
        jd.display(this.thirdParams, "thirdParams");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means only another AppThirdLoginReq can match. Every field,
        // including the primitives openType and needCookie, is then compared through JceUtil.
        if (o == null || AppThirdLoginReq.class != o.getClass()) {
            return false;
        }
        AppThirdLoginReq other = (AppThirdLoginReq) o;
        return JceUtil.equals(this.header, other.header) && JceUtil.equals(this.protoInfo, other.protoInfo) && JceUtil.equals(this.deviceInfo, other.deviceInfo) && JceUtil.equals(this.openId, other.openId) && JceUtil.equals(this.openType, other.openType) && JceUtil.equals(this.bizAppids, other.bizAppids) && JceUtil.equals(this.needCookie, other.needCookie) && JceUtil.equals(this.accessToken, other.accessToken) && JceUtil.equals(this.thirdParams, other.thirdParams);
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
        try {
            // When cloning is refused this returns null rather than throwing, so callers have to
            // check the result.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream is) {
        // The prototype is built only on the first call; afterwards it is reused as the template
        // for tag 0.
        if (cache_header == null) {
            cache_header = new RequestHeader();
        }
        // Tags 0, 1, 3 and 4 are read as required, matching the unconditional writes in writeTo.
        // Tags 2, 5, 6, 7 and 8 are optional, mirroring the null guards there.
        this.header = (RequestHeader) is.read(cache_header, 0, true);
        if (cache_protoInfo == null) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) is.read(cache_protoInfo, 1, true);
        if (cache_deviceInfo == null) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) is.read(cache_deviceInfo, 2, false);
        this.openId = is.readString(3, true);
        // The current openType is passed in as the default value for this primitive read.
        this.openType = is.read(this.openType, 4, true);
        if (cache_bizAppids == null) {
            // The single empty-string element only marks the list as holding strings, so the
            // stream knows the element type for tag 5.
            cache_bizAppids = new ArrayList<>();
            cache_bizAppids.add("");
        }
        this.bizAppids = (ArrayList) is.read(cache_bizAppids, 5, false);
        // Passing the current needCookie means an absent tag 6 keeps whatever value the instance
        // already holds.
        this.needCookie = is.read(this.needCookie, 6, false);
        this.accessToken = is.readString(7, false);
        if (cache_thirdParams == null) {
            // The one empty key and value pair marks tag 8 as a string-to-string map for decoding.
            cache_thirdParams = new HashMap<>();
            cache_thirdParams.put("", "");
        }
        this.thirdParams = (Map) is.read(cache_thirdParams, 8, false);
    }
}
