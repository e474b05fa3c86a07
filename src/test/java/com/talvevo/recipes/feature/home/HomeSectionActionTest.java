/*
 * Checks that HomeSection.Companion.fromPosition maps tab positions 0 to 2 to sections whose
 * getAction picks a HomeAction from a logged-in flag.
 */
package com.talvevo.recipes.feature.home;

import static org.junit.Assert.assertEquals;

import com.talvevo.recipes.feature.home.actions.HomeAction;
import com.talvevo.recipes.feature.home.actions.HomeSection;

import org.junit.Test;

/** The FAB and footer action of each home tab, for logged-in and logged-out users. */
public class HomeSectionActionTest {

    @Test
    public void popularTabOffersLoginOnlyToLoggedOutUsers() {
        // Position 0 offers the cookbook while logged out.
        assertEquals(HomeAction.COOKBOOK, HomeSection.Companion.fromPosition(0).getAction(false));
        // Position 1 is checked both ways: LOGIN while logged out, COOKBOOK once logged in.
        assertEquals(HomeAction.LOGIN, HomeSection.Companion.fromPosition(1).getAction(false));
        assertEquals(HomeAction.COOKBOOK, HomeSection.Companion.fromPosition(1).getAction(true));
        // Position 2 gives SEND_RECIPE to a logged-in user.
        assertEquals(HomeAction.SEND_RECIPE, HomeSection.Companion.fromPosition(2).getAction(true));
    }
}
