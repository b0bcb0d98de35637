/*
 * Tests the lower and upper triangular matrices. Each refuses writes outside its triangle, solves
 * by substitution, detects a near-zero diagonal as singular, takes the product of the diagonal as
 * its determinant, and becomes the other kind when transposed. The two fixtures are transposes of
 * each other, so their printed forms can be compared directly.
 */
package matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TriangularMatrixTest {

    /** [[2,0,0],[1,3,0],[4,-1,5]] */
    private static LowerTriangularMatrix lower() {
        // Only cells on or below the diagonal are set, and the cells above still print as 0.
        LowerTriangularMatrix L = new LowerTriangularMatrix(3);
        L.setElement(0, 0, 2);
        L.setElement(1, 0, 1);
        L.setElement(1, 1, 3);
        L.setElement(2, 0, 4);
        L.setElement(2, 1, -1);
        L.setElement(2, 2, 5);
        return L;
    }

    /** [[2,1,4],[0,3,-1],[0,0,5]] */
    private static UpperTriangularMatrix upper() {
        UpperTriangularMatrix U = new UpperTriangularMatrix(3);
        U.setElement(0, 0, 2);
        U.setElement(0, 1, 1);
        U.setElement(0, 2, 4);
        U.setElement(1, 1, 3);
        U.setElement(1, 2, -1);
        U.setElement(2, 2, 5);
        return U;
    }

    @Test
    public void lowerKeepsOnlyItsTriangle() {
        LowerTriangularMatrix L = lower();
        assertEquals(" 2.0 0.0 0.0\n 1.0 3.0 0.0\n 4.0 -1.0 5.0\n", L.toString());
        // Cell (0,1) is above the diagonal, so the lower matrix cannot store it.
        MatrixException e = assertThrows(MatrixException.class, () -> L.setElement(0, 1, 1));
        assertEquals("Element [0][1] no writable", e.getMessage());
        // Row 3 lies outside the 3 by 3 bounds, while an above-diagonal cell inside them reads as
        // 0, as the printed form shows.
        assertThrows(MatrixException.class, () -> L.getElement(3, 0));
    }

    @Test
    public void upperKeepsOnlyItsTriangle() {
        UpperTriangularMatrix U = upper();
        assertEquals(" 2.0 1.0 4.0\n 0.0 3.0 -1.0\n 0.0 0.0 5.0\n", U.toString());
        MatrixException e = assertThrows(MatrixException.class, () -> U.setElement(1, 0, 1));
        assertEquals("Element [1][0] no writable", e.getMessage());
    }

    @Test
    public void lowerSolvesByForwardSubstitution() {
        InvertibleMatrix L = lower();
        // The determinant is the product of the diagonal, 2*3*5 = 30.
        assertEquals(30, L.getDeterminant(), 0);
        // Forward substitution: x0 = 2/2 = 1, x1 = (7-1)/3 = 2, x2 = (17-4+2)/5 = 3.
        assertArrayEquals(new double[] { 1, 2, 3 }, L.solve(new double[] { 2, 7, 17 }), 1e-12);
        // A fresh fixture multiplies the solution back to the right-hand side.
        assertArrayEquals(new double[] { 2, 7, 17 }, lower().product(new double[] { 1, 2, 3 }), 0);
    }

    @Test
    public void upperSolvesByBackSubstitution() {
        InvertibleMatrix U = upper();
        assertEquals(30, U.getDeterminant(), 0);
        // Back substitution: x2 = 15/5 = 3, x1 = (3+3)/3 = 2, x0 = (16-2-12)/2 = 1.
        assertArrayEquals(new double[] { 1, 2, 3 }, U.solve(new double[] { 16, 3, 15 }), 1e-12);
        assertArrayEquals(new double[] { 16, 3, 15 }, upper().product(new double[] { 1, 2, 3 }), 0);
    }

    @Test
    public void diagonalWithinEpsOfTheNormOfBIsSingular() {
        LowerTriangularMatrix L = lower();
        // A diagonal of 1e-12 against a right-hand side of norm 100 must count as singular.
        L.setElement(1, 1, 1e-12);
        assertThrows(SingularMatrixException.class, () -> L.solve(new double[] { 100, 0, 0 }));

        UpperTriangularMatrix U = upper();
        U.setElement(1, 1, 1e-12);
        assertThrows(SingularMatrixException.class, () -> U.solve(new double[] { 100, 0, 0 }));
    }

    @Test
    public void transposeTurnsLowerIntoUpperAndBack() {
        // transpose is declared to return Matrix, so instanceof checks the runtime type, and
        // upper() is exactly the transpose of lower().
        Matrix T = lower().transpose();
        assertTrue(T instanceof UpperTriangularMatrix);
        assertEquals(upper().toString(), T.toString());

        // Transposing twice returns a lower matrix equal to the original.
        Matrix back = T.transpose();
        assertTrue(back instanceof LowerTriangularMatrix);
        assertEquals(lower().toString(), back.toString());
    }
}
