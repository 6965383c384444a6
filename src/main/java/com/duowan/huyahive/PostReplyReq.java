/*
 * Carries a request to post a reply to a comment: the fields PostCmtReq has, plus cmtId and
 * beReplyId, with the object type and id at tags 7 and 8. writeTo encodes the nine fields under
 * JCE tags 0 to 8, and readFrom decodes them, requiring only tag 0. The Parcelable methods reuse
 * this encoding as one byte array. Tag numbers belong to each struct, so the two formats differ:
 * objectType is tag 1 in PostCmtReq but tag 7 here. Static cache_ fields, shared by all instances
 * after the first readFrom, tell the stream the types of the struct, list and map fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class PostReplyReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decodes the byte array produced by writeToParcel via readFrom. Decoding fails when tag 0 is
     * absent, because that tag is required.
     */
    public static final Creator<PostReplyReq> CREATOR = new Creator<PostReplyReq>() {
        public PostReplyReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            PostReplyReq postReplyReq = new PostReplyReq();
            postReplyReq.readFrom(stream);
            return postReplyReq;
        }

        public PostReplyReq[] newArray(int i) {
            return new PostReplyReq[i];
        }
    };
    /**
     * Type template for tag 0. The stream decodes a new BaseReq modelled on it, and that new
     * object is stored in baseReq.
     */
    static BaseReq cache_baseReq;
    /**
     * Its single "" to "" entry tells the stream that map keys and values are strings.
     */
    static Map<String, String> cache_behaviorMap;
    /**
     * Its single "" element tells the stream that list elements are strings.
     */
    static ArrayList<String> cache_imageUrls;
    public BaseReq baseReq;
    public long beReplyId;
    public Map<String, String> behaviorMap;
    public long cmtId;
    public String content;
    public ArrayList<String> imageUrls;
    public long objectId;
    public int objectType;
    public String postToken;

    /**
     * Numbers start at 0 and strings as empty, while baseReq, imageUrls and behaviorMap start
     * null. baseReq has to be set before writeTo, because tag 0 is written without a null check
     * and is required on read.
     */
    public PostReplyReq() {
        this.baseReq = null;
        this.cmtId = 0;
        this.beReplyId = 0;
        this.content = "";
        this.imageUrls = null;
        this.postToken = "";
        this.behaviorMap = null;
        this.objectType = 0;
        this.objectId = 0;
        setBaseReq(this.baseReq);
        setCmtId(this.cmtId);
        setBeReplyId(this.beReplyId);
        setContent(this.content);
        setImageUrls(this.imageUrls);
        setPostToken(this.postToken);
        setBehaviorMap(this.behaviorMap);
        setObjectType(this.objectType);
        setObjectId(this.objectId);
    }

    public PostReplyReq(BaseReq baseReq, long cmtId, long beReplyId, String content, ArrayList<String> imageUrls, String postToken, Map<String, String> behaviorMap, int objectType, long objectId) {
        setBaseReq(baseReq);
        setCmtId(cmtId);
        setBeReplyId(beReplyId);
        setContent(content);
        setImageUrls(imageUrls);
        setPostToken(postToken);
        setBehaviorMap(behaviorMap);
        setObjectType(objectType);
        setObjectId(objectId);
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException gives null instead of
     * propagating.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "huyahive.PostReplyReq";
    }

    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cmtId, "cmtId");
        jceDisplayer.display(this.beReplyId, "beReplyId");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.imageUrls, "imageUrls");
        jceDisplayer.display(this.postToken, "postToken");
        jceDisplayer.display(this.behaviorMap, "behaviorMap");
        jceDisplayer.display(this.objectType, "objectType");
        jceDisplayer.display(this.objectId, "objectId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        PostReplyReq postReplyReq;
        if (getClass() == obj.getClass()) {
            postReplyReq = (PostReplyReq) obj;
            // Requires an object of exactly this class. All nine fields are compared in tag order,
            // so any single difference, such as a different beReplyId, makes the result false.
            if (JceUtil.equals(this.baseReq, postReplyReq.baseReq) && JceUtil.equals(this.cmtId, postReplyReq.cmtId) && JceUtil.equals(this.beReplyId, postReplyReq.beReplyId) && JceUtil.equals(this.content, postReplyReq.content) && JceUtil.equals(this.imageUrls, postReplyReq.imageUrls) && JceUtil.equals(this.postToken, postReplyReq.postToken) && JceUtil.equals(this.behaviorMap, postReplyReq.behaviorMap) && JceUtil.equals(this.objectType, postReplyReq.objectType) && JceUtil.equals(this.objectId, postReplyReq.objectId)) {
                return true;
            }
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.PostReplyReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public long getBeReplyId() {
        return this.beReplyId;
    }

    public Map<String, String> getBehaviorMap() {
        return this.behaviorMap;
    }

    public long getCmtId() {
        return this.cmtId;
    }

    public String getContent() {
        return this.content;
    }

    public ArrayList<String> getImageUrls() {
        return this.imageUrls;
    }

    public long getObjectId() {
        return this.objectId;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public String getPostToken() {
        return this.postToken;
    }

    public int hashCode() {
        // Hashes the nine fields in the same order equals compares them, which keeps equal objects
        // at equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cmtId), JceUtil.hashCode(this.beReplyId), JceUtil.hashCode(this.content), JceUtil.hashCode(this.imageUrls), JceUtil.hashCode(this.postToken), JceUtil.hashCode(this.behaviorMap), JceUtil.hashCode(this.objectType), JceUtil.hashCode(this.objectId)});
    }

    /**
     * Only tag 0 is required. cmtId, beReplyId, objectType and objectId pass their current values
     * as defaults, so each keeps its value when its tag (1, 2, 7 or 8) is absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        setCmtId(jceInputStream.read(this.cmtId, 1, false));
        setBeReplyId(jceInputStream.read(this.beReplyId, 2, false));
        setContent(jceInputStream.readString(3, false));
        // The list and map templates are built once, on the first read by any instance, and are
        // then reused.
        if (cache_imageUrls == null) {
            cache_imageUrls = new ArrayList();
            cache_imageUrls.add("");
        }
        setImageUrls((ArrayList) jceInputStream.read(cache_imageUrls, 4, false));
        setPostToken(jceInputStream.readString(5, false));
        if (cache_behaviorMap == null) {
            cache_behaviorMap = new HashMap();
            cache_behaviorMap.put("", "");
        }
        setBehaviorMap((Map) jceInputStream.read(cache_behaviorMap, 6, false));
        setObjectType(jceInputStream.read(this.objectType, 7, false));
        setObjectId(jceInputStream.read(this.objectId, 8, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setBeReplyId(long beReplyId) {
        this.beReplyId = beReplyId;
    }

    public void setBehaviorMap(Map<String, String> behaviorMap) {
        this.behaviorMap = behaviorMap;
    }

    public void setCmtId(long cmtId) {
        this.cmtId = cmtId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public void setPostToken(String postToken) {
        this.postToken = postToken;
    }

    /**
     * Tags 0, 1, 2, 7 and 8 are always written. content, imageUrls, postToken and behaviorMap are
     * skipped when null. For example, a reply with null imageUrls and behaviorMap emits tags 0, 1,
     * 2, 3, 5, 7 and 8, which readFrom accepts because tags 4 and 6 are optional.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.cmtId, 1);
        jceOutputStream.write(this.beReplyId, 2);
        String str = this.content;
        if (str != null) {
            jceOutputStream.write(str, 3);
        }
        ArrayList arrayList = this.imageUrls;
        if (arrayList != null) {
            jceOutputStream.write(arrayList, 4);
        }
        str = this.postToken;
        if (str != null) {
            jceOutputStream.write(str, 5);
        }
        Map map = this.behaviorMap;
        if (map != null) {
            jceOutputStream.write(map, 6);
        }
        jceOutputStream.write(this.objectType, 7);
        jceOutputStream.write(this.objectId, 8);
    }

    /**
     * Packs the whole struct into one JCE-encoded byte array that CREATOR decodes back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
