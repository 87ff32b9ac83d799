// Stand-in for xUtils 2's DbException: the checked failure of a DbUtils call (wraps xUtils 3's).
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
