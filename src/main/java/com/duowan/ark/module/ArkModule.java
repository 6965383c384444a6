/*
 * Base class for modules; each instance holds its own new Bundle.
 */
package com.duowan.ark.module;

import android.os.Bundle;

import com.duowan.ark.NoProguard;

/**
 * Module 基类
 */
public class ArkModule implements NoProguard {
    private Bundle bundle = new Bundle();
}
