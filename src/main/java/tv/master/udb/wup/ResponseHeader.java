/*
 * Carries the fields shared by response messages and encodes them as JCE tags 0 through 6: uri,
 * version, context, returnCode, message, description and currentTime. Each response type in this
 * package embeds it at its tag 0. uri, version, context and returnCode are required on read, and
 * the last three tags are optional. writeTo skips message and description when null but always
 * writes currentTime.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 应答头，用于标识一个响应
 * 
 */
public final class ResponseHeader  extends JceStruct implements Cloneable {

    /**
     * 功能号 用于标识一个命令,与请求中的功能号一致
     */
    public int     uri           = 0;

    /**
     * 协议版本号 version/reseved 0:binary, 1:Json
     */
    public String  version       = "";

    /**
     * 保留字
     */
    public String  context       = "";

    /**
     * 应答码
     */
    public int     returnCode    = 0;

    /**
     * 返回码关联的消息描述
     */
    public String  message       = "";

    /**
     * 返回值为json,提示
     */
    public String  description   = "";

    /**
     * 服务器给的当前时间—精确到毫秒
     */
    public long    currentTime   = 0L;

    public ResponseHeader() {

    }

    public ResponseHeader(int uri, String version, String context, int returnCode, String message, String description, long currentTime) {
        this.uri = uri;
        this.version = version;
        this.context = context;
        this.returnCode = returnCode;
        this.message = message;
        this.description = description;
        this.currentTime = currentTime;
    }

    /**
     * Tags 0 to 3 are required, so a reply without a return code fails to decode; tags 4 to 6 may
     * be missing.
     */
    public void readFrom(JceInputStream _is) {
        this.uri = _is.read(this.uri, 0, true);

        this.version = _is.readString(1, true);

        this.context = _is.readString(2, true);

        this.returnCode = _is.read(this.returnCode, 3, true);

        this.message = _is.readString(4, false);

        this.description = _is.readString(5, false);

        // CurrentTime is optional, and the current value passed in is returned when tag 6 is
        // absent, so a new header keeps 0L.
        this.currentTime = _is.read(this.currentTime, 6, false);

    }

    /**
     * The two optional strings are dropped when null, while the int and long fields are always
     * present; with message null and description "ok", the output holds tags 0, 1, 2, 3, 5 and 6.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uri, 0);

        _os.write(this.version, 1);

        _os.write(this.context, 2);

        _os.write(this.returnCode, 3);

        if (null != this.message) {
            _os.write(this.message, 4);
        }
        if (null != this.description) {
            _os.write(this.description, 5);
        }

        _os.write(this.currentTime, 6);

    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        }
        catch (CloneNotSupportedException e) {
        }

        return o;
    }

    public String className() {
        return "wup.ResponseHeader";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.ResponseHeader";
    }

    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(uri, "uri");
        _ds.display(version, "version");
        _ds.display(context, "context");
        _ds.display(returnCode, "returnCode");
        _ds.display(message, "message");
        _ds.display(description, "description");
        _ds.display(currentTime, "currentTime");
    }

    /**
     * Requires exactly this class, then compares all seven fields, including currentTime, so two
     * otherwise identical replies stamped at different times are unequal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        if (ResponseHeader.class != c) {
            return false;
        }

        ResponseHeader that = (ResponseHeader) o;
        return JceUtil.equals(this.uri, that.uri)
               && JceUtil.equals(this.version, that.version)
               && JceUtil.equals(this.context, that.context)
               && JceUtil.equals(this.returnCode, that.returnCode)
               && JceUtil.equals(this.message, that.message)
               && JceUtil.equals(this.description, that.description)
               && JceUtil.equals(this.currentTime, that.currentTime);
    }

    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

}
