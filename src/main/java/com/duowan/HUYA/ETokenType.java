/*
 * Defines the authentication token types as fixed singleton constants, each holding a numeric code
 * and a name returned by toString, and registers each one in a static table by its index.
 */
package com.duowan.HUYA;

/***
 * 鉴权方式
 *
 */
public final class ETokenType {

    /**
     * Declared before the constants, so it already exists when their constructors store themselves
     * into it during static initialization.
     */
    private static ETokenType[] instances = new ETokenType[ 5 ];
    public static final ETokenType udbToken = new ETokenType( 0, 0, "UDB_TOKEN" );
    public static final ETokenType udbOtp = new ETokenType( 1, 1, "UDB_OTP" );
    public static final ETokenType jalroNor = new ETokenType( 2, 2, "HUYA_UDB" );
    public static final ETokenType jalroNorHybird = new ETokenType( 3, 3, "HUYA_UDB_HYBIRD" );
    public static final ETokenType overseasUdb = new ETokenType( 4, 10, "OVERSEAS_UDB" );

    private String tokenName = new String();
    private int code;

    private ETokenType( int index, int code, String name ) {
        this.tokenName = name;
        this.code = code;
        instances[ index ] = this;
    }

    public String toString() {
        return tokenName;
    }
}
