// Stand-in for xUtils' com.lidroid.xutils.exception.DbException (the search-history database's
// checked exception), written from SearchDetailActivity's calls; not the original library.
package com.lidroid.xutils.exception;

/**
 * Only message constructors exist here, while xUtils' DbException also has a no-argument
 * constructor and one that takes only a cause.
 */
public class DbException extends Exception {

    public DbException(String message) {
        super(message);
    }

    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
