// Stands in for the app's backend: the endpoint groups it answers. A part that needs more endpoints adds a group
// (a class with a static register(Routes)) and names it here.
package com.brabevel.standin;

final class Endpoints {

    private Endpoints() {
    }

    static void registerAll(Routes routes) {
        AccountEndpoints.register(routes);
        SyncEndpoints.register(routes);
        UploadEndpoints.register(routes);
        AdEndpoints.register(routes);
        StudyHomeEndpoints.register(routes);
        MineEndpoints.register(routes);
        PlusEndpoints.register(routes);
        LoginEndpoints.register(routes);
        StudyEndpoints.register(routes);
        GroupEndpoints.register(routes);
        ExperienceEndpoints.register(routes);
        BookEndpoints.register(routes);
        DictEndpoints.register(routes);
        StartEndpoints.register(routes);
        DeskmateEndpoints.register(routes);
        DevilEndpoints.register(routes);
        LegacyEndpoints.register(routes);
    }
}
