// Stand-in for com.google.firebase.appindexing.builders.Actions (Firebase App Indexing, not served
// by Maven Central).
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class Actions {

    private Actions() {
    }

    public static Action newView(final String name, final String url) {
        return new Action() {
            @Override
            public String toString() {
                return "ViewAction{name=" + name + ", url=" + url + "}";
            }
        };
    }
}
