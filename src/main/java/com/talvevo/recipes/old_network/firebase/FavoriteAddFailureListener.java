/*
 * Reports a failed favorites write, started by FavoriteAddListener, to that listener's handler as
 * message 3 carrying the exception message. Nothing is sent when there is no handler.
 */
package com.talvevo.recipes.old_network.firebase;

import android.os.Message;

import com.google.android.gms.tasks.OnFailureListener;

final class FavoriteAddFailureListener implements OnFailureListener {

    final FavoriteAddListener listener;


    FavoriteAddFailureListener(FavoriteAddListener listener) {

        this.listener = listener;
    }


    @Override
    public final void onFailure(Exception e) {

        if (this.listener.handler != null)
            this.listener.handler
                    .sendMessage(Message.obtain(this.listener.handler,
                            3,
                            e.getMessage()));
    }
}
