/*
 * Callbacks the login fragments use to reach their activity: page navigation, phone number, SMS
 * request and each login path.
 */
package com.dallevex.user;

import android.os.Bundle;

public interface ILoginHost {
    void requestSmsCode();

    void setLoginStatus(int status);

    void navigateToPage(Class toPage, Bundle params);

    void setPhoneNumber(String number);

    int getOperatorType();

    void oneKeyLogin();

    void loginWithLastUser();

    void loginWithCode(String code);
}
