package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * The buttons that a web page puts in its title bar (parsed from the page's JSON).
 */
public class ActionBarButtonList {

    private List<ActionBarButton> buttonList;

    public List<ActionBarButton> getButtonList() {
        return buttonList;
    }

    public void setButtonList(List<ActionBarButton> buttonList) {
        this.buttonList = buttonList;
    }

    /** One button: its text or icon, and the script that a tap runs in the page. */
    public static class ActionBarButton {
        private String text;
        private String icon;
        private String callback;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getCallback() {
            return callback;
        }

        public void setCallback(String callback) {
            this.callback = callback;
        }
    }
}
