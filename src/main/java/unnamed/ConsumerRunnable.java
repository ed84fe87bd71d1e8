/*
 * When run, hands a newly created ApiResult to the consumer given at construction.
 */
package unnamed;

public final class ConsumerRunnable
  implements Runnable
{
  public final void run()
  {
    consumer.accept(ApiResult.create());
  }

  public ConsumerRunnable(ResultConsumer resultConsumer)
  {
    consumer = resultConsumer;
  }

  public final ResultConsumer consumer;
}
