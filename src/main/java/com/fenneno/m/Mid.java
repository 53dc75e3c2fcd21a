/*
 * Holder for view IDs. M.init fills each public int field with the ID resource whose name matches
 * the field name exactly, and a field with no matching ID keeps 0. Mypage and mypage are separate
 * fields, each looked up by its own spelling. Adding a field only works if an ID of the same name
 * exists.
 */
package com.fenneno.m;

@SuppressWarnings("WeakerAccess")
public class Mid {

    public int appbar;
    public int toolbar;
    public int toolbarTitle;
    public int toolbarLogo;
    public int backButton;
    public int tabs;
    public int tab_icon;
    public int tab_text;
    public int tabbar;
    public int drawer_layout;
    public int close;
    public int drawerClose;
    public int drawerListView;
    public int drawerItemImage;
    public int drawerBadge;
    public int drawerItemText;
    public int drawer_divider;
    public int userImage;
    public int userName;
    public int toolbarMargin;
    public int user_space;
    public int web;
    public int mainContent;
    public int coordinator;
    public int button;
    public int facebook;
    public int twitter;
    public int instagram;
    public int Mypage;
    public int Login;
    public int stampNumber;
    public int stampDate;
    public int stampPressed;
    public int stampCoupon;
    public int image;
    public int content;
    public  int mypage;

    public  int negative;
    public  int positive;
    public  int title;

    public int get_coupon_name;
    public int number_of_stamp;
    public int tab_notify_image;
    public int toolbar_menu;
}
