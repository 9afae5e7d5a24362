/*
 * Navigation theme response nested two levels deep. The outer data holds a subject, and the inner
 * data list holds Theme entries, each a Programme.
 */
package com.velritor.tv.data;

import java.util.List;

/** 导航页的专题 */
public class NavigateThemeBean {
    private int result;
    private Data data;

    public int getResult() {
        return result;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String subject;
        private List<Theme> data;

        public String getSubject() {
            return subject;
        }

        public List<Theme> getData() {
            return data;
        }

        public static class Theme extends Programme {
        }
    }
}
