// Stand-in backend, part of stubs/server: the endpoints of the [browse] screens.
package com.landarex.education.stub;

class BrowseApi {

    static void register(StubServer s) {
    }
}
