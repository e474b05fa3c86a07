// Stand-in for com.google.android.gms.appindexing.Action (Play Services App Indexing, not served by
// Maven Central): a user action (type, object, status).
package com.google.android.gms.appindexing;

/**
 * Carries only type, object and status; the library's TYPE_ and STATUS_TYPE_ constants and
 * newAction factories are absent here.
 */
public final class Action extends Thing {

    private final String type;
    private final Thing object;
    private final String actionStatus;

    private Action(Builder builder) {
        super(builder);
        type = builder.type;
        object = builder.object;
        actionStatus = builder.actionStatus;
    }

    @Override
    public String toString() {
        return "Action{type=" + type + ", object=" + object + ", status=" + actionStatus + "}";
    }

    public static final class Builder extends Thing.Builder {
        final String type;
        Thing object;
        String actionStatus;

        public Builder(String actionType) {
            this.type = actionType;
        }

        public Builder setObject(Thing thing) {
            this.object = thing;
            return this;
        }

        public Builder setActionStatus(String actionStatus) {
            this.actionStatus = actionStatus;
            return this;
        }

        @Override
        public Action build() {
            return new Action(this);
        }
    }
}
