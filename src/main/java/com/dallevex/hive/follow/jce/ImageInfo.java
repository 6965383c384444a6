/*
 * Holds one image's addresses (plain, WebP, high-definition and icon), their pixel sizes and a
 * format string, and converts them to and from the tag-numbered JCE binary form. writeTo and
 * readFrom must use the same tags, 0 to 10, because those numbers fix the wire layout shared with
 * any peer or stored data. equals and hashCode cover the same eleven fields in tag order, so equal
 * objects always get equal hashes. Each field is public and also has a plain getter and setter,
 * and both constructors set values through those setters.
 */
package com.dallevex.hive.follow.jce;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class ImageInfo extends JceStruct implements Cloneable {
    /**
     * Strings start as "" and ints as 0, so a fresh instance writes every tag. A string tag is
     * left off the wire only when the field has been set to null.
     */
    public String url = "";
    public String webpUrl = "";
    public String hdUrl = "";
    public int urlWidth = 0;
    public int urlHeight = 0;
    public int hdUrlWidth = 0;
    public int hdUrlHeight = 0;
    public String format = "";
    public String iconUrl = "";
    public int iconUrlWidth = 0;
    public int iconUrlHeight = 0;

    /**
     * Passes each field's initializer value back through its setter, so the result matches the
     * field defaults.
     */
    public ImageInfo() {
        setUrl(this.url);
        setWebpUrl(this.webpUrl);
        setHdUrl(this.hdUrl);
        setUrlWidth(this.urlWidth);
        setUrlHeight(this.urlHeight);
        setHdUrlWidth(this.hdUrlWidth);
        setHdUrlHeight(this.hdUrlHeight);
        setFormat(this.format);
        setIconUrl(this.iconUrl);
        setIconUrlWidth(this.iconUrlWidth);
        setIconUrlHeight(this.iconUrlHeight);
    }

    /**
     * Stores every argument as given, nulls included. A null string here later makes writeTo skip
     * that tag.
     */
    public ImageInfo(String url, String webpUrl, String hdUrl, int urlWidth, int urlHeight, int hdUrlWidth, int hdUrlHeight, String format, String iconUrl, int iconUrlWidth, int iconUrlHeight) {
        setUrl(url);
        setWebpUrl(webpUrl);
        setHdUrl(hdUrl);
        setUrlWidth(urlWidth);
        setUrlHeight(urlHeight);
        setHdUrlWidth(hdUrlWidth);
        setHdUrlHeight(hdUrlHeight);
        setFormat(format);
        setIconUrl(iconUrl);
        setIconUrlWidth(iconUrlWidth);
        setIconUrlHeight(iconUrlHeight);
    }

    /**
     * Writes the fields in tag order 0 to 10. Renumbering a tag here without the same change in
     * readFrom breaks decoding of existing data.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        // Strings are written only when non-null, so null shows up on the wire as a missing tag
        // rather than an empty value.
        if (null != url) {
            _os.write(url, 0);
        }
        if (null != webpUrl) {
            _os.write(webpUrl, 1);
        }
        if (null != hdUrl) {
            _os.write(hdUrl, 2);
        }
        // Ints cannot be null, so tags 3 to 6, 9 and 10 are present in every stream this method
        // produces.
        _os.write(urlWidth, 3);
        _os.write(urlHeight, 4);
        _os.write(hdUrlWidth, 5);
        _os.write(hdUrlHeight, 6);
        if (null != format) {
            _os.write(format, 7);
        }
        if (null != iconUrl) {
            _os.write(iconUrl, 8);
        }
        _os.write(iconUrlWidth, 9);
        _os.write(iconUrlHeight, 10);
    }

    /**
     * Every tag is read with require set to false, so the decoder accepts a stream that omits any
     * of these fields.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setUrl(_is.readString(0, false));
        this.setWebpUrl(_is.readString(1, false));
        this.setHdUrl(_is.readString(2, false));
        // The field's current value is passed as the read's default, so a missing int tag leaves
        // the value the object already held (0 on a new instance).
        this.setUrlWidth(_is.read(this.urlWidth, 3, false));
        this.setUrlHeight(_is.read(this.urlHeight, 4, false));
        this.setHdUrlWidth(_is.read(this.hdUrlWidth, 5, false));
        this.setHdUrlHeight(_is.read(this.hdUrlHeight, 6, false));
        this.setFormat(_is.readString(7, false));
        this.setIconUrl(_is.readString(8, false));
        this.setIconUrlWidth(_is.read(this.iconUrlWidth, 9, false));
        this.setIconUrlHeight(_is.read(this.iconUrlHeight, 10, false));
    }

    /**
     * Appends each field with its label to the builder at the given nesting level, in the same
     * order as the tags.
     */
    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(url, "url");
        _ds.display(webpUrl, "webpUrl");
        _ds.display(hdUrl, "hdUrl");
        _ds.display(urlWidth, "urlWidth");
        _ds.display(urlHeight, "urlHeight");
        _ds.display(hdUrlWidth, "hdUrlWidth");
        _ds.display(hdUrlHeight, "hdUrlHeight");
        _ds.display(format, "format");
        _ds.display(iconUrl, "iconUrl");
        _ds.display(iconUrlWidth, "iconUrlWidth");
        _ds.display(iconUrlHeight, "iconUrlHeight");
    }

    /**
     * Returns true at once for the same reference. It requires an exact class match, so an
     * instance of a subclass is never equal to an ImageInfo. Otherwise it compares all eleven
     * fields.
     */
    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        ImageInfo _t = (ImageInfo) _o;
        return JceUtil.equals(url, _t.url) &&
            JceUtil.equals(webpUrl, _t.webpUrl) &&
            JceUtil.equals(hdUrl, _t.hdUrl) &&
            JceUtil.equals(urlWidth, _t.urlWidth) &&
            JceUtil.equals(urlHeight, _t.urlHeight) &&
            JceUtil.equals(hdUrlWidth, _t.hdUrlWidth) &&
            JceUtil.equals(hdUrlHeight, _t.hdUrlHeight) &&
            JceUtil.equals(format, _t.format) &&
            JceUtil.equals(iconUrl, _t.iconUrl) &&
            JceUtil.equals(iconUrlWidth, _t.iconUrlWidth) &&
            JceUtil.equals(iconUrlHeight, _t.iconUrlHeight);
    }

    @Override
    public int hashCode() {
        // Folds each field hash into a running total as total*31+h, starting from 1. For example,
        // if url hashed to 5, the first step gives 1*31+5=36 and the next gives 36*31+h(webpUrl).
        // The int arithmetic wraps silently on overflow.
        int hashCode = 1;
        hashCode = hashCode * 31 + JceUtil.hashCode(url);
        hashCode = hashCode * 31 + JceUtil.hashCode(webpUrl);
        hashCode = hashCode * 31 + JceUtil.hashCode(hdUrl);
        hashCode = hashCode * 31 + JceUtil.hashCode(urlWidth);
        hashCode = hashCode * 31 + JceUtil.hashCode(urlHeight);
        hashCode = hashCode * 31 + JceUtil.hashCode(hdUrlWidth);
        hashCode = hashCode * 31 + JceUtil.hashCode(hdUrlHeight);
        hashCode = hashCode * 31 + JceUtil.hashCode(format);
        hashCode = hashCode * 31 + JceUtil.hashCode(iconUrl);
        hashCode = hashCode * 31 + JceUtil.hashCode(iconUrlWidth);
        hashCode = hashCode * 31 + JceUtil.hashCode(iconUrlHeight);
        return hashCode;
    }

    /**
     * Delegates to the superclass clone. If that throws CloneNotSupportedException, the exception
     * is swallowed and null is returned.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {

        }
        return o;
    }

    /**
     * Returns fixed identifier strings. They are not derived from this class's Java package.
     */
    public String className() {
        return "oclive.ImageInfo";
    }

    public String fullClassName() {
        return "com.duowan.oclive.ImageInfo";
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public int getUrlWidth() {
        return urlWidth;
    }

    public void setUrlWidth(int urlWidth) {
        this.urlWidth = urlWidth;
    }

    public int getUrlHeight() {
        return urlHeight;
    }

    public void setUrlHeight(int urlHeight) {
        this.urlHeight = urlHeight;
    }

    public int getHdUrlWidth() {
        return hdUrlWidth;
    }

    public void setHdUrlWidth(int hdUrlWidth) {
        this.hdUrlWidth = hdUrlWidth;
    }

    public int getHdUrlHeight() {
        return hdUrlHeight;
    }

    public void setHdUrlHeight(int hdUrlHeight) {
        this.hdUrlHeight = hdUrlHeight;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getIconUrlWidth() {
        return iconUrlWidth;
    }

    public void setIconUrlWidth(int iconUrlWidth) {
        this.iconUrlWidth = iconUrlWidth;
    }

    public int getIconUrlHeight() {
        return iconUrlHeight;
    }

    public void setIconUrlHeight(int iconUrlHeight) {
        this.iconUrlHeight = iconUrlHeight;
    }
}
