package matrix;

/**
 * Rectangular matrix with double real valued elements.
 */
public class RectangularMatrix extends Matrix {

    /**
     * {@code numberOfLines&times;numberOfColumns} matrix with double valued
     * elements
     */
    protected double[][] elements;

    /**
     * @param numberOfLines
     *            number of rows (maximal value of row offset,
     *            {@code 0<=line<numberOfLines}).
     * @param numberOfColumns
     *            number of columns (maximal value of column offset,
     *            {@code 0<=column<numberOfColumns}).
     */
    public RectangularMatrix(int numberOfLines, int numberOfColumns) {
        super(numberOfLines, numberOfColumns);
        // Java zero-fills the array, so unset elements read as 0.
        this.elements = new double[numberOfLines][numberOfColumns];
    }

    @Override
    public void setElement(int line, int column, double value) {
        breakIfNoWritable(line, column);
        this.elements[line][column] = value;
    }

    @Override
    public double getElement(int line, int column) {
        breakIfNoReadable(line, column);
        return this.elements[line][column];
    }

    @Override
    public boolean isReadable(int line, int column) {
        if (line >= 0 && line < this.numberOfLines && column >= 0 && column < this.numberOfColumns)
            return true;
        else
            return false;
    }

    /**
     * @return {@code true} for {@code 0<=line<numberOfLines}, and
     *         {@code 0<=column<numberOfColumns}
     */
    @Override
    public boolean isWritable(int line, int column) {

        // Every in-range element is writable, matching isReadable.
        if (line >= 0 && line < this.numberOfLines && column >= 0 && column < this.numberOfColumns)
            return true;
        else
            return false;
    }

    @Override
    public RectangularMatrix transpose() {
        RectangularMatrix transposedMatrix = new RectangularMatrix(this.numberOfColumns, this.numberOfLines);
        // The new matrix already has swapped sizes, so source is read at (j,i).
        transposedMatrix.transpose(this);
        return transposedMatrix;
    }

    /**
     * Assign transposition of {@code source} matrix to {@code this} matrix.
     * 
     * @param source
     *            transposed matrix
     * @throws MatrixException
     *             if sizes are not correct
     */
    public void transpose(Matrix source) {
        // Loops over this matrix's sizes; a source smaller than the transpose fails in its
        // getElement.
        for (int i = 0; i < this.numberOfLines; i++) {
            for (int j = 0; j < this.numberOfColumns; j++)
                setElement(i, j, source.getElement(j, i));
        }
    }

    /**
     * Copy column from the source matrix to {@code this} matrix.
     * 
     * @param column
     *            column index, same in both matrices
     * @param source
     *            source matrix
     */
    public void copyColumn(int column, Matrix source) {
        // Copies this.numberOfLines rows; the source must have at least that many rows and the
        // column.
        for (int i = 0; i < this.numberOfLines; i++)
            setElement(i, column, source.getElement(i, column));
    }

    /**
     * Add the matrix column consisting of elements {@code (i,column)},
     * {@code i=0,1,...}, to the vector {@code dest} with a coefficient
     * {@code alpha}, i.e.
     * 
     * <pre>
     *  <b>for</b>(i = 0; i < this.numberOfLines; i++)
     *      dest[i] += alpha*A[i,column];
     * </pre>
     * 
     * @param alpha
     *            scaling factor of the source column
     * @param column
     *            column index in the matrix
     * @param dest
     *            destination array
     */
    public void addColumn(int column, double alpha, double[] dest) {
        // dest must have at least numberOfLines entries; existing values are accumulated, not
        // replaced.
        for (int i = 0; i < this.numberOfLines; i++)
            dest[i] += alpha * getElement(i, column);
    }
}
