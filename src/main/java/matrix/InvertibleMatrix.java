package matrix;

/**
 * Matrix for which double determinant can be evaluated and linear systems with
 * square nonsingular matrix can be solved
 */
public interface InvertibleMatrix {

    /**
     * @return determinant of the matrix
     */
    public double getDeterminant();

    /**
     * @param B
     *            r.h.s. vector in linear equation
     * @return solution {@code X} of equation {@code A*X=B} for square invertible
     *         matrix {@code A}
     * @throws SingularMatrixException
     *             if {@code A} is close to singular
     */
    public double[] solve(double[] B) throws SingularMatrixException;
}
