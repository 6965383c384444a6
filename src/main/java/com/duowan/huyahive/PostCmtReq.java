/*
 * Carries a request to post a comment: a nested BaseReq, the target object's type and id, the
 * text, a list of image URLs, a token and a string-to-string map. writeTo encodes the seven fields
 * under JCE tags 0 to 6, and readFrom decodes the same tags, requiring only tag 0. The Parcelable
 * methods wrap that encoding in a single byte array. Three static cache_ fields are created on the
 * first readFrom and then shared by every instance. They give the stream the types it needs to
 * decode the struct, list and map fields.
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

public class PostCmtReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decodes the byte array written by writeToParcel through readFrom. A parcel whose bytes lack
     * tag 0 fails here, because readFrom marks that tag as required.
     */
    public static final Creator<PostCmtReq> CREATOR = new Creator<PostCmtReq>() {
        public PostCmtReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            PostCmtReq postCmtReq = new PostCmtReq();
            postCmtReq.readFrom(stream);
            return postCmtReq;
        }

        public PostCmtReq[] newArray(int i) {
            return new PostCmtReq[i];
        }
    };
    /**
     * Used as a type template, not as data. readFrom hands it to the stream so that tag 0 is
     * decoded as a BaseReq, and the decoded object is what lands in baseReq.
     */
    static BaseReq cache_baseReq;
    /**
     * Holds one "" to "" entry so the stream can tell that the map's keys and values are both
     * strings.
     */
    static Map<String, String> cache_behaviorMap;
    /**
     * Holds one "" element so the stream can tell that the list's elements are strings.
     */
    static ArrayList<String> cache_imageUrls;
    public BaseReq baseReq;
    public Map<String, String> behaviorMap;
    public String content;
    public ArrayList<String> imageUrls;
    public long objectId;
    public int objectType;
    public String postToken;

    /**
     * Strings start empty, while baseReq and both collections start null. baseReq must be set
     * before writeTo, because tag 0 is written without a null check and readFrom requires it.
     */
    public PostCmtReq() {
        this.baseReq = null;
        this.objectType = 0;
        this.objectId = 0;
        this.content = "";
        this.imageUrls = null;
        this.postToken = "";
        this.behaviorMap = null;
        setBaseReq(this.baseReq);
        setObjectType(this.objectType);
        setObjectId(this.objectId);
        setContent(this.content);
        setImageUrls(this.imageUrls);
        setPostToken(this.postToken);
        setBehaviorMap(this.behaviorMap);
    }

    public PostCmtReq(BaseReq baseReq, int objectType, long objectId, String content, ArrayList<String> imageUrls, String postToken, Map<String, String> behaviorMap) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setContent(content);
        setImageUrls(imageUrls);
        setPostToken(postToken);
        setBehaviorMap(behaviorMap);
    }

    /**
     * Delegates to the superclass clone; a CloneNotSupportedException gives null rather than being
     * thrown.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "huyahive.PostCmtReq";
    }

    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.objectType, "objectType");
        jceDisplayer.display(this.objectId, "objectId");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.imageUrls, "imageUrls");
        jceDisplayer.display(this.postToken, "postToken");
        jceDisplayer.display(this.behaviorMap, "behaviorMap");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        PostCmtReq postCmtReq;
        if (getClass() == obj.getClass()) {
            postCmtReq = (PostCmtReq) obj;
            // Reached only for an object of exactly this class. All seven fields are compared in
            // tag order, and any mismatch falls through to false.
            if (JceUtil.equals(this.baseReq, postCmtReq.baseReq) && JceUtil.equals(this.objectType, postCmtReq.objectType) && JceUtil.equals(this.objectId, postCmtReq.objectId) && JceUtil.equals(this.content, postCmtReq.content) && JceUtil.equals(this.imageUrls, postCmtReq.imageUrls) && JceUtil.equals(this.postToken, postCmtReq.postToken) && JceUtil.equals(this.behaviorMap, postCmtReq.behaviorMap)) {
                return true;
            }
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.PostCmtReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public Map<String, String> getBehaviorMap() {
        return this.behaviorMap;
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
        // Hashes the same seven fields that equals compares, in the same order, so equal requests
        // give equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.objectType), JceUtil.hashCode(this.objectId), JceUtil.hashCode(this.content), JceUtil.hashCode(this.imageUrls), JceUtil.hashCode(this.postToken), JceUtil.hashCode(this.behaviorMap)});
    }

    /**
     * Only tag 0 is marked required (true), so the stream fails on an encoding without a BaseReq,
     * while every other tag may be missing. For the numeric tags the current field value is passed
     * as the default, so objectType and objectId keep their values when tags 1 and 2 are absent.
     */
    public void readFrom(JceInputStream jceInputStream) {
        // Each cache is built only once, on first use. Later reads of any instance reuse it.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        setObjectType(jceInputStream.read(this.objectType, 1, false));
        setObjectId(jceInputStream.read(this.objectId, 2, false));
        setContent(jceInputStream.readString(3, false));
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
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setBehaviorMap(Map<String, String> behaviorMap) {
        this.behaviorMap = behaviorMap;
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
     * Tags 0 to 2 are always written. content, imageUrls, postToken and behaviorMap are skipped
     * when null, which readFrom accepts because those tags are optional. For example, a request
     * with null imageUrls and behaviorMap emits tags 0, 1, 2, 3 and 5 only.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.objectType, 1);
        jceOutputStream.write(this.objectId, 2);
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
    }

    /**
     * Stores the whole struct as one JCE-encoded byte array. CREATOR reads that array back through
     * readFrom.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
