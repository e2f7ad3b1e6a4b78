/*
 * Abstract Violation subtype that passes its Fragment and string to the Violation constructor.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public abstract class NamedAction extends Violation {
    public NamedAction(Fragment fragment, String str) {
        super(fragment, str);
    }
}
