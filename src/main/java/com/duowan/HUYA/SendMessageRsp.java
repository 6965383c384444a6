/*
 * Three JCE tags come back: status at 0, the room's copy of the message at 1 and the toast text at
 * 2. All three are optional on read, and the nested notice is decoded through the shared
 * cache_tNotice prototype. writeTo leaves out tags 1 and 2 when their fields are null.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Reply to a chat message: status (0 sent), the message as the room shows it and a text to show
 * the sender.
 */
public class SendMessageRsp extends JceStruct {
    /**
     * Created on the first readFrom and reused by every later decode as the MessageNotice
     * template.
     */
    static MessageNotice cache_tNotice;

    public int iStatus = 0;
    public MessageNotice tNotice = null;
    public String sToast = "";

    public SendMessageRsp() {
    }

    public int getIStatus() {
        return this.iStatus;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iStatus, 0);
        if (this.tNotice != null) {
            _os.write(this.tNotice, 1);
        }
        if (this.sToast != null) {
            _os.write(this.sToast, 2);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Read before the notice, keeping the tags in ascending order; a reply without tag 0 keeps
        // the default 0.
        this.iStatus = _is.read(this.iStatus, 0, false);
        if (cache_tNotice == null) {
            cache_tNotice = new MessageNotice();
        }
        this.tNotice = (MessageNotice) _is.read(cache_tNotice, 1, false);
        this.sToast = _is.readString(2, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iStatus, "iStatus");
        _ds.display(this.tNotice, "tNotice");
        _ds.display(this.sToast, "sToast");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SendMessageRsp t = (SendMessageRsp) obj;
        // Status, notice and toast must all match; the notice comparison goes through JceUtil, not
        // ==.
        return JceUtil.equals(this.iStatus, t.iStatus)
                && JceUtil.equals(this.tNotice, t.tNotice)
                && JceUtil.equals(this.sToast, t.sToast);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iStatus), JceUtil.hashCode(this.tNotice), JceUtil.hashCode(this.sToast)});
    }
}
