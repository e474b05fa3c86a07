// Stand-in for durdinapps.rxfirebase2.exceptions.RxFirebaseDataException (RxFirebase, not served by
// Maven Central): the error a cancelled read is reported with.
package durdinapps.rxfirebase2.exceptions;

import com.google.firebase.database.DatabaseError;

public class RxFirebaseDataException extends Exception {

    protected DatabaseError error;

    public RxFirebaseDataException(DatabaseError error) {
        super(error.getMessage());
        this.error = error;
    }

    public DatabaseError getError() {
        return error;
    }
}
