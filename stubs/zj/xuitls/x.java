/*
 * Stand-in for the xUtils-style library zj.xuitls (not served): the application holder and the
 * database entry that the ZJ SDK calls, on Android's own SQLite.
 */
package zj.xuitls;

import android.app.Application;

import zj.xuitls.db.DbManager;

public final class x {
    private static Application app;
    private static boolean debug;

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }

        public static void setDebug(boolean isDebug) {
            debug = isDebug;
        }
    }

    public static Application app() {
        return app;
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Opens (or creates) the database of that name in the application's storage. */
    public static DbManager getDb(String dbName) {
        return new DbManager(app, dbName);
    }
}
