/*
 * Has no members; the annotation only suppresses a lint hint about access level.
 */
package com.fenneno.m;

@SuppressWarnings("WeakerAccess")
public class Mcolor {
}
