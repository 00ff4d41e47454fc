/*
 * Holds the home-page navigation list, where each entry has a name, a URL and an optional color
 * string. The class has only getters, so nothing here sets the fields.
 */
package com.meltavik.look.bean;

import java.util.List;

/**
 * 首页导航（assets/config/navigation.json）
 */
public class NavigationObject {

    private List<NavigationItem> navigationSet;

    public List<NavigationItem> getNavigationSet() {
        return navigationSet;
    }

    public static class NavigationItem {
        private String name;
        private String url;
        private String color;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getColor() {
            return color;
        }
    }
}
