/*
 * Starts the program by running the MainPrompt dialog sequence.
 */
package com.dalvatro.main;

import com.dalvatro.jframe.MainPrompt;

public class Main {

    public static final String VERSION = "1.0.0";

    public static void main(String... args) {
        new MainPrompt();
        MainPrompt.openPrompt();
    }

}
