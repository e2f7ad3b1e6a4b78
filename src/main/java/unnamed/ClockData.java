package unnamed;

import java.util.ArrayList;

/**
 * Element positions chosen on the adjust screen, one per config item in item order: x is the
 * scale, y and z the normalised position (posX, posY).
 */
public final class ClockData {
    public final ArrayList<Vector3> positions = new ArrayList<>();
}
