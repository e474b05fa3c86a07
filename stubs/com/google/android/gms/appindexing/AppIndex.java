// Stand-in for com.google.android.gms.appindexing.AppIndex (Play Services App Indexing, not served
// by Maven Central): API can be added to a real GoogleApiClient; AppIndexApi sends nothing, records
// each start/end in CALLS and in the Android log, and answers success.
package com.google.android.gms.appindexing;

import android.util.Log;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.talvevo.stubs.gms.LocalApi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppIndex {

    public static final Api<Api.ApiOptions.NoOptions> API = LocalApi.create("AppIndex.LIGHTWEIGHT_API");

    /** Not in the real API: the calls made in this process, e.g. "start Action{...}". */
    public static final List<String> CALLS = new CopyOnWriteArrayList<>();

    public static final AppIndexApi AppIndexApi = new AppIndexApi() {
        @Override
        public PendingResult<Status> start(GoogleApiClient apiClient, Action action) {
            return record("start " + action);
        }

        @Override
        public PendingResult<Status> end(GoogleApiClient apiClient, Action action) {
            return record("end " + action);
        }
    };

    private AppIndex() {
    }

    private static PendingResult<Status> record(String call) {
        CALLS.add(call);
        Log.i("AppIndexStandIn", call);
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }
}
