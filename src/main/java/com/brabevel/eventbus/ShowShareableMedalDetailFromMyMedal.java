/*
 * Event holding a single name string, set in the constructor and exposed by getName.
 */
package com.brabevel.eventbus;

public class ShowShareableMedalDetailFromMyMedal {
    private String name;

    public String getName() {
        return name;
    }

    public ShowShareableMedalDetailFromMyMedal(String name) {
        this.name = name;
    }
}
