package com.a.a;

/**
 * Stand-in (obfuscated colour-picker library, not served): told the colour that is picked.
 */
public interface e {
    void a(int selectedColor);
}
