/*
 * Represents a password login request encoded with JCE: request header (tag 0), protocol info (1),
 * device info (2), user name (3), password (4) and a needCookie flag (5). readFrom and writeTo
 * walk the same tags in ascending order and must stay in step with each other and with the peer's
 * schema. Tags 0, 1, 3 and 4 are read as required, while device info and the flag are optional.
 * Lazily built static templates, shared by all instances, tell the stream which nested types to
 * decode.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class WebPasswordLoginReq extends JceStruct implements Cloneable {
    /**
     * Each static template is built on the first readFrom that needs it and is then reused by all
     * instances.
     */
    static DeviceInfo cache_deviceInfo;
    static RequestHeader cache_header;
    static ProtoInfo cache_protoInfo;
    public RequestHeader header = null;
    public ProtoInfo protoInfo = null;
    public DeviceInfo deviceInfo = null;
    public String user = "";
    public String password = "";
    public boolean needCookie = true;

    public WebPasswordLoginReq() {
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
        _os.display(this.user, "user");
        _os.display(this.password, "password");
        _os.display(this.needCookie, "needCookie");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WebPasswordLoginReq.class != o.getClass()) {
            return false;
        }
        WebPasswordLoginReq t = (WebPasswordLoginReq) o;
        if (JceUtil.equals(this.header, t.header) && JceUtil.equals(this.protoInfo, t.protoInfo) && JceUtil.equals(this.deviceInfo, t.deviceInfo) && JceUtil.equals(this.user, t.user) && JceUtil.equals(this.password, t.password) && JceUtil.equals(this.needCookie, t.needCookie)) {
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
        this.user = _is.readString(3, true);
        this.password = _is.readString(4, true);
        // Passing the current needCookie as the default means an absent optional tag 5 leaves the
        // field at its prior value, true for a freshly built object.
        this.needCookie = _is.read(this.needCookie, 5, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        _os.write(this.protoInfo, 1);
        // Only deviceInfo is guarded against null. Header, protoInfo, user and password are
        // written unconditionally, matching the required flags readFrom uses for tags 0, 1, 3 and
        // 4.
        if (this.deviceInfo != null) {
            _os.write(this.deviceInfo, 2);
        }
        _os.write(this.user, 3);
        _os.write(this.password, 4);
        // The flag is written every time, so output from this method always contains tag 5.
        _os.write(this.needCookie, 5);
    }

    public WebPasswordLoginReq(RequestHeader header, ProtoInfo protoInfo, DeviceInfo deviceInfo, String user, String password, boolean needCookie) {
        this.header = header;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.user = user;
        this.password = password;
        this.needCookie = needCookie;
    }

    public String className() {
        return "wup.WebPasswordLoginReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.WebPasswordLoginReq";
    }
}
