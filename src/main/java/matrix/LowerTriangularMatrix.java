package matrix;

/**
 * Lower triangular matrix supports setting and getting of elements in Lower
 * triangle with row and column indices in range {@code (0..n-1)x(0..n-1)}.
 */
public class LowerTriangularMatrix extends AbstractTriangularMatrix {

	/**
	 * @param size
	 *            number of lines
	 */
	public LowerTriangularMatrix(int size) {
		super(size);
	}

	/**
	 * @return {@code (line,column)} position in row-packed internal elements matrix
	 *         representation
	 */
	@Override
	protected int location(int line, int column) {
		// Row-packed: row 2 starts after 1+2 = 3 earlier slots, so (2,1) maps to 3+1 = 4.
		return line * (line + 1) / 2 + column;
	}

	/**
	 * @return element value (can be 0)
	 */
	@Override
	public double getElement(int line, int column) {
		breakIfNoReadable(line, column);
		// Reads above the diagonal pass the check and return 0 without touching the packed array.
		return (column <= line) ? this.elements[location(line, column)] : 0;
	}

	/**
	 * @return {@code true} for {@code 0<=column<=line} in complete triangular matrix
	 *         {@code 0<=line<=n-1}
	 */
	@Override
	public boolean isWritable(int line, int column) {
		// Only the lower triangle including the diagonal has storage.
		if (line >= 0 && line < this.numberOfLines && column >= 0 && column <= line)
			return true;
		else
			return false;
	}

	/**
	 * @return transposed matrix
	 */
	@Override
	public Matrix transpose() {
		Matrix transposedMatrix = new UpperTriangularMatrix(this.numberOfLines);

		for (int i = 0; i < this.numberOfLines; i++) {
			// Only j<=i is copied; everything else is implicitly 0 on both sides.
			for (int j = 0; j <= i; j++)
				transposedMatrix.setElement(j, i, getElement(i, j));
		}

		return transposedMatrix;
	}

	/**
	 * @param B
	 *            column vector on right hand side of equation
	 * @return Solution of the linear system
	 */
	@Override
	public double[] solve(double[] B) {

		// The zero threshold scales with the norm of B, so a zero B makes only exact zeros on the
		// diagonal count as singular.
		double eps = EPS_REL * getNorm(B);

		double[] X = new double[this.numberOfColumns];

		for (int i = 0; i < this.numberOfLines; i++) {

			// Forward substitution: row i uses only X[0..i-1], which are already solved.
			double Aii = this.elements[location(i, i)];

			// Checked per row, so the exception can come after earlier rows have been solved.
			if (Math.abs(Aii) <= eps)
				throw new SingularMatrixException("Matrix is singular");

			double s = 0;

			for (int j = 0; j < i; j++)
				s += this.elements[location(i, j)] * X[j];

			X[i] = (B[i] - s) / Aii;
		}

		return X;
	}
}
