/*
 * Holds a debug flag and the reassignable base URL of the server API.
 */
package com.dorlevan.heyan;

public class Configs {
    public static final boolean IS_DEBUG = true;

    /**
     * 服务器地址
     */
    public static String BASE_URL = "http://www.api-host.example/Api/";
}
