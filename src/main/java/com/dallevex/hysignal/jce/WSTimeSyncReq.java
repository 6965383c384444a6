/*
 * Carries one string, the GUID, as JCE field tag 0: writeTo and readFrom are the wire pair,
 * display renders it for logs, and equals and hashCode compare by that field alone.
 */
package com.dallevex.hysignal.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Asks the long-link server for its time.
 */
public class WSTimeSyncReq extends JceStruct {
    public String sGuid = "";

    public WSTimeSyncReq() {
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null GUID writes nothing, so tag 0 is left out of the stream; readFrom reads tag 0 as
        // optional (false), so it still decodes.
        if (this.sGuid != null) {
            _os.write(this.sGuid, 0);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.sGuid = _is.readString(0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.sGuid, "sGuid");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WSTimeSyncReq t = (WSTimeSyncReq) obj;
        return JceUtil.equals(this.sGuid, t.sGuid);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // A one-element Arrays.hashCode gives 31 + h, where h is JceUtil's hash of the GUID.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sGuid)});
    }
}
