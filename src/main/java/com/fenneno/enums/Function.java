/*
 * Features passed to MainActivity; only WEB_SITE changes what it shows, and the rest open home.
 */
package com.fenneno.enums;

/**
 * gotoFunction で開く機能
 */
public enum Function {
    HOME,
    COUPON,
    WEB_SITE,
    NUMBER_READ,
    LOGIN_EPARK,
    EPARK_REGISTER
}
