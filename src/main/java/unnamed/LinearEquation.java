/*
 * Holds one row of a linear system in the form variable = constant + sum of coefficient times
 * variable, with the terms kept in a RowSystem. The add methods fill a fresh row from a
 * constraint, and pickPivot and setPivot choose the row's variable and solve the row for it.
 * removeVariable and updateFromRow substitute known values or other rows into it. When a
 * substitution leaves no terms, the row can be marked solved and the owning LinearSystem's done
 * flag set.
 */
package unnamed;

import java.util.ArrayList;

public class LinearEquation {
    /**
     * The row's pivot, or null; setPivot replaces it and resets the old pivot's index to -1.
     */
    public SolverVariable variable;
    public final RowSystem system;
    public final ArrayList variables;
    /**
     * The right-hand constant; it is divided along with every coefficient when the pivot is
     * rescaled.
     */
    public float constant = 0.0f;
    public boolean solved = false;

    public LinearEquation(ResourceHolder2 resourceHolder2) {
        this.variable = null;
        this.variables = new ArrayList();
        this.variable = null;
        // The term storage is bound to this row at construction.
        this.system = new RowSystem(this, resourceHolder2);
    }

    public final void addSingle(LinearSystem linearSystem, int i) {
        SolverVariable variable = linearSystem.getVariable(i);
        RowSystem rowSystem = this.system;
        rowSystem.add(variable, 1.0f);
        rowSystem.add(linearSystem.getVariable(i), -1.0f);
    }

