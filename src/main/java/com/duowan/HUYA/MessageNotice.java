package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * A chat message in a live room: sender, channel (lTid) and presenter (lPid), text and kind
 * (iType).
 */
public class MessageNotice extends JceStruct {
    static SenderInfo cache_tUserInfo;

    public SenderInfo tUserInfo = null;
    public long lTid = 0L;
    public long lPid = 0L;
    public String sContent = "";
    public int iType = 0;

    public MessageNotice() {
    }

    public SenderInfo getTUserInfo() {
        return this.tUserInfo;
    }

    public String getSContent() {
        return this.sContent;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        if (this.tUserInfo != null) {
            _os.j(this.tUserInfo, 0);
        }
        _os.i(this.lTid, 1);
        _os.i(this.lPid, 2);
        if (this.sContent != null) {
            _os.l(this.sContent, 3);
        }
        _os.h(this.iType, 4);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        if (cache_tUserInfo == null) {
            cache_tUserInfo = new SenderInfo();
        }
        this.tUserInfo = (SenderInfo) _is.h(cache_tUserInfo, 0, false);
        this.lTid = _is.g(this.lTid, 1, false);
        this.lPid = _is.g(this.lPid, 2, false);
        this.sContent = _is.z(3, false);
        this.iType = _is.f(this.iType, 4, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.g(this.tUserInfo, "tUserInfo");
        _ds.f(this.lTid, "lTid");
        _ds.f(this.lPid, "lPid");
        _ds.i(this.sContent, "sContent");
        _ds.e(this.iType, "iType");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MessageNotice t = (MessageNotice) obj;
        return JceUtil.h(this.tUserInfo, t.tUserInfo)
                && JceUtil.g(this.lTid, t.lTid)
                && JceUtil.g(this.lPid, t.lPid)
                && JceUtil.h(this.sContent, t.sContent)
                && JceUtil.f(this.iType, t.iType);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.o(this.tUserInfo), JceUtil.n(this.lTid), JceUtil.n(this.lPid), JceUtil.o(this.sContent), JceUtil.m(this.iType)});
    }
}
