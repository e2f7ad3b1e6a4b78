package unnamed;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page change listener; kind picks the owner. 3: the glitter preview's options sheet, whose
 * selected page is kept so the sheet opens on it next time.
 */
public final class PageCallbackAdapter extends ViewPager2.OnPageChangeCallback {
    public final Object owner;
    public final int kind;

    public PageCallbackAdapter(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 3:
                ((GlitterCallback) this.owner).activity.startPage = position;
                return;
            default:
                return;
        }
    }
}
