package app.validation;

/**
 * Validates text input and supplies the message shown when validation fails.
 */
public interface InputVerifier {
	/**
	 * @return error message
	 */
	String getErrorMessage();

	/**
	 * Validate the given input
	 *
	 * @param input - value to check
	 */
	boolean validate(String input);
}
