package com.duowan.ark.xlog;

public final class R {
  private R() {
  }
}
