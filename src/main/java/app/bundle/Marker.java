/*
 * Abstract class with no state and only a public no-argument constructor.
 */
package app.bundle;

public abstract class Marker {

  public Marker() {
  }
}
