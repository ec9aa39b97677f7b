// Stand-in for the push service SDK (an outside message service): keeps alias and tags, answers code 0.
package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    private static String sAlias;
    private static Set<String> sTags = new LinkedHashSet<String>();

    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty here, unlike the SDK, whose init starts the push service.
     */
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void stopPush(Context context) {
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        setAliasAndTags(context, alias, null, callback);
    }

    /** A null alias or null tags leave the stored ones unchanged. */
    public static synchronized void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (alias != null) {
            sAlias = alias;
        }
        if (tags != null) {
            sTags = new LinkedHashSet<String>(tags);
        }
        if (callback != null) {
            // Called at once with code 0, whereas the SDK reports asynchronously after its server
            // replies.
            callback.gotResult(0, sAlias, sTags);
        }
    }
}
