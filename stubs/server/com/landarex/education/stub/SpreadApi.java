// Stand-in backend, part of stubs/server: the endpoints of the [spread] screens.
package com.landarex.education.stub;

class SpreadApi {

    static void register(StubServer s) {
    }
}
