/*
 * Stand-in for org.ksoap2.serialization.SoapSerializationEnvelope (ksoap2 is not served here):
 * writes a SoapObject as the body of a SOAP 1.1 request and keeps the result of the reply.
 *
 * Body: the operation element in its namespace, one child element per parameter, unqualified (with
 * dotNet, the .NET convention: the namespace is the default one, so the children share it, as in
 * <CheckLOGIN_2061 xmlns="http://tempuri.org/"><pin>..</pin></CheckLOGIN_2061>; without it the
 * operation takes a prefix and the children no namespace). Values are written as XML-escaped text:
 * a Date in ISO 8601 UTC (2024-05-01T09:30:00.000Z), a Double or Float as a plain decimal
 * (12.5, never 1.25E1), anything else by toString(); null is written as xsi:nil.
 * Reply: the result is the text of the single element inside the <XxxResponse> element.
 */
package org.ksoap2.serialization;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;

public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    private SoapObject bodyOut;
    private Object response;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = (SoapObject) soapObject;
    }

    /** The reply's result as a SoapPrimitive, or null when the reply carries none. */
    public Object getResponse() {
        return response;
    }

    @Override
    protected void writeBody(StringBuilder out) {
        String tag = dotNet ? bodyOut.name : "n0:" + bodyOut.name;
        out.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
                .append(escape(bodyOut.namespace)).append("\">");
        for (PropertyInfo p : bodyOut.properties) {
            if (p.value == null) {
                out.append('<').append(p.name).append(" xsi:nil=\"true\" />");
            } else {
                out.append('<').append(p.name).append('>').append(escape(format(p.value)))
                        .append("</").append(p.name).append('>');
            }
        }
        out.append("</").append(tag).append('>');
    }

    @Override
    protected void readBody(Element content) {
        Element result = content == null ? null : firstChild(content);
        response = result == null ? null : new SoapPrimitive(result.getTextContent());
    }

    static String format(Object value) {
        if (value instanceof Date) {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            return iso.format((Date) value);
        }
        String text = value.toString();
        if ((value instanceof Double || value instanceof Float) && text.contains("E")) {
            return new BigDecimal(text).toPlainString();
        }
        return text;
    }

    /** Escapes text for element content and attribute values; a CR is kept as a character reference. */
    static String escape(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\r': out.append("&#13;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
