/*
 * Stand-in for org.ksoap2.SoapEnvelope (the ksoap2 library is not served here): the SOAP 1.1
 * envelope around a request body and the reading of the reply envelope. Only SOAP 1.1 is spoken.
 */
package org.ksoap2;

import java.io.IOException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class SoapEnvelope {
    /** SOAP 1.1, the one version the app asks for. */
    public static final int VER11 = 110;

    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final int version;

    protected SoapEnvelope(int version) {
        this.version = version;
    }

    /** The request document that the transport posts. */
    public String toXml() {
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
                .append("<soap:Envelope xmlns:xsi=\"").append(XSI)
                .append("\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap=\"").append(ENV)
                .append("\"><soap:Body>");
        writeBody(out);
        return out.append("</soap:Body></soap:Envelope>").toString();
    }

    /** Reads a reply envelope; a SOAP Fault in its body is raised as an IOException. */
    public void readReply(Element envelope) throws IOException {
        Element body = firstChild(envelope);
        while (body != null && !(ENV.equals(body.getNamespaceURI()) && "Body".equals(body.getLocalName()))) {
            body = nextSibling(body);
        }
        if (body == null) {
            throw new IOException("SOAP reply without a Body");
        }
        Element content = firstChild(body);
        if (content != null && ENV.equals(content.getNamespaceURI()) && "Fault".equals(content.getLocalName())) {
            throw new IOException("SOAP Fault " + childText(content, "faultcode") + ": " + childText(content, "faultstring"));
        }
        readBody(content);
    }

    protected abstract void writeBody(StringBuilder out);

    /** Takes the first element inside the reply's Body (null when the Body is empty). */
    protected abstract void readBody(Element content);

    protected static Element firstChild(Node parent) {
        Node n = parent.getFirstChild();
        return n instanceof Element ? (Element) n : n == null ? null : nextSibling(n);
    }

    protected static Element nextSibling(Node node) {
        Node n = node.getNextSibling();
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String childText(Element parent, String localName) {
        for (Element e = firstChild(parent); e != null; e = nextSibling(e)) {
            if (localName.equals(e.getLocalName())) {
                return e.getTextContent();
            }
        }
        return "";
    }
}
