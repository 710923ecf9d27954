/*
 * Holds one solver row of the form variable = constant + sum of coefficient times variable, with
 * its terms kept in a RowStorage. The create methods fill the row from a greater-than or
 * lower-than constraint. setBasicVariable then solves the row for a chosen variable, and
 * pickPivotCandidate offers a variable to pivot on. The update methods substitute a solved value
 * or another row's expression into this row, flagging it empty and setting planner.done when no
 * terms remain.
 */
package unnamed;

import java.util.ArrayList;

public class SolverRow {
	public SolverVariable variable;
	public float constant;
	public boolean empty;
	public final ArrayList<SolverVariable> pending;
	public final RowStorage variables;

	public SolverRow(final Cache cache) {
		this.variable = null;
		this.constant = 0.0f;
		this.pending = new ArrayList<SolverVariable>();
		this.empty = false;
		this.variables = new RowStorage(this, cache);
	}

	public final void addSingleError(final Planner planner, final int index) {
		this.variables.accumulate(planner.getVariable(index), 1.0f);
		this.variables.accumulate(planner.getVariable(index), -1.0f);
	}

	/**
	 * Stores the absolute margin as the constant and gives the terms -left + right + slack, with
	 * every sign flipped when margin is negative; for example, margin -5 gives constant 5 with
	 * left +1, right -1 and slack -1. A zero margin leaves the constant unchanged.
	 */
	public final void createRowGreater(final SolverVariable left, final SolverVariable right, final SolverVariable slack, int margin) {
		int negative = 0;
		if (margin != 0) {
			if (margin < 0) {
				margin *= -1;
				negative = 1;
			}
			this.constant = (float)margin;
		}
		final RowStorage variables = this.variables;
		if (negative == 0) {
			variables.accumulate(left, -1.0f);
			variables.accumulate(right, 1.0f);
			variables.accumulate(slack, 1.0f);
			return;
		}
		variables.accumulate(left, 1.0f);
		variables.accumulate(right, -1.0f);
		variables.accumulate(slack, -1.0f);
	}

	/**
	 * Same as createRowGreater except that slack takes the opposite sign: -1 for a non-negative
	 * margin and +1 for a negative one.
	 */
	public final void createRowLowerThan(final SolverVariable left, final SolverVariable right, final SolverVariable slack, int margin) {
		int negative = 0;
		if (margin != 0) {
			if (margin < 0) {
				margin *= -1;
				negative = 1;
			}
			this.constant = (float)margin;
		}
		final RowStorage variables = this.variables;
		if (negative == 0) {
			variables.accumulate(left, -1.0f);
			variables.accumulate(right, 1.0f);
			variables.accumulate(slack, -1.0f);
			return;
		}
		variables.accumulate(left, 1.0f);
		variables.accumulate(right, -1.0f);
		variables.accumulate(slack, 1.0f);
	}

	public SolverVariable pickPivot(final boolean[] excluded) {
		return this.pickPivotCandidate(excluded, null);
	}

	public boolean isEmpty() {
		return this.variable == null && this.constant == 0.0f && this.variables.size() == 0;
	}

	/**
	 * Returns the variable with the most negative coefficient among those of type 3 or 4 that are
	 * neither flagged in excluded by id nor equal to exclude, or null if there is none. For
	 * example, -0.5 (type 3), -2 (type 4) and -3 (type 1) yield the -2 variable; on a tie the
	 * first one scanned wins.
	 */
	public final SolverVariable pickPivotCandidate(final boolean[] excluded, final SolverVariable exclude) {
		final RowStorage variables = this.variables;
		final int size = variables.size();
		SolverVariable candidate = null;
		float minValue = 0.0f;
		for (int i = 0; i < size; i++) {
			final float value = variables.valueAt(i);
			if (value < 0.0f) {
				final SolverVariable entry = variables.variableAt(i);
				if ((excluded == null || !excluded[entry.id]) && entry != exclude) {
					final int type = entry.type;
					if ((type == 3 || type == 4) && value < minValue) {
						minValue = value;
						candidate = entry;
					}
				}
			}
		}
		return candidate;
	}

