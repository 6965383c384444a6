/*
 * Plain holder for a third-party login result; toString joins all six fields, token and secret
 * included, on one labeled line.
 */
package com.dallevex.user.thirdlogin.bean;

public class ThirdLoginResult {
    public String username;
    public String token;
    public String secret;
    public String userId;
    public String avatarUrl;
    public String gender;

    @Override
    public String toString() {
        return "id:" + userId + "  username:" + username + "  secret:" + secret + "  token:" + token + " avatorUrl:"
                + avatarUrl + " gender: " + gender;
    }
}
