package matrix;

/**
 * Upper triangular matrix stored in column-packed form. Supports access to
 * elements in Upper triangle with {@code i,j} indices in range
 * {@code (0..n-1)x(0..n-1)}.
 */
public class UpperTriangularMatrix extends AbstractTriangularMatrix {

	/**
	 * @param size
	 *            size of matrix
	 */
	public UpperTriangularMatrix(int size) {
		super(size);
	}

	/**
	 * 
	 * @return position of element with {@code (line, column)} indices in the
	 *         internal array
	 */
	@Override
	protected int location(int line, int column) {
		// Column-packed: column 2 starts after 1+2 = 3 slots, so (1,2) maps to 3+1 = 4.
		return column * (column + 1) / 2 + line;
	}

	/**
	 * @return element value (0 below the diagonal)
	 */
	@Override
	public double getElement(int line, int column) {
		breakIfNoReadable(line, column);
		// Below the diagonal returns 0 without touching the packed array.
		return (line <= column) ? this.elements[location(line, column)] : 0;
	}

	/**
	 * @return {@code true} for indices of complete triangular matrix
	 *         {@code 0<=line<=column<n}
	 */
	@Override
	public boolean isWritable(int line, int column) {
		// Only the upper triangle including the diagonal is writable.
		if (line >= 0 && line <= column && column >= 0 && column < this.numberOfColumns)
			return true;
		else
			return false;
	}

	/**
	 * @return transposed matrix
	 */
	@Override
	public Matrix transpose() {
		Matrix transposedMatrix = new LowerTriangularMatrix(this.numberOfLines);

		for (int i = 0; i < this.numberOfLines; i++) {
			// Mirrors the lower triangular transpose: (j,i) of this becomes (i,j).
			for (int j = 0; j <= i; j++)
				transposedMatrix.setElement(i, j, getElement(j, i));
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

		// Same relative zero threshold as the lower triangular solve, based on the norm of B.
		double eps = EPS_REL * getNorm(B);

		double[] X = new double[this.numberOfColumns];

		// Back substitution from the last row, since row i needs X[i+1..n-1].
		for (int i = this.numberOfLines - 1; i >= 0; i--) {

			double Aii = this.elements[location(i, i)];

			// An exception here leaves the result partially computed and discarded.
			if (Math.abs(Aii) <= eps)
				throw new SingularMatrixException("Matrix is singular");

			double s = 0;

			for (int j = i + 1; j < this.numberOfColumns; j++)
				s += this.elements[location(i, j)] * X[j];

			X[i] = (B[i] - s) / Aii;
		}

		return X;
	}
}
