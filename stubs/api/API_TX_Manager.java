// Stand-in for the second ad SDK's manager (not served by any registry here): it does nothing.
package api;

import android.content.Context;

public class API_TX_Manager {
    private static final API_TX_Manager instance = new API_TX_Manager();

    public static API_TX_Manager getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
    }

    public void start() {
    }
}
