/* Stand-in for zj.xuitls (not served): a database error. */
package zj.xuitls.ex;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
