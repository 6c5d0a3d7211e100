// Stand-in for the bank's merchant PGP library (sbi.mer.pgp), which no registry serves.
package sbi.mer.pgp.exception;

public class PGPEncryptException extends Exception {

	public PGPEncryptException(String message, Throwable cause) {
		super(message, cause);
	}
}
