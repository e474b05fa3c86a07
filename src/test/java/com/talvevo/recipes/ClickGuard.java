package com.talvevo.recipes;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife ignores clicks until a posted runnable re-enables them; a test that ended before it
 * ran (in any test class) would leave clicks off.
 */
public final class ClickGuard {

    private ClickGuard() {
    }

    public static void open() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
