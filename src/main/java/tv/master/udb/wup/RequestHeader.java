/*
 * Carries the fields shared by request messages and encodes them as JCE tags 0 through 4: uri,
 * version, context, appId and bypass. RegisterSmsSendReq and RegisterVerifySmsReq embed it at
 * their tag 0 and decode it through their own static templates. When reading, the first four tags
 * are required and bypass is optional, but writeTo always emits all five.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 请求头，用于标识一个请求
 * 
 */
public final class RequestHeader  extends JceStruct implements Cloneable {

    /**
     * 功能号 用于标识一个命令,一个功能号标识一个请求
     */
    public int    uri        = 0;

    /**
     * 端版本号 
     */
    public String version    = "";

    /**
     * version/reseved 0:binary, 1:Json
     */
    public String context    = "";

    /**
     * 用于标识所调用的接口是哪个应用的，多个用逗号分隔
     */
    public String appId      = "";

    /**
     * 透传方式，默认为0
     **/
    public int bypass = 0;

    public RequestHeader() {

    }

    public RequestHeader(int uri, String version, String context, String appId, int bypass) {
        this.uri = uri;
        this.version = version;
        this.context = context;
        this.appId = appId;
        this.bypass = bypass;
    }

    /**
     * The int reads pass the field's current value, which is the fallback when an optional tag is
     * missing; the three string tags are required.
     */
    public void readFrom(JceInputStream _is) {
        this.uri = _is.read(this.uri, 0, true);

        this.version = _is.readString(1, true);

        this.context = _is.readString(2, true);

        this.appId = _is.readString(3, true);

        // Bypass is optional, so when tag 4 is absent the field keeps its prior value, which is 0
        // on a freshly constructed header.
        this.bypass = _is.read(this.bypass, 4, false);

    }

    /**
     * No field is checked for null, so every encoded header carries tags 0, 1, 2, 3 and 4.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.uri, 0);

        _os.write(this.version, 1);

        _os.write(this.context, 2);

        _os.write(this.appId, 3);

        _os.write(this.bypass, 4);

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
        return "wup.RequestHeader";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.RequestHeader";
    }

    public void display(StringBuilder _out, int _level) {
        JceDisplayer _ds = new JceDisplayer(_out, _level);
        _ds.display(uri, "uri");
        _ds.display(version, "version");
        _ds.display(context, "context");
        _ds.display(appId, "appId");
        _ds.display(bypass, "bypass");
    }

    /**
     * Requires the exact same class, then compares all five fields with JceUtil.equals; bypass
     * takes part, so two headers that differ only in bypass are not equal.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o) {
            return false;
        }
        Class c = o.getClass();
        if (RequestHeader.class != c) {
            return false;
        }

        RequestHeader that = (RequestHeader) o;
        return JceUtil.equals(this.uri, that.uri)
               && JceUtil.equals(this.version, that.version)
               && JceUtil.equals(this.context, that.context)
               && JceUtil.equals(this.appId, that.appId)
               && JceUtil.equals(this.bypass, that.bypass);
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
