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
     * The numbers 0 to 6 must match writeTo. uri, version, context and returnCode are passed true;
     * message, description and currentTime are passed false.
     */
    public void readFrom(JceInputStream _is) {
        this.uri = _is.f(this.uri, 0, true);

        this.version = _is.z(1, true);

        this.context = _is.z(2, true);

        this.returnCode = _is.f(this.returnCode, 3, true);

        this.message = _is.z(4, false);

        this.description = _is.z(5, false);

        // Per its comment, currentTime holds milliseconds, so it needs the long range. An int tops
        // out at 2,147,483,647 ms, which is about 24.8 days.
        this.currentTime = _is.g(this.currentTime, 6, false);

    }

    /**
     * message and description are skipped when null. currentTime is a primitive, so it is always
     * passed on, even though readFrom treats it as optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.h(this.uri, 0);

        _os.l(this.version, 1);

        _os.l(this.context, 2);

        _os.h(this.returnCode, 3);

        if (null != this.message) {
            _os.l(this.message, 4);
        }
        if (null != this.description) {
            _os.l(this.description, 5);
        }

        _os.i(this.currentTime, 6);

    }

    /**
     * Every field is a primitive or an immutable String, so the clone is independent of this
     * object.
     */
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
        _ds.e(uri, "uri");
        _ds.i(version, "version");
        _ds.i(context, "context");
        _ds.e(returnCode, "returnCode");
        _ds.i(message, "message");
        _ds.i(description, "description");
        _ds.f(currentTime, "currentTime");
    }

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
        // Compares all seven fields, including currentTime, so two responses that differ only in
        // server time are not equal.
        return JceUtil.f(this.uri, that.uri)
               && JceUtil.h(this.version, that.version)
               && JceUtil.h(this.context, that.context)
               && JceUtil.f(this.returnCode, that.returnCode)
               && JceUtil.h(this.message, that.message)
               && JceUtil.h(this.description, that.description)
               && JceUtil.g(this.currentTime, that.currentTime);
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
