/*
 * On zza, casts the listener to yb4 and passes it the stored nr1 through x.
 */
package unnamed;

public final class CallbackConsumer
        implements ze3 {

    public final nr1 callback;

    public CallbackConsumer(nr1 callback) {
    this.callback = callback;
  }

    @Override
    public final void zza(Object listener) {
    ((yb4) listener).x(callback);
  }
}
