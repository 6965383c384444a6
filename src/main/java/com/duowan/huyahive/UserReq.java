/*
 * Carries one user-function request: the shared BaseReq at tag 0, the target userId at 1, then
 * nickname, sex, avatar URL and phone number at 2 to 5. Callers fill it through the public fields
 * or the three setters before encoding. writeTo always writes baseReq, userId and sex and drops
 * any string field that is null; readFrom needs tag 0 and accepts the rest being absent.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Request of the user functions (login, logout, profile updates, avatar): who asks, for which
 * user, and the values to set.
 */
public class UserReq extends JceStruct {
    static BaseReq cache_baseReq;

    public BaseReq baseReq = null;
    public long userId = 0L;
    /**
     * Strings default to empty, not null; setting one to null leaves its tag out of the encoded
     * request, while an empty string is still sent.
     */
    public String nickName = "";
    /**
     * Unlike the strings it has no null state, so tag 3 is always sent, as 0 when unset.
     */
    public int sex = 0;
    public String faceUrl = "";
    public String phoneNumber = "";

    public UserReq() {
    }

    /**
     * The setters store the argument as given, null included, with no checks.
     */
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.baseReq, 0);
        _os.write(this.userId, 1);
        if (this.nickName != null) {
            _os.write(this.nickName, 2);
        }
        _os.write(this.sex, 3);
        if (this.faceUrl != null) {
            _os.write(this.faceUrl, 4);
        }
        if (this.phoneNumber != null) {
            _os.write(this.phoneNumber, 5);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Required flag: a decoded request lacking tag 0 throws, while the numeric tags that are
        // missing fall back to their current values.
        this.baseReq = (BaseReq) _is.read(cache_baseReq, 0, true);
        this.userId = _is.read(this.userId, 1, false);
        this.nickName = _is.readString(2, false);
        this.sex = _is.read(this.sex, 3, false);
        this.faceUrl = _is.readString(4, false);
        this.phoneNumber = _is.readString(5, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseReq, "baseReq");
        _ds.display(this.userId, "userId");
        _ds.display(this.nickName, "nickName");
        _ds.display(this.sex, "sex");
        _ds.display(this.faceUrl, "faceUrl");
        _ds.display(this.phoneNumber, "phoneNumber");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserReq t = (UserReq) obj;
        return JceUtil.equals(this.baseReq, t.baseReq)
                && JceUtil.equals(this.userId, t.userId)
                && JceUtil.equals(this.nickName, t.nickName)
                && JceUtil.equals(this.sex, t.sex)
                && JceUtil.equals(this.faceUrl, t.faceUrl)
                && JceUtil.equals(this.phoneNumber, t.phoneNumber);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.userId), JceUtil.hashCode(this.nickName), JceUtil.hashCode(this.sex), JceUtil.hashCode(this.faceUrl), JceUtil.hashCode(this.phoneNumber)});
    }
}
