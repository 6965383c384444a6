/*
 * Carries a mobile registration payload as seven string fields in the JCE tag format. writeTo
 * emits them under tags 0 through 6, and readFrom reads them back from the same tags, so the tag
 * numbers in both methods must stay paired. The phone field at tag 0 is the only one written
 * without a null check and the only one read as required. The other six are optional on the wire.
 */
package tv.master.udb.wup;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public final class MobileReg extends JceStruct implements Cloneable {
    /**
     * Every field starts as an empty string, so a default-constructed instance serializes all
     * seven tags unless a caller sets one to null.
     */
    public String phone = "";
    public String password = "";
    public String smsCode = "";
    public String nickName = "";
    public String sessionData = "";
    public String wupData = "";
    public String domainList = "";

    public MobileReg() {
    }

    /**
     * Assigns the arguments as given, with no null checks. A null passed here later drops that tag
     * from writeTo, except phone, which is written anyway.
     */
    public MobileReg(String phone, String password, String smsCode, String nickName, String sessionData, String wupData, String domainList) {
        this.phone = phone;
        this.password = password;
        this.smsCode = smsCode;
        this.nickName = nickName;
        this.sessionData = sessionData;
        this.wupData = wupData;
        this.domainList = domainList;
    }

    public String className() {
        return "wup.MobileReg";
    }

    public String fullClassName() {
        return "tv.master.udb.wup.MobileReg";
    }

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.phone, "phone");
        displayer.display(this.password, "password");
        displayer.display(this.smsCode, "smsCode");
        displayer.display(this.nickName, "nickName");
        displayer.display(this.sessionData, "sessionData");
        displayer.display(this.wupData, "wupData");
        displayer.display(this.domainList, "domainList");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o == null) {
            return false;
        } else if (MobileReg.class != o.getClass()) {
            return false;
        } else {
            MobileReg other = (MobileReg) o;
            // Compares the fields in declaration order through JceUtil.equals and stops at the
            // first mismatch, so all seven must match for a true result.
            return !JceUtil.equals(this.phone, other.phone) ? false : (!JceUtil.equals(this.password, other.password) ? false : (!JceUtil.equals(this.smsCode, other.smsCode) ? false : (!JceUtil.equals(this.nickName, other.nickName) ? false : (!JceUtil.equals(this.sessionData, other.sessionData) ? false : (!JceUtil.equals(this.wupData, other.wupData) ? false : JceUtil.equals(this.domainList, other.domainList))))));
        }
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // The tags must match writeTo. Phone is read with the required flag set, and the rest with
        // it cleared so that their absence is tolerated.
        this.phone = stream.readString(0, true);
        this.password = stream.readString(1, false);
        this.smsCode = stream.readString(2, false);
        this.nickName = stream.readString(3, false);
        this.sessionData = stream.readString(4, false);
        this.wupData = stream.readString(5, false);
        this.domainList = stream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // Written without a null check, matching the required read of tag 0. Each later field is
        // emitted only when non-null, so a null password yields tags 0, 2, 3, 4, 5 and 6.
        stream.write(this.phone, 0);
        if (this.password != null) {
            stream.write(this.password, 1);
        }

        if (this.smsCode != null) {
            stream.write(this.smsCode, 2);
        }

        if (this.nickName != null) {
            stream.write(this.nickName, 3);
        }

        if (this.sessionData != null) {
            stream.write(this.sessionData, 4);
        }

        if (this.wupData != null) {
            stream.write(this.wupData, 5);
        }

        if (this.domainList != null) {
            stream.write(this.domainList, 6);
        }

    }
}
