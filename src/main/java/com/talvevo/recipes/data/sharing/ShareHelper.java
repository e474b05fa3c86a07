/*
 * Shares a recipe: its detail link goes to the app's Retrofit URL-shortener service, and when the
 * call returns or fails a send chooser opens with a subject naming the recipe, text holding the
 * short link or else the long one, and an optional image granted through FileProvider. The
 * callback fires as soon as the call completes, before the chooser opens.
 */
package com.talvevo.recipes.data.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.talvevo.recipes.R;
import com.talvevo.recipes.RecipesApplication;
import com.talvevo.recipes.data.model.Recipe;
import com.talvevo.recipes.data.model.RecipeWebUrl;
import com.talvevo.recipes.old_data.old_model.EntityId;
import com.talvevo.recipes.old_data.old_model.LongUrlBody;
import com.talvevo.recipes.old_utils.RecipeUrlBuilder;

import java.io.File;

import retrofit2.Call;
import retrofit2.Response;

public class ShareHelper {

    public interface ShareCallback {
        void onDone();
    }

    private static final String TAG;

    static {
        TAG = "b";
    }

    /**
     * A null activity returns at once without calling back; recipe must be non-null.
     */
    public final void shareRecipe(Activity activity, Recipe recipe, File file, ShareCallback callback) {
        if (activity == null) return;
        String name = recipe.name;
        Uri uri = RecipeUrlBuilder.buildDetailUri(name, recipe.id);
        // Falls back to the base web address when no detail URI can be built.
        String url = uri != null ? uri.toString() : RecipeWebUrl.BASE_WEB_URL.getUri().toString();
        String api = "YOUR_URL_SHORTENER_API_KEY";
        LongUrlBody body = new LongUrlBody(url);
        RecipesApplication.getInstance().getRetrofitClient().urlShortener.shortenUrl(api, body).enqueue(new retrofit2.Callback<EntityId>() {
            @Override
            public final void onResponse(Call<EntityId> call, Response<EntityId> response) {
                if (callback != null) callback.onDone();
                new StringBuilder("Response: ").append(response.isSuccessful()).append(" ").append(response.message());
                EntityId body1 = response.body();
                // An empty or missing id, as after a failure, keeps the long URL.
                String longUrl1 = body1 != null && !TextUtils.isEmpty(body1.id) ? body1.id : url;
                String chooserTitle = activity.getString(R.string.share_recipe);
                Context context = activity;
                String recipeName = name;
                File attachment = file;
                String appName = context.getString(R.string.app_name);
                Intent intent = new Intent(Intent.ACTION_SEND);
                // With an attachment the type is image/jpg and the image goes in EXTRA_STREAM;
                // otherwise the share is plain text.
                intent.setType(attachment != null ? "image/jpg" : "text/plain");

                intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_recipe_text_subject, recipeName));
                intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_recipe_text, longUrl1));
                if (attachment != null) {
                    // The authority is the package name plus .fileprovider, which must match the
                    // provider the app declares.
                    Uri uri = FileProvider.getUriForFile(context,
                            context.getPackageName() + ".fileprovider", attachment);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                }
                // Lets the chosen app read the content URI of the attached image.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(intent, chooserTitle));
            }

            @Override
            public final void onFailure(Call<EntityId> call, Throwable t) {
                // A success with a null body sends failures down the same path, so the share still
                // opens with the long URL.
                onResponse(call, Response.<EntityId>success(null));
            }
        });
    }
}
