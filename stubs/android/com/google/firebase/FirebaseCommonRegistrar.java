// Stand-in for Firebase common's registrar: a = the installer name made safe for a user agent (copied library code only).
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String name) {
        return name;
    }
}
