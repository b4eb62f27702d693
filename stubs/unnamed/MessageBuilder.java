// Stand-in for an internal type of the Google Mobile Ads SDK: the base of its protocol buffer
// message builders. A builder changes its own instance of the message.
package unnamed;

public abstract class MessageBuilder<M extends ProtoMessage<M, B>,
        B extends MessageBuilder<M, B>> {
    protected M instance;
    /** Set once instance has been handed out: the next change copies it first. */
    protected boolean isBuilt;

    @SuppressWarnings("unchecked")
    protected MessageBuilder(M defaultInstance) {
        instance = (M) defaultInstance.dynamicMethod(ProtoMessage.OP_NEW_INSTANCE, null, null);
    }

    /** Replaces instance by a copy, leaving the old one as it was. */
    protected final void copyOnWrite() {
        instance = instance.copy();
    }
}
