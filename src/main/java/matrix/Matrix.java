package matrix;

/**
 * Matrix with double real valued elements.
 */
public abstract class Matrix {

    /**
     * Relative precision
     */
    public static final double EPS_REL = 1e-10;

    /**
     * Number of lines
     */
    protected final int numberOfLines;

    /**
     * Number of columns
     */
    protected final int numberOfColumns;

    /**
     * Create directly not an instance of {@code Matrix} class/
     * 
     * @param numberOfLines
     *            number of lines
     * @param numberOfColumns
     *            number of columns
     */
    protected Matrix(int numberOfLines, int numberOfColumns) {
        // Sizes are fixed once constructed; subclasses size their storage from them.
        this.numberOfLines = numberOfLines;
        this.numberOfColumns = numberOfColumns;
    }

    @Override
    public String toString() {

        // Each element is preceded by a space and each line ends with a newline.
        StringBuffer text = new StringBuffer();

        for (int i = 0; i < this.numberOfLines; i++) {
            for (int j = 0; j < this.numberOfColumns; j++)
                text.append(" " + getElement(i, j));
            text.append("\n");
        }
        return text.toString();
    }

    /**
     * Changes (if allowed) value of matrix element identified by
     * {@code (line, column)} location.
     * 
     * @param line
     *            line index
     * @param column
     *            column index
     * @param value
     *            new value
     */
    public abstract void setElement(int line, int column, double value);

    /**
     * @return {@code true} if element can be read
     */
    public abstract boolean isReadable(int line, int column);

    /**
     * @return {@code true} if element can be set
     */
    public abstract boolean isWritable(int line, int column);

    /**
     * @param line
     *            line index
     * @param column
     *            column index
     * @throws MatrixException
     *             is indices are not in matrix or if element is not readable.
     */
    public void breakIfNoReadable(int line, int column) {
        // Readability is decided by the subclass, so triangular and rectangular matrices share
        // this check.
        if (!isReadable(line, column))
            throw new MatrixException("Element [" + line + "][" + column + "] no readable");
    }

    /**
     * @param line
     *            line index
     * @param column
     *            column index
     * @throws MatrixException
     *             is indices are not in matrix or if element is not writable.
     */
    public void breakIfNoWritable(int line, int column) {
        // Triangular matrices reject writes outside their triangle here, even when the indices are
        // inside the square.
        if (!isWritable(line, column))
            throw new MatrixException("Element [" + line + "][" + column + "] no writable");
    }

    /**
     * Gets value of matrix element identified by {@code (line, column)} location.
     *
     * @param line
     *            line index
     * @param column
     *            column index
     * @return element value
     * @throws MatrixException
     *             if indices are not inside matrix, if element can not be read
     */
    public abstract double getElement(int line, int column);

    /**
     * @return transposed matrix
     */
    public abstract Matrix transpose();

    /**
     * @param V
     *            matrix vector
     * @return product of the matrix {@code A} and vector {@code V}, i.e.
     *         {@code A*V}
     * @throws MatrixException
     *             if number of columns does not correspond
     */
    public double[] product(double[] V) {

        // Only the column count is checked against V; the result has numberOfLines entries.
        if (V.length != this.numberOfColumns)
            throw new MatrixException("Incompatible lengths: " + V.length + " " + this.numberOfColumns);

        double[] U = new double[this.numberOfLines];

        for (int i = 0; i < this.numberOfLines; i++) {
            double s = 0;
            // Goes through getElement so implicit zeros of triangular matrices are included.
            for (int j = 0; j < this.numberOfColumns; j++)
                s += getElement(i, j) * V[j];

            U[i] = s;
        }

        return U;
    }
}
