package unnamed;

import android.content.SharedPreferences;

/**
 * Keeps a ParticleRenderer in step with the settings: a changed particle selection rebuilds the
 * touch (needsRebuild) or burst (needsReload) particle lists on the GL thread; any other key
 * reloads the numeric settings.
 */
public final class PreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final ParticleRenderer renderer;

    public PreferenceListener(ParticleRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (key == null) {
            return;
        }
        try {
            this.renderer.loadPreferences();
        } catch (Exception ignored) {
        }
        if (key.startsWith("touch_particle_selection_")) {
            this.renderer.needsRebuild = true;
        } else if (key.startsWith("burst_particle_selection_")) {
            this.renderer.needsReload = true;
        }
    }
}
