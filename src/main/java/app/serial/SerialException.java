package app.serial;

/**
 * Raised when a Protocol cannot write or read.
 */
class SerialException extends Exception {

  SerialException(Throwable cause) {
    super(cause);
  }
}
