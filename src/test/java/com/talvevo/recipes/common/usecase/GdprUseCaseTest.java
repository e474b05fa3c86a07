/*
 * Builds the consent use case over the RecipesPrefs file through PreferencesHolder and
 * SettingsStore, then checks that it reads GDPR_ACCEPTED as false on a fresh file and as true once
 * the key is written through its own data-source chain.
 */
package com.talvevo.recipes.common.usecase;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvevo.recipes.common.ContextHolder;
import com.talvevo.recipes.data.local.mapping.PreferencesHolder;
import com.talvevo.recipes.data.local.mapping.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The consent rule the login, sign-up and social sheet check: consent counts only once stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GdprUseCaseTest {

    @Test
    public void consentCountsOnlyOnceStored() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences("RecipesPrefs", Context.MODE_PRIVATE);
        GdprUseCase gdpr = new GdprUseCase(new PreferencesHolder(new SettingsStore(prefs)), new ContextHolder(context));

        // Robolectric starts each test with empty preferences, so the missing key reads as not
        // accepted.
        assertFalse(gdpr.isGdprAccepted());
        // Writing through the use case's own data sources shows it reads the same store it
        // exposes.
        gdpr.getDataSource().getDataSource().putBoolean("GDPR_ACCEPTED", true);
        assertTrue(gdpr.isGdprAccepted());
    }
}
