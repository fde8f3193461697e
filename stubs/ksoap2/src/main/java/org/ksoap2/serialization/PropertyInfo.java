/*
 * Stand-in for org.ksoap2.serialization.PropertyInfo (ksoap2 is not served here): one named
 * parameter of a request, with its value and its declared type.
 */
package org.ksoap2.serialization;

public class PropertyInfo {
    String name;
    Object value;
    Object type;

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setType(Object type) {
        this.type = type;
    }
}
