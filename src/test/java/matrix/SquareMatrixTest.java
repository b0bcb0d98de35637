/*
 * Exercises SquareMatrix through its InvertibleMatrix view: the determinant from elimination
 * pivots, solving, results after an edited element, the type of the transpose, and the printed
 * output of the class's example main. The square helper copies a row array into a new matrix of
 * the same size.
 */
package matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SquareMatrixTest {

    private static SquareMatrix square(double[][] rows) {
        SquareMatrix A = new SquareMatrix(rows.length);
        for (int i = 0; i < rows.length; i++)
            for (int j = 0; j < rows.length; j++)
                A.setElement(i, j, rows[i][j]);
        return A;
    }

    @Test
    public void determinantIsTheProductOfThePivots() {
        InvertibleMatrix A = square(new double[][] { { 2, 1 }, { 4, 5 } });
        // Elimination gives pivots 2 and 5 - (4/2)*1 = 3, and their product is 6.
        assertEquals(6, A.getDeterminant(), 1e-12);

        // No pivoting: a zero first pivot fails although the matrix is not singular.
        assertTrue(Double.isNaN(square(new double[][] { { 0, 1 }, { 1, 0 } }).getDeterminant()));
        // A pivot within EPS_REL times the Frobenius norm counts as zero.
        assertTrue(Double.isNaN(square(new double[][] { { 1e-12, 0 }, { 0, 1e3 } }).getDeterminant()));
    }

    @Test
    public void solveFindsXOrRejectsASingularMatrix() {
        InvertibleMatrix A = square(new double[][] { { 2, 1 }, { 4, 5 } });
        // x = 1, y = 2 satisfies 2+2 = 4 and 4+10 = 14.
        assertArrayEquals(new double[] { 1, 2 }, A.solve(new double[] { 4, 14 }), 1e-12);

        SquareMatrix S = square(new double[][] { { 1, 2 }, { 2, 4 } });
        // The second row is twice the first, so the second pivot is 4 - 2*2 = 0.
        assertThrows(SingularMatrixException.class, () -> S.solve(new double[] { 1, 1 }));
    }

    @Test
    public void solveAndDeterminantFollowAChangedElement() {
        SquareMatrix Q = square(new double[][] { { 2, 0 }, { 0, 4 } });
        assertArrayEquals(new double[] { 1, 1 }, Q.solve(new double[] { 2, 4 }), 0);

        // The new answers (2/1 = 2 and determinant 1*4 = 4) show that solve and getDeterminant use
        // the edited value and not the result from before the edit.
        Q.setElement(0, 0, 1);
        assertArrayEquals(new double[] { 2, 1 }, Q.solve(new double[] { 2, 4 }), 0);
        assertEquals(4, Q.getDeterminant(), 0);
    }

    @Test
    public void transposeIsSquare() {
        // The result is typed as SquareMatrix, and elements 1 and 4 trade places.
        SquareMatrix T = square(new double[][] { { 2, 1 }, { 4, 5 } }).transpose();
        assertEquals(" 2.0 4.0\n 1.0 5.0\n", T.toString());
    }

    @Test
    public void exampleSolvesItsSystem() {
        // main writes to System.out, so the output goes to a buffer, and the finally block puts
        // the stream back even if main throws.
        PrintStream out = System.out;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        System.setOut(new PrintStream(text, true));
        try {
            SquareMatrix.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        String printed = text.toString();
        assertTrue(printed.startsWith("A=\n 4.0 -9.0 2.0\n 2.0 -4.0 4.0\n -1.0 2.0 2.0\n"));
        assertTrue(printed.contains("B'=[15.0, -25.0, -4.0]\n"));
        assertTrue(printed.contains("X'=[-84.75, -40.25, -4.125]\n"));
        // Multiplying the printed X by A gives B back, which checks the solution: 4*(-84.75) -
        // 9*(-40.25) + 2*(-4.125) = 15.
        assertTrue(printed.contains("(A*X)'=[15.0, -25.0, -4.0]\n"));
    }
}
