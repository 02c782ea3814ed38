/*
 * Lists the three ways an article link can be handled.
 */
package com.mivorio.dev440028.app480333;

public enum LinkAction {
    SHOW_RSS_CONTENT,
    OPEN_LINK_IN_APP,
    OPEN_LINK_IN_BROWSER
}
