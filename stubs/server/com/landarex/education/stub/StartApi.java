// Stand-in backend, part of stubs/server: the endpoints of the start and the main tabs.
package com.landarex.education.stub;

class StartApi {

    static void register(StubServer s) {
    }
}
