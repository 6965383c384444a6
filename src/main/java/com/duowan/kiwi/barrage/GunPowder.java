/*
 * A GunPowder is made only through the nested Builder, since its constructor is private. Each
 * Builder setter stores one value and returns the builder, so calls chain. build copies every
 * field into a new GunPowder whose fields are final, so later setter calls on the same builder
 * don't change powders already built.
 */
package com.duowan.kiwi.barrage;

/**
 * One barrage line to fire: who sent it, its text and how it looks.
 */
public class GunPowder {
    public final long uid;
    public final String nickname;
    public final String text;
    public final int type;
    public final int color;
    public final boolean isSelf;
    public final boolean needAnchor;
    /**
     * Milliseconds the bullet waits before it enters.
     */
    public final int delay;

    private GunPowder(Builder builder) {
        this.uid = builder.uid;
        this.nickname = builder.nickname;
        this.text = builder.text;
        this.type = builder.type;
        this.color = builder.color;
        this.isSelf = builder.isSelf;
        this.needAnchor = builder.needAnchor;
        this.delay = builder.delay;
    }

    public static class Builder {
        private long uid;
        /**
         * Both strings default to empty, and their setters turn null into empty, so a built powder
         * never holds null text or nickname.
         */
        private String nickname = "";
        private String text = "";
        private int type;
        /**
         * The default is opaque white.
         */
        private int color = 0xFFFFFFFF;
        private boolean isSelf;
        private boolean needAnchor;
        private int delay;

        public Builder uid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder nickname(String nickname) {
            this.nickname = nickname == null ? "" : nickname;
            return this;
        }

        public Builder content(String text) {
            this.text = text == null ? "" : text;
            return this;
        }

        public Builder type(int type) {
            this.type = type;
            return this;
        }

        /**
         * A colour without alpha bits is taken as opaque.
         */
        public Builder color(int color) {
            // For example, 0x00FF0000 has no alpha bits and becomes 0xFFFF0000; 0x80FF0000 is kept
            // as given.
            this.color = (color & 0xFF000000) == 0 ? (color | 0xFF000000) : color;
            return this;
        }

        public Builder isSelf(boolean isSelf) {
            this.isSelf = isSelf;
            return this;
        }

        public Builder needAnchor(boolean needAnchor) {
            this.needAnchor = needAnchor;
            return this;
        }

        public Builder delay(int delay) {
            this.delay = delay;
            return this;
        }

        public GunPowder build() {
            return new GunPowder(this);
        }
    }
}
