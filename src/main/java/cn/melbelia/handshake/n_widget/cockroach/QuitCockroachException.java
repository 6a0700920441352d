/*
 * Unchecked exception that carries only a message and is usable only inside this package.
 */
package cn.melbelia.handshake.n_widget.cockroach;

final class QuitCockroachException extends RuntimeException {
  public QuitCockroachException(String message) {
    super(message);
  }
}
