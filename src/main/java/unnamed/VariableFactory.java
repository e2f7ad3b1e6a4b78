package unnamed;

/**
 * Source of Variable values: empty, from a float or from an int array.
 */
public interface VariableFactory {
    Variable newVariable();

    Variable ofFloat(float value);

    Variable ofArray(int[] values);

    Variable[] values();

    boolean hasVariables();
}
