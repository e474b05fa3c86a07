/*
 * Completes a successful favorites write. It records the new favorite (push key, user id, recipe
 * id) on the parser, then sends message 2 with that parser to the handler.
 */
package com.talvevo.recipes.old_network.firebase;

import android.os.Message;

import com.talvevo.recipes.old_data.old_model.UserFavorite;
import com.talvevo.recipes.old_network.parsers.UserFavoriteParser;
import com.google.android.gms.tasks.OnSuccessListener;

final class FavoriteAddSuccessListener implements OnSuccessListener {

    final FavoriteAddListener listener;
    final String key;


    FavoriteAddSuccessListener(FavoriteAddListener listener,
                               String key) {

        this.listener = listener;
        this.key = key;
    }


    @Override
    public final void onSuccess(Object o) {

        try {

            // If the parser is not a UserFavoriteParser, the cast throws; the exception is printed
            // and message 2 is still sent, without the favorite set.
            UserFavoriteParser parser = (UserFavoriteParser) this.listener.parser;
            parser.favorite = new UserFavorite(key, this.listener.userId, this.listener.recipeId);
        }
        catch (Exception ex) {

            ex.printStackTrace();
        }

        if (this.listener.handler != null)
            this.listener.handler.sendMessage(Message.obtain(this.listener.handler,
                    2,
                    this.listener.parser));
    }
}
