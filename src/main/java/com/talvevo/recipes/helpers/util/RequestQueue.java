/*
 * Runs favorite save and remove requests against the remote repository one at a time. enqueue adds
 * a request unless one of the same type is already present, and calls processNext when idle.
 * processNext peeks the head, marks it current and dispatches it by type. Each request's handler,
 * on result or on completion, clears running and current, removes the head, notifies the non-null
 * listeners with SUCCESS or FAILURE, and then calls processNext again. A new request therefore
 * starts only after the previous one's handler has run.
 */
package com.talvevo.recipes.helpers.util;

import com.talvevo.recipes.RecipesApplication;
import com.talvevo.recipes.data.db.columns.FirebaseColumn;
import com.talvevo.recipes.data.db.columns.FirebaseObject;
import com.talvevo.recipes.data.requests.Request;
import com.talvevo.recipes.helpers.session.SessionManager;
import com.talvevo.recipes.old_data.old_model.UserFavorite;
import com.talvevo.recipes.old_network.dispatch.DelegatingParseHandler;
import com.talvevo.recipes.old_network.dispatch.EmptyParseListener;
import com.talvevo.recipes.old_network.firebase.RemoteRepository;
import com.talvevo.recipes.old_network.parsers.ResultParser;
import com.talvevo.recipes.old_network.parsers.StatisticsParser;
import com.talvevo.recipes.old_network.parsers.UserFavoriteParser;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests are processed one at a time in FIFO order. When a request finishes, successfully or
 * not, it is removed from the queue, the listeners are notified and the next request starts.
 */
public final class RequestQueue {

    /**
     * The head of the queue is the request in flight. It is only peeked when started and stays
     * here until its handler removes it, so contains in enqueue also sees the running request.
     */
    private Queue<Request> queue = new LinkedList<>();
    /**
     * True from the moment a request starts until its handler reports back. While it is true,
     * enqueue only appends.
     */
    private boolean running;

    /**
     * The request being processed, or null when idle. It is set in processNext and cleared in each
     * handler.
     */
    public Request current;
    public List<Listener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Receives each finished request with an Outcome value: SUCCESS from onResult, FAILURE from
     * onComplete.
     */
    public interface Listener {
        void onRequestFinished(Request request, int outcome);
    }

    public static final class Outcome {
        public static final int SUCCESS = 1;
        public static final int FAILURE = 2;
        private static final int[] VALUES = {SUCCESS, FAILURE};

        public static int[] values() {
            return VALUES.clone();
        }

        protected Outcome() {}
    }

    /**
     * Adds the request to the FIFO queue and starts processing if nothing is running
     *
     * @param request The request
     */
    public final void enqueue(Request request) {
        // Request.equals compares only the type, so this drops any request whose type is already
        // queued or running, whatever its data. With SAVE(a) pending, enqueueing SAVE(b) is
        // ignored but REMOVE(c) is appended.
        if (queue.contains(request)) {
            // Do not add same type
            return;
        }

        queue.add(request);
        if (running) {
            // There is something being processed
            return;
        }

        // Nothing was running, so the request just added is the head and starts now.
        processNext();
    }

    private void processNext() {
        if (queue.isEmpty()) {
            // Nothing left
            return;
        }

        running = true;
        // The request is peeked, not polled, because the handler's queue.remove() later takes out
        // this same head once the remote call reports back.
        Request request = queue.peek();
        current = request;
        switch (request.type) {
            case Request.RequestType.SAVE:
                saveFavorite(request);
                return;
            case Request.RequestType.REMOVE:
                removeFavorite(request);
                break;
            default:
                break;
        }
    }

    private void saveFavorite(final Request request) {

        // Callbacks
        final Request.CompletionCallback callback = request.callback;
        // Both are captured as finals for the anonymous handler, and data is reused for the
        // follow-up listFavorites call.
        final FirebaseObject data = request.data;

        // On success stores the user favorite locally and saves the entry remotely
        final DelegatingParseHandler handler = new DelegatingParseHandler(
                new EmptyParseListener() {

                    @Override
                    public final void onResult(ResultParser parser) {
                        // The handler's parser is cast to UserFavoriteParser here, and its
                        // favorite is stored in the session before the remote listFavorites call.
                        UserFavorite favorite = ((UserFavoriteParser) parser).favorite;
                        SessionManager.saveUserFavorite(RecipesApplication.getInstance(), favorite);

                        RemoteRepository.getInstance().categorySource.listFavorites(null, data);

                        // Save done
                        running = false;
                        // State is reset and the head removed before listeners run, so they see
                        // current as null and the finished request no longer in the queue.
                        current = null;
                        queue.remove();

                        // Notify
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            Listener listener = listeners.get(i);
                            if (listener == null) {
                                continue;
                            }
                            listener.onRequestFinished(request, Outcome.SUCCESS);
                        }

                        // Process again
                        processNext();
                    }

                    // Reports FAILURE. Within this handler the request's own callback is invoked
                    // only here, not from onResult.
                    @Override
                    public final void onComplete() {
                        // Callback
                        if (callback != null) {
                            callback.onComplete();
                        }

                        // Save done
                        running = false;
                        current = null;
                        queue.remove();

                        // Notify
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            Listener listener = listeners.get(i);
                            if (listener == null) {
                                continue;
                            }
                            listener.onRequestFinished(request, Outcome.FAILURE);
                        }

                        // Process again
                        processNext();
                    }
                }
        );
        // Start request
        RemoteRepository.getInstance().addFavorite(handler, SessionManager.getUserId(), data);
    }

    private void removeFavorite(final Request request) {

        // Callbacks
        final Request.CompletionCallback callback = request.callback;
        // The recipe id is taken from the payload's RECIPE_ID column and kept for onResult, where
        // the local favorite is removed by that id.
        final FirebaseObject data = request.data;

        // Read the recipe id before the request starts
        final String recipeId = data.data.get(FirebaseColumn.RECIPE_ID.getColumnName());

        // Callback
        final DelegatingParseHandler handler = new DelegatingParseHandler(
                new EmptyParseListener() {
                    @Override
                    public final void onResult(ResultParser parser) {
                        SessionManager.removeUserFavorite(RecipesApplication.getInstance(), recipeId);

                        RemoteRepository.getInstance().categorySource
                                .removeFavorite(new StatisticsParser(), null, data);

                        // Removal done
                        running = false;
                        current = null;
                        // Same order as in saveFavorite: state is cleared and the head removed
                        // before listeners are told, and then the next request starts.
                        queue.remove();

                        // Notify
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            Listener listener = listeners.get(i);
                            if (listener == null) {
                                continue;
                            }

                            listener.onRequestFinished(request, Outcome.SUCCESS);
                        }

                        // Process again
                        processNext();

                    }

                    @Override
                    public final void onComplete() {
                        // Callback
                        if (callback != null) {
                            // As in saveFavorite, the request's callback runs only on this FAILURE
                            // path.
                            callback.onComplete();
                        }

                        // Removal done
                        running = false;
                        current = null;
                        queue.remove();

                        // Notify
                        int size = listeners.size();
                        for (int i = 0; i < size; i++) {
                            Listener listener = listeners.get(i);
                            if (listener == null) {
                                continue;
                            }
                            listener.onRequestFinished(request, Outcome.FAILURE);
                        }

                        // Process again
                        processNext();
                    }
                }
        );

        // Start request
        RemoteRepository.getInstance().removeFavorite(handler, SessionManager.getUserId(), data);
    }

}
