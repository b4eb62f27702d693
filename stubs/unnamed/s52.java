// Stand-in for an internal type of the Google Mobile Ads SDK: a client of a service.
package unnamed;

public final class s52 {
    private final ClientService service;

    public s52(ClientService service) {
        this.service = service;
    }

    /** Returns the client's service, or null while there is none. */
    public static ClientService l(s52 client) {
        return client.service;
    }
}
