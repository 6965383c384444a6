/*
 * Enum-like type with three fixed constants. Each private constructor call stores the new instance
 * in the static values array at its index, and toString returns the label.
 */
package com.duowan.HUYA;

/**
 * 表情包类型
 */
public final class ExpressionEmoticonPackageType {
   private String label = new String();
   /**
    * Must be declared before SMALL, because SMALL's constructor writes into this array during
    * static initialisation.
    */
   private static ExpressionEmoticonPackageType[] values = new ExpressionEmoticonPackageType[3];
   public static final ExpressionEmoticonPackageType SMALL = new ExpressionEmoticonPackageType(0, 0, "ExpressionEmoticonPackageTypeSmall");
   public static final ExpressionEmoticonPackageType FRAME;
   public static final ExpressionEmoticonPackageType FLEXI;
   private int code;

   private ExpressionEmoticonPackageType(int index, int code, String label) {
      this.label = label;
      this.code = code;
      values[index] = this;
   }

   @Override
   public String toString() {
      return this.label;
   }

   static {
      FRAME = new ExpressionEmoticonPackageType(1, 1, "ExpressionEmoticonPackageTypeFrame");
      FLEXI = new ExpressionEmoticonPackageType(2, 2, "ExpressionEmoticonPackageTypeFlexi");
   }
}
