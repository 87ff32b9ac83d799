// The grab (seat-hunting) service of the server replacement (qktadmin/sk/*): offers, favourites, orders.
package stubserver;

public final class GrabApi {

    /** grab base data, from data.json's "grab" */
    static final class Base {
    }

    /** grab state of the server (State.grab) */
    public static final class Store {
    }

    static void register(StubServer server) {
        State state = server.state;
    }
}
