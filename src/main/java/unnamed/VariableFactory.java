package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Source of ShapeAppearanceModel values: empty, from a float or from an int array.
 */
public interface VariableFactory {
    ShapeAppearanceModel newVariable();

    ShapeAppearanceModel ofFloat(float value);

    ShapeAppearanceModel ofArray(int[] values);

    ShapeAppearanceModel[] values();

    boolean hasVariables();
}
