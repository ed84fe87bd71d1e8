/*
 * Provides one shared Marker instance; the private constructor prevents creating others.
 */
package unnamed;

public final class Singleton
  implements Marker
{
  public static final Singleton INSTANCE = new Singleton();
  
  private Singleton() {}
}
