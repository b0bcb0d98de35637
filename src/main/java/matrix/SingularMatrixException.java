/*
 * Thrown by solve when a diagonal pivot falls within the zero tolerance.
 */
package matrix;

@SuppressWarnings("serial")
public class SingularMatrixException extends MatrixException {
	public SingularMatrixException(String message) {
		super(message);
	}
}
