/*
 * Turns a string into the decimal text of its Java hashCode.
 */
package unnamed;

public class HashGenerator {
    public String generate(String input) {
        int hash = input.hashCode();
        return String.valueOf(hash);
    }
}
