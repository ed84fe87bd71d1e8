/*
 * Pairs a string key with a Boolean that may also be null.
 */
package unnamed;

class ValueHolder {
    String key;
    Boolean value;
}
