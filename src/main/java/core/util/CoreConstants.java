package core.util;

import android.content.Context;

public class CoreConstants {

    /**
     * Database opened by CoreDB when no name was given.
     */
    public static String DEFAULT_DB_NAME = "core.db";

    /**
     * Application context, set by CoreLibrary.InJect.
     */
    public static Context CONTEXT;
}
