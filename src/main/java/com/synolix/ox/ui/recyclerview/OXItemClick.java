package com.synolix.ox.ui.recyclerview;

/**
 * item点击接口
 * */
public class OXItemClick {

     /**
     * item 点击监听
     * */
    public interface OnItemClickListener {
    }

    /**
     * item 长点击监听
     * */
    public interface OnItemLongClickListener {
    }

    /**
     * item Child点击监听
     */
    public interface OnItemChildClickListener {
    }

    /**
     * item childView的长点击事件监听
     */
    public interface OnItemChildLongClickListener {
    }


}
