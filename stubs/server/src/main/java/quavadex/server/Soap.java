// Part of the institute-server replacement (stubs/server): the SOAP 1.1 and ASMX form wire formats.
package quavadex.server;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The wire formats of the institute's ASMX service: a SOAP 1.1 request read into named
 * parameters, the reply envelope holding the JSON text, the SOAP Fault, and the ASMX "HTTP POST"
 * form bodies (repeated keys) with their {@code <string>} reply.
 */
final class Soap {
    static final String NS = "http://tempuri.org/";

    private Soap() {
    }

    /** Parameters in the order sent; a name may repeat (form posts), a value may be null (i:null). */
    static final class Params {
        final String method;
        final List<String[]> pairs = new ArrayList<>();

        Params(String method) {
            this.method = method;
        }

        Params add(String name, String value) {
            pairs.add(new String[]{name, value});
            return this;
        }

        /** The first value under any of the names; "" when none is sent or it is null. */
        String get(String... names) {
            for (String n : names) {
                for (String[] p : pairs) {
                    if (p[0].equals(n) && p[1] != null) return p[1];
                }
            }
            return "";
        }

        List<String> all(String name) {
            List<String> l = new ArrayList<>();
            for (String[] p : pairs) {
                if (p[0].equals(name)) l.add(p[1] == null ? "" : p[1]);
            }
            return l;
        }
    }

    /** The body's first element is the method; its child elements are the parameters. */
    static Params parseEnvelope(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element bodyEl = null;
        for (Element e : children(doc.getDocumentElement())) {
            if ("Body".equals(e.getLocalName())) bodyEl = e;
        }
        if (bodyEl == null || children(bodyEl).isEmpty()) throw new IllegalArgumentException("no SOAP Body");
        Element m = children(bodyEl).get(0);
        Params p = new Params(m.getLocalName());
        for (Element e : children(m)) {
            String nil = e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null")
                    + e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
            p.add(e.getLocalName(), nil.contains("true") ? null : e.getTextContent());
        }
        return p;
    }

    private static List<Element> children(Element parent) {
        List<Element> l = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) l.add((Element) n);
        }
        return l;
    }

    /** A form body {@code k=v&k=v}; decode=false keeps values raw (SaveRegister sends them decoded). */
    static Params parseForm(String method, String body, boolean decode) {
        Params p = new Params(method);
        for (String part : body.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            p.add(decode(k), decode ? decode(v) : v);
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static String envelope(String method, String result) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
                + "<" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>" + escape(result)
                + "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
    }

    static String fault(String code, String message) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body><soap:Fault>"
                + "<faultcode>soap:" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    /** The ASMX reply of a form POST. */
    static String string(String result) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\r\n<string xmlns=\"" + NS + "\">" + escape(result) + "</string>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
