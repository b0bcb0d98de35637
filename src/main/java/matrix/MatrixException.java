/*
 * Unchecked exception for unreadable or unwritable elements and mismatched vector lengths.
 */
package matrix;

public class MatrixException extends RuntimeException {
	public MatrixException(String message) {
		super(message);
	}
}
