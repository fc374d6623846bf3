/*
 * Unchecked exception whose only state is the message handed to RuntimeException.
 */
package evaluator.error;

public class NotSupportedException extends RuntimeException {
    public NotSupportedException(String message) {
        super(message);
    }
}
