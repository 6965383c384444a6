/*
 * Provides text truncation by display width, appending an ellipsis when characters are cut.
 */
package com.dallevex.hybrid.webview.utils;

public class WebStringUtil {
  /**
   * 获取指定宽度的字符串，超出部分以"..."缩略表示
   * ASCII字符占 0.5，其余字符占 1
   */
  public static String truncate(CharSequence src, double width) {
    if (src == null) return "";
    double sum = 0;
    StringBuilder builder = new StringBuilder();
    for (int i = 0, length = src.length(); i < length; i++) {
      char item = src.charAt(i);
      //ascii码表中的1~126,所代表的字符为英文字符或英文标点符号
      sum += ((item > 0 && item < 127) ? 0.5 : 1);
      // E.g. "abcdef" with width 2 keeps "abcd" (sum 2.0), stops at "e" (2.5) and returns
      // "abcd..."; the dots are not counted in the width.
      if (sum <= width) {
        builder.append(item);
      } else {
        break;
      }
    }
    if (builder.length() != src.length()) {
      return builder.append("...").toString();
    } else {
      return src.toString();
    }
  }
}
