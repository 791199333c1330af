// Stand-in for the mall's server, written for the app's tests and start: a refused request.
package mallserver;

/** A request the stand-in refuses: its reply carries this status (not 200) and message. */
final class ApiError extends RuntimeException {

    final int status;

    ApiError(int status, String message) {
        super(message);
        this.status = status;
    }
}
