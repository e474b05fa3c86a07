// Part of the stand-in for the Firebase Realtime Database (com.google.firebase.database, not served
// by Maven Central): push keys, 20 characters: 8 of time in milliseconds, 12 random ones that grow
// by one within the same millisecond, in an alphabet whose character order is ASCII order, so the
// keys sort by creation time.
package com.google.firebase.database;

import java.security.SecureRandom;

final class PushIds {

    private static final String CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastTime;
    private static final int[] lastRandom = new int[12];

    private PushIds() {
    }

    static synchronized String next() {
        long now = System.currentTimeMillis();
        if (now < lastTime) now = lastTime;
        if (now == lastTime) {
            int i = 11;
            while (i >= 0 && lastRandom[i] == 63) {
                lastRandom[i] = 0;
                i--;
            }
            if (i < 0) {
                now = lastTime + 1;
                for (int j = 0; j < 12; j++) lastRandom[j] = RANDOM.nextInt(64);
            } else {
                lastRandom[i]++;
            }
        } else {
            for (int j = 0; j < 12; j++) lastRandom[j] = RANDOM.nextInt(64);
        }
        lastTime = now;
        char[] id = new char[20];
        long time = now;
        for (int i = 7; i >= 0; i--) {
            id[i] = CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        for (int i = 0; i < 12; i++) id[8 + i] = CHARS.charAt(lastRandom[i]);
        return new String(id);
    }
}
