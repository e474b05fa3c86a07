/*
 * Static builders for share intents and for intents that open social profiles. The image target
 * helpers wrap a ShareImageTarget whose title comes from the same string resource used as the
 * share header. The share intents use ACTION_SEND, switch the MIME type on whether an image file
 * is given, and attach the file as a content Uri from FileProvider. The social intents check
 * isPackageInstalled and, when the app is present, use an app deep link or pin the intent to that
 * package; otherwise they open a web page.
 */
package com.talvevo.recipes.share;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.a.b.bi;
import com.talvevo.recipes.ui2.Links;
import com.talvevo.recipes.ui2.RecipeImages;

import java.io.File;

public class ShareHelper
{
    public static bi createImageTarget(Context context, FileCallback callback)
    {
        // Uses the default file name "logo".
        return createNamedImageTarget(context, "logo", callback);
    }

    public static bi createNamedImageTarget(Context context, String name, FileCallback callback)
    {
        final String title = context.getString(2131230768);
        return new ShareImageTarget(context, name, callback, title);
    }

    public static Intent createShareIntent(Context context, File imageFile)
    {
        final String header = context.getString(2131230768);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // With a file the type is image/jpg, and without one it is text/plain.
        shareIntent.setType(imageFile != null ? "image/jpg" : "text/plain");

        // put in subject and text
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(2131230836, header));
        // The header string is passed as the format argument to both the subject and the text
        // templates.
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(2131230837, header));

        // add image if available
        if (imageFile != null)
        {
            // The authority is the app package name plus ".fileprovider", which must match a
            // FileProvider declared in the manifest; getUriForFile throws IllegalArgumentException
            // for a file outside that provider's configured paths.
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", imageFile));
        }

        // The read grant lets the receiving app open the content Uri; it is added even when no
        // image is attached.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    public static Intent createRecipeShareIntent(Context context, String recipeName, String category, File imageFile)
    {
        final String header = context.getString(2131230768);
        final Uri recipeUri = RecipeImages.buildRecipeUri(context, recipeName, category);
        // Falls back to Links.HOME_URI when no recipe Uri can be built.
        final String uriStr = recipeUri != null ? recipeUri.toString() : Links.HOME_URI.toString();

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(imageFile != null ? "image/jpg" : "text/plain");

        // put in subject and text
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(2131230965, recipeName));
        // The text template takes three arguments in this order: the recipe name, the link, then
        // the header.
        shareIntent.putExtra(Intent.EXTRA_TEXT, context.getString(2131230964, recipeName, uriStr, header));

        // add image if available
        if (imageFile != null)
        {
            shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider", imageFile));
        }

        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return shareIntent;
    }

    public static Intent createFacebookIntent(Context context)
    {
        final String link;
        if (isPackageInstalled(context, "com.facebook.katana"))
            link = "fb://page/000000000000000";
        else
            link = "https://www.facebook.com/pages/Example-Recipes/000000000000000";

        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    public static Intent createInstagramIntent(Context context)
    {
        final Intent intent;
        // With the app installed, the instagram.com/_u/ form is pinned to the Instagram package so
        // that app opens it; otherwise a plain web URL is opened with no package set.
        if (isPackageInstalled(context, "com.instagram.android"))
        {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/example_recipes"));
            intent.setPackage("com.instagram.android");
        }
        else
        {
            // No instagram app! Bring up website
            intent = new Intent(Intent.ACTION_VIEW,  Uri.parse("https://instagram.com/example_recipes"));
        }

        return intent;
    }

    public static Intent createTwitterIntent(Context context)
    {
        final String link;
        if(isPackageInstalled(context, "com.twitter.android"))
            link = "twitter://user?screen_name=ExampleRecipes";
        else
            link = "https://twitter.com/#!/ExampleRecipes";

        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    public static Intent createGooglePlusIntent(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://plus.google.com/100000000000000000000"));
        // The URL is the same either way; setPackage only routes the intent to the app when it is
        // present.
        if (isPackageInstalled(context,"com.google.android.apps.plus"))
        {
            intent.setPackage("com.google.android.apps.plus");
        }

        return intent;
    }

    public static Intent createPinterestIntent(Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Same pattern as Google+: one web URL, pinned to the Pinterest app only when it is
        // installed.
        intent.setData(Uri.parse("https://it.pinterest.com/examplerecipes"));
        if (isPackageInstalled(context,"com.pinterest"))
        {
            intent.setPackage("com.pinterest");
        }

        return intent;
    }

    private static boolean isPackageInstalled(Context context, String packagename)
    {
        try
        {
            // getApplicationInfo throws NameNotFoundException for a package that is absent, or not
            // visible to this app on newer Android releases, so both cases read as not installed.
            context.getPackageManager().getApplicationInfo(packagename, 0);
            return true;
        }
        catch (PackageManager.NameNotFoundException ignored)
        { }

        return false;
    }
}
