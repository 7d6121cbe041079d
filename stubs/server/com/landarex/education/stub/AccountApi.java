// Stand-in backend, part of stubs/server: the endpoints of the [account] screens.
package com.landarex.education.stub;

class AccountApi {

    static void register(StubServer s) {
    }
}
