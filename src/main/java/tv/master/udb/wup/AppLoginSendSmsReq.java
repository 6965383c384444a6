/*
 * Request carrying a request header, a byte credential, optional ProtoInfo and DeviceInfo and a
 * numeric uid, encoded as JCE tags 0 to 4. Tags 0, 1 and 4 are required: readFrom fails without
 * them, and writeTo writes them with no null check, so header and credential must be non-null
 * before encoding. The two optional structs are written only when set. Static cache_ fields are
 * type templates created on the first readFrom and shared by all instances.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class AppLoginSendSmsReq extends JceStruct implements Cloneable {
    static RequestHeader cache_header;
    public RequestHeader header = null;
    static byte[] cache_credential;
    public byte[] credential = null;
    static ProtoInfo cache_protoInfo;
    public ProtoInfo protoInfo = null;
    static DeviceInfo cache_deviceInfo;
    public DeviceInfo deviceInfo = null;
    public long uid = 0L;

    /**
     * Shallow copy: header, credential array and the nested structs are shared with the original.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public String className() {
        return "wup.AppLoginSendSmsReq";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.AppLoginSendSmsReq";
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.header, "header");
        _os.display(this.credential, "credential");
        _os.display(this.protoInfo, "protoInfo");
        _os.display(this.deviceInfo, "deviceInfo");
        _os.display(this.uid, "uid");
    }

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
        AppLoginSendSmsReq t = (AppLoginSendSmsReq) o;
        return (JceUtil.equals(this.header, t.header) &&
                JceUtil.equals(this.credential, t.credential) &&
                JceUtil.equals(this.protoInfo, t.protoInfo) &&
                JceUtil.equals(this.deviceInfo, t.deviceInfo) &&
                JceUtil.equals(this.uid, t.uid));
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
        // The one-byte template only marks tag 1 as a byte array for the stream.
        if (null == cache_credential) {
            cache_credential = new byte[1];
            cache_credential[0] = (byte) 0;
        }
        this.credential = _is.read(cache_credential, 1, true);
        if (null == cache_protoInfo) {
            cache_protoInfo = new ProtoInfo();
        }
        this.protoInfo = (ProtoInfo) _is.read(cache_protoInfo, 2, false);
        if (null == cache_deviceInfo) {
            cache_deviceInfo = new DeviceInfo();
        }
        this.deviceInfo = (DeviceInfo) _is.read(cache_deviceInfo, 3, false);
        // Read last with the current uid as the default; because the tag is required, a successful
        // decode takes it from the stream.
        this.uid = _is.read(this.uid, 4, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.header, 0);
        // Written without a null check, unlike protoInfo and deviceInfo at tags 2 and 3, which are
        // skipped when null.
        _os.write(this.credential, 1);
        if (null != this.protoInfo) {
            _os.write(this.protoInfo, 2);
        }
        if (null != this.deviceInfo) {
            _os.write(this.deviceInfo, 3);
        }
        _os.write(this.uid, 4);
    }

    public AppLoginSendSmsReq() {
        this.header = null;
        this.credential = null;
        this.protoInfo = null;
        this.deviceInfo = null;
        this.uid = 0L;
    }

    /**
     * Defaults are reset first and then overwritten by the arguments, so only the argument values
     * remain.
     */
    public AppLoginSendSmsReq(RequestHeader header, byte[] credential, ProtoInfo protoInfo, DeviceInfo deviceInfo, long uid) {
        this.header = null;
        this.credential = null;
        this.protoInfo = null;
        this.deviceInfo = null;
        this.uid = 0L;
        this.header = header;
        this.credential = credential;
        this.protoInfo = protoInfo;
        this.deviceInfo = deviceInfo;
        this.uid = uid;
    }
}
