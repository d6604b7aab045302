package com.a.a;

/**
 * Stand-in for an obfuscated colour-picker library that no registry serves: holds only the wheel
 * type that ColorsView names. The picker itself is AmbilWarnaDialog (see com.a.a.a.b_2).
 */
public class c_2 {
    public enum a_2 {
        FLOWER
    }
}
