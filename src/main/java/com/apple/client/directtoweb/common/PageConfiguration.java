/*
 * Holds page-level settings as entries in the inherited data() map, with one typed getter and
 * setter per key, so each setting is just an ordinary map entry.
 */
package com.apple.client.directtoweb.common;

import java.util.Vector;

public class PageConfiguration extends ComponentConfiguration implements D2WKeyValueArchiving {
    /**
     * Key names under which each setting is stored; changing one means entries stored under the
     * old name are no longer found.
     */
    private static final String ActionsKey = "actions";
        private static final String BackgroundColorForTableKey = "backgroundColorForTable";
    private static final String StaticPageKey = "staticPage";
    private static final String StaticPageAvailableInRuntimeKey = "staticPageAvailable";
    private static final String AlternativePagesInFrameworkKey = "alternativePagesInFramework";
    private static final String FrameKey = "frame";
    private static final String TitleKey = "title";

    public final void setStaticPageAvailableInRuntime(boolean value) {
        // Booleans are stored as the strings "true" and "false", the same text form that
        // decodeBoolForKey parses.
        data().put(StaticPageAvailableInRuntimeKey, value ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
    }

    public final boolean staticPageAvailableInRuntime() {
        String result = (String)data().get(StaticPageAvailableInRuntimeKey);

        // A missing entry reads as false, and so does any text other than exactly "true".
        return result != null && result.equals(Boolean.TRUE.toString());
    }

    public final void setStaticPage(boolean value) {
        data().put(StaticPageKey, value ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
    }

    public final boolean staticPage() {
        String result = (String)data().get(StaticPageKey);

        return result != null && result.equals(Boolean.TRUE.toString());
    }

    public final void setActions(Vector aVector) {
        data().put(ActionsKey, aVector);
    }

    public final Vector actions() {
        // Returns the stored Vector itself, or null if none was set; a value of another type under
        // this key makes the cast fail.
        return (Vector)data().get(ActionsKey);
    }

    public final void setAlternativePagesInFramework(Vector aVector) {
        data().put(AlternativePagesInFrameworkKey, aVector);
    }

    public final Vector alternativePagesInFramework() {
        return (Vector)data().get(AlternativePagesInFrameworkKey);
    }

    public final void setBackgroundColorForTable(String aColorString) {
        data().put(BackgroundColorForTableKey, aColorString);
    }

    public final String backgroundColorForTable() {
        return (String)data().get(BackgroundColorForTableKey);
    }

    public final void setTitle(String aString) {
        data().put(TitleKey, aString);
    }

    public final String title() {
        return (String)data().get(TitleKey);
    }
    
    public final void setFrame(String aString) {
        data().put(FrameKey, aString);
    }

    public final String frame() {
        return (String)data().get(FrameKey);
    }
}
