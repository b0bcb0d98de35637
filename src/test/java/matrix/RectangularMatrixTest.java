/*
 * Tests the bounds-checked element access, matrix-vector product, transpose and column helpers of
 * RectangularMatrix against a 2 by 3 matrix filled row by row. Each test builds its own matrices,
 * so no state carries from one test to the next.
 */
package matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class RectangularMatrixTest {

    /** [[1,2,3],[4,5,6]] */
    private static RectangularMatrix twoByThree() {
        RectangularMatrix A = new RectangularMatrix(2, 3);
        // The value 3 * i + j + 1 numbers the cells in row order, for example i = 1, j = 2 gives
        // 6, which yields rows 1,2,3 and 4,5,6.
        for (int i = 0; i < 2; i++)
            for (int j = 0; j < 3; j++)
                A.setElement(i, j, 3 * i + j + 1);
        return A;
    }

    @Test
    public void elementsAreSetAndReadInsideTheMatrixOnly() {
        RectangularMatrix A = new RectangularMatrix(2, 3);
        A.setElement(1, 2, 5);
        // The delta of 0 asks for an exact match, and an element never set reads as 0.
        assertEquals(5, A.getElement(1, 2), 0);
        assertEquals(0, A.getElement(0, 0), 0);

        // Row 2 is one past the last of the two rows, and the message carries both indices.
        MatrixException read = assertThrows(MatrixException.class, () -> A.getElement(2, 0));
        assertEquals("Element [2][0] no readable", read.getMessage());
        MatrixException write = assertThrows(MatrixException.class, () -> A.setElement(0, 3, 1));
        assertEquals("Element [0][3] no writable", write.getMessage());
    }

    @Test
    public void productMultipliesByAVectorOfColumnLength() {
        RectangularMatrix A = twoByThree();
        // An all-ones vector sums each row: 1+2+3 = 6 and 4+5+6 = 15.
        assertArrayEquals(new double[] { 6, 15 }, A.product(new double[] { 1, 1, 1 }), 0);

        // The message lists the vector length 2 and then the column count 3.
        MatrixException e = assertThrows(MatrixException.class, () -> A.product(new double[] { 1, 1 }));
        assertEquals("Incompatible lengths: 2 3", e.getMessage());
    }

    @Test
    public void transposeSwapsLinesAndColumns() {
        RectangularMatrix T = twoByThree().transpose();
        assertEquals(" 1.0 4.0\n 2.0 5.0\n 3.0 6.0\n", T.toString());

        // Into an existing matrix whose sizes do not match the transposed source.
        assertThrows(MatrixException.class, () -> new RectangularMatrix(3, 3).transpose(twoByThree()));
    }

    @Test
    public void columnsAreCopiedAndAddedToAVector() {
        RectangularMatrix A = twoByThree();
        RectangularMatrix C = new RectangularMatrix(2, 3);
        // Only column 1 of C takes A's values 2 and 5, and its other columns stay 0.
        C.copyColumn(1, A);
        assertEquals(" 0.0 2.0 0.0\n 0.0 5.0 0.0\n", C.toString());

        double[] dest = { 1, 1 };
        // Adds 2 times column 2 (values 3 and 6) to dest: 1+6 = 7 and 1+12 = 13.
        A.addColumn(2, 2, dest);
        assertArrayEquals(new double[] { 7, 13 }, dest, 0);
    }
}
