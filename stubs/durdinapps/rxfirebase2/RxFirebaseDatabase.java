// Stand-in for durdinapps.rxfirebase2.RxFirebaseDatabase (RxFirebase for RxJava 2, not served by
// Maven Central): the called Rx wrappers over the Firebase Realtime Database stand-in.
package durdinapps.rxfirebase2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import durdinapps.rxfirebase2.exceptions.RxFirebaseDataException;
import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.functions.Function;

public class RxFirebaseDatabase {

    private RxFirebaseDatabase() {
    }

    /** One read of the query: the snapshot if data exists there, else completes empty. */
    public static Maybe<DataSnapshot> observeSingleValueEvent(final Query query) {
        return Maybe.create(new MaybeOnSubscribe<DataSnapshot>() {
            @Override
            public void subscribe(final MaybeEmitter<DataSnapshot> emitter) {
                query.addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        if (snapshot.exists()) emitter.onSuccess(snapshot);
                        else emitter.onComplete();
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        emitter.onError(new RxFirebaseDataException(error));
                    }
                });
            }
        });
    }

    /** One read of the query, mapped by mapper; completes empty where no data exists. */
    public static <T> Maybe<T> observeSingleValueEvent(Query query,
                                                       Function<? super DataSnapshot, ? extends T> mapper) {
        return observeSingleValueEvent(query).map(mapper);
    }
}
