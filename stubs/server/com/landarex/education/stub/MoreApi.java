// Stand-in backend, part of stubs/server: the endpoints of the [more] screens.
package com.landarex.education.stub;

class MoreApi {

    static void register(StubServer s) {
    }
}
