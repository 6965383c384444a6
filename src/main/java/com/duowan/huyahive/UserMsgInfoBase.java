/*
 * Holds one message-centre message as five JCE fields and moves it across the wire. writeTo emits
 * tags 0 to 4 in order, readFrom reads the same tags back, display prints them, and equals and
 * hashCode compare the same five values. The tag numbers, not the field names, are the contract
 * with the peer, so renumbering a field breaks decoding on the other side. Adding a field means
 * changing all five methods together.
 */
package com.duowan.huyahive;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * The message itself in a message-centre entry: text, send time, the video it refers to (id and
 * icon) and the URL it opens.
 */
public class UserMsgInfoBase extends JceStruct {
    /**
     * Strings start as empty strings rather than null, so a freshly built message writes all five
     * tags; only a field set to null is left out by writeTo.
     */
    public String content = "";
    public long sendTime = 0L;
    public long contextObjectId = 0L;
    public String contextIconUrl = "";
    public String url = "";

    public UserMsgInfoBase() {
    }

    public String getContent() {
        return this.content;
    }

    public long getSendTime() {
        return this.sendTime;
    }

    public long getContextObjectId() {
        return this.contextObjectId;
    }

    public String getContextIconUrl() {
        return this.contextIconUrl;
    }

    public String getUrl() {
        return this.url;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // A null string is skipped instead of written, so its tag is simply absent from the
        // stream; readFrom marks every tag optional and accepts that.
        if (this.content != null) {
            _os.write(this.content, 0);
        }
        _os.write(this.sendTime, 1);
        _os.write(this.contextObjectId, 2);
        if (this.contextIconUrl != null) {
            _os.write(this.contextIconUrl, 3);
        }
        if (this.url != null) {
            _os.write(this.url, 4);
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        this.content = _is.readString(0, false);
        // The current value is passed in as the fallback, so a missing tag leaves sendTime as it
        // was, which is 0 on a new instance.
        this.sendTime = _is.read(this.sendTime, 1, false);
        this.contextObjectId = _is.read(this.contextObjectId, 2, false);
        this.contextIconUrl = _is.readString(3, false);
        this.url = _is.readString(4, false);
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.content, "content");
        _ds.display(this.sendTime, "sendTime");
        _ds.display(this.contextObjectId, "contextObjectId");
        _ds.display(this.contextIconUrl, "contextIconUrl");
        _ds.display(this.url, "url");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals
        // this type, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        UserMsgInfoBase t = (UserMsgInfoBase) obj;
        return JceUtil.equals(this.content, t.content)
                && JceUtil.equals(this.sendTime, t.sendTime)
                && JceUtil.equals(this.contextObjectId, t.contextObjectId)
                && JceUtil.equals(this.contextIconUrl, t.contextIconUrl)
                && JceUtil.equals(this.url, t.url);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Arrays.hashCode combines the per-field hashes in field order, over the same fields
        // equals checks, so the two methods stay in step.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.content), JceUtil.hashCode(this.sendTime), JceUtil.hashCode(this.contextObjectId), JceUtil.hashCode(this.contextIconUrl), JceUtil.hashCode(this.url)});
    }
}
