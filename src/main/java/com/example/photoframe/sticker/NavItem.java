/*
 * Data for one drawer row: title, icon resource and new-badge flag.
 */
package com.example.photoframe.sticker;

public class NavItem {
    String title;
    int iconRes;
    boolean isNew;

    public NavItem() {

    }
}