	public final void setBasicVariable(final SolverVariable variable) {
		final SolverVariable current = this.variable;
		final RowStorage variables = this.variables;
		if (current != null) {
			// The old basic variable goes back into the terms with coefficient -1 and is marked
			// with index -1.
			variables.accumulate(this.variable, -1.0f);
			this.variable.index = -1;
			this.variable = null;
		}
		// Its coefficient c is removed and everything left is divided by -c; for example, c = -2
		// with constant 4 gives constant 2 and halves each coefficient. A factor of exactly 1
		// skips the division.
		final float factor = variables.removeVariable(variable, true) * -1.0f;
		this.variable = variable;
		if (factor == 1.0f) {
			return;
		}
		this.constant /= factor;
		int index = variables.head;
		for (int i = 0; index != -1 && i < variables.count; index = variables.next[index], i++) {
			variables.values[index] /= factor;
		}
	}

	public final void updateFromSolution(final Planner planner, final SolverVariable solved, final boolean removeClient) {
		// Does nothing unless solved.inRow is set; otherwise it folds coefficient times value into
		// the constant (3 and 2 add 6) and drops the term.
		if (solved.inRow) {
			final RowStorage variables = this.variables;
			this.constant += variables.getCoefficient(solved) * solved.value;
			variables.removeVariable(solved, removeClient);
			if (removeClient) {
				solved.removeClientRow(this);
			}
			if (variables.size() == 0) {
				this.empty = true;
				planner.done = true;
			}
		}
	}

	public void updateFromRow(final Planner planner, final SolverRow row, final boolean removeClient) {
		// Replaces row.variable with that row's expression: its coefficient c is removed, each of
		// row's terms is added scaled by c, and c times row.constant is added to the constant.
		final float coefficient = this.variables.getCoefficient(row.variable);
		this.variables.removeVariable(row.variable, removeClient);
		final RowStorage rowVariables = row.variables;
		final int size = rowVariables.size();
		for (int i = 0; i < size; i++) {
			final SolverVariable entry = rowVariables.variableAt(i);
			this.variables.addVariable(entry, rowVariables.getCoefficient(entry) * coefficient, removeClient);
		}
		this.constant += row.constant * coefficient;
		if (removeClient) {
			row.variable.removeClientRow(this);
		}
		// Unlike updateFromSolution, an empty result counts only when this row already has a basic
		// variable.
		if (this.variable != null && this.variables.size() == 0) {
			this.empty = true;
			planner.done = true;
		}
	}

	/**
	 * Builds text such as x = - y + 2.0 z, from variable x, constant 0 and terms y -1 and z 2. A
	 * null variable prints as 0, the first term takes a bare leading minus, magnitude 1 is left
	 * out, and a row with no constant and no terms ends in 0.0.
	 */
	@Override
	public String toString() {
		String s;
		if (this.variable == null) {
			s = "0";
		}
		else {
			s = new StringBuilder().append(this.variable).toString();
		}
		String str = s + " = ";
		boolean hasTerms;
		if (this.constant != 0.0f) {
			str = ConstantsGroup.createBuilder(str).append(this.constant).toString();
			hasTerms = true;
		}
		else {
			hasTerms = false;
		}
		final int size = this.variables.size();
		for (int i = 0; i < size; ++i) {
			final SolverVariable variableAt = this.variables.variableAt(i);
			if (variableAt != null) {
				float magnitude;
				final float coefficient = magnitude = this.variables.valueAt(i);
				if (coefficient != 0.0f) {
					final String path = variableAt.toString();
					if (!hasTerms) {
						magnitude = coefficient;
						if (coefficient < 0.0f) {
							str += "- ";
							magnitude = coefficient * -1.0f;
						}
					}
					else if (coefficient > 0.0f) {
						str += " + ";
						magnitude = coefficient;
					}
					else {
						str += " - ";
						magnitude = coefficient * -1.0f;
					}
					if (magnitude == 1.0f) {
						str += path;
					}
					else {
						str = str + magnitude + " " + path;
					}
					hasTerms = true;
				}
			}
		}
		if (!hasTerms) {
			return str + "0.0";
		}
		return str;
	}
}
