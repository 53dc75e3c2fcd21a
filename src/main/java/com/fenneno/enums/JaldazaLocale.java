/*
 * Display languages; Util.getLocale gives JA for Japanese devices and EN for all others.
 */
package com.fenneno.enums;

/**
 * アプリの表示言語
 */
public enum JaldazaLocale {
    JA,
    EN
}
