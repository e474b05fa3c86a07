// Stand-in for com.google.firebase.appindexing.Action (Firebase App Indexing, not served by Maven
// Central): a user action on a page (type, name, URL).
package com.google.firebase.appindexing;

public interface Action {
}
