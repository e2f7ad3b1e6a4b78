package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

/** Typed object for {@link SharedPreferences} and related keys. */
public final class PreferencesHolder {
  public final SharedPreferences preferences;
  public final Set keys;

  /**
   * The caller's set is stored as given, so later changes to it show here.
   */
  public PreferencesHolder(SharedPreferences preferences, Set keys) {
    this.preferences = preferences;
    this.keys = keys;
  }
}