    /**
     * Builds the terms -target + a + b with the constant |margin|. A negative margin instead flips
     * all three signs, so margin -4 gives constant 4 with +target - a - b. A margin of 0 leaves
     * the constant as it was.
     */
    public final void addGreaterEqual(SolverVariable target, SolverVariable a, SolverVariable b, int margin) {
        boolean flipSign = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                flipSign = true;
            }
            this.constant = margin;
        }
        RowSystem system = this.system;
        if (!flipSign) {
            system.add(target, -1.0f);
            system.add(a, 1.0f);
            system.add(b, 1.0f);
        } else {
            system.add(target, 1.0f);
            system.add(a, -1.0f);
            system.add(b, -1.0f);
        }
    }

    /**
     * Works like addGreaterEqual, but b enters with the sign opposite to a: margin 3 gives
     * constant 3 with -target + a - b, and margin -3 gives constant 3 with +target - a + b.
     */
    public final void addLowerEqual(SolverVariable target, SolverVariable a, SolverVariable b, int margin) {
        boolean flipSign = false;
        if (margin != 0) {
            if (margin < 0) {
                margin *= -1;
                flipSign = true;
            }
            constant = margin;
        }
        RowSystem system = this.system;
        if (!flipSign) {
            system.add(target, -1.0f);
            system.add(a, 1.0f);
            system.add(b, -1.0f);
        } else {
            system.add(target, 1.0f);
            system.add(a, -1.0f);
            system.add(b, 1.0f);
        }
    }

    public SolverVariable getPivotCandidate(boolean[] zArr) {
        return pickPivot(zArr, null);
    }

    public boolean isEmpty() {
        return this.variable == null && this.constant == 0.0f && this.system.size() == 0;
    }

    /**
     * Returns the term with the most negative coefficient among variables of type 3 or 4 that are
     * neither flagged in pivotCandidates (indexed by id) nor equal to except, or null if none
     * qualifies. With terms x: -2 (type 3), y: -5 (type 4) and z: -7 (type 1), y is chosen.
     */
    public final SolverVariable pickPivot(boolean[] pivotCandidates, SolverVariable except) {
        RowSystem system = this.system;
        int size = system.size();
        SolverVariable pivot = null;
        float min = 0.0f;
        for (int i = 0; i < size; i++) {
            float valueAt = system.valueAt(i);
            if (valueAt < 0.0f) {
                SolverVariable variableAt = system.variableAt(i);
                // A null array skips the flag check.
                if ((pivotCandidates == null || !pivotCandidates[variableAt.id]) && variableAt != except) {
                    int i2 = variableAt.type;
                    // Because min starts at 0 and the comparison is strict, a tie keeps the
                    // earlier term.
                    if ((i2 == 3 || i2 == 4) && valueAt < min) {
                        min = valueAt;
                        pivot = variableAt;
                    }
                }
            }
        }
        return pivot;
    }

    /**
     * Solves the row for variable: 0 = constant + c·variable + rest becomes variable = (constant +
     * rest) / -c. For example, constant 6 with terms x: -2 and y: 4, pivoted on x, gives scale 2,
     * constant 3 and y: 2, read as x = 3 + 2y.
     */
    public final void setPivot(SolverVariable variable) {
        SolverVariable solverVariable = this.variable;
        RowSystem system = this.system;
        // The old pivot moves back into the terms with coefficient -1, turning the row into 0 =
        // constant + terms - old.
        if (solverVariable != null) {
            system.add(solverVariable, -1.0f);
            this.variable.index = -1;
            this.variable = null;
        }
        // remove returns the coefficient the variable had, and negating it gives the divisor.
        float scale = system.remove(variable, true) * -1.0f;
        this.variable = variable;
        // A scale of exactly 1 needs no division.
        if (scale != 1.0f) {
            constant /= scale;
            // Divide every stored coefficient by the pivot's scale.
            int head = system.head;
            int i = 0;
            // Walks the linked storage from head through next, stopping after count entries or at
            // -1.
            while (head != -1 && i < system.count) {
                system.values[head] /= scale;
                head = system.next[head];
                i++;
            }
        }
    }

    /**
     * Substitutes an active variable's current value: its coefficient times variable.value moves
     * into the constant, and the term is dropped; inactive variables are ignored. Constant 1 with
     * x: 3 and x.value 2 becomes constant 7 without x.
     */
    public final void removeVariable(LinearSystem linearSystem, SolverVariable variable, boolean z) {
        if (variable.isActive) {
            RowSystem system = this.system;
            float f = system.valueOf(variable);
            this.constant = (variable.value * f) + this.constant;
            system.remove(variable, z);
            // With z set, the variable is also given this row through addToRows.
            if (z) {
                variable.addToRows(this);
            }
            // No terms left means the row is fully known, so it is marked solved and the system is
            // flagged as done.
            if (system.size() == 0) {
                this.solved = true;
                linearSystem.done = true;
            }
        }
    }

    /**
     * Substitutes the other row's definition for its pivot in this row. If this row has constant 1
     * and terms p: 2 and y: 1, and the other row is p = 3 + 4z, the result is constant 7 with y: 1
     * and z: 8.
     */
    public void updateFromRow(LinearSystem linearSystem, LinearEquation linearEquation, boolean associate) {
        RowSystem system = this.system;
        system.getClass();
        // f is this row's coefficient of the other row's pivot, read before that term is removed.
        float f = system.valueOf(linearEquation.variable);
        system.remove(linearEquation.variable, associate);
        RowSystem variables = linearEquation.system;
        int size = variables.size();
        for (int i = 0; i < size; i++) {
            SolverVariable element = variables.variableAt(i);
            system.addScaled(element, variables.valueOf(element) * f, associate);
        }
        float constant = this.constant;
        this.constant = (f * linearEquation.constant) + constant;
        if (associate) {
            linearEquation.variable.addToRows(this);
        }
        // Unlike removeVariable, this only marks the row solved when the row has a pivot.
        if (variable != null && system.size() == 0) {
            this.solved = true;
            linearSystem.done = true;
        }
    }

    /**
     * Prints the row as pivot = constant followed by the signed terms, with 0 for a missing pivot.
     * With pivot x, constant 3, y: 2 and z: -1 it gives x = 3.0 + 2.0 y - z, where x, y and z are
     * the variables' toString output and unit coefficients are left out. A row with nothing after
     * the equals sign ends in 0.0.
     */
    @Override
    public String toString() {
        String strConcat = (this.variable == null ? "0" : "" + this.variable) + " = ";
        float constant = this.constant;
        // Records whether anything follows the equals sign yet; the first term gets only a bare
        // minus when negative, and later terms get spaced + or - signs.
        boolean numberFormatTrimmer = constant != 0.0f;
        if (numberFormatTrimmer) {
            strConcat = new StringBuilder(strConcat).append(this.constant).toString();
        }
        RowSystem system = this.system;
        int size = system.size();
        for (int i = 0; i < size; i++) {
            SolverVariable variableAt = system.variableAt(i);
            if (variableAt != null) {
                float f = system.valueAt(i);
                if (f != 0.0f) {
                    String string = variableAt.toString();
                    if (!numberFormatTrimmer) {
                        if (f < 0.0f) {
                            strConcat = strConcat + "- ";
                            f *= -1.0f;
                        }
                    } else if (f > 0.0f) {
                        strConcat = strConcat + " + ";
                    } else {
                        strConcat = strConcat + " - ";
                        f *= -1.0f;
                    }
                    if (f == 1.0f) {
                        strConcat = strConcat + string;
                    } else {
                        strConcat = new StringBuilder(strConcat).append(f).append(" ").append(string).toString();
                    }
                    numberFormatTrimmer = true;
                }
            }
        }
        if (!numberFormatTrimmer) {
            strConcat = strConcat + "0.0";
        }
        return strConcat;
    }
}
