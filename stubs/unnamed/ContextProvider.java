// Stand-in for an internal type of the Google Mobile Ads SDK: provides the context.
package unnamed;

import android.content.Context;

public final class ContextProvider implements InstanceProvider<Context> {
    private final Context value;

    public ContextProvider(Context value) {
        this.value = value;
    }

    public Context provide() {
        return value;
    }

    @Override
    public Context get() {
        return provide();
    }
}
