/*
 * Routes taps on the image preview screen to an action fixed at construction: opening the current
 * image's category grid, showing the set-as, share or save dialog, opening the pro purchase
 * screen, or toggling the current image as a favorite. Branches that read the current image index
 * images with the activity's currentPosition, so that index must be valid when the tap arrives.
 * Favorites live in the activity's favoriteIds set and are written to shared preferences on every
 * toggle.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.android.volley.Request;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

import java.util.ArrayList;
import java.util.HashSet;

//Implements click listener and does those actions
public final class ImageDisplayClickListener implements View.OnClickListener {
    /**
     * action picks the branch: 0 opens the category grid, 1 set-as, 2 share, 3 toggles favorite, 4
     * opens the pro screen, anything else saves.
     */
    public final int action;
    public final ImageDisplayActivity activity;

    public ImageDisplayClickListener(ImageDisplayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0: {
                Intent openCategoryIntent = new Intent(this.activity, CatGridViewActivity.class);
                Bundle b = new Bundle();
                // The same category string serves as both the grid's filter key and its title.
                b.putString("CAT", this.activity.images.get(this.activity.currentPosition).category);
                b.putString("TITLE", this.activity.images.get(this.activity.currentPosition).category);
                openCategoryIntent.putExtras(b);
                this.activity.startActivity(openCategoryIntent);
                break;
            }
            case 1: {
                this.activity.showActionDialog("SETAS");
                break;
            }
            case 2: {
                this.activity.showActionDialog("SHAREIMAGE");
                break;
            }
            case 3: {
                // Favorite ids are kept as strings, so the numeric id is converted before lookup;
                // a hit means this tap unfavorites the image.
                if(this.activity.favoriteIds.contains(String.valueOf(this.activity.images.get(this.activity.currentPosition).id))){
                    this.activity.favoriteIds.remove(String.valueOf(this.activity.images.get(this.activity.currentPosition).id));
                    this.activity.favoriteButton.setImageResource(2131231077);

                    // Writing a fresh copy keeps the stored set separate from the live favoriteIds
                    // set that later taps mutate; apply saves without blocking the click.
                    HashSet<String> favoriteList = new HashSet<>(); //start by making an empty hashset
                    favoriteList.clear();
                    favoriteList.addAll(this.activity.favoriteIds);
                    SharedPreferences.Editor prefsEditor = this.activity.prefs.edit(); //add the updated favorites list
                    prefsEditor.putStringSet("FAVORITESLIST2", favoriteList);
                    prefsEditor.apply();
                }
                else{
                    ImageDisplayActivity activity2 = this.activity;
                    // Adding a favorite first queues a count-increment request for the current
                    // position with value 1, and caching is off so the request is never answered
                    // from Volley's cache.
                    Request request = new CountIncrementRequest(activity2, activity2.currentPosition, 1);
                    request.setShouldCache(false);
                    // The tag groups this request under the screen's name.
                    request.setTag("ImageDisplayActivity");

                     activity2.adManager.add(request);

                    // The id is then recorded and persisted exactly as on removal, so preferences
                    // mirror the in-memory set after each tap.
                    this.activity.favoriteIds.add(String.valueOf(this.activity.images.get(this.activity.currentPosition).id));
                    this.activity.favoriteButton.setImageResource(2131231079);
                    HashSet<String> favoriteList = new HashSet<>(); //start by creating an empty hashset
                    favoriteList.clear();
                    favoriteList.addAll(this.activity.favoriteIds);
                    SharedPreferences.Editor prefsEditor = this.activity.prefs.edit(); //add the updated list of favorites
                    prefsEditor.putStringSet("FAVORITESLIST2", favoriteList);
                    prefsEditor.apply();
                }
                break;
            }
            case 4: {
                Intent GoToInApp = new Intent(this.activity, InAppProActivity.class);
                this.activity.startActivity(GoToInApp);
                break;
            }
            default: {
                // Any action outside 0 to 4, negatives included, falls through to the save dialog.
                this.activity.showActionDialog("SAVETOSDCARD");
            }
        }
    }
}
