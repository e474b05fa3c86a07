// Stand-in for com.google.android.gms.appindexing.Thing (Play Services App Indexing, not served by
// Maven Central): the name, description and URL of an indexed item.
package com.google.android.gms.appindexing;

import android.net.Uri;

/**
 * Holds only name, description and URL; the library's builder methods setId, setType and put are
 * absent here.
 */
public class Thing {

    private final String name;
    private final String description;
    private final Uri url;

    Thing(Builder builder) {
        name = builder.name;
        description = builder.description;
        url = builder.url;
    }

    @Override
    public String toString() {
        return "Thing{name=" + name + ", description=" + description + ", url=" + url + "}";
    }

    public static class Builder {
        String name;
        String description;
        Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(this);
        }
    }
}
