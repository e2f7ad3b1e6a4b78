package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * From API 35 a dialog window is drawn edge to edge and setNavigationBarColor has no effect. The
 * decor view takes the colour, so it shows behind the system bars, and its content is padded to
 * stay clear of them.
 */
public final class ColorInsetsListener implements OnApplyWindowInsetsListener {
    public final int color;

    public ColorInsetsListener(int color) {
        this.color = color;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setBackgroundColor(this.color);
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        return insets;
    }
}
