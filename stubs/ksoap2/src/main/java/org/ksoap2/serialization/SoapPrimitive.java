/*
 * Stand-in for org.ksoap2.serialization.SoapPrimitive (ksoap2 is not served here): the text of a
 * reply's result element.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {
    private final String value;

    SoapPrimitive(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
