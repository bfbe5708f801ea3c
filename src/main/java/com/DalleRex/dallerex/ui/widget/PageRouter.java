package com.DalleRex.dallerex.ui.widget;

import android.content.Context;

/**
 * Opens the page a link's type names, as ActivityNavigator does.
 */
public class PageRouter extends ActivityNavigator {
    public static void openPage(Context context, String type, String identifiers, String link, String appId, String path) {
        navigate(context, type, identifiers, link, appId, path);
    }
}
