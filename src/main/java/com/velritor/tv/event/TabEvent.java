package com.velritor.tv.event;

/** Asks the main screen to switch tabs. */
public class TabEvent {

    /**
     * The index of the tab to show.
     */
    public int tab;

    public TabEvent(int tab) {
        this.tab = tab;
    }
}
