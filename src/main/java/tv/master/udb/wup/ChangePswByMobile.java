/*
 * Encodes and decodes, in the tagged JCE binary format, the data for changing a password with an
 * SMS code: the new password, a nested Cookie for the current account, a credential token, the SMS
 * code, session data and wup data. readFrom and writeTo must use the same tag for each field, tags
 * 0 to 5 in declaration order, and only password is read as required. The nested Cookie is decoded
 * by handing the stream a shared static template, cache_cookie, which is created on the first
 * read.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

/**
 * 根据短信验证码修改密码
 */
public final class ChangePswByMobile extends JceStruct implements Cloneable {

    /**
     * 新密码
     */
    public String password = "";

    /**
     * 当前账户用户信息
     */
    public Cookie cookie = null;

    /**
     * 凭证
     */
    public String credToken = "";

    /**
     * 短信验证码
     */
    public String smsCode = "";

    /**
     * 会话数据
     */
    public String sessionData = "";

    /**
     * wup数据
     */
    public String wupData = "";

    public ChangePswByMobile() {}

    @Override
    public void readFrom(JceInputStream _is) {
        // Tag 0 is read with the required flag set, so input that lacks a password fails here
        // instead of leaving the empty-string default.
        this.password = _is.readString(0, true);
        // The template is created once, lazily, and shared by every instance; it tells the stream
        // which struct type to decode at tag 1.
        if (cache_cookie == null) {
            cache_cookie = new Cookie();
        }
        this.cookie = ((Cookie) _is.read(cache_cookie, 1, false));
        this.credToken = _is.readString(2, false);
        this.smsCode = _is.readString(3, false);
        this.sessionData = _is.readString(4, false);
        this.wupData = _is.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.password, 0);
        // A null optional field is left out of the output, so a later readFrom finds that tag
        // absent.
        if (this.cookie != null) {
            _os.write(this.cookie, 1);
        }
        if (this.credToken != null) {
            _os.write(this.credToken, 2);
        }
        if (this.smsCode != null) {
            _os.write(this.smsCode, 3);
        }
        if (this.sessionData != null) {
            _os.write(this.sessionData, 4);
        }
        if (this.wupData != null) {
            _os.write(this.wupData, 5);
        }
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        // Appends each field with its name to the builder, indented by _level, in the same order
        // as the tags.
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.password, "password");
        _ds.display(this.cookie, "cookie");
        _ds.display(this.credToken, "credToken");
        _ds.display(this.smsCode, "smsCode");
        _ds.display(this.sessionData, "sessionData");
        _ds.display(this.wupData, "wupData");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;
        ChangePswByMobile other = (ChangePswByMobile) o;
        // All six fields are compared pairwise through JceUtil.equals, and this runs only after an
        // exact class match.
        return JceUtil.equals(this.password, other.password) &&
                JceUtil.equals(this.cookie, other.cookie) &&
                JceUtil.equals(this.credToken, other.credToken) &&
                JceUtil.equals(this.smsCode, other.smsCode) &&
                JceUtil.equals(this.sessionData, other.sessionData) &&
                JceUtil.equals(this.wupData, other.wupData);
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
        // o stays null only if super.clone throws; otherwise the copy from super.clone is
        // returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    /**
     * Stores the given references as they are, including nulls, which writeTo then skips for every
     * field but password.
     */
    public ChangePswByMobile(String password, Cookie cookie, String credToken, String smsCode, String sessionData, String wupData) {
        this.password = password;
        this.cookie = cookie;
        this.credToken = credToken;
        this.smsCode = smsCode;
        this.sessionData = sessionData;
        this.wupData = wupData;
    }

    public String className() {
        return "wup.ChangePswByMobile";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.ChangePswByMobile";
    }

    /**
     * Static, so one template serves all instances; it is assigned only in readFrom, and only
     * while it is still null.
     */
    static Cookie cache_cookie;
}
