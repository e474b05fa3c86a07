// Stand-in for com.google.firebase.appindexing.Indexable (Firebase App Indexing, not served by Maven
// Central): the name and URL of an indexed page.
package com.google.firebase.appindexing;

public interface Indexable {

    class Builder {
        private String name;
        private String url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Indexable build() {
            final String builtName = name;
            final String builtUrl = url;
            return new Indexable() {
                @Override
                public String toString() {
                    return "Indexable{name=" + builtName + ", url=" + builtUrl + "}";
                }
            };
        }
    }
}
