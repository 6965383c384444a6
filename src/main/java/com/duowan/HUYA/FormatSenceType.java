/*
 * Enum-like type with three fixed constants whose codes run from 1 to 3 while their array indexes
 * run from 0 to 2. toString returns the label.
 */
package com.duowan.HUYA;

public final class FormatSenceType {
   private String label = new String();
   /**
    * Declared ahead of BASIC so that the array exists when BASIC's constructor stores itself.
    */
   private static FormatSenceType[] values = new FormatSenceType[3];
   public static final FormatSenceType BASIC = new FormatSenceType(0, 1, "Ec_Basic_Type");
   public static final FormatSenceType KPL;
   public static final FormatSenceType LPL;
   private int code;

   private FormatSenceType(int index, int code, String label) {
      this.label = label;
      this.code = code;
      values[index] = this;
   }

   @Override
   public String toString() {
      return this.label;
   }

   static {
      KPL = new FormatSenceType(1, 2, "Ec_KPL_Type");
      LPL = new FormatSenceType(2, 3, "Ec_LPL_Type");
   }
}
