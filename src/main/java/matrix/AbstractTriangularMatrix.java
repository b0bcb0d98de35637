package matrix;

/**
 * Square triangular matrix with elements of the triangle stored in a packed
 * one-dimensional array.
 */
public abstract class AbstractTriangularMatrix extends Matrix implements InvertibleMatrix {

    /**
     * Packed triangle of size*(size+1)/2 values, laid out by location(); a 3x3 matrix keeps 6
     * slots.
     */
    protected double[] elements;

    /**
     * @param size
     *            number of lines and columns
     */
    public AbstractTriangularMatrix(int size) {
        super(size, size);
        // For size 4 this is 4*5/2 = 10 slots, one per element on or inside the triangle.
        elements = new double[size * (size + 1) / 2];
    }

    /**
     * @return location of element {@code (line, column)} in the internal elements
     *         array
     */
    abstract protected int location(int line, int column);

    @Override
    public void setElement(int line, int column, double value) {
        // Checked before indexing because location() is only meaningful inside the triangle; other
        // indices would hit a wrong slot or overflow the array.
        breakIfNoWritable(line, column);
        elements[location(line, column)] = value;
    }

    /**
     * @return {@code true} for indices of complete triangular matrix
     *         {@code 0<=line,column<=n-1}
     */
    @Override
    public final boolean isReadable(int line, int column) {
        if (line >= 0 && line < this.numberOfLines && column >= 0 && column < this.numberOfColumns)
            return true;
        else
            return false;
    }

    @Override
    public final double getDeterminant() {

        // The determinant of a triangular matrix is the product of its diagonal; size 0 gives 1.0.
        double det = 1.0;

        for (int i = 0; i < this.numberOfLines; i++)
            det *= this.elements[location(i, i)];

        return det;
    }

    /**
     * @param B
     *            vector in a linear system
     * @return standard Euclidean norm of {@code B}
     */
    public static double getNorm(double[] B) {
        // An empty vector gives a norm of 0.
        double norm = 0;

        for (int i = 0; i < B.length; i++) {
            double Bi = B[i];
            norm += Bi * Bi;
        }

        return Math.sqrt(norm);
    }
}
