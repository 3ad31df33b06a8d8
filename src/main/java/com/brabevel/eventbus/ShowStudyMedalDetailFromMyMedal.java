/*
 * Event that carries one name string, assigned in the constructor and returned by getName.
 */
package com.brabevel.eventbus;

public class ShowStudyMedalDetailFromMyMedal {
    private String name;

    public String getName() {
        return name;
    }

    public ShowStudyMedalDetailFromMyMedal(String name) {
        this.name = name;
    }
}
