// Stand-in backend, part of stubs/server: the endpoints of the [details] screens.
package com.landarex.education.stub;

class DetailsApi {

    static void register(StubServer s) {
    }
}
