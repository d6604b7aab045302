package com.example.photoframe.setup;

/**
 * Echo calls initialize() in onCreate, and nothing in the program says what it sets up, so it
 * sets up nothing: it holds only what that call needs to compile and run.
 */
public class AppInitializer {
    /**
     * Work added here would run inside that onCreate call, before it returns.
     */
    public static void initialize() {
    }
}
