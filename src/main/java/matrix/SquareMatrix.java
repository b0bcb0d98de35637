package matrix;

import java.util.Arrays;

/**
 * A square matrix is a matrix with the same number of rows and columns.
 * Linear systems are solved by LU factorization without pivoting, computed
 * on first use after the last change.
 * 
 * Note that the class is mutable.
 */
public class SquareMatrix extends RectangularMatrix implements InvertibleMatrix {

    /**
     * LU decomposition, computed lazily
     */
    private double[][] LU = null;

    /**
     * Product of diagonal elements of U, or NaN if the matrix is close to
     * singular
     */
    private double det;

    /**
     * @param size
     *            common number of rows and columns.
     */
    public SquareMatrix(int size) {
        // Both dimensions equal size; LU stays null until the first determinant or solve.
        super(size, size);
    }

    /**
     * Also drops the LU factorization, so it is computed again for the changed
     * matrix.
     */
    @Override
    public void setElement(int line, int column, double value) {
        super.setElement(line, column, value);
        this.LU = null;
    }

    // ---------------------------------------------------------------------
    // Linear Algebra
    // ---------------------------------------------------------------------

    /**
     * @return transposed matrix.
     */
    @Override
    public SquareMatrix transpose() {
        SquareMatrix transposedMatrix = new SquareMatrix(this.numberOfColumns);
        transposedMatrix.transpose(this);
        return transposedMatrix;
    }

    /**
     * @return the determinant of the matrix, NaN if it is close to singular.
     */
    @Override
    public double getDeterminant() {
        // det is only valid after factorization has run at least once.
        ensureLuFactorization();
        return this.det;
    }

    /**
     * @param B
     *            values in the right hand side of linear equation, length of the
     *            vector must be the number of equations in system and rows in the
     *            matrix
     * @return the solution {@code X} of the linear system
     * @throws SingularMatrixException
     *             if the matrix is close to singular
     */
    @Override
    public double[] solve(double[] B) {
        // The cached LU is reused until setElement drops it.
        ensureLuFactorization();

        // NaN marks a failed factorization, whose partially modified LU must not be used.
        if (Double.isNaN(this.det))
            throw new SingularMatrixException("Matrix is singular");

        return solve(this.LU, B);
    }

    /*
     * ---------------------------------------------------------------------
     * Linear Algebra private services
     * ---------------------------------------------------------------------
     */

    /**
     * Calculate LU factorization of the matrix if not yet done.
     */
    protected void ensureLuFactorization() {

        // Lazy: later calls return at once until an element is written.
        if (this.LU != null)
            return;

        // A separate copy is factored so elements keep the original matrix.
        this.LU = new double[this.numberOfLines][this.numberOfColumns];

        double eps = 0;

        for (int i = 0; i < this.numberOfLines; i++) {
            for (int j = 0; j < this.numberOfColumns; j++) {
                double LUij = this.elements[i][j];

                this.LU[i][j] = LUij;
                // Sums squares for the Frobenius norm that sets the pivot threshold.
                eps += LUij * LUij;
            }
        }
        // this.LU now is a full copy of the matrix.
        eps = Matrix.EPS_REL * Math.sqrt(eps);

        // eps is relative: for a norm of 10, pivots with |value| <= 1e-9 count as zero.
        this.det = factorizeLU(eps, this.LU);
    }

    /*
     * Replaces the matrix A in-place by its LU decomposition (no pivoting). The
     * unit diagonal of L is implied and not stored. Returns the determinant, or
     * NaN if a diagonal element is not greater than eps in absolute value.
     *
     * @param eps resolution of zero matrix elements
     *
     * @param A square (n&times;n) matrix
     */
    private static double factorizeLU(double eps, double[][] A) {
        int N = A.length;
        double det = 1.0;

        for (int k = 0; k < N; k++) {
            double Akk = A[k][k];

            // Without pivoting a tiny pivot stops the factorization, even for some nonsingular
            // matrices such as [[0,1],[1,0]].
            if (Math.abs(Akk) <= eps) { // zero on the diagonal
                det = Double.NaN;
                // Stops early; rows from k on are left partially eliminated.
                break;
            }

            det *= Akk;

            // Row k is final once k is reached; only later rows are updated.
            for (int i = k + 1; i < N; i++) {
                // Calculate the i-th scale
                double r = A[i][k] / Akk;
                // Substitute it into the row
                A[i][k] = r;

                // Columns up to k already hold multipliers and are skipped.
                for (int j = k + 1; j < N; j++)
                    A[i][j] -= r * A[k][j];
            }
        }

        return det;
    }

    /**
     * <p>
     *
     * Solve the system of linear equations {@code A*X=B} for matrix
     * LU-decomposition produced by LU-decomposition.
     *
     * <p>
     *
     * If the method is invoked for a singular linear system, the result is
     * meaningless.
     *
     * @param LU
     *            the LU-decomposition of square matrix: {@code LU[i,j]} for
     *            {@code i<=j} is the element of {@code U}, and for {@code i>j}
     *            the element of {@code L}; the unit diagonal of {@code L} is not
     *            stored.
     *
     * @param B
     *            the vector in r.h.s. of linear system.
     */
    private static double[] solve(double[][] LU, double[] B) {

        int N = LU.length;
        double[] Y = new double[N];

        // Forward substitution with unit L, so no division is needed.
        for (int i = 0; i < N; i++) {
            double s = 0;

            for (int j = 0; j < i; j++)
                s += LU[i][j] * Y[j];

            Y[i] = B[i] - s;
        }

        double[] X = new double[N];

        // Back substitution with U, from the last row upward, because each X[i] needs X[i+1..N-1].
        for (int i = N - 1; i >= 0; i--) {
            double s = 0;

            for (int j = i + 1; j < N; j++)
                s += LU[i][j] * X[j];

            // Pivots were checked against eps during factorization, so none is zero here.
            X[i] = (Y[i] - s) / LU[i][i];
        }

        return X;
    }

    /* ---------------------------------------------------------------------- */

    /*
     * Test example for operations with square matrices
     */
    public static void main(String[] args) {

        // A small demo; printing A*X next to B checks the solution.
        SquareMatrix A = new SquareMatrix(3);

        /* Post rows to lines of the matrix */
        A.setElement(0, 0, 4);
        A.setElement(0, 1, -9);
        A.setElement(0, 2, 2);

        A.setElement(1, 0, 2);
        A.setElement(1, 1, -4);
        A.setElement(1, 2, 4);

        A.setElement(2, 0, -1);
        A.setElement(2, 1, 2);
        A.setElement(2, 2, 2);

        double[] B = { 15, -25, -4 };

        double[] X = A.solve(B);

        System.out.println("A=\n" + A);

        System.out.println("B'=" + Arrays.toString(B));
        System.out.println("X'=" + Arrays.toString(X));

        System.out.println("(A*X)'=" + Arrays.toString(A.product(X)));
    }
}
