/*
 * Wraps a ResultConsumer as a Runnable that, when run, hands it the value of
 * ApiResult.getResult().
 */
package unnamed;

public final class AcceptRunnable implements Runnable{
    public final ResultConsumer consumer;

    public final void run() {
        this.consumer.accept(ApiResult.getResult());
    }

    public AcceptRunnable(ResultConsumer resultConsumer1) {
        this.consumer = resultConsumer1;
    }
}
