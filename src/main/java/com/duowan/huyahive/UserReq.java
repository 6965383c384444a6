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
    public String nickName = "";
    public int sex = 0;
    public String faceUrl = "";
    public String phoneNumber = "";

    public UserReq() {
    }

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
        _os.j(this.baseReq, 0);
        _os.i(this.userId, 1);
        if (this.nickName != null) {
            _os.l(this.nickName, 2);
        }
        _os.h(this.sex, 3);
        if (this.faceUrl != null) {
            _os.l(this.faceUrl, 4);
        }
        if (this.phoneNumber != null) {
            _os.l(this.phoneNumber, 5);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        this.baseReq = (BaseReq) _is.h(cache_baseReq, 0, true);
        this.userId = _is.g(this.userId, 1, false);
        this.nickName = _is.z(2, false);
        this.sex = _is.f(this.sex, 3, false);
        this.faceUrl = _is.z(4, false);
        this.phoneNumber = _is.z(5, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.baseReq, "baseReq");
        _ds.f(this.userId, "userId");
        _ds.i(this.nickName, "nickName");
        _ds.e(this.sex, "sex");
        _ds.i(this.faceUrl, "faceUrl");
        _ds.i(this.phoneNumber, "phoneNumber");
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
        return JceUtil.h(this.baseReq, t.baseReq)
                && JceUtil.g(this.userId, t.userId)
                && JceUtil.h(this.nickName, t.nickName)
                && JceUtil.f(this.sex, t.sex)
                && JceUtil.h(this.faceUrl, t.faceUrl)
                && JceUtil.h(this.phoneNumber, t.phoneNumber);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.baseReq), JceUtil.n(this.userId), JceUtil.o(this.nickName), JceUtil.m(this.sex), JceUtil.o(this.faceUrl), JceUtil.o(this.phoneNumber)});
    }
}
