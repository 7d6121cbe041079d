// Stand-in backend, part of stubs/server: the endpoints of the [money] screens.
package com.landarex.education.stub;

class MoneyApi {

    static void register(StubServer s) {
    }
}
