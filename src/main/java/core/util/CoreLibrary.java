package core.util;

import android.content.Context;

/**
 * Entry of the core library: InJect must run once (from the Application or the first Activity)
 * before DisplayTool or CoreDB are used.
 */
public class CoreLibrary {

    public static void InJect(Context context) {
        Context app = context.getApplicationContext();
        CoreConstants.CONTEXT = app != null ? app : context;
    }
}
