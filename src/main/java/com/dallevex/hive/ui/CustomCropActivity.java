package com.dallevex.hive.ui;

import com.yalantis.ucrop.UCropActivity;

/**
 * The app's crop screen that PhotoUtil starts for the avatar; it is uCrop's screen as it stands.
 */
public class CustomCropActivity extends UCropActivity {
}
