/*
 * The viewer count travels as one optional int at JCE tag 0; writeTo and readFrom must use the
 * same tag, and equals and hashCode both go through that single field.
 */
package com.duowan.HUYA;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * How many viewers a live room has now.
 */
public class AttendeeCountNotice extends JceStruct {
    public int iAttendeeCount = 0;

    public AttendeeCountNotice() {
    }

    public int getIAttendeeCount() {
        return this.iAttendeeCount;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        _os.write(this.iAttendeeCount, 0);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // The current value is passed as the default and the field is read as optional, so a
        // stream without tag 0 leaves the count at 0 on a fresh object.
        this.iAttendeeCount = _is.read(this.iAttendeeCount, 0, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.iAttendeeCount, "iAttendeeCount");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is used rather than instanceof, so a subclass instance never equals this one.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AttendeeCountNotice t = (AttendeeCountNotice) obj;
        return JceUtil.equals(this.iAttendeeCount, t.iAttendeeCount);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.iAttendeeCount)});
    }
}
