// The pay service of the server replacement (pay/*): balance, pay password, coupons, payments, records.
package stubserver;

public final class PayApi {

    /** pay state of the server (State.pay) */
    public static final class Store {
    }

    static void register(StubServer server) {
        State state = server.state;
    }
}
