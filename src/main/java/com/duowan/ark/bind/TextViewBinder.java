package com.duowan.ark.bind;

import android.widget.TextView;

/**
 * 将文本数据绑定到TextView上
 */
public class TextViewBinder extends ViewBinder<TextView, CharSequence> {
}
