/*
 * Returns device values for one app key, with each getter gated by a flag from c.a(b_3). When a
 * flag is false, five getters return a field of the shared d.g() object instead of calling its
 * reading method, four of them after logging a refusal, and b() returns an empty string. b() keeps
 * its result in field e. Static helpers read b_3, c_3 and d_5, set d_5, or call b(e) for a given
 * instance.
 */
package com.tencent.huya.qimei.sdk;

import android.annotation.SuppressLint;
import android.os.Build;

import com.tencent.huya.qimei.d.d;
import com.tencent.huya.qimei.d.e;
import com.tencent.huya.qimei.e.a;
import com.tencent.huya.qimei.e.b;
import com.tencent.huya.qimei.p.c;

/**
 * @description: 设备信息
 * 获取通过此类完成
 */
@SuppressLint("MissingPermission")
public class MultiAppKeyDeviceInfo implements a {
  public final String b_3;

  /**
   * Static, so it is shared by all instances and app keys; it is only ever set to true, by
   * b(String).
   */
  public static boolean a_4 = false;

  public MultiAppKeyDeviceInfo(String appKey) {
    this.b_3 = appKey;
  }

  public static String a(MultiAppKeyDeviceInfo info) {
    return info.b_3;
  }

  public static Object b(MultiAppKeyDeviceInfo info) {
    return info.c_3;
  }

  public static boolean c(MultiAppKeyDeviceInfo info) {
    return info.d_5;
  }

  public static void a(MultiAppKeyDeviceInfo info, e callback) {
    info.b(callback);
  }

  /**
   * Sets d_5 and returns the same value.
   */
  public static boolean a(MultiAppKeyDeviceInfo info, boolean collecting) {
    info.d_5 = collecting;
    return collecting;
  }

  /**
   * 获取imei
   */
  public String d() {
    //决定是否允许采集imei
    boolean isCollectImei = c.a(this.b_3).m();
    if (!isCollectImei) {
      com.tencent.huya.qimei.k.a.a("[DeviceInfo] current collect imei be refused! isCollectImei: %s", Boolean.valueOf(false));
      d holder = d.g();
      return holder.h;
    } else {
      return d.g().f();
    }
  }

  public String e() {
    boolean isCollectMAC = c.a(this.b_3).f();
    if (!isCollectMAC) {
      com.tencent.huya.qimei.k.a.a("[DeviceInfo] current collect mac be refused! isCollectMAC: %s", Boolean.valueOf(false));
      d holder = d.g();
      return holder.i;
    } else {
      return d.g().h();
    }
  }

  public String f() {
    if (!c.a(b_3).e()) {
      return d.g().p;
    }
    return d.g().i();
  }

  public synchronized String b() {
    boolean isCollectOaid = c.a(this.b_3).g();
    if (!isCollectOaid) {
      return "";
    }
    // Fetched only while the cached value is null or empty, so a non-empty value is read once per
    // instance; the check and the assignment both run under this instance's lock.
    if (e == null || e.isEmpty())  {
      e = com.tencent.huya.qimei.d.b.a(Build.VERSION.SDK_INT);
      // A null result also leaves e null, so the next call fetches again.
      if (null == e) {
        b(b_3);
      }
    }
    return e;
  }
  //获取安卓ID
  public String a() {
    if (!c.a(b_3).i()) {
      com.tencent.huya.qimei.k.a.a("[DeviceInfo] current collect androidId be refused! isAndroidId: %s", Boolean.valueOf(false));
      d holder = d.g();
      return holder.e;
    }
    return d.g().c();
  }

  public String c() {
    boolean isCollectImei = c.a(this.b_3).l();
    if (!isCollectImei) {
      com.tencent.huya.qimei.k.a.a("[DeviceInfo] current collect imei be refused! isCollect Imei: %s", Boolean.valueOf(false));
      d holder = d.g();
      return holder.g;
    }

    return d.g().e();
  }

  /**
   * d_5 is cleared before either callback object is created and handed off.
   */
  public final void b(final e callback) {
    d_5 = false;
    d.g().a(new com.tencent.huya.qimei.l.c(this, callback));
    com.tencent.huya.qimei.c.a.a().a(10000L, new com.tencent.huya.qimei.l.d(this, callback));
  }

  public void a(e callback) {
    com.tencent.huya.qimei.c.a.a().a(new com.tencent.huya.qimei.l.b(this, callback));
  }

  public static void b(String appKey) {
    if (!a_4) {
      a_4 = true;
    }
  }

  public static MultiAppKeyDeviceInfo a(String appKey) {
    return b.a("MultiAppKeyDeviceInfo", appKey, MultiAppKeyDeviceInfo.class);
  }

  public final Object c_3 = new Object();
  /**
   * Starts empty, so the first b() call with its flag set fetches a value.
   */
  public String e = "";
  public boolean d_5 = false;
}
